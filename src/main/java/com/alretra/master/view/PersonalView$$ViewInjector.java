/*
 * Binds PersonalView's layout views to its fields and its click handler. inject looks up each
 * required view by id in source, casts it to the field's type and stores it on target. It then
 * attaches a debouncing listener to four clickable views, and all four forward to
 * target.onclickEvent. reset later nulls the stored view fields, while the click listeners stay
 * attached to their views. Every lookup is required, so inject must run after the layout holding
 * all these ids exists.
 */
package com.alretra.master.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.alretra.master.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Implements ButterKnife.Injector for PersonalView or any subclass of it. It writes the fields
 * directly, so those fields must be visible from this package rather than private.
 */
public class PersonalView$$ViewInjector<T extends com.alretra.master.view.PersonalView> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = (ImageView) finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = (View) finder.findRequiredView(source, R.id.works_list, "field 'works_list'");
    target.works_list = (ListView) finder.castView(view, R.id.works_list, "field 'works_list'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_attention, "field 'tv_attention'");
    target.tv_attention = (TextView) finder.castView(view, R.id.tv_attention, "field 'tv_attention'");
    view = (View) finder.findRequiredView(source, R.id.tv_fans_num, "field 'tv_fans_num'");
    target.tv_fans_num = (TextView) finder.castView(view, R.id.tv_fans_num, "field 'tv_fans_num'");
    view = (View) finder.findRequiredView(source, R.id.tv_works, "field 'tv_works'");
    target.tv_works = (TextView) finder.castView(view, R.id.tv_works, "field 'tv_works'");
    view = (View) finder.findRequiredView(source, R.id.tv_fans, "field 'tv_fans'");
    target.tv_fans = (TextView) finder.castView(view, R.id.tv_fans, "field 'tv_fans'");
    view = (View) finder.findRequiredView(source, R.id.tv_profession, "field 'tv_profession'");
    target.tv_profession = (TextView) finder.castView(view, R.id.tv_profession, "field 'tv_profession'");
    view = (View) finder.findRequiredView(source, R.id.attention_list, "field 'attention_list'");
    // The swipe-menu lists and the pull-to-refresh frames are cast to library classes. The layout
    // must declare exactly those classes at these ids, or castView fails.
    target.attention_list = (SwipeMenuListView) finder.castView(view, R.id.attention_list, "field 'attention_list'");
    view = (View) finder.findRequiredView(source, R.id.attention_ptrFrameLayout, "field 'attention_ptrFrameLayout'");
    target.attention_ptrFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.attention_ptrFrameLayout, "field 'attention_ptrFrameLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_attention_num, "field 'tv_attention_num'");
    target.tv_attention_num = (TextView) finder.castView(view, R.id.tv_attention_num, "field 'tv_attention_num'");
    view = (View) finder.findRequiredView(source, R.id.re_top, "field 're_top'");
    target.re_top = (RelativeLayout) finder.castView(view, R.id.re_top, "field 're_top'");
    view = (View) finder.findRequiredView(source, R.id.fans_ptrFrameLayout, "field 'fans_ptrFrameLayout'");
    target.fans_ptrFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.fans_ptrFrameLayout, "field 'fans_ptrFrameLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_works_num, "field 'tv_works_num'");
    target.tv_works_num = (TextView) finder.castView(view, R.id.tv_works_num, "field 'tv_works_num'");
    view = (View) finder.findRequiredView(source, R.id.works_ptrFrameLayout, "field 'works_ptrFrameLayout'");
    target.works_ptrFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.works_ptrFrameLayout, "field 'works_ptrFrameLayout'");
    view = (View) finder.findRequiredView(source, R.id.fans_list, "field 'fans_list'");
    target.fans_list = (SwipeMenuListView) finder.castView(view, R.id.fans_list, "field 'fans_list'");
    // From here on, the lookups serve the click binding rather than a field, so each message names
    // onclickEvent. All four ids share that one handler, which tells them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.iv_setting, "method 'onclickEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclickEvent(p0 );
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_works, "method 'onclickEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclickEvent(p0 );
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_attention, "method 'onclickEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclickEvent(p0 );
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_fans, "method 'onclickEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclickEvent(p0 );
        }
      });
  }

  /**
   * Nulls every injected field so target no longer holds the views; afterwards each field reads as
   * null. The click listeners set by inject are not removed here.
   */
  @Override public void reset(T target) {
    target.iv_head = null;
    target.works_list = null;
    target.tv_name = null;
    target.tv_attention = null;
    target.tv_fans_num = null;
    target.tv_works = null;
    target.tv_fans = null;
    target.tv_profession = null;
    target.attention_list = null;
    target.attention_ptrFrameLayout = null;
    target.tv_attention_num = null;
    target.re_top = null;
    target.fans_ptrFrameLayout = null;
    target.tv_works_num = null;
    target.works_ptrFrameLayout = null;
    target.fans_list = null;
  }
}
