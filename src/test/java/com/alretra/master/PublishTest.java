/*
 * Walks the publish flow from Home's publish button. Photos come from AddPhoto and SelectPhoto or
 * the camera and go through CropImage; pages are edited in Publish, then PhotoSort, MusicSelect
 * and Preview lead to PublishShare and back to Home's feed and ShowWorks. The Media provider
 * serves the media store from an in-memory list, and each photo is a one-colour JPEG, so where a
 * page ended up is checked by the colour at its middle. Each screen is built by hand from the
 * intent the previous one started, through go and open, and kept in opened. settle destroys the
 * finished screens, and after each test all of them, so no screen outlives its test.
 */
package com.alretra.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import com.alretra.master.core.MasterApp;
import com.alretra.master.http.api.AccountAPI;
import com.alretra.master.http.request.ThirdLoginRequest;
import com.alretra.master.ui.Home;
import com.alretra.master.ui.ShowWorks;
import com.alretra.master.ui.publish.*;
import com.alretra.master.ui.selectphoto.AddPhoto;
import com.alretra.master.ui.selectphoto.SelectPhoto;
import com.alretra.master.utils.TemplateHelper;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Publishing from Home's publish button: photos, crop, page edits, sorting, music, preview, publish. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishTest extends AppTestBase {

    /** The device's media store: image rows, each naming its file in _data (a new one for the camera's). */
    public static class Media extends ContentProvider {
        /**
         * One entry per insert; an entry's index plus one is the id in its URI.
         */
        final List<ContentValues> rows = new ArrayList<>();
        final List<Uri> deleted = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // A camera insert comes without a file, so one is named in the cache dir from the row
            // count: camera0.jpg, then camera1.jpg.
            if (!values.containsKey(Images.Media.DATA))
                values.put(Images.Media.DATA, new File(getContext().getCacheDir(), "camera" + rows.size() + ".jpg").getPath());
            rows.add(values);
            // Ids start at 1, which is why openFile subtracts one.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        /** Newest first, as the app asks. */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Selection, arguments and sort order are not applied: every row comes back, newest
            // first, and a column a row lacks yields null.
            MatrixCursor c = new MatrixCursor(projection);
            for (int i = rows.size() - 1; i >= 0; i--)
                c.addRow(Arrays.stream(projection).map(rows.get(i)::get).toArray());
            return c;
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The URI's id picks the row, and its _data file is opened in the requested mode; the
            // camera test writes its capture through this.
            File f = new File(rows.get((int) ContentUris.parseId(uri) - 1).getAsString(Images.Media.DATA));
            return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
        }

        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Deletes only record the URI; the camera test checks that a cancelled capture's row is
         * deleted.
         */
        @Override public int delete(Uri uri, String s, String[] a) { deleted.add(uri); return 1; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Every screen built here, so settle can end them as the system would.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ActivityController<Home> home;
    private Preview preview;
    private Media media;

    @Before
    public void mediaStore() {
        // Registered at MediaStore's authority, so the app's image queries and camera inserts
        // reach Media.
        media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // The publish draft is held in MasterApp and survives activities, as
        // leavingWithoutSavingClearsTheDraft shows, so it is reset before each test.
        MasterApp.clearPublish();
    }

    /** Ends the screens that finished (at the end all) as the system would: none takes a later test's events. */
    void settle(boolean all) {
        for (ActivityController<?> c : opened)
            if (!c.get().isDestroyed() && (all || c.get().isFinishing()))
                c.pause().stop().destroy();
        // Runs the work that destroying posted.
        idle();
    }

    @After
    public void closeAll() {
        settle(true);
    }

    /** A JPEG of one colour in the album, with its MediaStore row. */
    static void photo(String album, int color) throws IOException {
        // nanoTime keeps file names unique; getExternalFilesDir creates the album's directory.
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(album), "p" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(f)) {
            jpeg(color, out);
        }
        ContentValues v = new ContentValues();
        v.put(Images.Media.DATA, f.getPath());
        // The bucket id is the album name's hash, so photos of one album share a bucket; two
        // Camera photos list as Camera(2).
        v.put(Images.Media.BUCKET_ID, album.hashCode());
        v.put(Images.Media.BUCKET_DISPLAY_NAME, album);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, v);
    }

    static void jpeg(int color, OutputStream out) {
        // A 100 by 120 bitmap filled with one colour; JPEG shifts the colour slightly, hence the
        // nearest-colour check in colour().
        Bitmap b = Bitmap.createBitmap(100, 120, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(color);
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    /** The colour at the middle of a picture, to the nearest of red, green, blue. */
    static int colour(Bitmap b) {
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2), r = Color.red(p), g = Color.green(p);
        // A red JPEG pixel such as (254, 1, 0) gives RED; when red and green tie above blue, the
        // first test fails and GREEN is chosen.
        return r > g && r > Color.blue(p) ? Color.RED : g > Color.blue(p) ? Color.GREEN : Color.BLUE;
    }

    static int shown(View imageView) {
        // Assumes the view is an ImageView showing a BitmapDrawable.
        return colour(((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap());
    }

    /** The colours of the pages in the sort grid. */
    static List<Integer> cells(AdapterView<?> grid) {
        List<Integer> colours = new ArrayList<>();
        // Only the laid-out children are read, which covers every page of these small grids.
        for (int i = 0; i < grid.getChildCount(); i++)
            colours.add(shown(grid.getChildAt(i).findViewById(R.id.iv_photo)));
        return colours;
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start and resume; the controller is kept for settle.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    /** The activity that from started last, opened. */
    <T extends Activity> T go(Activity from, Class<T> type) {
        // Taking the intent also removes it from the shadow's list, so each started screen is
        // opened once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** A new user (third-party sign-in, an id made in the run) logged in, Home, and its publish button. */
    Publish publish() {
        // The reply is ignored; the wait below is what shows the sign-in is done.
        AccountAPI.thirdLogin(r -> { }, new ThirdLoginRequest("QQ", "t", "publish" + System.nanoTime()));
        waitFor(() -> MasterApp.getCurrentUser() != null);
        // The template list is cleared and then awaited, so templates from the new Home have
        // loaded before template() uses them.
        TemplateHelper.templateBeans.clear();
        opened.add(home = Robolectric.buildActivity(Home.class).setup());
        waitFor(() -> !TemplateHelper.templateBeans.isEmpty());
        click(home.get().findViewById(R.id.iv_publish));
        return go(home.get(), Publish.class);
    }

    /** The Home that from started: the running one if the manifest makes it singleTask, else a new one. */
    Home backHome(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Home.class.getName(), intent.getComponent().getClassName());
        // A singleTask Home, as the manifest says, gets the intent through newIntent on the
        // running instance; otherwise a new one is built.
        if (from.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK)
            return open(Home.class, intent);
        home.newIntent(intent);
        // Ends the screens that finished on the way back, such as Preview and PhotoSort.
        settle(false);
        return home.get();
    }

    /** A page from the album at albumIndex, its photo at index, cropped. */
    void addPhoto(Publish publish, int albumIndex, int index) {
        click(publish.findViewById(R.id.ll_add_photos));
        pick(publish, go(publish, AddPhoto.class), albumIndex, index);
    }

    CropImage pick(Publish publish, AddPhoto add, int albumIndex, int index) {
        AdapterView<?> albums = add.findViewById(R.id.lv_album);
        // Albums load after AddPhoto opens, so their list is awaited before clicking.
        waitFor(() -> albums.getAdapter().getCount() > 0);
        clickItem(albums, albumIndex);
        SelectPhoto select = go(add, SelectPhoto.class);
        clickItem(select.findViewById(R.id.gv_photos), index);
        click(select, "确定");
        return crop(publish);
    }

    /** The CropImage that Publish started: iv_done, and its result back to Publish. */
    CropImage crop(Publish publish) {
        // CropImage is started for a result; the next line drops the same start from the plain
        // list, so the next go() sees the screen after the crop.
        ShadowActivity.IntentForResult started = shadowOf(publish).getNextStartedActivityForResult();
        shadowOf(publish).getNextStartedActivity();
        CropImage crop = open(CropImage.class, started.intent);
        click(crop.findViewById(R.id.iv_done));
        // Hands CropImage's result code and intent to Publish as the system would deliver them.
        shadowOf(publish).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Destroys CropImage and the picker screens that finished, so AddPhoto is destroyed once a
        // photo is cropped.
        settle(false);
        return crop;
    }

    /** The category at typeIndex, then its template at index, on the current page. */
    static ViewGroup template(Publish publish, int typeIndex, int index) {
        click(publish.findViewById(R.id.iv_template_select));
        AdapterView<?> types = publish.findViewById(R.id.lv_template_types);
        // A category is chosen by clicking the image inside its row; category 2's first template
        // is the Love heart, category 1's is My Day with a second line.
        types.getAdapter().getView(typeIndex, null, types).findViewById(R.id.iv_template_image).performClick();
        clickItem(publish.findViewById(R.id.hlv_template_image), index);
        // The page's element container; each template element is one of its children.
        return publish.findViewById(R.id.rl_content_all);
    }

    /** A double tap on a text element opens the input; the words go in with tv_ok. */
    static void retext(Publish publish, TextView text, String words) {
        // Two clicks in a row fall within Publish's double-tap time, so the text input opens.
        text.performClick();
        text.performClick();
        ((TextView) publish.findViewById(R.id.et_template_text)).setText(words);
        click(publish.findViewById(R.id.tv_ok));
    }

    /** Pages of the album's photos at these indexes, then 完成, to PhotoSort. */
    PhotoSort sort(int... photos) {
        Publish publish = publish();
        for (int i = 0; i < photos.length; i++) {
            // The first page needs no step; each later photo goes on a new page after iv_next.
            if (i > 0)
                click(publish.findViewById(R.id.iv_next));
            addPhoto(publish, 0, photos[i]);
        }
        click(publish, "完成");
        return go(publish, PhotoSort.class);
    }

    /** Title, the third track from MusicSelect, then Preview: the HTML it shows. */
    String preview(PhotoSort sort, String title) {
        ((TextView) sort.findViewById(R.id.et_title)).setText(title);
        click(sort.findViewById(R.id.ll_music));
        MusicSelect music = go(sort, MusicSelect.class);
        AdapterView<?> tracks = music.findViewById(R.id.lv_music);
        // Index 2 is the third track, a_place_to_dream in these tests; the click goes to the row's
        // root view.
        click(tracks.getAdapter().getView(2, null, tracks).findViewById(R.id.ll_root));
        click(music, "确定");
        // Ends MusicSelect, which finished after the choice was confirmed.
        settle(false);
        click(sort, "预览");
        WebView web = (preview = go(sort, Preview.class)).findViewById(R.id.webView);
        // Preview loads its HTML with loadDataWithBaseURL, so the test waits for that call and
        // returns its data.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Long-presses page from in the sort grid and drags it onto page to. */
    static void drag(AdapterView<?> grid, int from, int to) {
        View a = grid.getChildAt(from), b = grid.getChildAt(to);
        // Touches 5 pixels inside the dragged cell.
        touch(grid, MotionEvent.ACTION_DOWN, a.getLeft() + 5, a.getTop() + 5);
        // Holding a second of looper time makes the touch a long press, which starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(grid, MotionEvent.ACTION_MOVE, b.getLeft() + 5, b.getTop() + 5);
        touch(grid, MotionEvent.ACTION_UP, b.getLeft() + 5, b.getTop() + 5);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View v, int action, float x, float y) {
        // Down and event times are both 0 and the meta state is 0; the event is recycled after
        // dispatch.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    static void clickItem(AdapterView<?> list, int position) {
        // Unlike a plain position, the adapter's real item id is passed, for lists that act on it.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        idle();
    }

    /** Clicks the view showing text in the activity, or in the dialog over it. */
    static void click(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        // Confirm buttons such as "是" sit in a dialog, so the latest dialog is searched when the
        // activity has no such view.
        if (v == null)
            v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no " + text, v);
        click(v);
    }

    /** The colours of the page photos in an album's HTML, in order. */
    static List<Integer> pages(String html) throws IOException {
        List<Integer> colours = new ArrayList<>();
        // Each page photo appears as a CSS background-image URL, matched in document order.
        Matcher m = Pattern.compile("background-image:url\\(\"(.*?)\"\\)").matcher(html);
        while (m.find())
            try (InputStream in = new URL(m.group(1)).openStream()) {
                // Each URL is fetched and decoded, so the list gives the colour of every page in
                // page order.
                colours.add(colour(BitmapFactory.decodeStream(in)));
            }
        return colours;
    }

    // ---- the jobs

    @Test
    public void picksAPhotoFromAnAlbumOrTheCamera() throws Exception {
        photo("Trip", Color.BLUE);
        photo("Camera", Color.RED);
        photo("Camera", Color.GREEN);
        Publish publish = publish();
        click(publish.findViewById(R.id.ll_add_photos));
        AddPhoto add = go(publish, AddPhoto.class);
        AdapterView<?> albums = add.findViewById(R.id.lv_album);
        // Two buckets are listed, Camera first with two photos, then Trip with one.
        waitFor(() -> albums.getAdapter().getCount() == 2);
        assertEquals("Camera(2)\nTrip(1)\n", texts(albums.getAdapter().getView(0, null, albums)) + texts(albums.getAdapter().getView(1, null, albums)));
        clickItem(albums, 0);
        SelectPhoto select = go(add, SelectPhoto.class);
        AdapterView<?> grid = select.findViewById(R.id.gv_photos);
        assertEquals(2, grid.getAdapter().getCount());
        // The query lists newest first, so index 0 of Camera is the green photo added last.
        clickItem(grid, 0);
        click(select, "确定");
        assertEquals(Color.GREEN, shown(crop(publish).findViewById(R.id.cropImageView)));

        click(publish.findViewById(R.id.iv_next));
        click(publish.findViewById(R.id.ll_add_photos));
        add = go(publish, AddPhoto.class);
        click(add.findViewById(R.id.iv_goto_camera));
        Intent cancelled = shadowOf(add).getNextStartedActivityForResult().intent;
        // A cancelled capture must delete the row that was inserted for its output URI.
        shadowOf(add).receiveResult(cancelled, Activity.RESULT_CANCELED, null);
        assertEquals(Collections.singletonList(cancelled.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), media.deleted);
        click(add.findViewById(R.id.iv_goto_camera));
        ShadowActivity.IntentForResult camera = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Plays the camera: a blue JPEG is written to the output URI through Media.openFile before
        // the result arrives.
        try (OutputStream out = add.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            jpeg(Color.BLUE, out);
        }
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(Color.BLUE, shown(crop(publish).findViewById(R.id.cropImageView)));
    }

    @Test
    public void cropsThePhotoToAFileShownOnThePage() throws Exception {
        photo("Camera", Color.RED);
        Publish publish = publish();
        click(publish.findViewById(R.id.ll_add_photos));
        AddPhoto add = go(publish, AddPhoto.class);
        CropImage crop = pick(publish, add, 0, 0);
        assertTrue(add.isDestroyed());
        Bitmap cut = BitmapFactory.decodeFile(((Uri) shadowOf(crop).getResultIntent().getParcelableExtra("cropUri")).getPath());
        // The crop is saved as a 500 by 800 file that keeps the photo's colour.
        assertEquals(Arrays.asList(500, 800, Color.RED), Arrays.asList(cut.getWidth(), cut.getHeight(), colour(cut)));
        assertEquals(View.INVISIBLE, publish.findViewById(R.id.rl_content_none).getVisibility());
        assertEquals(Color.RED, shown(publish.findViewById(R.id.iv_photo)));
    }

    @Test
    public void editsAPageWithTemplateElements() throws Exception {
        photo("Camera", Color.RED);
        photo("Camera", Color.GREEN);
        Publish publish = publish();
        // Newest first, index 1 is the red photo; the Love template puts the heart at child 0 and
        // its text at child 1.
        addPhoto(publish, 0, 1);
        ViewGroup page = template(publish, 2, 0);
        assertEquals("Love\n", texts(page));
        TextView text = page.getChildAt(1).findViewById(R.id.tv_text);
        retext(publish, text, "Our day");
        assertEquals("Our day\n", texts(page));
        // Waits past the double-tap window so the next click counts as a single tap.
        Thread.sleep(350); // Publish tells a single tap from a double one by the wall clock
        text.performClick();
        // The single tap opens the handle panel after a delay measured on the looper, hence the
        // 600 ms idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View panel = publish.findViewById(R.id.templateHandleView);
        assertEquals(View.VISIBLE, panel.getVisibility());
        clickItem(panel.findViewById(R.id.hlv_template_color), 3);
        // Colour 3, text style 5 and a progress of 40 come out in the HTML as color #ED5565,
        // GillSans and opacity 0.4.
        clickItem(panel.findViewById(R.id.hlv_template_textStyle), 5);
        ((SeekBar) panel.findViewById(R.id.seekBar)).setProgress(40);
        // Moves the text by 30 right and 20 down, which the centre checks below expect at 180 and
        // 380.
        touch(text, MotionEvent.ACTION_DOWN, 100, 100);
        touch(text, MotionEvent.ACTION_MOVE, 110, 110);
        touch(text, MotionEvent.ACTION_MOVE, 130, 120);
        touch(text, MotionEvent.ACTION_UP, 130, 120);
        // the heart's handle from its corner (32,32 off its centre) to -64,64: twice the size, a quarter turn
        View handle = page.getChildAt(0).findViewById(R.id.iv_push);
        touch(handle, MotionEvent.ACTION_DOWN, 100, 100);
        touch(handle, MotionEvent.ACTION_MOVE, 4, 132);
        touch(handle, MotionEvent.ACTION_UP, 4, 132);
        // A long press offers to replace the photo; "是" accepts and the picker opens again, this
        // time for the green photo.
        publish.findViewById(R.id.iv_photo).performLongClick();
        click(publish, "是");
        pick(publish, go(publish, AddPhoto.class), 0, 0);
        assertEquals(Color.GREEN, shown(publish.findViewById(R.id.iv_photo)));

        click(publish.findViewById(R.id.iv_next));
        assertTrue(texts(publish.findViewById(R.id.titleView)).contains("第2页"));
        click(publish.findViewById(R.id.iv_next));
        // A page without a photo cannot be left by iv_next.
        assertEquals("请先选择照片", ShadowToast.getTextOfLatestToast());
        addPhoto(publish, 0, 1);
        template(publish, 1, 0);
        // Deleting child 1 of page 2's template leaves only My Day.
        click(page.getChildAt(1).findViewById(R.id.iv_delete));
        assertEquals("My Day\n", texts(page));
        click(publish, "完成");
        String html = preview(go(publish, PhotoSort.class), "Edited");
        assertEquals(Arrays.asList(Color.GREEN, Color.RED), pages(html));
        // The heart doubled to 128 pixels around its centre, so left and top move from 28 to -4,
        // and it turned 90 degrees.
        assertTrue(html.contains("left:-4px;top:-4px;width:128px;height:128px;transform:rotate(90deg)"));
        Matcher words = Pattern.compile("left:(-?\\d+)px;top:(-?\\d+)px;width:(\\d+)px;height:(\\d+)px;transform:rotate\\(0deg\\);"
                + "opacity:0.4;color:#ED5565;font-size:32px;font-family:\"GillSans\"[^>]*>Our day<").matcher(html);
        assertTrue(words.find());
        // The centre is left plus half the width, and top plus half the height.
        assertEquals(180, Integer.parseInt(words.group(1)) + Integer.parseInt(words.group(3)) / 2);
        assertEquals(380, Integer.parseInt(words.group(2)) + Integer.parseInt(words.group(4)) / 2);
        assertTrue(html.contains(">My Day<") && !html.contains("a walk in the park"));
    }

    @Test
    public void sortsThePagesSetsTitleAndMusicAndPreviews() throws Exception {
        photo("Camera", Color.RED);
        photo("Camera", Color.GREEN);
        // Index 1 is red and index 0 green, so page 1 is red and page 2 green.
        PhotoSort sort = sort(1, 0);
        AdapterView<?> grid = sort.findViewById(R.id.dgv_photos);
        assertEquals(Arrays.asList(Color.RED, Color.GREEN), cells(grid));
        click(sort, "预览");
        // Preview is refused without a title.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        // Dragging page 2 onto page 1 swaps them.
        drag(grid, 1, 0);
        assertEquals(Arrays.asList(Color.GREEN, Color.RED), cells(grid));
        String html = preview(sort, "Spring");
        assertEquals("a_place_to_dream", ((TextView) sort.findViewById(R.id.iv_music_name)).getText().toString());
        assertEquals(Arrays.asList(Color.GREEN, Color.RED), pages(html));
        assertTrue(html.contains("<h3>Spring</h3>") && html.contains("a_place_to_dream.mp3'"));
    }

    @Test
    public void publishesSharesAndListsTheWork() throws Exception {
        photo("Camera", Color.RED);
        photo("Camera", Color.GREEN);
        photo("Camera", Color.BLUE);
        // With three photos listed newest first, indexes 2, 1, 0 make the pages red, green, blue;
        // dragging page 3 to the front gives blue, red, green.
        PhotoSort sort = sort(2, 1, 0);
        drag(sort.findViewById(R.id.dgv_photos), 2, 0);
        preview(sort, "Walk");
        click(preview, "发布");
        // Publishing uploads first, so the wait lasts until the share screen is started.
        waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        PublishShare share = go(preview, PublishShare.class);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        click(preview, "发布"); // back on the preview, its photos published
        assertEquals("请先添加照片", ShadowToast.getTextOfLatestToast());
        click(share.findViewById(R.id.iv_friend));
        // Sharing to WeChat is checked through the UMSocialService log, whose first line names the
        // title and the work's gallery URL.
        assertTrue(ShadowLog.getLogsForTag("UMSocialService").get(0).msg.startsWith("share to WEIXIN: Walk " + backend.url() + "gallery/"));
        Home home = backHome(share);
        assertTrue(preview.isDestroyed() && sort.isDestroyed());
        // Home comes back with the second content child shown.
        assertEquals(View.VISIBLE, ((ViewGroup) home.findViewById(R.id.fl_content)).getChildAt(1).getVisibility());
        AdapterView<?> feed = home.findViewById(R.id.sGridView_newdata);
        waitFor(() -> feed.getAdapter().getCount() > 1);
        View row = feed.getAdapter().getView(0, null, feed);
        assertTrue(texts(row).startsWith("Walk\n"));
        // The feed row's image tag holds the URL of the uploaded cover.
        try (InputStream cover = new URL((String) row.findViewById(R.id.iv_left_works).getTag()).openStream()) {
            assertEquals(Color.BLUE, colour(BitmapFactory.decodeStream(cover))); // the uploaded preview image: page 1
        }
        click(row.findViewById(R.id.iv_left_works));
        WebView web = go(home, ShowWorks.class).findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String html = fetch(shadowOf(web).getLastLoadedUrl());
        assertEquals(Arrays.asList(Color.BLUE, Color.RED, Color.GREEN), pages(html)); // the order after sorting
        assertTrue(html.contains("<h3>Walk</h3>") && html.contains("a_place_to_dream.mp3'"));
    }

    // ---- the rules

    @Test
    public void editsLandOnTheirOwnPage() throws Exception {
        photo("Camera", Color.RED);
        photo("Camera", Color.GREEN);
        Publish publish = publish();
        // Page 1 gets the red photo and the My Day template; page 2 gets the green photo and the
        // same template.
        addPhoto(publish, 0, 1);
        template(publish, 1, 0);
        click(publish.findViewById(R.id.iv_next));
        addPhoto(publish, 0, 0);
        ViewGroup page = template(publish, 1, 0);
        // On page 2 only, the first line is retexted and the second deleted.
        retext(publish, page.getChildAt(0).findViewById(R.id.tv_text), "Page two");
        click(page.getChildAt(1).findViewById(R.id.iv_delete));
        click(publish.findViewById(R.id.iv_back));
        // Going back shows page 1 with both its lines, untouched by page 2's edits.
        assertEquals("My Day\na walk in the park\n", texts(page));
        click(publish.findViewById(R.id.iv_next));
        assertEquals("Page two\n", texts(page));
        click(publish, "完成");
        String html = preview(go(publish, PhotoSort.class), "Two");
        assertTrue(html.indexOf(">a walk in the park<") < html.indexOf(">Page two<"));
        // My Day occurs once, since page 2's copy was retexted, so no edit leaked onto page 1.
        assertEquals(html.indexOf(">My Day<"), html.lastIndexOf(">My Day<"));
    }

    @Test
    public void leavingWithoutSavingClearsTheDraft() throws Exception {
        photo("Camera", Color.RED);
        Publish publish = publish();
        addPhoto(publish, 0, 0);
        // Leaving with "是" keeps the draft, so the reopened Publish still shows the red photo.
        publish.onBackPressed();
        click(publish, "是");
        settle(false);
        click(home.get().findViewById(R.id.iv_publish));
        publish = go(home.get(), Publish.class);
        assertEquals(Color.RED, shown(publish.findViewById(R.id.iv_photo)));
        click(publish.findViewById(R.id.tv_title_left));
        // Leaving through the title's left button with "否" drops the draft, so the next Publish
        // opens empty.
        click(publish, "否");
        settle(false);
        click(home.get().findViewById(R.id.iv_publish));
        publish = go(home.get(), Publish.class);
        assertEquals(View.VISIBLE, publish.findViewById(R.id.rl_content_none).getVisibility());
        click(publish, "完成");
        // An empty draft cannot go on to sorting.
        assertEquals("请至少选择一张照片", ShadowToast.getTextOfLatestToast());
    }
}
