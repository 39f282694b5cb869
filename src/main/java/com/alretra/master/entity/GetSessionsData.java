/*
 * Holds the session list from api/Message/GetSessions, one Session per conversation.
 * ChatMsgViewAdapter reads a Session to lay out messages: otherUserId picks each message's side
 * and otherAvatarUrl the left avatar. Each Session field is a primitive or a String, so Java
 * serialization handles the whole object with no extra code when it travels in extras.
 */
package com.alretra.master.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's private-letter sessions (api/Message/GetSessions), one per other user.
 */
public class GetSessionsData {

    private List<Session> sessions;

    public List<Session> getSessions() {
        return sessions;
    }

    public void setSessions(List<Session> sessions) {
        this.sessions = sessions;
    }

    /**
     * A conversation with one other user and its last message. Serializable because UIHelper
     * passes it to Chat in extras.
     */
    public static class Session implements Serializable {

        private long   sessionId;
        /**
         * Compared with ListMessagesData.Message.userId: equal means the other user wrote the
         * message and it shows on the left.
         */
        private long   otherUserId;
        private String otherDisplayName;
        private String otherAvatarUrl;
        private String lastMessageContent;
        /**
         * Already formatted for display; no raw time of the last message is kept here.
         */
        private String lastMessageTimeFormated;
        /**
         * A plain count with no bound checked here; zero means the session has no unread messages.
         */
        private int    unreadMessageCount;

        public long getSessionId() {
            return sessionId;
        }

        public void setSessionId(long sessionId) {
            this.sessionId = sessionId;
        }

        public long getOtherUserId() {
            return otherUserId;
        }

        public void setOtherUserId(long otherUserId) {
            this.otherUserId = otherUserId;
        }

        public String getOtherDisplayName() {
            return otherDisplayName;
        }

        public void setOtherDisplayName(String otherDisplayName) {
            this.otherDisplayName = otherDisplayName;
        }

        public String getOtherAvatarUrl() {
            return otherAvatarUrl;
        }

        public void setOtherAvatarUrl(String otherAvatarUrl) {
            this.otherAvatarUrl = otherAvatarUrl;
        }

        public String getLastMessageContent() {
            return lastMessageContent;
        }

        public void setLastMessageContent(String lastMessageContent) {
            this.lastMessageContent = lastMessageContent;
        }

        public String getLastMessageTimeFormated() {
            return lastMessageTimeFormated;
        }

        public void setLastMessageTimeFormated(String lastMessageTimeFormated) {
            this.lastMessageTimeFormated = lastMessageTimeFormated;
        }

        public int getUnreadMessageCount() {
            return unreadMessageCount;
        }

        public void setUnreadMessageCount(int unreadMessageCount) {
            this.unreadMessageCount = unreadMessageCount;
        }
    }
}
