/*
 * Binds MusicSelect's title bar and music list to its fields through the finder, and reset sets
 * both back to null. initTitle and initListView read these fields, so inject must run first.
 */
package com.alretra.master.ui.publish;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alretra.master.R;
import com.alretra.master.view.TitleView;

public class MusicSelect$$ViewInjector<T extends MusicSelect> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // A missing id is reported by the field names given in these descriptions.
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.lv_music, "field 'lv_music'");
    target.lv_music = (ListView) finder.castView(view, R.id.lv_music, "field 'lv_music'");
  }

  @Override public void reset(T target) {
    target.titleView = null;
    target.lv_music = null;
  }
}
