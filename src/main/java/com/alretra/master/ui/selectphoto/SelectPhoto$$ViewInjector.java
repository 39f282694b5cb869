/*
 * Binds a SelectPhoto screen's gv_photos and titleView fields to the required views with those
 * ids, failing if either is absent; reset sets both fields back to null.
 */
package com.alretra.master.ui.selectphoto;

import android.view.View;

import butterknife.ButterKnife;

import com.alretra.master.R;

public class SelectPhoto$$ViewInjector<T extends SelectPhoto> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_photos, "field 'gv_photos'");
    target.gv_photos = finder.castView(view, R.id.gv_photos, "field 'gv_photos'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
  }

  @Override public void reset(T target) {
    target.gv_photos = null;
    target.titleView = null;
  }
}
