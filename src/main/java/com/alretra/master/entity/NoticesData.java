/*
 * Holds the notice list from api/message/notices. Each Notices entry carries its sender (id, name,
 * avatar), the work it is about (objectId and its image), a type and a read flag, with noticeBody
 * holding the comment text for comment notices. Code reading a notice branches on typeId: only
 * value 2 is singled out as a comment, so every other value has to be handled the same way, as a
 * praise.
 */
package com.alretra.master.entity;

import java.util.List;

/**
 * The user's notices (api/message/notices): praise and comment notices about the user's works.
 */
public class NoticesData {

    private List<Notices> notices;

    public List<Notices> getNotices() {
        return notices;
    }

    public void setNotices(List<Notices> notices) {
        this.notices = notices;
    }

    /**
     * One notice: who sent it, about which work (objectId, objectImage), of which type (typeId 2
     * is a comment with its noticeBody, other types a praise) and whether it was read.
     */
    public static class Notices {

        /**
         * Identifies the notice itself, apart from the sender and work ids below.
         */
        private long    noticeId;
        private int     typeId;
        private long    senderUserId;
        private String  senderUserName;
        private String  senderAvatarUrl;
        /**
         * The work the notice is about; objectImage holds that work's picture for display.
         */
        private long    objectId;
        private String  objectImage;
        private String  noticeBody;
        /**
         * Already formatted for display; no raw time is kept.
         */
        private String  noticeTimeFormated;
        /**
         * Follows Message's naming: the field isRead is read through isRead() and written through
         * setRead().
         */
        private boolean isRead;

        public long getNoticeId() {
            return noticeId;
        }

        public void setNoticeId(long noticeId) {
            this.noticeId = noticeId;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public long getSenderUserId() {
            return senderUserId;
        }

        public void setSenderUserId(long senderUserId) {
            this.senderUserId = senderUserId;
        }

        public String getSenderUserName() {
            return senderUserName;
        }

        public void setSenderUserName(String senderUserName) {
            this.senderUserName = senderUserName;
        }

        public String getSenderAvatarUrl() {
            return senderAvatarUrl;
        }

        public void setSenderAvatarUrl(String senderAvatarUrl) {
            this.senderAvatarUrl = senderAvatarUrl;
        }

        public long getObjectId() {
            return objectId;
        }

        public void setObjectId(long objectId) {
            this.objectId = objectId;
        }

        public String getObjectImage() {
            return objectImage;
        }

        public void setObjectImage(String objectImage) {
            this.objectImage = objectImage;
        }

        public String getNoticeBody() {
            return noticeBody;
        }

        public void setNoticeBody(String noticeBody) {
            this.noticeBody = noticeBody;
        }

        public String getNoticeTimeFormated() {
            return noticeTimeFormated;
        }

        public void setNoticeTimeFormated(String noticeTimeFormated) {
            this.noticeTimeFormated = noticeTimeFormated;
        }

        public boolean isRead() {
            return isRead;
        }

        public void setRead(boolean isRead) {
            this.isRead = isRead;
        }
    }
}
