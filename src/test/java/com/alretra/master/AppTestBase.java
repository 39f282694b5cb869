package com.alretra.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alretra.master.core.BaseView;
import com.alretra.master.core.MasterApp;
import com.alretra.master.http.HTTPHelper;
import com.alretra.master.http.api.TemplateAPI;
import com.alretra.master.http.response.BaseResponse;
import com.sun.net.httpserver.HttpServer;
import com.ypy.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import in.srain.cube.views.ptr.PtrFrameLayout;

/** Starts the backend stand-in on a free port and points the app at it before MasterApp starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Backend backend;

    static {
        // android-async-http 1.4.6 shares one HttpContext among the requests that run at once, so
        // one of them now and then loses its connection to another ("Connection has been shut
        // down", "No wrapped connection", "Adapter is detached"); here its requests run one at a time.
        HTTPHelper.client.setThreadPool(Executors.newSingleThreadExecutor());
    }

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start(0);
        System.setProperty("master.baseUrl", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        for (HttpServer s : junk)
            s.stop(0);
        junk.clear();
    }

    private static final List<HttpServer> junk = new ArrayList<>();

    /** The screens that a test created: afterwards none of them takes a later test's events. */
    private final List<Activity> created = new ArrayList<>();

    @Before
    public void loggedOut() {
        MasterApp.setUser(null);
        MasterApp.setToken(null);
        MasterApp.instance.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { created.add(a); }
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
    }

    @After
    public void unsubscribe() {
        for (Activity a : created)
            if (!a.isDestroyed())
                unsubscribe(a.getWindow().getDecorView(), a);
    }

    private static void unsubscribe(View v, Object subscriber) {
        if (subscriber != null)
            EventBus.getDefault().unregister(subscriber);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            unsubscribe(child, child instanceof BaseView ? child : null);
        }
    }

    /** Runs the main looper until the condition holds (the HTTP replies arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The activity that the given one started last, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no start of " + type.getSimpleName(), intent != null && intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A click that a listener takes, then the main looper runs. */
    public static void click(View v) {
        assertTrue("nothing listens", v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void drag(View v, float x0, float y0, float x1, float y1) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, x1, y1, 0));
        idle(1000);
    }

    /** Pulls the list down from its top, through its pull-to-refresh frame, and waits until the reload it starts is back. */
    static void pull(ListView list) {
        PtrFrameLayout frame = (PtrFrameLayout) list.getParent();
        // Animations off: the frame's scroller re-posts itself until the clock moves, which it never does while the looper idles.
        frame.setDurationToClose(0);
        frame.setDurationToCloseHeader(0);
        frame.setLoadingMinTime(0); // the frame times its loading by the wall clock, the looper's delay by its own
        idle(10);
        drag(frame, 100, 50, 100, 700);
        waitFor(() -> !frame.isRefreshing());
    }

    /** A server on a free port that answers every request with 200 and this body; its base url. */
    static String junk(String body) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ex -> {
                byte[] b = body.getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(200, b.length);
                ex.getResponseBody().write(b);
                ex.close();
            });
            server.start();
            junk.add(server);
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the step with the backend out of reach until the app shows the failure, then reaches it again. */
    static void offline(Runnable step) {
        ShadowToast.reset();
        HTTPHelper.BASE_URL = "http://127.0.0.1:1/";
        step.run();
        waitFor(() -> ShadowToast.showedToast("网络异常"));
        HTTPHelper.BASE_URL = backend.url();
    }

    /** One more request and its reply: the client sends one request at a time, so the replies to those sent before are back. */
    static void roundTrip() {
        BaseResponse[] reply = new BaseResponse[1];
        TemplateAPI.category(r -> reply[0] = r);
        waitFor(() -> reply[0] != null);
    }

    /** Flings the list to its end, as a finger would, and lets it come to rest. */
    static void scrollToEnd(ListView list) {
        for (int i = 0; i < 30; i++)
            list.scrollListBy(400);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
    }

    /**
     * The list of three pages shows the first: it stops at its end twice before the next page is back, and that page
     * comes once; it stops once with the backend out of reach and once more, and the page that failed comes.
     */
    static void pagesOnceAndAgainAfterAFailure(ListView list, int twoPages, int threePages) {
        scrollToEnd(list);
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getCount() == twoPages + 1);
        roundTrip();
        idle(10);
        assertEquals(twoPages + 1, list.getAdapter().getCount());
        offline(() -> scrollToEnd(list));
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getCount() == threePages + 1);
    }

    /** The first text view in the tree that shows exactly this text, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
            return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    /** The body of a GET, e.g. a page the backend serves. */
    public static String fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Every text shown in the view tree, one string. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE)
            return "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
