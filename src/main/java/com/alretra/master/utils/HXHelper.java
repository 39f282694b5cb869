/*
 * Wraps the chat SDK for the app: one shared instance sets the SDK up, logs the current user in
 * and out, and turns new-message broadcasts into EventBus events. onInit must run first. It
 * configures the SDK only in the process named com.alretra.master and then registers the message
 * receiver. The receiver sorts each message by sender into system notices and private messages,
 * and rings or vibrates depending on whether the sender matches the current chat id.
 */
package com.alretra.master.utils;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.alretra.master.core.MasterApp;
import com.alretra.master.event.EventObject16;
import com.alretra.master.event.EventObject8;
import com.alretra.master.event.EventObject9;
import com.ypy.eventbus.EventBus;

import java.util.Iterator;
import java.util.List;

public class HXHelper {
    private static HXHelper hxHelper = null;

    private HXHelper(){

    }

    public static HXHelper getInstance(){
        if(hxHelper == null){
            hxHelper = new HXHelper();
        }
        return  hxHelper;
    }

    public synchronized boolean onInit(Context context){
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid,context);

        // SDK setup is limited to the process whose name matches the package. Any other process of
        // the app gets false and stays uninitialised.
        if (processAppName == null ||!processAppName.equalsIgnoreCase("com.alretra.master")) {
            return false;
        }
        EMChat.getInstance().init(context);
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        options.setAcceptInvitationAlways(false);
        options.setNotificationEnable(true);
        options.setNoticeBySound(true);
        options.setNoticedByVibrate(true);
        options.setUseSpeaker(true);
        initHXBroadcastReceiver(context);
        return true;
    }

    public void initHXBroadcastReceiver(Context context){
        NewMessageBroadcastReceiver msgReceiver = new NewMessageBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        // Priority 3 places this receiver among others for the same ordered broadcast; higher
        // values run earlier.
        intentFilter.setPriority(3);
        context.registerReceiver(msgReceiver, intentFilter);
    }

    private String getAppName(int pID,Context context) {
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = context.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    // When the process name is not an installed package name, this lookup throws,
                    // the catch skips the entry, and the method ends up returning null.
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    return info.processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    //登录
    public void loginHX(){
        if(MasterApp.getCurrentUser() == null){
            return;
        }
        // Chat credentials come from the user id alone: user id 42 gives the name "id42" and, as
        // password, the lower-cased MD5.toMD5 of "id42".
        final String userName = "id" + MasterApp.getCurrentUser().getUserId();
        final String passwd = MD5.toMD5(userName).toLowerCase();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passwd)) {
            return;
        }

        EMChatManager.getInstance().login(userName, passwd, new EMCallBack() {

            @Override
            public void onSuccess() {
                // The chat nickname is set to the same "id"-prefixed name.
                EMChatManager.getInstance().updateCurrentUserNick(userName);
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    public void logoutHX() {
        EMChatManager.getInstance().logout(new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }


    private class NewMessageBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String from = intent.getStringExtra("from");

            // Messages from "pushadmin" are treated as likes or system notices: they call
            // AppHelper.ring and post EventObject9 and EventObject16.
            if(from.equals("pushadmin")){
                LogHelper.d("收到新消息：-----------------赞或系统消息");
                AppHelper.ring(context);
                EventBus.getDefault().post(new EventObject9());
                EventBus.getDefault().post(new EventObject16());
            }else{
                LogHelper.d("收到新私信：-----------------私信");
                // When MasterApp.getChatId() is null or names a different sender, the handler
                // rings and posts EventObject8 and EventObject16. When it names this sender, it
                // only vibrates and posts the intent itself on EventBus.
                if(MasterApp.getChatId() == null || !from.equals(MasterApp.getChatId())){
                    AppHelper.ring(context);
                    EventBus.getDefault().post(new EventObject8());
                    EventBus.getDefault().post(new EventObject16());
                }else{
                    AppHelper.vibration(context);
                    EventBus.getDefault().post(intent);
                }
            }
        }
    }
}
