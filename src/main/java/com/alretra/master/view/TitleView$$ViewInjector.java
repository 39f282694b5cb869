/*
 * Binds the left, middle and right title TextViews of a TitleView to its fields. inject finds each
 * required id in the source and casts it to TextView, and reset sets the same three fields back to
 * null.
 */
package com.alretra.master.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretra.master.R;

public class TitleView$$ViewInjector<T extends com.alretra.master.view.TitleView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right'");
    target.tv_title_right = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tv_title_left'");
    target.tv_title_left = (TextView) finder.castView(view, R.id.tv_title_left, "field 'tv_title_left'");
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'tv_title_middle'");
    target.tv_title_middle = (TextView) finder.castView(view, R.id.tv_title_middle, "field 'tv_title_middle'");
  }

  /**
   * After reset, the setters of TitleView would throw until inject runs again.
   */
  @Override public void reset(T target) {
    target.tv_title_right = null;
    target.tv_title_left = null;
    target.tv_title_middle = null;
  }
}
