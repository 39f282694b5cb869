/*
 * Builds an emoticon panel: the constructor inflates the layout, cuts the emoticon table into
 * pages of PAGE_SIZE, turns each page into a grid and hands the pages to a ViewPager. A tap on a
 * grid cell inserts that emoticon into the EditText given by setChatSendmessage. That field must
 * be set before the first tap, because the click listener reads it without a null check.
 */
package com.alretra.master.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.alretra.master.R;
import com.alretra.master.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 表情面板: pages of text emoticons; a tap inserts the emoticon at the cursor of the chat input
 * set with {@link #setChatSendmessage(EditText)}.
 */
public class FaceView extends LinearLayout {

    private static final String[] FACES = {":)", ":(", ":D", ";)", ":P", ":O", ":*",
            "^_^", "T_T", "-_-", "o_O", ">_<", "=_=", "XD",
            "<3", "^o^", "@_@", "*_*", ":-|", "Orz", "zzZ"};
    /** 3 rows of 7 */
    private static final int PAGE_SIZE = 21;

    private EditText chatSendmessage;

    public FaceView(Context context) {
        this(context, null);
    }

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_face, this);
        ViewPager viewPager = (ViewPager) findViewById(R.id.face_viewpager);
        List<View> pages = new ArrayList<View>();
        // With 21 emoticons and 21 per page this loop runs once: start 0 gives subList(0, 21). A
        // 22nd entry would start a second page holding just that entry.
        for (int start = 0; start < FACES.length; start += PAGE_SIZE) {
            pages.add(createPage(context, Arrays.asList(FACES).subList(start, Math.min(start + PAGE_SIZE, FACES.length))));
        }
        viewPager.setAdapter(new ViewPagerAdapter(pages));
    }

    private View createPage(Context context, final List<String> faces) {
        GridView gridView = (GridView) inflate(context, R.layout.face_gridview, null);
        gridView.setAdapter(new ArrayAdapter<String>(context, R.layout.face_image, R.id.face_text, faces));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getSelectionStart returns -1 when the field has no selection, so the clamp puts
                // the emoticon at the start of the text.
                int cursor = Math.max(chatSendmessage.getSelectionStart(), 0);
                chatSendmessage.getText().insert(cursor, faces.get(position));
            }
        });
        return gridView;
    }

    public void setChatSendmessage(EditText chatSendmessage) {
        this.chatSendmessage = chatSendmessage;
    }
}
