/*
 * Carries only the id of the gallery being reported; no reason or text goes with it.
 */
package com.alretra.master.http.request;

/**
 * 举报相册
 * 
 * @ClassName: impeachReportRequest
 * 
 */
public class impeachReportRequest {
	private long photoGalleryId;

	public impeachReportRequest(long photoGalleryId) {
		super();
		this.photoGalleryId = photoGalleryId;
	}
}
