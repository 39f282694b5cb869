/*
 * Drives the message tab, chat, comment and praise screens, feedback and the settings pages of the
 * app under Robolectric, against a backend reached over HTTP. Static helpers make users and works
 * straight at the backend through call. The as helper runs an app API call as a chosen user by
 * swapping MasterApp's token around the request. The letter helper stores a letter and pushes it
 * through EMChatManager, then drains the main looper. Most tests start from scene, which leaves
 * user A on Home with a comment, a praise and a letter from B unread, a badge of 3, two notices
 * and one session.
 */
package com.alretra.master;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.alretra.master.core.MasterApp;
import com.alretra.master.entity.NoticesData;
import com.alretra.master.entity.User;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.CommentAPI;
import com.alretra.master.http.api.MessageAPI;
import com.alretra.master.http.api.PraiseAPI;
import com.alretra.master.http.request.CreateMessageRequest;
import com.alretra.master.http.request.GivePraiseRequest;
import com.alretra.master.http.request.PostCommentRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.ui.AboutUs;
import com.alretra.master.ui.Chat;
import com.alretra.master.ui.Comment;
import com.alretra.master.ui.Home;
import com.alretra.master.ui.Praise;
import com.alretra.master.ui.Protocol;
import com.alretra.master.ui.Setting;
import com.alretra.master.ui.Suggestion;
import com.alretra.master.utils.ImageHelper;
import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** The message tab, chat, comments, praise list, feedback, bundled pages and clean cache. */
public class MessageTest extends AppTestBase {
    /**
     * Counts the users made; it is static, so openIds keep growing across every test in the JVM
     * and each sign-in makes a fresh account.
     */
    static int users;

    /** A user made in the run (third-party sign-in at the backend). */
    static class Who {
        User user;
        String token;
        long id() { return user.getUserId(); }
        String nick() { return user.getNickName(); }
    }

    /** A request straight to the backend (to make data and to read what it stored). */
    static JsonObject call(String path, String token, Object body) {
        try {
            // When token is null, as in user(), string concatenation puts the literal text null
            // into the query.
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "api/" + path + "?token=" + token).openConnection();
            // Asking for output makes HttpURLConnection send a POST with the JSON body instead of
            // a GET.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(new Gson().toJson(body).getBytes(UTF_8));
            // Reading the input stream sends the request; an error status throws an IOException,
            // which is rethrown unchecked.
            JsonObject r = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), UTF_8)).getAsJsonObject();
            // A reply whose status is false fails the test with the whole reply as its message, so
            // callers only ever see successful replies.
            assertTrue(r.toString(), r.get("status").getAsBoolean());
            return r;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static JsonArray comments(Who who, long work) {
        // Reads back what the backend stored for a work, so tests can check a reply's body and
        // target, or that nothing extra was stored.
        return call("comment/comments", who.token, Map.of("objectId", work)).getAsJsonObject("data").getAsJsonArray("comments");
    }

    static Who user() {
        // The pre-increment makes the first openId m1, then m2, and so on, so no two calls sign in
        // the same account.
        JsonObject d = call("account/thirdlogin", null, Map.of("accountTypeKey", "qq", "openId", "m" + ++users)).getAsJsonObject("data");
        Who w = new Who();
        w.user = new Gson().fromJson(d.get("user"), User.class);
        w.token = d.get("token").getAsString();
        return w;
    }

    /** A work of the user; its id. */
    static long work(Who owner) {
        // The content is itself a JSON string: a title and one image served by the backend at
        // img/p.png.
        String url = call("photogallery/publish", owner.token, Map.of("content",
                "{\"title\":\"海边\",\"data\":[{\"imageUrl\":\"" + backend.url() + "img/p.png\"}]}"))
                .getAsJsonObject("data").get("detailUrl").getAsString();
        // The work id is the last path segment of detailUrl; a URL ending in /42 gives 42.
        return Long.parseLong(url.substring(url.lastIndexOf('/') + 1));
    }

    /** Runs an app API call as the given user and waits for its reply. */
    static void as(Who who, Consumer<HTTPHandler> request) {
        // The current token is saved so the signed-in user of the app gets it back once the
        // request has been issued.
        String mine = MasterApp.getToken();
        MasterApp.setToken(who.token);
        // A one-element array lets the lambda store the reply, since a local captured by a lambda
        // cannot be reassigned.
        BaseResponse[] reply = new BaseResponse[1];
        request.accept(r -> reply[0] = r);
        // The token is put back before the reply arrives, so only the issuing of the request runs
        // as who.
        MasterApp.setToken(mine);
        waitFor(() -> reply[0] != null);
        // A failed call fails the test with the backend's message.
        assertTrue(reply[0].getMessage(), reply[0].isStatus());
    }

    /** `from` writes `to` a private letter; the chat service then pushes it to `to`. */
    static void letter(Who from, Who to, String text) {
        // The letter is stored at the backend first, so lists and chat history that the app
        // fetches later contain it.
        as(from, h -> MessageAPI.createMessage(h, new CreateMessageRequest(to.id(), text)));
        // Then the chat push addressed by the sender's nick name is delivered, and the looper is
        // drained so its handlers have run on return.
        EMChatManager.getInstance().receive(from.nick(), text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Home home(Who who) {
        // The user and token are set before Home is built, so Home starts out signed in as who.
        MasterApp.setUser(who.user);
        MasterApp.setToken(who.token);
        // setup runs create, start and resume, so Home's first loads are issued here.
        return Robolectric.buildActivity(Home.class).setup().get();
    }

    /** The text of each row the list shows (without its "load more" footer). */
    static List<String> rows(ListView list) {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < count(list); i++)
            r.add(texts(list.getAdapter().getView(i, null, list)));
        return r;
    }

    static int count(ListView list) {
        // getCount includes footer views; with a load-more footer, a count of 11 means 10 data
        // rows.
        return list.getCount() - list.getFooterViewsCount();
    }

    static void tap(AdapterView<?> list, int position) {
        // The row view comes fresh from the adapter and the position doubles as the id; idling
        // afterwards lets the started activity and any posted work happen.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A's message tab after B praised and commented A's work and wrote A a letter. */
    Who a, b;
    long work;
    Home home;
    TextView badge;
    ListView notices, sessions;

    void scene() {
        a = user();
        b = user();
        work = work(a);
        home = home(a);
        badge = home.findViewById(R.id.tv_unread);
        notices = home.findViewById(R.id.notice_list);
        sessions = home.findViewById(R.id.privateletter_list);
        // Opens the message tab while nothing is unread, so the badge must start hidden.
        click(home.findViewById(R.id.iv_message));
        assertEquals(View.GONE, badge.getVisibility());
        // B's praise and comment on A's work become A's two notices.
        as(b, h -> PraiseAPI.givePraise(h, new GivePraiseRequest(work)));
        as(b, h -> CommentAPI.postComment(h, new PostCommentRequest("真好看", work, a.id())));
        // A notice push from pushadmin, then B's letter; the wait below expects the badge at 3,
        // two notices and one session.
        EMChatManager.getInstance().receive("pushadmin", "notice");
        letter(b, a, "周末见");
        waitFor(() -> "3".equals(badge.getText().toString()) && notices.getCount() == 2 && sessions.getCount() == 1
                && home.findViewById(R.id.tv_notice_unread).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.tv_privateletter_unread).getVisibility() == View.VISIBLE);
    }

    /** A's chat with B, opened from the message tab. */
    Chat chat() {
        // Switches to the letters list, opens the only session and waits until the chat has loaded
        // some history.
        click(home.findViewById(R.id.rl_privateletter));
        tap(sessions, 0);
        Chat chat = next(home, Chat.class);
        waitFor(() -> count(chatList(chat)) > 0);
        return chat;
    }

    static ListView chatList(Chat chat) {
        return chat.findViewById(R.id.chat_list);
    }

    Setting setting() {
        // The settings screen is reached through the personal tab's setting button.
        click(home.findViewById(R.id.iv_personal));
        click(home.findViewById(R.id.iv_setting));
        return next(home, Setting.class);
    }

    @After
    public void noChatOpen() {
        // The chat id lives in MasterApp and outlives the activity, so it is reset to keep a later
        // test from starting with a chat taken as open.
        MasterApp.setChatId(null);
    }

    @Test
    public void praiseCommentAndLetterReachTheMessageTabAndBadge() {
        scene();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_notice_unread).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_privateletter_unread).getVisibility());
        // The newest notice is B's comment: nick, then the text on the next line; the praise comes
        // second.
        assertTrue(rows(notices).get(0).contains(b.nick() + "\n真好看"));
        assertTrue(rows(notices).get(1).contains(b.nick()));
        assertTrue(rows(sessions).get(0).contains(b.nick() + "\n周末见"));

        // reading clears the marks: a notice when opened, the letters when the chat has shown them
        tap(notices, 0);
        assertEquals(work, next(home, Comment.class).getIntent().getLongExtra("OBJECTID", 0));
        tap(notices, 1);
        assertEquals(work, next(home, Praise.class).getIntent().getLongExtra("OBJECTID", 0));
        // Opening both notices takes 2 off the badge of 3, leaving the letter's 1.
        waitFor(() -> "1".equals(badge.getText().toString())
                && home.findViewById(R.id.tv_notice_unread).getVisibility() == View.GONE);
        click(home.findViewById(R.id.rl_privateletter));
        tap(sessions, 0);
        // Chat is built by hand from the started intent, so the test can pause it itself.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Chat.class.getName(), open.getComponent().getClassName());
        ActivityController<Chat> chat = Robolectric.buildActivity(Chat.class, open).setup();
        waitFor(() -> count(chatList(chat.get())) == 1);
        chat.pause(); // the letters are marked read through api/message/unReadSession alone
        // The session row's unread mark is the name's end drawable, index 2 of
        // getCompoundDrawables; it must be gone as well.
        waitFor(() -> badge.getVisibility() == View.GONE && home.findViewById(R.id.tv_privateletter_unread).getVisibility() == View.GONE
                && ((TextView) sessions.getAdapter().getView(0, null, sessions).findViewById(R.id.priletter_name)).getCompoundDrawables()[2] == null);
    }

    @Test
    public void aPullReloadsEitherList() {
        scene();
        Who c = user();
        // C writes straight to the backend and nothing is pushed, so only a pull can bring these
        // in: notices go from 2 to 3 and sessions from 1 to 2.
        call("comment/postcomment", c.token, Map.of("body", "拍得好", "toObjectId", work, "toUserId", a.id()));
        call("message/createmessage", c.token, Map.of("ToUserId", a.id(), "Body", "在吗"));
        pull(notices);
        waitFor(() -> notices.getCount() == 3);
        click(home.findViewById(R.id.rl_privateletter));
        pull(sessions);
        waitFor(() -> sessions.getCount() == 2);
    }

    @Test
    public void praiseListShowsWhoPraised() {
        scene();
        tap(notices, 1);
        ListView list = next(home, Praise.class).findViewById(R.id.praise_list);
        waitFor(() -> count(list) == 1);
        assertTrue(rows(list).get(0).contains(b.nick()));
    }

    @Test
    public void praiseListPagesOnceAndAgainAfterAFailure() {
        scene();
        // With B's praise this makes 21; the first page shows 10.
        for (int i = 0; i < 20; i++)
            as(user(), h -> PraiseAPI.givePraise(h, new GivePraiseRequest(work)));
        tap(notices, 1);
        ListView list = next(home, Praise.class).findViewById(R.id.praise_list);
        waitFor(() -> count(list) == 10);
        pagesOnceAndAgainAfterAFailure(list, 20, 21);
    }

    @Test
    public void aNoticeWithoutAWorkShowsNoOtherNoticesWork() {
        scene();
        // A row view of the praise notice, kept so it can be rebound below as a recycled row.
        View row = notices.getAdapter().getView(1, null, notices);
        ImageView pic = row.findViewById(R.id.iv_works);
        waitFor(() -> shadowOf(pic.getDrawable()).getCreatedFromResId() != R.drawable.default_pic); // the work's picture is in
        ((NoticesData.Notices) notices.getItemAtPosition(0)).setObjectImage(null);
        // Rebinding the same view for notice 0 must reset the picture to default_pic and must not
        // keep the other notice's work.
        notices.getAdapter().getView(0, row, notices); // the row again, for a notice without a work
        assertEquals(R.drawable.default_pic, shadowOf(pic.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void chatShowsHistoryOlderPagesOnPullSendsAndInsertsFaces() {
        scene();
        // Ten more letters on top of scene's one make 11; the chat first shows the newest 10, the
        // tenth letter last.
        for (int i = 1; i <= 10; i++) letter(b, a, "第" + i + "封");
        Chat chat = chat();
        ListView list = chatList(chat);
        assertEquals(10, count(list));
        assertTrue(rows(list).get(9).contains("第10封"));
        PtrFrameLayout pull = chat.findViewById(R.id.chat_ptrFrameLayout);
        pull.setDurationToClose(0); // no header animation: the paused looper's clock stands still
        pull.setDurationToCloseHeader(0);
        pull.setLoadingMinTime(0); // the frame times its loading by the wall clock
        // A pull while offline fails and adds nothing; the next pull loads the older page, which
        // holds only scene's letter, now on top.
        offline(() -> pull.autoRefresh(true, 0));
        waitFor(() -> !pull.isRefreshing());
        assertEquals(10, count(list));
        pull.autoRefresh(true, 0); // the page that failed
        waitFor(() -> count(list) == 11);
        assertTrue(rows(list).get(0).contains("周末见"));

        click(chat.findViewById(R.id.iv_face));
        View faces = chat.findViewById(R.id.chat_face);
        assertEquals(View.VISIBLE, faces.getVisibility());
        EditText input = chat.findViewById(R.id.chat_sendmessage);
        input.setText("好的");
        // The cursor sits after the two typed characters, so the face at grid index 2 is inserted
        // at the end, giving the text below.
        input.setSelection(2);
        tap((GridView) faces.findViewById(R.id.chart_face_gv), 2);
        assertEquals("好的:D", input.getText().toString());
        click(chat.findViewById(R.id.chat_send));
        // Eleven history rows come first, so the sent letter is row 11.
        assertTrue(rows(list).get(11).contains("好的:D"));
        assertEquals("", input.getText().toString());
        // The letter must also be stored at the backend, readable from B's side of the
        // conversation.
        waitFor(() -> call("message/listmessages", b.token, Map.of("otherUserId", a.id())).toString().contains("好的:D"));
    }

    @Test
    public void aLetterThatIsNotSentGoesBackToTheInput() {
        scene();
        Chat chat = chat();
        EditText input = chat.findViewById(R.id.chat_sendmessage);
        input.setText("在吗");
        // The send fails offline: no row is added and the text goes back into the input.
        offline(() -> click(chat.findViewById(R.id.chat_send)));
        assertEquals(1, count(chatList(chat)));
        assertEquals("在吗", input.getText().toString());
    }

    @Test
    public void aLetterFromThePartnerShowsInTheChatAnotherOnlyRaisesTheBadge() {
        scene();
        Who c = user();
        Chat chat = chat();
        ListView list = chatList(chat);
        int shown = count(list);
        // A letter from the open chat's partner is appended to the chat list at once.
        letter(b, a, "我到了");
        assertEquals(shown + 1, count(list));
        assertTrue(rows(list).get(shown).contains("我到了"));
        String before = badge.getText().toString();
        // A letter from someone else only changes the badge and adds a session; the open chat
        // keeps its rows.
        letter(c, a, "你好呀");
        waitFor(() -> !before.equals(badge.getText().toString()) && sessions.getCount() == 2);
        assertEquals(shown + 1, count(list));
    }

    @Test
    public void commentListAndReply() {
        scene();
        tap(notices, 0);
        Comment comment = next(home, Comment.class);
        ListView list = comment.findViewById(R.id.comment_list);
        waitFor(() -> count(list) == 1);
        assertTrue(rows(list).get(0).contains(b.nick() + "\n真好看"));
        // Tapping B's comment makes the reply go to B.
        tap(list, 0);
        ((EditText) comment.findViewById(R.id.et_content)).setText("谢谢");
        // Offline, the reply is not added and the input bar stays visible for another try.
        offline(() -> click(comment.findViewById(R.id.iv_send)));
        assertEquals(1, count(list));
        assertEquals(View.VISIBLE, comment.findViewById(R.id.rl_bottom).getVisibility());
        click(comment.findViewById(R.id.iv_send));
        waitFor(() -> count(list) == 2);
        // The new reply lists first, with B's nick prefixed as @nick: before the text.
        assertTrue(rows(list).get(0).contains("@" + b.nick() + ": 谢谢"));
        JsonObject stored = comments(a, work).get(0).getAsJsonObject();
        // The backend stores the prefixed body and B as the reply's target user.
        assertEquals("@" + b.nick() + ": 谢谢", stored.get("body").getAsString());
        assertEquals(b.id(), stored.get("toUserId").getAsLong());
    }

    @Test
    public void feedbackIsSent() {
        Who me = user();
        home = home(me);
        Setting setting = setting();
        click(setting.findViewById(R.id.rl_suggestion));
        Suggestion suggestion = next(setting, Suggestion.class);
        ((EditText) suggestion.findViewById(R.id.et_content)).setText("希望能加视频");
        click(suggestion.findViewById(R.id.tv_title_right));
        waitFor(suggestion::isFinishing);
        // The backend records each feedback as the sender's id, a colon and the text; the newest
        // entry is last.
        assertEquals(me.id() + ": 希望能加视频", backend.feedback.get(backend.feedback.size() - 1));
    }

    @Test
    public void aboutUsAndProtocolShowTheBundledPages() throws IOException {
        home = home(user());
        Setting setting = setting();
        click(setting.findViewById(R.id.rl_aboutus));
        assertPage(next(setting, AboutUs.class), "web/aboutUs.html");
        click(setting.findViewById(R.id.rl_protocol));
        assertPage(next(setting, Protocol.class), "web/agreement.html");
    }

    static void assertPage(Activity page, String asset) throws IOException {
        WebView web = page.findViewById(R.id.webView);
        // The page must be loaded from the app's bundled assets through the android_asset file
        // URL.
        assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
        try (InputStream in = page.getAssets().open(asset)) {
            // The asset must exist in the package and hold a complete HTML document.
            assertTrue(new String(in.readAllBytes(), UTF_8).contains("</html>"));
        }
    }

    @Test
    public void cleanCacheEmptiesTheImageCache() throws IOException {
        home = home(user());
        // A file is put into the image loader's disk cache directory so the clean-up has something
        // to remove.
        File dir = ImageHelper.getInstance().getDiskCache().getDirectory();
        File cached = new File(dir, "cached-image");
        dir.mkdirs();
        assertTrue(cached.createNewFile());
        click(setting().findViewById(R.id.rl_cleancache));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // button2 of the confirm dialog is the one that goes ahead with the clean-up.
        click(dialog.findViewById(com.gitonway.lee.niftymodaldialogeffects.lib.R.id.button2));
        assertFalse(cached.exists());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyCommentOrFeedbackIsNotSent() {
        scene();
        tap(notices, 0);
        Comment comment = next(home, Comment.class);
        ListView list = comment.findViewById(R.id.comment_list);
        waitFor(() -> count(list) == 1);
        tap(list, 0);
        // Sending an empty reply must issue nothing.
        click(comment.findViewById(R.id.iv_send));
        int feedback = backend.feedback.size();
        Setting setting = setting();
        click(setting.findViewById(R.id.rl_suggestion));
        Suggestion suggestion = next(setting, Suggestion.class);
        // An empty feedback raises a toast and leaves the screen open.
        click(suggestion.findViewById(R.id.tv_title_right));
        assertEquals("请输入您宝贵的意见", ShadowToast.getTextOfLatestToast());
        assertFalse(suggestion.isFinishing());
        assertEquals(feedback, backend.feedback.size());
        // Waits one request round trip, so a reply wrongly sent at the click would be back before
        // the checks below.
        roundTrip(); // a reply sent at the click is back by now
        assertEquals(1, count(list)); // a reply that the backend took would add a row
        assertEquals(1, comments(a, work).size());
    }
}
