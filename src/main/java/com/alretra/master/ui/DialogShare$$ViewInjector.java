/*
 * Wires the DialogShare layout to its activity for ButterKnife. inject looks up each required view
 * in source and stores the delete view in the target's iv_delete field. Clicks on all eight views
 * go to the single target.onClikEvent handler, which tells them apart by view id. reset clears the
 * one stored field and leaves the listeners in place. The ids must match both the dialog_share
 * layout and the @InjectView and @OnClick annotations in DialogShare.
 */
package com.alretra.master.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alretra.master.R;

public class DialogShare$$ViewInjector<T extends DialogShare> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes this description if the layout lacks the
    // id, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClikEvent'");
    // castView casts to the field's TextView type. The same view object then gets the click
    // listener below, so one lookup serves both the field and the method binding.
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap reaches onClikEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClikEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fb_share, "method 'onClikEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClikEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fc_share, "method 'onClikEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClikEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wx_share, "method 'onClikEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClikEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wb_share, "method 'onClikEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClikEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_report, "method 'onClikEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClikEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_blacklist, "method 'onClikEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClikEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.b_close, "method 'onClikEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClikEvent(p0);
      }
    });
  }

  /**
   * Only iv_delete is held as a field. The click listeners need nothing cleared here.
   */
  @Override public void reset(T target) {
    target.iv_delete = null;
  }
}
