package com.alretra.master.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size and dp/px conversion.
 */
public class ScreemHelper {

    /** Screen width in px. */
    public static int width = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
