/*
 * Binds an AddPhoto screen: titleView and lv_album are looked up as required views and cast into
 * the target's fields, and a tap on iv_goto_camera goes to onClickEvent through a
 * DebouncingOnClickListener, which drops a click that follows right after another. reset clears
 * only the two fields; the click listener stays on its view.
 */
package com.alretra.master.ui.selectphoto;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alretra.master.R;

public class AddPhoto$$ViewInjector<T extends AddPhoto> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.lv_album, "field 'lv_album'");
    target.lv_album = finder.castView(view, R.id.lv_album, "field 'lv_album'");
    view = finder.findRequiredView(source, R.id.iv_goto_camera, "method 'onClickEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.titleView = null;
    target.lv_album = null;
  }
}
