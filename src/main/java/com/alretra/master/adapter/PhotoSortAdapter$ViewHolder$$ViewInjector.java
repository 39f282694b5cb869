/*
 * Looks up the photo and delete image views of a grid cell by id and stores them in a
 * PhotoSortAdapter.ViewHolder, the finder failing with the field's name when either view is
 * absent; reset sets both fields back to null.
 */
package com.alretra.master.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alretra.master.R;

public class PhotoSortAdapter$ViewHolder$$ViewInjector<T extends com.alretra.master.adapter.PhotoSortAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = (ImageView) finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
  }

  public void reset(T target) {
    target.iv_photo = null;
    target.iv_delete = null;
  }
}
