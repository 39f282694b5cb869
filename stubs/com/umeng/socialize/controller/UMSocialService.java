// Stand-in for the Umeng social SDK: the sign-in and share service. Nothing is sent anywhere:
// authorising on a platform completes at once with a new access token and the platform user's id
// (made once per platform in this process), the platform's user info gives them back with a
// nickname, and sharing reports success.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMSocialService {
    /** The status code of a successful call. */
    private static final int OK = 200;

    private final SocializeConfig config = new SocializeConfig();
    private final SocializeEntity entity = new SocializeEntity();
    private static final Map<SHARE_MEDIA, String> uids = new HashMap<SHARE_MEDIA, String>();
    private static final Map<SHARE_MEDIA, String> tokens = new HashMap<SHARE_MEDIA, String>();
    private String shareContent;

    public SocializeConfig getConfig() {
        return config;
    }

    /** Authorises on the platform: the bundle holds access_token, uid and openid (the same id). */
    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        String token = UUID.randomUUID().toString();
        tokens.put(platform, token);
        Bundle value = new Bundle();
        value.putString("access_token", token);
        value.putString("uid", uid(platform));
        value.putString("openid", uid(platform));
        listener.onComplete(value, platform);
    }

    /** The platform's user info: access_token, uid, openid and screen_name. */
    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        if (!tokens.containsKey(platform)) {
            tokens.put(platform, UUID.randomUUID().toString());
        }
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("access_token", tokens.get(platform));
        info.put("uid", uid(platform));
        info.put("openid", uid(platform));
        info.put("screen_name", platform.name().toLowerCase() + "_" + uid(platform).substring(0, 8));
        listener.onComplete(OK, info);
    }

    /** Forgets the platform's authorisation (its token). */
    public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
        listener.onStart();
        tokens.remove(platform);
        listener.onComplete(OK, entity);
    }

    /** The text that the next share posts. */
    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    /** Shares the content set last: only logged here, then reported as a success. */
    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        Log.i("UMSocialService", "share to " + platform + ": " + shareContent);
        listener.onComplete(platform, OK, entity);
    }

    private String uid(SHARE_MEDIA platform) {
        if (!uids.containsKey(platform)) {
            uids.put(platform, UUID.randomUUID().toString().replace("-", ""));
        }
        return uids.get(platform);
    }
}
