// Stand-in for the EaseMob chat SDK: an in-memory chat service. Log-in and log-out always succeed
// (the callback is called at once), messages are kept by id, and receive() plays the service's push.
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();

    private final EMChatOptions chatOptions = new EMChatOptions();
    private final Map<String, EMMessage> messages = new ConcurrentHashMap<String, EMMessage>();
    private String currentUser;
    private String currentUserNick;

    public static EMChatManager getInstance() {
        return instance;
    }

    public EMChatOptions getChatOptions() {
        return chatOptions;
    }

    public String getNewMessageBroadcastAction() {
        return "easemob.newmsg." + EMChat.getInstance().getAppContext().getPackageName();
    }

    public void login(String userName, String password, EMCallBack callBack) {
        currentUser = userName;
        callBack.onSuccess();
    }

    public void logout(EMCallBack callBack) {
        currentUser = null;
        currentUserNick = null;
        callBack.onSuccess();
    }

    public void updateCurrentUserNick(String nick) {
        currentUserNick = nick;
    }

    public EMMessage getMessage(String msgId) {
        return messages.get(msgId);
    }

    /**
     * Plays the chat server's push: stores a text message from the given user and sends the
     * new-message broadcast (extras "from" and "msgid") to the context given to EMChat.init().
     * Returns the new message's id.
     */
    public String receive(String from, String text) {
        EMMessage message = new EMMessage(UUID.randomUUID().toString(), from, new TextMessageBody(text));
        messages.put(message.getMsgId(), message);
        Context context = EMChat.getInstance().getAppContext();
        Intent intent = new Intent(getNewMessageBroadcastAction());
        intent.putExtra("from", from);
        intent.putExtra("msgid", message.getMsgId());
        context.sendBroadcast(intent);
        return message.getMsgId();
    }
}
