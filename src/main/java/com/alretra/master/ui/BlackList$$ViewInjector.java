/*
 * Binds the three views injected into BlackList: inject finds each by id in the source and casts
 * it onto the same-named target field, and reset sets all three back to null.
 */
package com.alretra.master.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretra.master.R;
import com.alretra.master.view.TitleView;

public class BlackList$$ViewInjector<T extends com.alretra.master.ui.BlackList> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing, so every one of
    // these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.blacklist_titleView, "field 'blacklist_titleView'");
    target.blacklist_titleView = finder.castView(view, R.id.blacklist_titleView, "field 'blacklist_titleView'");
    view = finder.findRequiredView(source, R.id.black_list, "field 'black_list'");
    target.black_list = finder.castView(view, R.id.black_list, "field 'black_list'");
    view = finder.findRequiredView(source, R.id.tv_not, "field 'tv_not'");
    target.tv_not = finder.castView(view, R.id.tv_not, "field 'tv_not'");
  }

  @Override public void reset(T target) {
    target.blacklist_titleView = null;
    target.black_list = null;
    target.tv_not = null;
  }
}
