/*
 * Binds the views injected into AboutUs: inject finds webView and titleView by id in the source
 * and casts them onto the target's fields, and reset sets both back to null.
 */
package com.alretra.master.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.alretra.master.R;
import com.alretra.master.view.TitleView;

public class AboutUs$$ViewInjector<T extends com.alretra.master.ui.AboutUs> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
    target.titleView = null;
  }
}
