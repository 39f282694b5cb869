/*
 * ButterKnife binding for EditInfor. inject finds eight required views in source, casts each one
 * and stores it in the same-named field on the target. It gives et_sex, iv_head and tv_change a
 * debounced listener that forwards to target.onClickEvent. tv_change is bound only for clicks and
 * has no field. reset nulls the eight fields so the activity drops its view references after
 * unbinding.
 */
package com.alretra.master.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alretra.master.R;
import com.alretra.master.view.TitleView;

public class EditInfor$$ViewInjector<T extends EditInfor> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description in its message, so the
    // activity_editorinfor layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.et_introduction, "field 'et_introduction'");
    target.et_introduction = finder.castView(view, R.id.et_introduction, "field 'et_introduction'");
    view = finder.findRequiredView(source, R.id.et_area, "field 'et_area'");
    target.et_area = finder.castView(view, R.id.et_area, "field 'et_area'");
    view = finder.findRequiredView(source, R.id.editorinfor_titleView, "field 'editorinfor_titleView'");
    target.editorinfor_titleView = finder.castView(view, R.id.editorinfor_titleView, "field 'editorinfor_titleView'");
    // The description names both the field and the method, because this one lookup feeds both the
    // cast below and the click listener after it.
    view = finder.findRequiredView(source, R.id.et_sex, "field 'et_sex' and method 'onClickEvent'");
    target.et_sex = finder.castView(view, R.id.et_sex, "field 'et_sex'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // opens the gender dialog or the photo picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onClickEvent'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_profession, "field 'et_profession'");
    target.et_profession = finder.castView(view, R.id.et_profession, "field 'et_profession'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    // Click-only binding: the view is found and given a listener but is not cast or stored.
    view = finder.findRequiredView(source, R.id.tv_change, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.et_introduction = null;
    target.et_area = null;
    target.editorinfor_titleView = null;
    target.et_sex = null;
    target.iv_head = null;
    target.et_profession = null;
    target.et_name = null;
    target.et_mobile = null;
  }
}
