package com.alretra.master.view.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretra.master.R;

/**
 * Footer added under a paged list: a spinner while more pages can be loaded (STATE_LOADING) and a
 * "no more data" hint once the last page has arrived (STATE_NO_MORE).
 */
public class XListViewFooter extends LinearLayout {

    public static final int STATE_LOADING = 2;
    public static final int STATE_NO_MORE = 3;

    private View mContentView;
    private View mProgressBar;
    private TextView mHintView;

    public XListViewFooter(Context context) {
        super(context);
        inflate(context, R.layout.xlistview_footer, this);
        mContentView = findViewById(R.id.xlistview_footer_content);
        mProgressBar = findViewById(R.id.xlistview_footer_progressbar);
        mHintView = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
    }

    public void setState(int state) {
        if (state == STATE_LOADING) {
            mHintView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        } else if (state == STATE_NO_MORE) {
            mProgressBar.setVisibility(View.GONE);
            mHintView.setText(R.string.xlistview_no_data);
            mHintView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Space in px kept under the footer content (e.g. above a bottom tab bar).
     */
    public void setBottomMargin(int height) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mContentView.getLayoutParams();
        lp.bottomMargin = height;
        mContentView.setLayoutParams(lp);
    }

    /**
     * @param colorid colour resource id
     */
    public void setBackgColor(int colorid) {
        setBackgroundColor(getResources().getColor(colorid));
    }
}
