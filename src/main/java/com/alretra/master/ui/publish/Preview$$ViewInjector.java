/*
 * Looks up the Preview screen's web view and title bar by id and casts them into its fields, and
 * reset sets both back to null; a layout missing either id makes inject fail.
 */
package com.alretra.master.ui.publish;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.alretra.master.R;
import com.alretra.master.view.TitleView;

public class Preview$$ViewInjector<T extends Preview> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
