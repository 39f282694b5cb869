/*
 * Wires the share screen's close button and three share buttons to one handler,
 * PublishShare.onClickEvent, which tells them apart by view id. No views are stored in fields, so
 * reset has nothing to clear. Each lookup is required, so a missing id makes inject fail.
 */
package com.alretra.master.ui.publish;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alretra.master.R;

public class PublishShare$$ViewInjector<T extends PublishShare> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one view variable is reused; each listener is attached before the next lookup replaces
    // it.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClickEvent'");
    // Each listener ignores a repeat tap that arrives before the first is handled, so one press
    // shares or closes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_friendcircle, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_friend, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sina, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * Empty because inject only sets listeners and assigns no fields.
   */
  @Override public void reset(T target) {
  }
}
