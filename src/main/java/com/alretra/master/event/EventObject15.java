/*
 * Carries one FontHelper.FontBean in a public field set by the constructor.
 */
package com.alretra.master.event;

import com.alretra.master.utils.FontHelper;

public class EventObject15 {

	public FontHelper.FontBean fontBean;

	public EventObject15(FontHelper.FontBean fontBean) {
		super();
		this.fontBean = fontBean;
	}


}
