/*
 * Binds SetBind's title bar, its mobile and verification fields and the get-code text. The same
 * text view is made the click target that calls onClickEvent through a debouncing listener, so one
 * lookup of tv_get serves both the field and the listener. reset clears the four fields and leaves
 * the listener on the view.
 */
package com.alretra.master.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alretra.master.R;
import com.alretra.master.view.TitleView;

public class SetBind$$ViewInjector<T extends SetBind> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setbind_titleView, "field 'setbind_titleView'");
    target.setbind_titleView = finder.castView(view, R.id.setbind_titleView, "field 'setbind_titleView'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_verification, "field 'et_verification'");
    target.et_verification = finder.castView(view, R.id.et_verification, "field 'et_verification'");
    view = finder.findRequiredView(source, R.id.tv_get, "field 'tv_get' and method 'onClickEvent'");
    target.tv_get = finder.castView(view, R.id.tv_get, "field 'tv_get'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.setbind_titleView = null;
    target.et_mobile = null;
    target.et_verification = null;
    target.tv_get = null;
  }
}
