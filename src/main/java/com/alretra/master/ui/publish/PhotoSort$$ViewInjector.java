/*
 * Binds the PhotoSort screen's views by resource id into its fields and sends clicks on the music
 * row to its onClickEvent method, while reset clears those fields again. Every lookup is required,
 * so inject fails if the layout lacks any of these ids.
 */
package com.alretra.master.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alretra.master.R;
import com.alretra.master.view.TitleView;

import org.askerov.dynamicgrid.DynamicGridView;

public class PhotoSort$$ViewInjector<T extends PhotoSort> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_music_name, "field 'iv_music_name'");
    target.iv_music_name = finder.castView(view, R.id.iv_music_name, "field 'iv_music_name'");
    view = finder.findRequiredView(source, R.id.iv_add_music, "field 'iv_add_music'");
    target.iv_add_music = finder.castView(view, R.id.iv_add_music, "field 'iv_add_music'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.dgv_photos, "field 'dgv_photos'");
    target.dgv_photos = finder.castView(view, R.id.dgv_photos, "field 'dgv_photos'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    // ll_music is looked up only to attach a listener and is never stored on the target, so reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_music, "method 'onClickEvent'");
    // DebouncingOnClickListener ignores a second tap that arrives before the first is handled, so
    // a quick double tap opens music selection once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * Nulls each injected field so the activity keeps no view references after release; the listener
   * stays on the view.
   */
  @Override public void reset(T target) {
    target.iv_music_name = null;
    target.iv_add_music = null;
    target.titleView = null;
    target.dgv_photos = null;
    target.et_title = null;
  }
}
