/*
 * Binds the Verification screen. The mobile and code fields and the code-request text view go into
 * the activity's fields. The code-request text, the next button and the close icon each get a
 * debounced click listener that forwards to onClickEvent.
 */
package com.alretra.master.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alretra.master.R;

public class Verification$$ViewInjector<T extends Verification> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_verificationCode, "field 'et_verificationCode'");
    target.et_verificationCode = finder.castView(view, R.id.et_verificationCode, "field 'et_verificationCode'");
    // tv_verification is both stored in a field, so the countdown can be handed it, and made
    // clickable to request a code.
    view = finder.findRequiredView(source, R.id.tv_verification, "field 'tv_verification' and method 'onClickEvent'");
    target.tv_verification = finder.castView(view, R.id.tv_verification, "field 'tv_verification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_next, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * Only the three stored fields are cleared; the next button and the close icon are never held in
   * fields.
   */
  public void reset(T target) {
    target.et_mobile = null;
    target.et_verificationCode = null;
    target.tv_verification = null;
  }
}
