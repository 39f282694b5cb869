/*
 * Holds one page of messages from api/Message/ListMessages as a plain list with no paging fields.
 * ChatMsgViewAdapter shows each Message: userId decides its side, content and dateCreatedFormated
 * its text.
 */
package com.alretra.master.entity;

import java.util.List;

/**
 * One page of the messages exchanged with another user (api/Message/ListMessages), newest first.
 */
public class ListMessagesData {

    private List<Message> messages;

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    /**
     * One private message; userId is its sender.
     */
    public static class Message {

        private long    id;
        /**
         * Example: in a session whose otherUserId is 7, a message with userId 7 is drawn on the
         * left; any other value, the current user's id included, is drawn on the right.
         */
        private long    userId;
        private String  content;
        private boolean isRead;
        /**
         * Both the raw and the formatted time are kept; the chat rows show only
         * dateCreatedFormated.
         */
        private String  dateCreated;
        private String  dateCreatedFormated;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isRead() {
            return isRead;
        }

        public void setRead(boolean isRead) {
            this.isRead = isRead;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public String getDateCreatedFormated() {
            return dateCreatedFormated;
        }

        public void setDateCreatedFormated(String dateCreatedFormated) {
            this.dateCreatedFormated = dateCreatedFormated;
        }

        /**
         * Declaring the full constructor removes Java's implicit no-argument one, so this one is
         * written out to keep it.
         */
        public Message() {
        }

        /**
         * Arguments come in field order and set all six fields.
         */
        public Message(long id, long userId, String content, boolean isRead, String dateCreated,
                String dateCreatedFormated) {
            this.id = id;
            this.userId = userId;
            this.content = content;
            this.isRead = isRead;
            this.dateCreated = dateCreated;
            this.dateCreatedFormated = dateCreatedFormated;
        }
    }
}
