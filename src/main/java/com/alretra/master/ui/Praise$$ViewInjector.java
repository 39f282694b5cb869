/*
 * Binds the two views that Praise declares with @InjectView. inject looks up the title bar and the
 * list by id in the source and stores them in the target's fields, and reset clears the same
 * fields.
 */
package com.alretra.master.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alretra.master.R;
import com.alretra.master.view.TitleView;

public class Praise$$ViewInjector<T extends Praise> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so both views must exist in the layout.
    view = finder.findRequiredView(source, R.id.praise_titleView, "field 'praise_titleView'");
    target.praise_titleView = finder.castView(view, R.id.praise_titleView, "field 'praise_titleView'");
    view = finder.findRequiredView(source, R.id.praise_list, "field 'praise_list'");
    target.praise_list = finder.castView(view, R.id.praise_list, "field 'praise_list'");
  }

  @Override public void reset(T target) {
    target.praise_titleView = null;
    target.praise_list = null;
  }
}
