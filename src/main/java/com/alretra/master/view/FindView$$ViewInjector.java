/*
 * Binds each view field of a FindView to the view found by its id under the given source, and
 * wires the two tab labels to the target's onClickEvent. reset clears the seven fields that inject
 * set.
 */
package com.alretra.master.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alretra.master.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FindView$$ViewInjector<T extends FindView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView looks the id up under source, then castView
    // casts the result to the field's type. The quoted string names the field or method for the
    // error raised when either step fails.
    view = (View) finder.findRequiredView(source, R.id.re_top, "field 're_top'");
    target.re_top = (RelativeLayout) finder.castView(view, R.id.re_top, "field 're_top'");
    view = (View) finder.findRequiredView(source, R.id.navigation_one, "field 'navigation_one'");
    target.navigation_one = (ImageView) finder.castView(view, R.id.navigation_one, "field 'navigation_one'");
    view = (View) finder.findRequiredView(source, R.id.navigation_two, "field 'navigation_two'");
    target.navigation_two = (ImageView) finder.castView(view, R.id.navigation_two, "field 'navigation_two'");
    view = (View) finder.findRequiredView(source, R.id.sGridView_newdata, "field 'sGridView_newdata'");
    target.sGridView_newdata = (ListView) finder.castView(view, R.id.sGridView_newdata, "field 'sGridView_newdata'");
    view = (View) finder.findRequiredView(source, R.id.find_ptrFrameLayout, "field 'find_ptrFrameLayout'");
    target.find_ptrFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.find_ptrFrameLayout, "field 'find_ptrFrameLayout'");
    view = (View) finder.findRequiredView(source, R.id.attention_ptrFrameLayout, "field 'attention_ptrFrameLayout'");
    target.attention_ptrFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.attention_ptrFrameLayout, "field 'attention_ptrFrameLayout'");
    view = (View) finder.findRequiredView(source, R.id.sGridView_attention, "field 'sGridView_attention'");
    target.sGridView_attention = (ListView) finder.castView(view, R.id.sGridView_attention, "field 'sGridView_attention'");
    view = (View) finder.findRequiredView(source, R.id.tv_newdata, "method 'onClickEvent'");
    // DebouncingOnClickListener filters clicks that come in quick succession before calling
    // doClick, so rapid taps do not reach onClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickEvent(p0);
      }
    });
    // Both tab labels share one handler, and onClickEvent tells them apart by the clicked view's
    // id.
    view = (View) finder.findRequiredView(source, R.id.tv_attention, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay set on their views and still hold the
   * target.
   */
  @Override public void reset(T target) {
    target.re_top = null;
    target.navigation_one = null;
    target.navigation_two = null;
    target.sGridView_newdata = null;
    target.find_ptrFrameLayout = null;
    target.attention_ptrFrameLayout = null;
    target.sGridView_attention = null;
  }
}
