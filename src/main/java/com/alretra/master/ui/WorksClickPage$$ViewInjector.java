/*
 * Binds the seven views of WorksClickPage's layout to its fields, and clears them again. inject
 * looks up each id in source through the finder, casts the view to the field's type and stores it
 * on target. reset sets the same seven fields back to null. WorksClickPage's initView reads these
 * fields directly, so inject must run before it.
 */
package com.alretra.master.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretra.master.R;
import com.alretra.master.view.utils.CircleImageView;

public class WorksClickPage$$ViewInjector<T extends WorksClickPage> implements ButterKnife.Injector<T> {
  /**
   * Each lookup carries a description naming the field, so a missing view or a view of the wrong
   * type is reported by field name.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_attentionpage, "field 'tv_attentionpage'");
    target.tv_attentionpage = (TextView) finder.castView(view, R.id.tv_attentionpage, "field 'tv_attentionpage'");
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'iv_praise'");
    target.iv_praise = (ImageView) finder.castView(view, R.id.iv_praise, "field 'iv_praise'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = (CircleImageView) finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_profession, "field 'tv_profession'");
    target.tv_profession = (TextView) finder.castView(view, R.id.tv_profession, "field 'tv_profession'");
    view = finder.findRequiredView(source, R.id.tv_praisepage, "field 'tv_praisepage'");
    target.tv_praisepage = (TextView) finder.castView(view, R.id.tv_praisepage, "field 'tv_praisepage'");
    view = finder.findRequiredView(source, R.id.iv_attention, "field 'iv_attention'");
    target.iv_attention = (ImageView) finder.castView(view, R.id.iv_attention, "field 'iv_attention'");
  }

  /**
   * After this call, the page's view fields are null until inject runs again.
   */
  @Override public void reset(T target) {
    target.tv_attentionpage = null;
    target.iv_praise = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_profession = null;
    target.tv_praisepage = null;
    target.iv_attention = null;
  }
}
