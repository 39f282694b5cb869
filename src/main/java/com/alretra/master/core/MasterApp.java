/*
 * Sets up fonts and helpers at start and keeps app-wide state in static fields. The user and token
 * are cached in memory and backed by SP under KEY_USER and KEY_TOKEN, which are read lazily on
 * first use. The chat id, news count and news flag live only in memory. The publish draft fields
 * are shared by the publish screens and reset together by clearPublish.
 */
package com.alretra.master.core;

import android.app.Application;
import android.text.TextUtils;

import com.alretra.master.R;
import com.alretra.master.entity.PhotoBean;
import com.alretra.master.entity.User;
import com.alretra.master.event.EventObject14;
import com.alretra.master.event.EventObject6;
import com.alretra.master.utils.HXHelper;
import com.alretra.master.utils.PublishHelper;
import com.alretra.master.utils.SP;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MasterApp extends Application {
    /**
     * Holds the photos of the publish draft, kept with the preview title, music id and category
     * index below; clearPublish empties all four.
     */
    public static List<PhotoBean> photoBeans = new ArrayList<>();
    public static boolean isNews = false;
    private static User user;
    private static String token;
    public static MasterApp instance;
    private static String chatId;
    private static int newsCount;
    public static String previewTitle;
    public static String previewMusicId;
    public static Integer templateCategoryIndex;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Sets the Calligraphy default font that BaseActivity's context wrapper applies to each
        // screen.
        initFont();
        HXHelper.getInstance().onInit(instance);  //初始化环信
        MobclickAgent.updateOnlineConfig(instance); // 获取友盟在线参数功能
        PublishHelper.setFormal();
    }


    private void initFont() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/custom.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    public static User getCurrentUser() {
        // SP is read again on each call while the cache is null.
        if (user == null)
            user = SP.getObject("KEY_USER", User.class);
        return user;
    }

    /**
     * Updates the cache and the stored copy together, so later getCurrentUser calls agree.
     */
    public static void setUser(User user) {
        MasterApp.user = user;
        SP.putObject("KEY_USER", user);
    }

    public static String getToken() {
        // An empty string counts as missing, so while no token is stored (SP default "") every
        // call rereads SP.
        if (TextUtils.isEmpty(token))
            token = SP.getString("KEY_TOKEN", "");
        return token;
    }

    public static void setToken(String token) {
        MasterApp.token = token;
        SP.putString("KEY_TOKEN", token);
    }

    public static String getChatId() {
        return chatId;
    }

    public static void setChatId(String chatId) {
        MasterApp.chatId = chatId;
    }

    public static void clearPublish() {
        photoBeans.clear();
        previewTitle = null;
        previewMusicId = null;
        templateCategoryIndex = null;
    }

    public static int getNewsCount() {
        return newsCount;
    }


    public static void setNewsCount(int newsCount) {
        MasterApp.newsCount = newsCount;
    }


    public static boolean isNews() {
        return isNews;
    }


    public static void setNews(boolean isNews) {
        MasterApp.isNews = isNews;
    }

    /**
     * @param type 1:相册 2：我关注的人 3：关注我的人
     */
    public static int getUserCount(int type) {
        // Unknown types return 0; known types read from getCurrentUser, which must not be null
        // here.
        int count = 0;
        switch (type) {
            case 1:
                count = getCurrentUser().getPhotoGalleryCount();
                break;
            case 2:
                count = getCurrentUser().getFollowedCount();
                break;
            case 3:
                count = getCurrentUser().getFollowerCount();
                break;
        }
        return count;
    }

    /**
     * @param type 1:相册 2：我关注的人 3：关注我的人
     */
    public static void setUserCount(int type, int num) {
        // num is a delta, not a new value: with 10 followed and num -1, type 2 stores 9 and then
        // posts EventObject6. Type 1 posts EventObject14, and type 3 posts nothing. The change is
        // made on the cached User, and it only reaches SP through setUser.
        switch (type) {
            case 1:
                getCurrentUser().setPhotoGalleryCount(getCurrentUser().getPhotoGalleryCount() + num);
                EventBus.getDefault().post(new EventObject14());
                break;
            case 2:
                getCurrentUser().setFollowedCount(getCurrentUser().getFollowedCount() + num);
                EventBus.getDefault().post(new EventObject6());
                break;
            case 3:
                getCurrentUser().setFollowerCount(getCurrentUser().getFollowerCount() + num);
                break;
        }
    }
}
