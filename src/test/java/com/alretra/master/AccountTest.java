/*
 * Drives the account screens through clicks and typing as a user would, covering the verification
 * code, registration, password and third-party login, password reset and change, rebinding the
 * mobile, profile and avatar editing, and logout. After each step it checks the toast a screen
 * shows or what the backend now holds. Each test starts logged out, because the base class clears
 * the user and token, and uses mobiles from newMobile so accounts don't collide within a run.
 * signUp and logsIn call AccountAPI directly to set up or check accounts without the UI, and
 * next() follows whichever activity a screen started. Replies arrive on the main looper, so every
 * step that depends on the backend goes through waitFor.
 */
package com.alretra.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alretra.master.core.MasterApp;
import com.alretra.master.entity.User;
import com.alretra.master.http.api.AccountAPI;
import com.alretra.master.http.request.GetVerificationCodeRequest;
import com.alretra.master.http.request.LoginRequest;
import com.alretra.master.http.request.RegisterRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.ui.ChangeBind;
import com.alretra.master.ui.EditInfor;
import com.alretra.master.ui.Home;
import com.alretra.master.ui.Login;
import com.alretra.master.ui.ModifyPassword;
import com.alretra.master.ui.PassWord;
import com.alretra.master.ui.Register;
import com.alretra.master.ui.SetBind;
import com.alretra.master.ui.Setting;
import com.alretra.master.ui.Verification;
import com.alretra.master.ui.publish.CropImage;
import com.alretra.master.ui.selectphoto.AddPhoto;
import com.alretra.master.utils.SP;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screens against the backend stand-in, and the input rules they rest on. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest extends AppTestBase {
    /**
     * Counter behind newMobile; it only grows, so each mobile handed out in this class is one not
     * handed out before.
     */
    private static int numbers;

    private static String newMobile() {
        // "139" plus the counter zero-padded to eight digits gives an 11-digit mobile; the third
        // call, for example, returns 13900000003.
        return String.format("139%08d", ++numbers);
    }

    /**
     * Sets the field's text directly, with no key events, which is all the screens read when a
     * button is clicked.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A click, then the main looper runs (ButterKnife drops a second click within the same frame). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Running the looper lets the work the click posted (toasts, started activities) happen
        // before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers an account through the app's API with the code the backend sent; it stays logged in. */
    private static String signUp(String password, String nick) {
        String mobile = newMobile();
        // The reply is ignored; the test waits instead until the backend has recorded a code for
        // this mobile, so no SMS is needed.
        AccountAPI.getVerificationCode(r -> {}, new GetVerificationCodeRequest(mobile, "register"));
        waitFor(() -> backend.lastCode(mobile) != null);
        // Registers with the code read back from the backend; a successful reply sets MasterApp's
        // current user, which is what the next wait looks for.
        AccountAPI.register(r -> {}, new RegisterRequest(mobile, backend.lastCode(mobile), password, nick));
        waitFor(() -> MasterApp.getCurrentUser() != null);
        return mobile;
    }

    /** Whether the backend accepts this mobile and password (a successful one logs in). */
    private static boolean logsIn(String mobile, String password) {
        // One-element array so the callback can hand its reply to the test thread; null means the
        // reply has not come yet.
        BaseResponse[] reply = new BaseResponse[1];
        AccountAPI.login(r -> reply[0] = r, new LoginRequest(mobile, password));
        waitFor(() -> reply[0] != null);
        return reply[0].isStatus();
    }

    private static Login loginFromHome() {
        // setup() creates, starts and resumes Home; with no user logged in, the personal icon
        // starts Login, which next() asserts.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        click(home, R.id.iv_personal);
        return next(home, Login.class);
    }

    private static Setting settingFromHome() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        click(home, R.id.iv_personal);
        // The setting icon is reached from the personal page that the first click opens; every
        // caller logs in before calling this.
        click(home, R.id.iv_setting);
        return next(home, Setting.class);
    }

    /** Asks Verification for a code to the mobile; returns the code the backend sent. */
    private static String askCode(Verification v, String mobile) {
        type(v, R.id.et_mobile, mobile);
        click(v, R.id.tv_verification);
        // The code is read back from the backend's record rather than from the screen.
        waitFor(() -> backend.lastCode(mobile) != null);
        return backend.lastCode(mobile);
    }

    @Test
    public void verificationCodeIsSentToTheMobileWithA60sCountdown() {
        Login login = loginFromHome();
        click(login, R.id.bt_register);
        Verification v = next(login, Verification.class);
        TextView get = v.findViewById(R.id.tv_verification);
        // The original label is kept so the test can check that it comes back once the countdown
        // ends.
        CharSequence label = get.getText();
        // With the mobile empty, the button refuses, shows a toast and stays enabled, so no
        // countdown starts.
        click(v, R.id.tv_verification);
        assertTrue(ShadowToast.showedToast("请输入手机号"));
        assertTrue(get.isEnabled());

        askCode(v, newMobile());
        assertEquals("60秒后重新获取", get.getText().toString());
        assertFalse(get.isEnabled());
        // idleFor advances the looper's clock: after 59 s the button is still disabled, after 61 s
        // in all it is enabled again, so the countdown ends between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(get.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(get.isEnabled());
        assertEquals(label, get.getText());
    }

    @Test
    public void registerChecksTheCodeThenSendsNicknameAndPasswordAndLogsIn() {
        Login login = loginFromHome();
        click(login, R.id.bt_register);
        Verification v = next(login, Verification.class);
        click(v, R.id.bt_next);
        assertTrue(ShadowToast.showedToast("请输入手机号"));
        // Eleven digits, but a number starting with 12 fails the format check.
        type(v, R.id.et_mobile, "12345678901");
        click(v, R.id.bt_next);
        assertTrue(ShadowToast.showedToast("手机号格式不正确"));
        String mobile = newMobile();
        String code = askCode(v, mobile);
        click(v, R.id.bt_next);
        assertTrue(ShadowToast.showedToast("请输入验证码"));
        // A code sure to differ from the real one: 111111 if the backend happened to send 000000,
        // otherwise 000000.
        type(v, R.id.et_verificationCode, code.equals("000000") ? "111111" : "000000");
        click(v, R.id.bt_next);
        // The code is checked by the backend, so the toast only shows once the reply is back; the
        // screen must stay open.
        waitFor(() -> ShadowToast.showedToast("验证码错误"));
        assertFalse(v.isFinishing());
        type(v, R.id.et_verificationCode, code);
        click(v, R.id.bt_next);
        // With the right code, Verification finishes and starts Register.
        waitFor(v::isFinishing);

        Register r = next(v, Register.class);
        // Register checks, in order, the nickname, that the two passwords match, and that the
        // agreement is ticked; each failing click stops at the first unmet rule.
        click(r, R.id.bt_finishregister);
        assertTrue(ShadowToast.showedToast("请输入昵称"));
        type(r, R.id.et_nickname, "小明");
        type(r, R.id.et_password, "secret1");
        type(r, R.id.et_secondpassword, "secret2");
        click(r, R.id.bt_finishregister);
        assertTrue(ShadowToast.showedToast("两次输入密码不一样"));
        type(r, R.id.et_secondpassword, "secret1");
        click(r, R.id.bt_finishregister);
        assertTrue(ShadowToast.showedToast("请阅读协议"));
        ((CheckBox) r.findViewById(R.id.cb_agreement)).setChecked(true);
        click(r, R.id.bt_finishregister);
        waitFor(r::isFinishing);
        assertEquals("小明", MasterApp.getCurrentUser().getNickName());
        assertEquals(mobile, MasterApp.getCurrentUser().getMobile());
        // Confirms the backend stored the password typed on Register, not just that the app shows
        // a logged-in user.
        assertTrue(logsIn(mobile, "secret1"));
    }

    @Test
    public void logInWithMobileAndPasswordAndKeepTheSession() {
        String mobile = signUp("secret1", "阿三");
        // signUp left the session logged in; clearing user and token makes Home send the personal
        // click to Login.
        MasterApp.setUser(null);
        MasterApp.setToken(null);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        click(home, R.id.iv_personal);
        Login login = next(home, Login.class);
        click(login, R.id.bt_logon);
        assertTrue(ShadowToast.showedToast("请输入手机号"));
        // Ten digits, refused by the format check before the password is looked at.
        type(login, R.id.et_mobile, "1380000000");
        click(login, R.id.bt_logon);
        assertTrue(ShadowToast.showedToast("手机号格式不正确"));
        type(login, R.id.et_mobile, mobile);
        click(login, R.id.bt_logon);
        assertTrue(ShadowToast.showedToast("请输入密码"));
        type(login, R.id.et_password, "secret2");
        click(login, R.id.bt_logon);
        // A wrong password is refused by the backend; no user is set and Login stays open.
        waitFor(() -> ShadowToast.showedToast("密码错误"));
        assertNull(MasterApp.getCurrentUser());
        assertFalse(login.isFinishing());

        type(login, R.id.et_password, "secret1");
        click(login, R.id.bt_logon);
        waitFor(login::isFinishing);
        assertTrue(ShadowToast.showedToast("登录成功"));
        click(home, R.id.iv_personal);
        // Once logged in, the personal page shows the nickname given at sign-up.
        assertTrue(texts(home.getWindow().getDecorView()).contains("阿三"));
        // what a fresh start reads back (MasterApp.getCurrentUser/getToken with an empty cache)
        User stored = SP.getObject("KEY_USER", User.class);
        assertEquals(MasterApp.getCurrentUser().getUserId(), stored.getUserId());
        assertEquals(mobile, stored.getMobile());
        assertFalse(MasterApp.getToken().isEmpty());
        assertEquals(MasterApp.getToken(), SP.getString("KEY_TOKEN", null));
    }

    @Test
    public void thirdPartyLogInThroughQqWeiboAndWeChat() {
        Login refused = loginFromHome();
        // With the backend unreachable the QQ click fails with the network toast, and no user is
        // set.
        offline(() -> click(refused, R.id.qq_login));
        assertFalse(refused.isFinishing());
        assertNull(MasterApp.getCurrentUser());
        // Four rounds, with QQ both first and last, so the test can check that the same
        // third-party account maps to the same user id.
        long[] ids = new long[4];
        int[] buttons = {R.id.qq_login, R.id.wb_login, R.id.wx_login, R.id.qq_login};
        for (int i = 0; i < buttons.length; i++) {
            // Each round logs out first, so every click starts a fresh login rather than reusing
            // the last one.
            MasterApp.setUser(null);
            MasterApp.setToken(null);
            Login login = loginFromHome();
            click(login, buttons[i]);
            waitFor(login::isFinishing);
            ids[i] = MasterApp.getCurrentUser().getUserId();
        }
        assertNotEquals(ids[0], ids[1]);
        assertNotEquals(ids[1], ids[2]);
        assertNotEquals(ids[0], ids[2]);
        assertEquals("the same QQ account again", ids[0], ids[3]);
        // no verified mobile: no password change
        Setting setting = settingFromHome();
        click(setting, R.id.rl_modifypassw);
        assertTrue(ShadowToast.showedToast("当前账户为第三方登录"));
        // Setting shows the toast and starts no password screen.
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        String mobile = signUp("oldpass1", "阿四");
        MasterApp.setUser(null);
        MasterApp.setToken(null);
        Login login = loginFromHome();
        click(login, R.id.tv_forgetpw);
        Verification v = next(login, Verification.class);
        // Reset needs a mobile that already has an account; the code asked for on this screen
        // proves ownership.
        type(v, R.id.et_verificationCode, askCode(v, mobile));
        click(v, R.id.bt_next);
        waitFor(v::isFinishing);

        PassWord p = next(v, PassWord.class);
        click(p, R.id.bt_finish);
        assertTrue(ShadowToast.showedToast("请输入密码"));
        // Five characters, under the 6 to 16 range, so the length toast shows even though both
        // fields match.
        type(p, R.id.et_password, "12345");
        type(p, R.id.et_secondpassword, "12345");
        click(p, R.id.bt_finish);
        assertTrue(ShadowToast.showedToast("请确认密码长度 (6-16位)"));
        type(p, R.id.et_password, "newpass1");
        type(p, R.id.et_secondpassword, "newpass2");
        click(p, R.id.bt_finish);
        assertTrue(ShadowToast.showedToast("两次输入密码不一样"));
        type(p, R.id.et_secondpassword, "newpass1");
        click(p, R.id.bt_finish);
        waitFor(p::isFinishing);

        // After a reset, PassWord sends the user back to Login to log in with the new password.
        Login again = next(p, Login.class);
        type(again, R.id.et_mobile, mobile);
        type(again, R.id.et_password, "newpass1");
        click(again, R.id.bt_logon);
        waitFor(again::isFinishing);
        assertEquals("阿四", MasterApp.getCurrentUser().getNickName());
        // The old password no longer logs in.
        assertFalse(logsIn(mobile, "oldpass1"));
    }

    @Test
    public void changePasswordFromSetting() {
        String mobile = signUp("oldpass1", "阿五");
        Setting setting = settingFromHome();
        click(setting, R.id.rl_modifypassw);
        ModifyPassword m = next(setting, ModifyPassword.class);
        // The right-hand title text is the submit button of ModifyPassword.
        click(m, R.id.tv_title_right);
        assertTrue(ShadowToast.showedToast("请输入当前密码"));
        type(m, R.id.et_password, "badpass1");
        // The old password is wrong here, yet the length toast shows: the local checks run before
        // anything is sent to the backend.
        type(m, R.id.et_newpassword, "new1");
        type(m, R.id.et_okpassword, "new1");
        click(m, R.id.tv_title_right);
        assertTrue(ShadowToast.showedToast("请确认密码长度 (6-16位)"));
        type(m, R.id.et_newpassword, "newpass1");
        type(m, R.id.et_okpassword, "newpass2");
        click(m, R.id.tv_title_right);
        assertTrue(ShadowToast.showedToast("密码不一致"));
        type(m, R.id.et_okpassword, "newpass1");
        click(m, R.id.tv_title_right);
        // Only after the local checks pass is the wrong current password refused by the backend,
        // and the screen stays open.
        waitFor(() -> ShadowToast.showedToast("原密码错误"));
        assertFalse(m.isFinishing());
        type(m, R.id.et_password, "oldpass1");
        click(m, R.id.tv_title_right);
        waitFor(m::isFinishing);
        assertFalse(logsIn(mobile, "oldpass1"));
        assertTrue(logsIn(mobile, "newpass1"));
    }

    @Test
    public void changeTheBoundMobile() {
        String mobile = signUp("secret1", "阿六");
        Setting setting = settingFromHome();
        click(setting, R.id.rl_editor_personal);
        EditInfor e = next(setting, EditInfor.class);
        // EditInfor shows the mobile currently bound to the account.
        assertEquals(mobile, ((TextView) e.findViewById(R.id.et_mobile)).getText().toString());
        click(e, R.id.tv_change);
        ChangeBind cb = next(e, ChangeBind.class);
        type(cb, R.id.et_mobile, mobile);
        type(cb, R.id.et_password, "secret2");
        click(cb, R.id.tv_title_right);
        waitFor(() -> ShadowToast.showedToast("密码错误"));
        // A wrong password starts no SetBind screen.
        assertNull(shadowOf(cb).getNextStartedActivity());
        type(cb, R.id.et_password, "secret1");
        click(cb, R.id.tv_title_right);
        // peek leaves the intent in place, so next() can still take it.
        waitFor(() -> shadowOf(cb).peekNextStartedActivity() != null);

        SetBind sb = next(cb, SetBind.class);
        String newMobile = newMobile();
        type(sb, R.id.et_mobile, newMobile);
        click(sb, R.id.tv_get);
        waitFor(() -> backend.lastCode(newMobile) != null);
        // The get-code button is disabled for its countdown once the code is sent.
        assertFalse(sb.findViewById(R.id.tv_get).isEnabled());
        type(sb, R.id.et_verification, backend.lastCode(newMobile));
        click(sb, R.id.tv_title_right);
        waitFor(sb::isFinishing);
        assertTrue(ShadowToast.showedToast("绑定成功"));
        // A successful bind closes ChangeBind as well as SetBind.
        assertTrue(cb.isFinishing());
        // The account, with its password, now answers only to the new mobile.
        assertFalse(logsIn(mobile, "secret1"));
        assertTrue(logsIn(newMobile, "secret1"));
    }

    @Test
    public void editProfileAndSetAnAvatarFromTheCamera() throws Exception {
        String mobile = signUp("secret1", "阿七");
        Setting setting = settingFromHome();
        click(setting, R.id.rl_editor_personal);
        EditInfor e = next(setting, EditInfor.class);
        type(e, R.id.et_name, "摄影师小七");
        type(e, R.id.et_profession, "摄影师");
        type(e, R.id.et_area, "杭州");
        click(e, R.id.et_sex);
        // The sex field opens a dialog; picking the entry that reads 女 puts that text in the
        // field, and after saving the backend reports gender 2.
        clickText(ShadowDialog.getLatestDialog(), "女");
        assertEquals("女", ((TextView) e.findViewById(R.id.et_sex)).getText().toString());

        // the camera writes a 800x600 picture (red left half, blue right half) to the uri it was given
        click(e, R.id.iv_head);
        AddPhoto add = next(e, AddPhoto.class);
        click(add, R.id.iv_goto_camera);
        // AddPhoto launched the camera for a result, with the uri the picture must be written to
        // passed as EXTRA_OUTPUT.
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Registering the stream for that uri makes the app read the test picture as if the camera
        // had written it.
        shadowOf(add.getContentResolver()).registerInputStream(out, new ByteArrayInputStream(picture()));
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        // AddPhoto finishes and EditInfor starts the crop screen for a result.
        assertTrue(add.isFinishing());

        ShadowActivity.IntentForResult crop = shadowOf(e).getNextStartedActivityForResult();
        CropImage c = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        click(c, R.id.iv_done);
        // The crop screen's result code and intent are handed back to EditInfor as the activity
        // result, which starts the upload.
        shadowOf(e).receiveResult(crop.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        waitFor(() -> MasterApp.getCurrentUser().getAvatarUrl().startsWith(backend.url() + "file/"));
        Bitmap avatar;
        try (InputStream in = new URL(MasterApp.getCurrentUser().getAvatarUrl()).openStream()) {
            avatar = BitmapFactory.decodeStream(in);
        }
        // The uploaded avatar is 400×400; it is sampled at x 50 and x 350 on row 200, well inside
        // the left and right halves, so the red and blue split of the source must survive the
        // crop.
        assertEquals(400, avatar.getWidth());
        assertEquals(400, avatar.getHeight());
        assertEquals(Color.RED, nearest(avatar.getPixel(50, 200)));
        assertEquals(Color.BLUE, nearest(avatar.getPixel(350, 200)));

        click(e, R.id.tv_title_right);
        waitFor(e::isFinishing);
        // Clearing the user means the values checked next come from the backend's login reply, not
        // from the copy edited in memory.
        MasterApp.setUser(null);
        assertTrue(logsIn(mobile, "secret1"));
        User u = MasterApp.getCurrentUser();
        assertEquals("摄影师小七", u.getNickName());
        assertEquals(2, u.getGender());
        assertEquals("摄影师", u.getProfession());
        assertEquals("杭州", u.getArea());
        assertTrue(u.getAvatarUrl().startsWith(backend.url() + "file/"));
    }

    @Test
    public void logOutFromSettingBackToTheSquare() {
        signUp("secret1", "阿八");
        Setting setting = settingFromHome();
        click(setting, R.id.rl_logout);
        waitFor(() -> MasterApp.getCurrentUser() == null);
        assertTrue(ShadowToast.showedToast("完成退出"));
        // Logout leaves the token as an empty string rather than null, and removes the stored
        // user.
        assertEquals("", MasterApp.getToken());
        assertNull(SP.getObject("KEY_USER", User.class));

        Intent intent = shadowOf(setting).getNextStartedActivity();
        // Setting restarts Home with index 0, and Home shows its first page.
        assertEquals(0, intent.getIntExtra("index", -1));
        Home home = Robolectric.buildActivity(Home.class, intent).setup().get();
        ViewGroup pages = home.findViewById(R.id.fl_content);
        assertEquals(View.VISIBLE, pages.getChildAt(0).getVisibility());
        click(home, R.id.iv_personal);
        // Being logged out, the personal icon leads to Login again.
        next(home, Login.class);
    }

    /** Clicks the view in the dialog that shows the text. */
    private static void clickText(Dialog dialog, String text) {
        View v = find(dialog.getWindow().getDecorView(), text);
        // Fails with the text missing, rather than throwing a NullPointerException on the click.
        assertTrue("no " + text, v != null);
        v.performClick();
    }

    private static byte[] picture() {
        Bitmap b = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        Canvas canvas = new Canvas(b);
        // The clip limits drawColor to x 400 to 800, so the right half turns blue and the left
        // half stays red.
        canvas.clipRect(400, 0, 800, 600);
        canvas.drawColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the pixels reach the app exactly as drawn.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Red or blue, whichever the (JPEG-blurred) colour is nearer to. */
    private static int nearest(int color) {
        // Compares only the red and blue channels; for example (200, 30, 40) gives RED and (20,
        // 30, 210) gives BLUE.
        return Color.red(color) > Color.blue(color) ? Color.RED : Color.BLUE;
    }
}
