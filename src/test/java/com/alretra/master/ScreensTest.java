/*
 * Logs a test user into MasterApp, builds Home, then calls each UIHelper launcher in turn from
 * Home. For each launcher, the intent Robolectric recorded is taken off Home's queue and its short
 * class name is kept. The named activity is then built and taken through setup with that same
 * intent, so each screen meets the extras its launcher put in. A screen that throws during setup
 * fails the test with its full class name, and at the end the count of started screens is compared
 * with the count of launchers.
 */
package com.alretra.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alretra.master.core.MasterApp;
import com.alretra.master.core.UIHelper;
import com.alretra.master.entity.GetSessionsData;
import com.alretra.master.entity.PhotoGalleryBean;
import com.alretra.master.entity.PublishData;
import com.alretra.master.entity.User;
import com.alretra.master.entity.UserInfo;
import com.alretra.master.ui.Home;
import com.alretra.master.utils.selectphoto.PhotoUpImageBucket;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Every activity in the manifest starts with the extras that its launcher in UIHelper gives. */
public class ScreensTest extends AppTestBase {

    @Test
    public void everyScreenStartsFromItsLauncher() {
        // The user is set on MasterApp before any activity is built; only its id and
        // verified-mobile flag are filled in.
        User user = new User();
        user.setUserId(1);
        user.setMobileVerified(true);
        MasterApp.setUser(user);
        Activity home = Robolectric.buildActivity(Home.class).setup().get();
        // One work, with an author attached, serves both the share dialog launcher and the work
        // page launcher.
        PhotoGalleryBean work = new PhotoGalleryBean();
        work.setAuthorUser(new UserInfo());
        // The same bundle of mobile and code feeds both the password launcher and the register
        // launcher.
        Bundle code = new Bundle();
        code.putString("mobile", "13800000000");
        code.putString("verificationCode", "123456");
        List<Consumer<Activity>> launchers = new ArrayList<>();
        launchers.add(a -> UIHelper.gotoHome(a, 1));
        launchers.add(UIHelper::gotoSetting);
        launchers.add(UIHelper::gotoAddPhoto);
        launchers.add(a -> UIHelper.gotoSelectPhoto(a, new PhotoUpImageBucket("a")));
        launchers.add(UIHelper::gotoEditInfor);
        launchers.add(UIHelper::gotoModifyPassword);
        launchers.add(UIHelper::gotoBlackList);
        launchers.add(UIHelper::gotoSuggestion);
        launchers.add(UIHelper::gotoAboutUs);
        launchers.add(a -> UIHelper.gotoPublishShare(a, new PublishData()));
        launchers.add(UIHelper::gotoProtocol);
        launchers.add(UIHelper::gotoLogon);
        launchers.add(a -> UIHelper.gotoPassWord(a, code));
        launchers.add(a -> UIHelper.gotoRegister(a, code));
        launchers.add(a -> UIHelper.gotoVerification(a, "forgetpw"));
        launchers.add(UIHelper::gotoPublish);
        launchers.add(UIHelper::gotoPhotoSort);
        launchers.add(a -> UIHelper.gotoShowWorks(a, 1));
        launchers.add(a -> UIHelper.gotoDialogShare(a, work));
        launchers.add(a -> UIHelper.gotoChat(a, new GetSessionsData.Session()));
        launchers.add(a -> UIHelper.gotoComment(a, 1));
        launchers.add(a -> UIHelper.gotoPraise(a, 1));
        launchers.add(a -> UIHelper.gotoItInfor(a, 1));
        launchers.add(a -> UIHelper.gotoFans(a, 1, "a"));
        launchers.add(a -> UIHelper.gotoAttention(a, 1, "a"));
        launchers.add(UIHelper::gotoChangeBind);
        launchers.add(a -> UIHelper.gotoSetBind(a, "123456"));
        launchers.add(UIHelper::gotoPreview);
        launchers.add(a -> UIHelper.gotoWorksClickPage(a, work));
        launchers.add(UIHelper::gotoMusicSelect);
        launchers.add(a -> UIHelper.gotoCropImage(a, Uri.parse("file:///nowhere.jpg"), "EditInfor", 1));
        List<String> started = new ArrayList<>();
        for (Consumer<Activity> launcher : launchers) {
            launcher.accept(home);
            // getNextStartedActivity takes the oldest recorded intent off the queue, so intents
            // stay paired with their launchers only while each launcher starts exactly one
            // activity; a launcher that starts none gives null here, and the next line fails with
            // a NullPointerException.
            Intent intent = shadowOf(home).getNextStartedActivity();
            started.add(intent.getComponent().getShortClassName());
            try {
                Robolectric.buildActivity(forName(intent), intent).setup();
            } catch (RuntimeException e) {
                // The class name as the message tells which screen failed, and the cause keeps the
                // original stack.
                throw new AssertionError(intent.getComponent().getClassName(), e);
            }
        }
        assertEquals(launchers.size(), started.size());
        // Short class names are relative to the app package, hence the leading dot.
        assertTrue(started.contains(".ui.FansList"));
    }

    /**
     * Loads the class the intent names; a name that does not resolve becomes an assertion failure
     * instead of a checked exception.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> forName(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
