/*
 * Keeps one static receiver for the platform's ACTION_CLOSE_SYSTEM_DIALOGS broadcast, registered
 * and unregistered against a caller's Context.
 */
package com.alretra.master.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeRegister {

	/**
	 * Shared across calls, and null until the first registration.
	 */
	private static HomeWatcherReceiver mHomeKeyReceiver = null;

	public static void registerHomeKeyReceiver(Context context) {
		mHomeKeyReceiver = new HomeWatcherReceiver();
		final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		context.registerReceiver(mHomeKeyReceiver, homeFilter);
	}

	public static void unregisterHomeKeyReceiver(Context context) {
		// Skips unregistering when no receiver was ever registered.
		if (null != mHomeKeyReceiver) {
			context.unregisterReceiver(mHomeKeyReceiver);
		}
	}
}
