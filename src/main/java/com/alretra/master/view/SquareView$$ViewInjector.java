/*
 * Looks up each of the four SquareView fields by id in the given source and assigns them to the
 * target, casting where the field has a narrower type. It also routes clicks on the title view to
 * the target's onClickEvent. The reset method nulls the same four fields again.
 */
package com.alretra.master.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alretra.master.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SquareView$$ViewInjector<T extends com.alretra.master.view.SquareView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source, and the quoted text names the field
    // (and later the method) in that failure message.
    view = (View) finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = (in.srain.cube.views.ptr.PtrClassicFrameLayout) finder.castView(view, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    view = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = (View) finder.findRequiredView(source, R.id.titleView, "field 'titleView' and method 'onClickEvent'");
    target.titleView = (com.alretra.master.view.TitleView) finder.castView(view, R.id.titleView, "field 'titleView'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so onClickEvent runs once per burst of taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.lv_data, "field 'lv_data'");
    target.lv_data = (android.widget.ListView) finder.castView(view, R.id.lv_data, "field 'lv_data'");
  }

  /**
   * Clears exactly the fields that inject set, so the target keeps no views after it is released.
   */
  @Override public void reset(T target) {
    target.ptrFrameLayout = null;
    target.line = null;
    target.titleView = null;
    target.lv_data = null;
  }
}
