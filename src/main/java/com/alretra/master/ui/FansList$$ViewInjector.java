/*
 * inject finds two views in the source and assigns them straight to FansList's package-visible
 * fields, so FansList can use titleView and listview only after inject has run and until reset.
 */
package com.alretra.master.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alretra.master.R;
import com.alretra.master.view.TitleView;

/**
 * Binds titleView and listview by id. findRequiredView fails when an id is absent. reset clears
 * both fields.
 */
public class FansList$$ViewInjector<T extends com.alretra.master.ui.FansList> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    // The field is listview but the layout id is R.id.list; a rename on either side must be
    // matched here.
    view = finder.findRequiredView(source, R.id.list, "field 'listview'");
    target.listview = finder.castView(view, R.id.list, "field 'listview'");
  }

  /**
   * After reset both fields are null, so any later use from FansList would throw a
   * NullPointerException.
   */
  @Override public void reset(T target) {
    target.titleView = null;
    target.listview = null;
  }
}
