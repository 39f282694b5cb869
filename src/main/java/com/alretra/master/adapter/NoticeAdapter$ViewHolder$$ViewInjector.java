/*
 * Binds the six view fields of NoticeAdapter.ViewHolder for ButterKnife. inject finds each view by
 * id in the given source, casts it to the field's type and stores it in the target, and reset sets
 * the same six fields back to null. The quoted field names are used only in the messages
 * ButterKnife reports when a view is missing or has the wrong type.
 */
package com.alretra.master.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretra.master.R;
import com.alretra.master.view.utils.CircleImageView;

/**
 * Automatically generated ButterKnife class. Do not modify by hand.
 */
public class NoticeAdapter$ViewHolder$$ViewInjector<T extends NoticeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent from the source, so every id here must exist in
   * the row view the holder is built from.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_works, "field 'iv_works'");
    target.iv_works = (ImageView) finder.castView(view, R.id.iv_works, "field 'iv_works'");
    view = (View) finder.findRequiredView(source, R.id.notice_head, "field 'notice_head'");
    target.notice_head = (CircleImageView) finder.castView(view, R.id.notice_head, "field 'notice_head'");
    view = (View) finder.findRequiredView(source, R.id.notice_content, "field 'notice_content'");
    target.notice_content = (TextView) finder.castView(view, R.id.notice_content, "field 'notice_content'");
    view = (View) finder.findRequiredView(source, R.id.notice_name, "field 'notice_name'");
    target.notice_name = (TextView) finder.castView(view, R.id.notice_name, "field 'notice_name'");
    view = (View) finder.findRequiredView(source, R.id.notice_time, "field 'notice_time'");
    target.notice_time = (TextView) finder.castView(view, R.id.notice_time, "field 'notice_time'");
    view = (View) finder.findRequiredView(source, R.id.re_content, "field 're_content'");
    target.re_content = (RelativeLayout) finder.castView(view, R.id.re_content, "field 're_content'");
  }

  /**
   * Drops the references so the holder no longer keeps the row's views.
   */
  @Override public void reset(T target) {
    target.iv_works = null;
    target.notice_head = null;
    target.notice_content = null;
    target.notice_name = null;
    target.notice_time = null;
    target.re_content = null;
  }
}
