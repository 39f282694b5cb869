/*
 * Screen showing a bundled HTML page from the app assets in a WebView, under a title bar whose
 * back button finishes the activity.
 */
package com.alretra.master.ui;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.InjectView;

import com.alretra.master.R;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.view.TitleView;

public class AboutUs extends BaseActivity {

	@InjectView(R.id.webView)
	WebView webView;
	@InjectView(R.id.titleView)
	TitleView titleView;

	@Override
	public void layout() {
		setContentView(R.layout.activity_aboutus);
	}

	@Override
	public void initView() {
		// Serves cached content when present, even if expired, and uses the network otherwise.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.loadUrl("file:///android_asset/web/aboutUs.html");
		titleView.setMiddle("关于我们");
		titleView.setLeft(null, true, null, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides and then destroys the WebView so that its resources go with the activity.
		webView.setVisibility(View.GONE);
		webView.destroy();
	}

}
