/*
 * Binds CropImage's crop view and its three image buttons, and sends clicks on the buttons to
 * onClickEvent. inject finds each required id in source, casts the view to the field's type and
 * stores it on target. For the three buttons it also sets a DebouncingOnClickListener that passes
 * the clicked view to target.onClickEvent, which tells them apart by id. reset clears the four
 * fields.
 */
package com.alretra.master.ui.publish;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alretra.master.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropImage$$ViewInjector<T extends CropImage> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cropImageView, "field 'cropImageView'");
    target.cropImageView = (CropImageView) finder.castView(view, R.id.cropImageView, "field 'cropImageView'");
    view = finder.findRequiredView(source, R.id.iv_rorate, "field 'iv_rorate' and method 'onClickEvent'");
    target.iv_rorate = (ImageView) finder.castView(view, R.id.iv_rorate, "field 'iv_rorate'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap calls onClickEvent once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_cancle, "field 'iv_cancle' and method 'onClickEvent'");
    target.iv_cancle = (ImageView) finder.castView(view, R.id.iv_cancle, "field 'iv_cancle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_done, "field 'iv_done' and method 'onClickEvent'");
    target.iv_done = (ImageView) finder.castView(view, R.id.iv_done, "field 'iv_done'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.cropImageView = null;
    target.iv_rorate = null;
    target.iv_cancle = null;
    target.iv_done = null;
  }
}
