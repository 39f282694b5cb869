// Stand-in for the EaseMob chat SDK: entry point that is given the application context at start.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    private static final EMChat instance = new EMChat();

    private Context appContext;

    public static EMChat getInstance() {
        return instance;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    Context getAppContext() {
        return appContext;
    }
}
