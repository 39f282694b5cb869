/*
 * Checks the rules shared by all requests: addBaseParams adds the token only once one is set; a
 * category reply comes back as its response class, or with a false status when the server can't be
 * reached. Replies that can't be read end as a failed request on screen. The last test points
 * HTTPHelper.BASE_URL at servers answering junk and drives Home, Login and Setting, expecting the
 * network toast and no change of user or screen.
 */
package com.alretra.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alretra.master.core.MasterApp;
import com.alretra.master.entity.User;
import com.alretra.master.http.HTTPHelper;
import com.alretra.master.http.api.TemplateAPI;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.TemplateCategoryResponse;
import com.alretra.master.ui.Home;
import com.alretra.master.ui.Login;
import com.alretra.master.ui.Setting;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The rules every request rests on: base params on the url, replies parsed into their response class, a reply that can't be read shown as a failure. */
public class HttpTest extends AppTestBase {

    @Test
    public void baseParamsCarryTheTokenOnlyWhenLoggedIn() {
        // With no token set, the URL is returned unchanged.
        assertEquals("http://h/a", HTTPHelper.addBaseParams("http://h/a"));
        MasterApp.setToken("t k");
        // The token is URL-encoded, a space becoming +, and joined with ? or & depending on
        // whether the URL already has a query.
        assertEquals("http://h/a?token=t+k", HTTPHelper.addBaseParams("http://h/a"));
        assertEquals("http://h/a?x=1&token=t+k", HTTPHelper.addBaseParams("http://h/a?x=1"));
    }

    @Test
    public void replyIsParsedIntoItsResponseClass() {
        AtomicReference<BaseResponse> reply = new AtomicReference<>();
        TemplateAPI.category(reply::set);
        waitFor(() -> reply.get() != null);
        assertTrue(reply.get().isStatus());
        assertFalse(((TemplateCategoryResponse) reply.get()).getData().isEmpty());

        // Port 1 on the loopback address gives a failed connection, which still calls back, with a
        // false status.
        HTTPHelper.BASE_URL = "http://127.0.0.1:1/";
        reply.set(null);
        TemplateAPI.category(reply::set);
        waitFor(() -> reply.get() != null);
        assertFalse(reply.get().isStatus());
    }

    /** A reply that holds no reply (a true status without data, no JSON, nothing) reaches the screen as a failure. */
    @Test
    public void aReplyThatIsNoReplyIsShownAsAFailure() {
        HTTPHelper.BASE_URL = junk("{\"status\":true}");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        roundTrip(); // the square's and the templates' replies are in
        ShadowToast.reset();
        click(home.findViewById(R.id.iv_personal));
        Login login = next(home, Login.class);
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13900000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        click(login.findViewById(R.id.bt_logon));
        // A true status with no data is shown as the network toast, and login stays open with no
        // user set.
        waitFor(() -> ShadowToast.showedToast("网络异常"));
        assertFalse(login.isFinishing());
        assertNull(MasterApp.getCurrentUser());

        HTTPHelper.BASE_URL = junk("<html></html>");
        Home square = Robolectric.buildActivity(Home.class).setup().get();
        // With an HTML body, the square's progress dialog still goes away.
        waitFor(() -> square.findViewById(R.id.progress_modal_title) == null);
        roundTrip(); // the other tabs' replies are in

        User user = new User();
        user.setUserId(7);
        // A user and token set by hand give logout someone to log out; the empty reply keeps them
        // and starts no screen.
        MasterApp.setUser(user);
        MasterApp.setToken("t");
        HTTPHelper.BASE_URL = junk("");
        ShadowToast.reset();
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        click(setting.findViewById(R.id.rl_logout));
        waitFor(() -> ShadowToast.showedToast("网络异常"));
        assertEquals(user, MasterApp.getCurrentUser());
        assertNull(shadowOf(setting).getNextStartedActivity());
    }
}
