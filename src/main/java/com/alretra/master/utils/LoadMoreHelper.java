/*
 * Adds a load-more footer to a ListView, starting in the loading state, and lets callers change
 * its state or background colour later.
 */
package com.alretra.master.utils;

import android.content.Context;
import android.widget.ListView;

import com.alretra.master.view.utils.XListViewFooter;

public class LoadMoreHelper {

    private XListViewFooter footer;

    public LoadMoreHelper(Context context, Integer bottomMargin, ListView listView) {
        footer = new XListViewFooter(context);
        if(bottomMargin != null){
            footer.setBottomMargin(bottomMargin);
        }
        footer.setState(XListViewFooter.STATE_LOADING);
        // Added as a non-selectable footer with no data. On older Android releases this must
        // happen before the list gets its adapter.
        listView.addFooterView(footer, null, false);
    }

    public void setState(int state) {
        footer.setState(state);
    }

    public void setColor(int colorid) {
        footer.setBackgColor(colorid);
    }
}
