/*
 * Looks up the name, content, time, avatar and content-container views of a message row by id and
 * stores them in a PriletterAdapter.ViewHolder; each lookup is required, so the finder fails with
 * the field's name if the layout lacks that view.
 */
package com.alretra.master.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretra.master.R;
import com.alretra.master.view.utils.CircleImageView;

public class PriletterAdapter$ViewHolder$$ViewInjector<T extends com.alretra.master.adapter.PriletterAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * Each view is also cast to its field's type, so a layout view of another type fails here, e.g.
   * priletter_head must be a CircleImageView and ll_content a RelativeLayout.
   */
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.priletter_name, "field 'priletter_name'");
    target.priletter_name = (TextView) finder.castView(view, R.id.priletter_name, "field 'priletter_name'");
    view = (View) finder.findRequiredView(source, R.id.priletter_content, "field 'priletter_content'");
    target.priletter_content = (TextView) finder.castView(view, R.id.priletter_content, "field 'priletter_content'");
    view = (View) finder.findRequiredView(source, R.id.priletter_time, "field 'priletter_time'");
    target.priletter_time = (TextView) finder.castView(view, R.id.priletter_time, "field 'priletter_time'");
    view = (View) finder.findRequiredView(source, R.id.priletter_head, "field 'priletter_head'");
    target.priletter_head = (CircleImageView) finder.castView(view, R.id.priletter_head, "field 'priletter_head'");
    view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = (RelativeLayout) finder.castView(view, R.id.ll_content, "field 'll_content'");
  }

  /**
   * Sets all five fields to null, undoing inject.
   */
  public void reset(T target) {
    target.priletter_name = null;
    target.priletter_content = null;
    target.priletter_time = null;
    target.priletter_head = null;
    target.ll_content = null;
  }
}
