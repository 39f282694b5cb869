/*
 * Plain data holder for one received comment. It stores the commented object's id and image, a
 * sending user's id, display name, avatar and two status flags, a receiving user's id and name,
 * the body, and the creation date in two string forms. It can be built empty and filled through
 * setters, or filled at once through the thirteen-argument constructor. That constructor's
 * argument order must match the field order exactly, because several neighbouring parameters share
 * a type and a swap would still compile. Nothing is validated or derived: every getter returns the
 * stored value unchanged.
 */
package com.alretra.master.entity;

public class MyReceivedCommentsBean{

	  private int               id;
	  private int               commentedObjectId;
	  private String            commentedObjectImage;
	  /**
	   * Stored as a long while toUserId is an int, so the two ids cannot be assigned to each other
	   * without a cast.
	   */
	  private long              userId;
	  private String            userDisplayName;
	  private boolean           isAccredited;
	  private boolean           isPrivilegedUser;
	  private int               toUserId;
	  private String            toUserDisplayName;
	  private String            body;
	  /**
	   * Both date fields are plain strings and neither is computed from the other here, so whoever
	   * fills the bean must set each one separately.
	   */
	  private String            dateCreated;
	  private String            dateCreatedFormated;
	  private String            avatarUrl;
	  

	  /**
	   * Leaves object fields null, numbers zero and flags false until the setters are called.
	   */
	  public MyReceivedCommentsBean(){}
	
	  public MyReceivedCommentsBean(int id, int commentedObjectId, String commentedObjectImage,
			long userId, String userDisplayName, boolean isAccredited, boolean isPrivilegedUser,
			int toUserId, String toUserDisplayName, String body, String dateCreated,
			String dateCreatedFormated, String avatarUrl) {
		super();
		this.id = id;
		this.commentedObjectId = commentedObjectId;
		this.commentedObjectImage = commentedObjectImage;
		this.userId = userId;
		this.userDisplayName = userDisplayName;
		this.isAccredited = isAccredited;
		this.isPrivilegedUser = isPrivilegedUser;
		this.toUserId = toUserId;
		this.toUserDisplayName = toUserDisplayName;
		this.body = body;
		this.dateCreated = dateCreated;
		this.dateCreatedFormated = dateCreatedFormated;
		this.avatarUrl = avatarUrl;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCommentedObjectId() {
		return commentedObjectId;
	}

	public void setCommentedObjectId(int commentedObjectId) {
		this.commentedObjectId = commentedObjectId;
	}

	public String getCommentedObjectImage() {
		return commentedObjectImage;
	}

	public void setCommentedObjectImage(String commentedObjectImage) {
		this.commentedObjectImage = commentedObjectImage;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getUserDisplayName() {
		return userDisplayName;
	}

	public void setUserDisplayName(String userDisplayName) {
		this.userDisplayName = userDisplayName;
	}

	public boolean isAccredited() {
		return isAccredited;
	}

	public void setAccredited(boolean isAccredited) {
		this.isAccredited = isAccredited;
	}

	public boolean isPrivilegedUser() {
		return isPrivilegedUser;
	}

	public void setPrivilegedUser(boolean isPrivilegedUser) {
		this.isPrivilegedUser = isPrivilegedUser;
	}

	public int getToUserId() {
		return toUserId;
	}

	public void setToUserId(int toUserId) {
		this.toUserId = toUserId;
	}

	public String getToUserDisplayName() {
		return toUserDisplayName;
	}

	public void setToUserDisplayName(String toUserDisplayName) {
		this.toUserDisplayName = toUserDisplayName;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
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

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

}
