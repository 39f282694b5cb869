/*
 * Binds the views of an ItInfor screen to its fields and routes clicks on five of them to the
 * screen's onClickEvent. inject looks up each id in the source, casts the view to the field's type
 * and stores it. reset clears the ten stored fields again. inject can only succeed once the
 * target's content view holds all of these ids, because every lookup is required.
 */
package com.alretra.master.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alretra.master.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ItInfor$$ViewInjector<T extends ItInfor> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required. findRequiredView fails with the quoted description when an id is
   * absent, so the layout must contain all thirteen ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClickEvent'");
    // castView converts the found view to the field's declared type, a Button here, and reports a
    // mismatched type using the field description.
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    // The listener captures target, so every click reaches target.onClickEvent with the clicked
    // view. The debouncing base filters quick repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.works_list, "field 'works_list'");
    target.works_list = finder.castView(view, R.id.works_list, "field 'works_list'");
    view = finder.findRequiredView(source, R.id.tv_profession, "field 'tv_profession'");
    target.tv_profession = finder.castView(view, R.id.tv_profession, "field 'tv_profession'");
    view = finder.findRequiredView(source, R.id.tv_letter, "field 'tv_letter' and method 'onClickEvent'");
    target.tv_letter = finder.castView(view, R.id.tv_letter, "field 'tv_letter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_top = finder.castView(view, R.id.ll_top, "field 'll_top'");
    view = finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_followerCount, "field 'tv_followerCount'");
    target.tv_followerCount = finder.castView(view, R.id.tv_followerCount, "field 'tv_followerCount'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_followedCount, "field 'tv_followedCount'");
    target.tv_followedCount = finder.castView(view, R.id.tv_followedCount, "field 'tv_followedCount'");
    // iv_close, ll_fans and ll_attention get a click listener but no field, since the target keeps
    // no reference to them. For the same reason reset leaves them alone.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fans, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_attention, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * Clears only the ten fields that inject set. The click listeners set in inject stay on the
   * views.
   */
  @Override public void reset(T target) {
    target.tv_add = null;
    target.works_list = null;
    target.tv_profession = null;
    target.tv_letter = null;
    target.ll_top = null;
    target.ptrFrameLayout = null;
    target.iv_head = null;
    target.tv_followerCount = null;
    target.tv_name = null;
    target.tv_followedCount = null;
  }
}
