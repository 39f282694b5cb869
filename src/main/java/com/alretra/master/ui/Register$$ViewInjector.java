/*
 * Wires up Register's views. inject stores the two password fields, the agreement box and the
 * nickname field in the target. It routes clicks on the finish button and on the close icon to the
 * single onClickEvent method, which tells them apart by view id. reset clears only the four
 * fields; the click listeners stay on their views.
 */
package com.alretra.master.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alretra.master.R;

public class Register$$ViewInjector<T extends Register> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_secondpassword, "field 'et_secondpassword'");
    target.et_secondpassword = finder.castView(view, R.id.et_secondpassword, "field 'et_secondpassword'");
    view = finder.findRequiredView(source, R.id.cb_agreement, "field 'cb_agreement'");
    target.cb_agreement = finder.castView(view, R.id.cb_agreement, "field 'cb_agreement'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'et_nickname'");
    target.et_nickname = finder.castView(view, R.id.et_nickname, "field 'et_nickname'");
    view = finder.findRequiredView(source, R.id.bt_finishregister, "method 'onClickEvent'");
    // DebouncingOnClickListener ignores a further click until the current one has been handled and
    // the next frame is posted, which limits rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.et_password = null;
    target.et_secondpassword = null;
    target.cb_agreement = null;
    target.et_nickname = null;
  }
}
