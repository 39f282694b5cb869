/*
 * Holds one photo gallery id, set by the constructor or the setter; an instance created empty
 * keeps the id at 0.
 */
package com.alretra.master.http.request;

/** 
* @ClassName: DeleteRequest 
*  
*/
public class DeleteRequest {
	
	private long photoGalleryId;

	public DeleteRequest() {
	}

	public long getPhotoGalleryId() {
		return photoGalleryId;
	}

	public void setPhotoGalleryId(long photoGalleryId) {
		this.photoGalleryId = photoGalleryId;
	}

	public DeleteRequest(long photoGalleryId) {
		super();
		this.photoGalleryId = photoGalleryId;
	}
	
	
	
}
