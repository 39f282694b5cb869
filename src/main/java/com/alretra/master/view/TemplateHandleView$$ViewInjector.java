/*
 * Binds the four widgets of a TemplateHandleView to its fields. inject looks up each required view
 * id in the given source through the ButterKnife finder and casts it to the field's type. The
 * quoted field name is passed so the finder can name the field when a view is missing or of the
 * wrong type. reset undoes the binding.
 */
package com.alretra.master.view;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretra.master.R;
import com.alretra.master.view.utils.HorizontalListView;

public class TemplateHandleView$$ViewInjector<T extends com.alretra.master.view.TemplateHandleView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hlv_template_color, "field 'hlv_template_color'");
    target.hlv_template_color = (HorizontalListView) finder.castView(view, R.id.hlv_template_color, "field 'hlv_template_color'");
    view = finder.findRequiredView(source, R.id.hlv_template_textStyle, "field 'hlv_template_textStyle'");
    target.hlv_template_textStyle = (HorizontalListView) finder.castView(view, R.id.hlv_template_textStyle, "field 'hlv_template_textStyle'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'");
    target.tv_progress = (TextView) finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.seekBar = (SeekBar) finder.castView(view, R.id.seekBar, "field 'seekBar'");
  }

  /**
   * Clears every field that inject set, so the target stops referring to those views; inject must
   * run again before any of the fields is used.
   */
  @Override public void reset(T target) {
    target.hlv_template_color = null;
    target.hlv_template_textStyle = null;
    target.tv_progress = null;
    target.seekBar = null;
  }
}
