package com.alretra.master.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Registered by HomeRegister for ACTION_CLOSE_SYSTEM_DIALOGS. The system sends that broadcast with
 * a "reason" extra; "homekey" means the Home key was pressed ("recentapps" the recent-apps key).
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

	private static final String TAG = "HomeWatcherReceiver";
	private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
	private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
				&& SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))) {
			Log.d(TAG, "home key pressed");
		}
	}
}
