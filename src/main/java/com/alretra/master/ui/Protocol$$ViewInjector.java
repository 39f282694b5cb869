/*
 * Binds Protocol's title bar and web view by id into the target's fields in inject, throwing if
 * either is missing from the layout, and nulls both fields in reset.
 */
package com.alretra.master.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.alretra.master.R;
import com.alretra.master.view.TitleView;

public class Protocol$$ViewInjector<T extends Protocol> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.titleView = null;
    target.webView = null;
  }
}
