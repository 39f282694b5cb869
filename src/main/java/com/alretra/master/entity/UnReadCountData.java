/*
 * Holds two separate unread counters, one for notices and one for messages. Each starts at zero
 * and has its own accessor pair; nothing here adds or limits them.
 */
package com.alretra.master.entity;

public class UnReadCountData {

    private int noticeUnReadCount;
    private int messageUnReadCount;

    public int getNoticeUnReadCount() {
        return noticeUnReadCount;
    }

    public void setNoticeUnReadCount(int noticeUnReadCount) {
        this.noticeUnReadCount = noticeUnReadCount;
    }

    public int getMessageUnReadCount() {
        return messageUnReadCount;
    }

    public void setMessageUnReadCount(int messageUnReadCount) {
        this.messageUnReadCount = messageUnReadCount;
    }
}
