/*
 * Drives the Home screen's square, find and personal tabs, and the work, profile, list and dialog
 * screens they open, against a backend restarted for each test. It checks both what the views show
 * and what the backend answers afterwards. Each test builds its own users and works through the
 * static helpers: register, login, follow and publish call the HTTP API and block until a
 * successful reply, so backend state is in place before any screen is built. Screen helpers then
 * build Home on a tab and wait for list rows. Each launched activity is taken with open, in start
 * order, which checks the intent's target before building it.
 */
package com.alretra.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alretra.master.core.MasterApp;
import com.alretra.master.core.UIHelper;
import com.alretra.master.entity.PhotoGalleryBean;
import com.alretra.master.entity.PreviewSendData;
import com.alretra.master.entity.User;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.*;
import com.alretra.master.http.request.*;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.ui.*;
import com.alretra.master.utils.GsonHelper;
import com.alretra.master.utils.PublishHelper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The feeds and works, from Home against the backend stand-in, with two users and their works made in each test. */
public class FeedTest extends AppTestBase {
    /**
     * Counts registrations across the whole run and is never reset, so each register call gets a
     * new mobile even though the backend restarts per test.
     */
    private static int mobiles;

    /** Each test starts on an empty backend (feeds list everything there is); the app reads its address again. */
    @Before
    public void emptyBackend() {
        // Stopping before starting drops what the previous test left, so counts such as the single
        // row expected by rows start from zero.
        stopBackend();
        startBackend();
        PublishHelper.setFormal();
    }

    /**
     * Runs one API call with a handler that stores its reply, waits for that reply, and fails
     * unless its status is true; the one-slot array lets the lambda write the result.
     */
    static void call(Consumer<HTTPHandler> api) {
        BaseResponse[] r = new BaseResponse[1];
        api.accept(x -> r[0] = x);
        waitFor(() -> r[0] != null);
        // The reply's message is the assertion text, so a failed setup step reports what the
        // backend said.
        assertTrue(r[0].getMessage(), r[0].isStatus());
    }

    /** Registers and logs in a user as Verification and Register do, the code read from the backend's SMS log. */
    static User register(String nick) {
        // Builds an eleven-digit number from the counter: the third registration gives
        // 13900000003.
        String mobile = String.format("1390000%04d", ++mobiles);
        // The code must be requested first so that backend.lastCode has one for this mobile in the
        // next call.
        call(h -> AccountAPI.getVerificationCode(h, new GetVerificationCodeRequest(mobile, "register")));
        call(h -> AccountAPI.register(h, new RegisterRequest(mobile, backend.lastCode(mobile), "secret", nick)));
        // The registered user is left logged in, so later API calls act as this user until another
        // register or login.
        return MasterApp.getCurrentUser();
    }

    static void login(User u) {
        // Every user is registered with this same password, so only the mobile picks the account.
        call(h -> AccountAPI.login(h, new LoginRequest(u.getMobile(), "secret")));
    }

    /** Publishes a one-page work of the logged-in user as Preview does: the photo file, then the JSON content naming it. */
    static void publish(String title) throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        PreviewSendData page = new PreviewSendData();
        page.setImageUrl("file://" + photo.getPath());
        // Width and height go as one comma-joined string.
        page.setImageSize("640,1024");
        PreviewRequest content = new PreviewRequest();
        content.setTitle(title);
        content.setData(Collections.singletonList(page));
        content.setPreviewImage("file://" + photo.getPath());
        // The content is sent as JSON next to the list of files it refers to.
        call(h -> PhotoGalleryAPI.publish(h, new PublishRequest(Collections.singletonList(photo), GsonHelper.toJson(content))));
    }

    static void follow(User u) {
        // Follows as whoever is logged in at the time.
        call(h -> FollowAPI.followUser(h, new FollowedUserRequest(u.getUserId())));
    }

    /** What the backend answers the logged-in user for a GET of api/path. */
    static String get(String path) {
        // Callers pass paths that already carry a query, so the token is joined with an ampersand;
        // user/getStopedUsers? ends in a bare question mark for the same reason.
        return fetch(backend.url() + "api/" + path + "&token=" + MasterApp.getToken());
    }

    static Home home(int tab) {
        // setup runs create, start and resume; visible attaches the window, so views get laid out
        // and can be clicked.
        Home home = Robolectric.buildActivity(Home.class).setup().visible().get();
        // The tab index picks one of the four bottom buttons in order, so home(3) clicks
        // iv_personal.
        home.findViewById(new int[]{R.id.iv_square, R.id.iv_find, R.id.iv_message, R.id.iv_personal}[tab]).performClick();
        return home;
    }

    static View page(Home home, int tab) {
        // Relies on the content frame holding one child per tab in button order, so page(home, 1)
        // is the find tab's view.
        return ((ViewGroup) home.findViewById(R.id.fl_content)).getChildAt(tab);
    }

    static View view(Object o) {
        // Lets the helpers take either an activity or a view as the root to search.
        return o instanceof Activity ? ((Activity) o).getWindow().getDecorView() : (View) o;
    }

    /** Waits until the list holds n rows besides its footer. */
    static ListView rows(Object root, int id, int n) {
        ListView list = view(root).findViewById(id);
        // The adapter counts the footer as one more item, so n rows means a count of n + 1, and
        // rows(root, id, 0) waits for a count of 1.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == n + 1);
        // The short idle lets the list lay out its children, so getChildAt returns rows.
        idle(10);
        return list;
    }

    /** Swipes a row of a swipe-menu list to the left and taps its menu button with the given title. */
    static void swipeMenu(ListView list, int row, String title) {
        View v = list.getChildAt(row);
        drag(list, list.getWidth() - 10, v.getTop() + 20, 10, v.getTop() + 20);
        ArrayList<View> found = new ArrayList<>();
        v.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // A row scrolled sideways is showing its menu, so this confirms the swipe opened it before
        // the button is clicked.
        assertTrue(v.getScrollX() > 0);
        found.get(0).performClick();
    }

    static String text(Object root, int id) {
        return ((TextView) view(root).findViewById(id)).getText().toString();
    }

    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // Consumes the next started intent, so successive open calls check successive launches.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the same intent gives the new activity the extras the app sent.
        return Robolectric.buildActivity(type, intent).setup();
    }

    static String lastUrl(ShowWorks show) {
        // The shadow records javascript: calls as loaded URLs too, which is how playMusic and
        // pauseMusic are checked.
        return shadowOf((WebView) show.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** Opens the work of the first square row; the detail's page is loaded. */
    static ActivityController<ShowWorks> showFirst(Home home) {
        // Waits for exactly one square row, so callers must have published just one work.
        rows(home, R.id.lv_data, 1).getChildAt(0).findViewById(R.id.iv_works).performClick();
        ActivityController<ShowWorks> show = open(home, ShowWorks.class);
        // The detail page loads asynchronously, so this waits until its URL is seen.
        waitFor(() -> lastUrl(show.get()).contains("/gallery/"));
        return show;
    }

    /** A tap on the shown work (once its touch listener is set) opens its click page. */
    static ActivityController<WorksClickPage> tap(ShowWorks show) {
        // Lets 600 ms of scheduled time pass first, so the touch listener is in place before the
        // touch.
        idle(600);
        WebView web = show.findViewById(R.id.webView);
        // A down and an up at the same point, 50 ms apart, make a tap inside the web view.
        web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 600, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 600, 0));
        return open(show, WorksClickPage.class);
    }

    @Test
    public void squareFeedPraisesFollowsAndOpens() throws Exception {
        // Bob publishes while logged in, then Ann registers and stays the user, so the praise and
        // follow below act for Ann on Bob's work.
        User bob = register("Bob");
        publish("B1");
        User ann = register("Ann");
        Home home = home(0);
        ListView list = rows(home, R.id.lv_data, 1);
        View row = list.getChildAt(0);
        long work = ((PhotoGalleryBean) list.getItemAtPosition(0)).getPhotoGalleryId();
        // The row's texts, in order, put the title directly before the author's name.
        assertTrue(texts(row).contains("B1\nBob"));
        row.findViewById(R.id.works_praise).performClick();
        // The praise count is the button's own text and only changes once the reply is in.
        waitFor(() -> text(row, R.id.works_praise).equals("1"));
        assertTrue(get("praise/getPraisedUsers?pageIndex=1&objectId=" + work).contains("Ann"));
        ((ViewPager) row.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The follow button sits on the second page of the row's pager, which was just selected.
        row.findViewById(R.id.works_attention).performClick();
        waitFor(() -> get("follow/followedUsers?pageIndex=1&userId=" + ann.getUserId()).contains("Bob"));
        row.findViewById(R.id.iv_head).performClick();
        // The author's head opens that user's profile with the user id as an extra.
        assertEquals(bob.getUserId(), open(home, ItInfor.class).getIntent().getLongExtra("USERID", 0));
        row.findViewById(R.id.iv_works).performClick();
        assertEquals(work, open(home, ShowWorks.class).getIntent().getLongExtra("PHOTOGALLERYID", 0));
        publish("A1");
        // After Ann publishes, a pull must bring her work to the top: two rows plus the footer
        // make a count of 3.
        pull(list);
        waitFor(() -> list.getAdapter().getCount() == 3 && texts(list.getChildAt(0)).contains("A1\nAnn"));
    }

    @Test
    public void findFeedNewestAndAttentionTabsPageAndRefresh() throws Exception {
        // Bob publishes 11 works and Ann 1, and Ann follows Bob, so newest holds 12 works and
        // attention holds 11.
        User bob = register("Bob");
        for (int i = 0; i < 11; i++)
            publish("B" + i);
        register("Ann");
        publish("A1");
        follow(bob);
        Home home = home(1);
        View find = page(home, 1);
        // The find grid shows two works per row, so a first page of 10 works fills 5 rows, newest
        // first, with A1 leading.
        ListView newest = rows(find, R.id.sGridView_newdata, 5);
        assertEquals("A1", text(newest.getChildAt(0), R.id.tv_left_title));
        scrollToEnd(newest);
        // Scrolling to the end loads the next page: the 2 remaining works add one row.
        rows(find, R.id.sGridView_newdata, 6);
        publish("A2");
        newest.setSelection(0);
        pull(newest);
        // The refresh reloads only the first page, so the list falls back to 5 rows with A2 first.
        rows(find, R.id.sGridView_newdata, 5);
        assertEquals("A2", text(newest.getChildAt(0), R.id.tv_left_title));
        find.findViewById(R.id.tv_attention).performClick();
        assertEquals(View.VISIBLE, find.findViewById(R.id.attention_ptrFrameLayout).getVisibility());
        ListView attention = rows(find, R.id.sGridView_attention, 5);
        // Attention lists only the followed user's works, so Bob's newest, B10, leads.
        assertEquals("B10", text(attention.getChildAt(0), R.id.tv_left_title));
    }

    @Test
    public void attentionTabNeedsALogIn() throws Exception {
        User bob = register("Bob");
        publish("B1");
        User ann = register("Ann");
        publish("A1");
        follow(bob);
        // Logged out, the attention tab opens Login and its frame stays hidden; after Ann logs in
        // through the API it shows the one work of Bob she follows.
        loggedOut();
        Home home = home(1);
        View find = page(home, 1);
        find.findViewById(R.id.tv_attention).performClick();
        open(home, Login.class);
        assertEquals(View.INVISIBLE, find.findViewById(R.id.attention_ptrFrameLayout).getVisibility());
        login(ann);
        find.findViewById(R.id.tv_attention).performClick();
        assertEquals(View.VISIBLE, find.findViewById(R.id.attention_ptrFrameLayout).getVisibility());
        ListView attention = rows(find, R.id.sGridView_attention, 1);
        assertEquals("B1", text(attention.getChildAt(0), R.id.tv_left_title));
        // One work fills only the left half of a row, so the right half is hidden.
        assertEquals(View.INVISIBLE, attention.getChildAt(0).findViewById(R.id.ll_right).getVisibility());
    }

    @Test
    public void showWorksLoadsTheDetailPagePlaysMusicAndCountsTheView() throws Exception {
        register("Bob");
        publish("B1");
        register("Ann");
        Home home = home(0);
        ActivityController<ShowWorks> show = showFirst(home);
        // The bean behind the first square row, read from Home's list, which is still there behind
        // the detail.
        PhotoGalleryBean work = (PhotoGalleryBean) ((ListView) home.findViewById(R.id.lv_data)).getItemAtPosition(0);
        assertTrue(texts(view(show.get())).contains("B1"));
        assertTrue(lastUrl(show.get()).startsWith(work.getDetailUrl()));
        // The page is fetched directly to check that it defines the functions the app calls.
        String html = fetch(lastUrl(show.get()));
        assertTrue(html.contains("function playMusic") && html.contains("function pauseMusic"));
        WebView web = show.get().findViewById(R.id.webView);
        // The client's onPageFinished is called by hand to end the load; playMusic is expected
        // once 1100 ms of scheduled time have passed.
        shadowOf(web).getWebViewClient().onPageFinished(web, lastUrl(show.get()));
        idle(1100);
        assertEquals("javascript:playMusic()", lastUrl(show.get()));
        show.pause();
        assertEquals("javascript:pauseMusic()", lastUrl(show.get()));
        // Closing the detail goes back to Home, whose first row then shows one view.
        show.stop().destroy();
        idle(10);
        assertEquals("1", text(home.findViewById(R.id.lv_data), R.id.works_see));
        assertTrue(get("photoGallery/detail?photoGalleryId=" + work.getPhotoGalleryId()).contains("\"viewCount\":\"2\""));
    }

    @Test
    public void worksClickPagePraisesTwiceToTakeItBackFollowsAndOpensTheAuthor() throws Exception {
        User bob = register("Bob");
        publish("B1");
        User ann = register("Ann");
        Home home = home(0);
        ShowWorks show = showFirst(home).get();
        // The work id comes from the intent that opened the detail.
        long work = show.getIntent().getLongExtra("PHOTOGALLERYID", 0);
        WorksClickPage page = tap(show).get();
        page.findViewById(R.id.iv_praise).performClick();
        waitFor(() -> text(page, R.id.tv_praisepage).equals("1"));
        assertTrue(get("praise/getPraisedUsers?pageIndex=1&objectId=" + work).contains("Ann"));
        page.findViewById(R.id.iv_praise).performClick();
        waitFor(() -> text(page, R.id.tv_praisepage).equals("0"));
        assertFalse(get("praise/getPraisedUsers?pageIndex=1&objectId=" + work).contains("Ann"));
        // Ann's followed users, checked after each tap on the follow button.
        String followed = "follow/followedUsers?pageIndex=1&userId=" + ann.getUserId();
        page.findViewById(R.id.iv_attention).performClick();
        waitFor(() -> get(followed).contains("Bob") && text(page, R.id.tv_attentionpage).equals("1"));
        page.findViewById(R.id.iv_attention).performClick();
        waitFor(() -> !get(followed).contains("Bob") && text(page, R.id.tv_attentionpage).equals("0"));
        page.findViewById(R.id.iv_head).performClick();
        assertEquals(bob.getUserId(), open(page, ItInfor.class).get().getIntent().getLongExtra("USERID", 0));
        assertEquals("javascript:pauseMusic()", lastUrl(show));
    }

    @Test
    public void dialogShareSharesReportsAndBlacklistsTheAuthor() throws Exception {
        register("Bob");
        publish("B1");
        register("Ann");
        Home home = home(0);
        ShowWorks show = showFirst(home).get();
        // The title's right button opens the share dialog; each dialog finishes after its action,
        // so the button is tapped again for the next one.
        View menu = show.findViewById(R.id.tv_title_right);
        menu.performClick();
        DialogShare share = open(show, DialogShare.class).get();
        // Ann is not the author of this work, and the delete button is gone.
        assertEquals(View.GONE, share.findViewById(R.id.iv_delete).getVisibility());
        share.findViewById(R.id.wx_share).performClick();
        assertTrue(share.isFinishing());
        menu.performClick();
        DialogShare report = open(show, DialogShare.class).get();
        report.findViewById(R.id.iv_report).performClick();
        waitFor(report::isFinishing);
        // The report's success is read from the latest toast.
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        menu.performClick();
        DialogShare black = open(show, DialogShare.class).get();
        black.findViewById(R.id.iv_blacklist).performClick();
        waitFor(black::isFinishing);
        assertTrue(get("user/getStopedUsers?").contains("Bob"));
    }

    @Test
    public void aDeletedWorkLeavesTheFeed() throws Exception {
        register("Bob");
        publish("B1");
        register("Ann");
        publish("A1");
        Home home = home(1);
        // Ann's A1 is the newest work and fills the left half of the first row.
        ListView newest = rows(page(home, 1), R.id.sGridView_newdata, 1);
        newest.getChildAt(0).findViewById(R.id.iv_left_works).performClick();
        ActivityController<ShowWorks> show = open(home, ShowWorks.class);
        waitFor(() -> lastUrl(show.get()).contains("/gallery/"));
        show.get().findViewById(R.id.tv_title_right).performClick();
        // The dialog's intent is peeked, not consumed, so open can still take it below and it can
        // be handed back with the result.
        Intent intent = shadowOf(show.get()).peekNextStartedActivity();
        DialogShare share = open(show.get(), DialogShare.class).get();
        share.findViewById(R.id.iv_delete).performClick();
        waitFor(share::isFinishing);
        // The dialog's result code is passed back to the detail by hand, as if the dialog had
        // returned, and the detail then finishes.
        shadowOf(show.get()).receiveResult(intent, shadowOf(share).getResultCode(), null);
        assertTrue(show.get().isFinishing());
        assertFalse(get("discovery/photoGallery?pageIndex=1").contains("A1"));
        // B1 moves into the first row alone, so its right half hides.
        assertEquals("B1", text(newest.getChildAt(0), R.id.tv_left_title));
        assertEquals(View.INVISIBLE, newest.getChildAt(0).findViewById(R.id.ll_right).getVisibility());
    }

    @Test
    public void personalTabCountsListsSwipeMenusAndSetting() throws Exception {
        // Ann publishes two works, Bob follows Ann, then Ann logs in again: 2 works, 0 followed, 1
        // fan.
        User ann = register("Ann");
        publish("A1");
        publish("A2");
        User bob = register("Bob");
        follow(ann);
        login(ann);
        Home home = home(3);
        View me = page(home, 3);
        rows(me, R.id.works_list, 1);
        // The header's texts in order: the name, a two-part field, then each count before its
        // label.
        assertTrue(texts(me).startsWith("Ann\n未填写/未填写\n2\n作品\n0\n关注\n1\n粉丝\n"));
        String followed = "follow/followedUsers?pageIndex=1&userId=" + ann.getUserId();
        me.findViewById(R.id.ll_fans).performClick();
        // Following back from the fans tab's swipe menu adds Bob to Ann's followed users.
        swipeMenu(rows(me, R.id.fans_list, 1), 0, "加关注");
        waitFor(() -> get(followed).contains("Bob"));
        me.findViewById(R.id.ll_attention).performClick();
        ListView attention = rows(me, R.id.attention_list, 1);
        assertEquals("1", text(me, R.id.tv_attention_num));
        swipeMenu(attention, 0, "取消关注");
        // Unfollowing leaves the attention list with only its footer.
        waitFor(() -> !get(followed).contains("Bob") && attention.getAdapter().getCount() == 1);
        assertEquals("0", text(me, R.id.tv_attention_num));
        me.findViewById(R.id.ll_fans).performClick();
        ListView fans = rows(me, R.id.fans_list, 1);
        swipeMenu(fans, 0, "加关注"); // followed again, then blacklisted: neither follows the other any more
        me.findViewById(R.id.ll_attention).performClick();
        rows(me, R.id.attention_list, 1);
        // The attention count updates once that list has reloaded.
        waitFor(() -> text(me, R.id.tv_attention_num).equals("1"));
        me.findViewById(R.id.ll_fans).performClick();
        swipeMenu(fans, 0, "黑名单");
        // The fans list must also drop to its footer, besides Bob appearing on the blacklist.
        waitFor(() -> get("user/getStopedUsers?").contains("Bob") && fans.getAdapter().getCount() == 1);
        assertEquals("0", text(me, R.id.tv_fans_num));
        assertEquals("0", text(me, R.id.tv_attention_num));
        // Pull refreshes reload both lists from the backend, which must also list nobody.
        pull(fans);
        me.findViewById(R.id.ll_attention).performClick();
        pull(attention);
        rows(me, R.id.attention_list, 0);
        rows(me, R.id.fans_list, 0);
        // Bob's profile, opened from code, shows no follow in either direction and the follow
        // button again.
        UIHelper.gotoItInfor(home, bob.getUserId());
        ItInfor it = open(home, ItInfor.class).get();
        waitFor(() -> texts(view(it)).contains("Bob\n未填写/未填写\n0\n关注\n0\n粉丝\n加关注"));
        me.findViewById(R.id.iv_setting).performClick();
        open(home, Setting.class);
    }

    @Test
    public void itInforShowsTheUserFollowsAndOpensLetterFansAndAttention() throws Exception {
        User bob = register("Bob");
        publish("B1");
        publish("B2");
        register("Ann");
        Home home = home(1);
        // The bottom of a find row's left half opens the profile of that work's author.
        rows(page(home, 1), R.id.sGridView_newdata, 1).getChildAt(0).findViewById(R.id.rl_left_bottom).performClick();
        ItInfor it = open(home, ItInfor.class).get();
        // the profile and the works come in two replies
        waitFor(() -> texts(view(it)).contains("Bob\n未填写/未填写\n0\n关注\n0\n粉丝\n加关注\n私信\nB2\nB1"));
        it.findViewById(R.id.tv_add).performClick();
        // A follow turns the button's text and raises the follower count to 1.
        waitFor(() -> text(it, R.id.tv_add).equals("已关注") && text(it, R.id.tv_followerCount).equals("1"));
        assertTrue(get("follow/followers?pageIndex=1&userId=" + bob.getUserId()).contains("Ann"));
        it.findViewById(R.id.tv_add).performClick();
        waitFor(() -> text(it, R.id.tv_add).equals("加关注"));
        assertFalse(get("follow/followers?pageIndex=1&userId=" + bob.getUserId()).contains("Ann"));
        it.findViewById(R.id.tv_letter).performClick();
        open(it, Chat.class);
        it.findViewById(R.id.ll_fans).performClick();
        // The fans list is given the user's name as an extra, the attention list the user id.
        assertEquals("Bob", open(it, FansList.class).getIntent().getStringExtra("NAME"));
        it.findViewById(R.id.ll_attention).performClick();
        assertEquals(bob.getUserId(), open(it, AttentionList.class).getIntent().getLongExtra("USERID", 0));
    }

    @Test
    public void attentionAndFansListsShowTheUsersAndOpenThem() throws Exception {
        User bob = register("Bob");
        publish("B1");
        User ann = register("Ann");
        // Ann and Bob follow each other, then Ann is logged in again to view.
        follow(bob);
        login(bob);
        follow(ann);
        login(ann);
        Home home = home(0);
        View row = rows(home, R.id.lv_data, 1).getChildAt(0);
        ((ViewPager) row.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The head is clicked after the row's pager was moved to its second page.
        row.findViewById(R.id.iv_head).performClick();
        ItInfor it = open(home, ItInfor.class).get();
        waitFor(() -> text(it, R.id.tv_name).equals("Bob"));
        it.findViewById(R.id.ll_fans).performClick();
        FansList fans = open(it, FansList.class).get();
        ListView list = rows(fans, R.id.list, 1);
        // The title joins the user's name with a suffix, followed by the list's only user.
        assertTrue(texts(view(fans)).contains("Bob的粉丝\nAnn\n"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(ann.getUserId(), open(fans, ItInfor.class).getIntent().getLongExtra("USERID", 0));
        // Opening a user from the fans list also finishes the list.
        assertTrue(fans.isFinishing());
        it.findViewById(R.id.ll_attention).performClick();
        AttentionList attention = open(it, AttentionList.class).get();
        rows(attention, R.id.list, 1);
        assertTrue(texts(view(attention)).contains("Bob的关注\nAnn\n"));
    }

    @Test
    public void blackListListsAndRemoves() throws Exception {
        User bob = register("Bob");
        register("Ann");
        // Ann blacklists Bob directly through the API.
        call(h -> UserAPI.createStopedUser(h, new CreateStopedUserRequest(bob.getUserId())));
        Home home = home(3);
        page(home, 3).findViewById(R.id.iv_setting).performClick();
        Setting setting = open(home, Setting.class).get();
        setting.findViewById(R.id.rl_blacklist).performClick();
        BlackList black = open(setting, BlackList.class).get();
        ListView list = black.findViewById(R.id.black_list);
        // This list has no footer, so one entry means a count of 1.
        waitFor(() -> list.getAdapter().getCount() == 1);
        idle(10);
        assertTrue(texts(list).contains("Bob"));
        list.getChildAt(0).findViewById(R.id.b_relieve).performClick();
        // The empty-state view shows once the last entry is removed.
        waitFor(() -> black.findViewById(R.id.tv_not).getVisibility() == View.VISIBLE);
        assertFalse(get("user/getStopedUsers?").contains("Bob"));
    }

    @Test
    public void squarePagesOnceAgainAfterAFailureAndStopsAtTheLastPage() throws Exception {
        register("Bob");
        // The square shows one work per row and pages 10 at a time, so 21 works start as 10 rows.
        for (int i = 0; i < 21; i++)
            publish("B" + i);
        Home home = home(0);
        ListView list = rows(home, R.id.lv_data, 10);
        // The counts are rows after the second and third pages: 20, then all 21.
        pagesOnceAndAgainAfterAFailure(list, 20, 21);
        for (int i = 0; i < 10; i++)
            publish("C" + i);
        scrollToEnd(list);
        idle(500);
        assertEquals(22, list.getAdapter().getCount());
        // Position 21, after rows 0 to 20, is the footer.
        assertEquals("没有更多了\n", texts(list.getAdapter().getView(21, null, list)));
    }

    @Test
    public void findTabsPageOnceAndAgainAfterAFailure() throws Exception {
        User bob = register("Bob");
        for (int i = 0; i < 21; i++)
            publish("B" + i);
        register("Ann");
        follow(bob);
        View find = page(home(1), 1);
        // The counts are in rows of two: after the second page 20 works fill 10 rows, after the
        // third all 21 fill 11.
        pagesOnceAndAgainAfterAFailure(rows(find, R.id.sGridView_newdata, 5), 10, 11);
        find.findViewById(R.id.tv_attention).performClick();
        pagesOnceAndAgainAfterAFailure(rows(find, R.id.sGridView_attention, 5), 10, 11);
    }

    @Test
    public void theSquareStopsRefreshingWithItsScreen() throws Exception {
        register("Bob");
        publish("B1");
        // Kept as a controller so the activity can be taken through pause, stop and destroy.
        ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup();
        ListView list = rows(home.get(), R.id.lv_data, 1);
        home.pause().stop().destroy();
        publish("B2");
        // An hour of scheduled time passes after destroy, and then a round trip; a refresh still
        // running would have picked up B2.
        idle(3600 * 1000);
        roundTrip();
        idle(10);
        // Still one row and the footer, so the destroyed screen fetched nothing new.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aRecycledRowOpensTheWorkItShows() throws Exception {
        register("Bob");
        for (int i = 1; i <= 4; i++)
            publish("W" + i);
        Home home = home(1);
        // Four works in the find grid fill 2 rows.
        ListView newest = rows(page(home, 1), R.id.sGridView_newdata, 2);
        View row = newest.getAdapter().getView(0, null, newest); // W4 and W3
        publish("W5");
        publish("W6");
        pull(newest);
        rows(page(home, 1), R.id.sGridView_newdata, 3);
        newest.getAdapter().getView(1, row, newest); // the same view, W4 and W3 one row lower
        // The adapter's items are works while each row holds two, so W4, now the left half of row
        // 1, is item 2; the click must open the work the view shows after rebinding.
        row.findViewById(R.id.iv_left_works).performClick();
        long w4 = ((PhotoGalleryBean) newest.getItemAtPosition(2)).getPhotoGalleryId();
        assertEquals(w4, open(home, ShowWorks.class).getIntent().getLongExtra("PHOTOGALLERYID", 0));
    }

    @Test
    public void aPraiseOnTheWorksClickPageCountsOnceThoughThePagePausesTwice() throws Exception {
        register("Bob");
        publish("B1");
        register("Ann");
        Home home = home(0);
        ActivityController<WorksClickPage> page = tap(showFirst(home).get());
        // The praise is made once, then the page is paused twice with a resume between.
        page.get().findViewById(R.id.iv_praise).performClick();
        waitFor(() -> text(page.get(), R.id.tv_praisepage).equals("1"));
        page.get().findViewById(R.id.iv_head).performClick();
        page.pause().resume().pause();
        idle(10);
        // Home's row shows the count the click page left, not a second praise.
        assertEquals("1", text(rows(home, R.id.lv_data, 1).getChildAt(0), R.id.works_praise));
    }

    @Test
    public void itInforTakesNoTapBeforeTheUserIsIn() throws Exception {
        User bob = register("Bob");
        register("Ann");
        Home home = home(0);
        ItInfor[] it = new ItInfor[1];
        // Opened inside offline, so the profile's user has not loaded when the taps below come.
        offline(() -> {
            UIHelper.gotoItInfor(home, bob.getUserId());
            it[0] = open(home, ItInfor.class).get();
        });
        for (int id : new int[]{R.id.ll_fans, R.id.ll_attention, R.id.tv_letter, R.id.tv_add})
            click(it[0].findViewById(id));
        // None of the four taps started an activity.
        assertEquals(null, shadowOf(it[0]).getNextStartedActivity());
    }

    @Test
    public void attentionListPagesOnceAndAgainAfterAFailure() throws Exception {
        User[] users = new User[21];
        // Ann follows 21 users, which the attention list pages 10 at a time: 10, 20, then 21 rows.
        for (int i = 0; i < users.length; i++)
            users[i] = register("U" + i);
        User ann = register("Ann");
        for (User u : users)
            follow(u);
        Home home = home(0);
        UIHelper.gotoItInfor(home, ann.getUserId());
        ItInfor it = open(home, ItInfor.class).get();
        waitFor(() -> text(it, R.id.tv_name).equals("Ann"));
        it.findViewById(R.id.ll_attention).performClick();
        AttentionList attention = open(it, AttentionList.class).get();
        pagesOnceAndAgainAfterAFailure(rows(attention, R.id.list, 10), 20, 21);
    }
}
