/*
 * Binds the ShowWorks screen's WebView and title bar into the activity's fields and hangs a
 * debounced click listener on the WebView that forwards to onClickEvent; reset nulls both fields.
 */
package com.alretra.master.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alretra.master.R;
import com.alretra.master.view.TitleView;

public class ShowWorks$$ViewInjector<T extends ShowWorks> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361823, "field 'webView' and method 'onClickEvent'");
    target.webView = finder.castView(view, 2131361823, "field 'webView'");
    // The WebView's own click listener is set here, apart from the touch listener ShowWorks adds
    // after the detail loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_titleView, "field 'show_titleView'");
    target.show_titleView = finder.castView(view, R.id.show_titleView, "field 'show_titleView'");
  }

  public void reset(T target) {
    target.webView = null;
    target.show_titleView = null;
  }
}
