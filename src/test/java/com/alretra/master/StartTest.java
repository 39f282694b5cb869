/*
 * Opens Home visibly and lets queued main-thread work run, then dumps the decor view's texts and a
 * PNG of it. After that it checks tab switching: the first page of fl_content is visible at start,
 * and clicking iv_find shows the second page and hides the first.
 */
package com.alretra.master;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alretra.master.ui.Home;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** The launch and the start command: MasterApp, then Home; prints the texts shown and writes target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

    @Test
    public void homeOpensOnTheSquareAndSwitchesTabs() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().visible().get();
        ViewGroup pages = home.findViewById(R.id.fl_content);
        // Posted work runs now, so the texts and the picture show the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = home.getWindow().getDecorView();
        System.out.println("Texts on screen:\n" + texts(decor));
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream does not create missing folders, so the target folder is made first.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(View.VISIBLE, pages.getChildAt(0).getVisibility());
        home.findViewById(R.id.iv_find).performClick();
        assertEquals(View.VISIBLE, pages.getChildAt(1).getVisibility());
        assertEquals(View.GONE, pages.getChildAt(0).getVisibility());
    }
}
