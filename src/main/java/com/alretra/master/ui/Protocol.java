/*
 * Shows the bundled agreement page from the app's assets in a web view, under a title bar whose
 * left button closes the screen.
 */
package com.alretra.master.ui;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.InjectView;

import com.alretra.master.R;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.view.TitleView;

public class Protocol extends BaseActivity {

    @InjectView(R.id.titleView)
    TitleView titleView;

    @InjectView(R.id.webView)
    WebView webView;

    @Override
    public void layout() {
        setContentView(R.layout.activity_protocol);
    }

    @Override
    public void initView() {

        // Cached content is used when present; otherwise it is fetched.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.loadUrl("file:///android_asset/web/agreement.html");
        titleView.setMiddle("协议");
        titleView.setLeft(null, true, null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Protocol.this.finish();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is hidden and then destroyed after the activity's own teardown.
        webView.setVisibility(View.GONE);
        webView.destroy();
    }
}
