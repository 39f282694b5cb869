/*
 * Wraps a single GetSessionsData.Session, set by the only constructor and replaceable through the
 * setter.
 */
package com.alretra.master.event;

import com.alretra.master.entity.GetSessionsData;

public class EventObject17 {

	private GetSessionsData.Session session;

	public GetSessionsData.Session getSession() {
		return session;
	}

	public void setSession(GetSessionsData.Session session) {
		this.session = session;
	}

	public EventObject17(GetSessionsData.Session session) {
		this.session = session;
	}
}
