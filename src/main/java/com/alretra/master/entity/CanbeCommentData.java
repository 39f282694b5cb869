/*
 * Holds one flag, set and read through its accessors, saying whether commenting is allowed.
 */
package com.alretra.master.entity;

public class CanbeCommentData {

   private boolean isCanbeComment;

   public boolean isCanbeComment() {
      return isCanbeComment;
   }

   public void setCanbeComment(boolean isCanbeComment) {
      this.isCanbeComment = isCanbeComment;
   }

}
