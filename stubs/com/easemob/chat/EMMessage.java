// Stand-in for the EaseMob chat SDK: one chat message (only text messages exist in this stand-in).
package com.easemob.chat;

public class EMMessage {
    private final String msgId;
    private final String from;
    private final TextMessageBody body;

    EMMessage(String msgId, String from, TextMessageBody body) {
        this.msgId = msgId;
        this.from = from;
        this.body = body;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public TextMessageBody getBody() {
        return body;
    }
}
