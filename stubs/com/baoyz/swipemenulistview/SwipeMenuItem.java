// Stand-in for the SwipeMenuListView library: one button of a swipe menu (background, width in px,
// title and its size in sp, typeface and colour).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    Drawable background;
    int width;
    String title;
    int titleSize = 14;
    Typeface typeface;
    int titleColor = Color.BLACK;

    /** The context is not needed by this stand-in; kept for the callers' form. */
    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
