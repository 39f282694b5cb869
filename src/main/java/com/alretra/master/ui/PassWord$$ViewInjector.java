/*
 * Binds the password-reset screen to a PassWord instance with ButterKnife. The two password boxes
 * go into fields, and taps on the close and finish ids go to onClickEvent through debouncing
 * listeners that ignore fast repeat taps. reset clears only the two fields; the listeners stay on
 * their views.
 */
package com.alretra.master.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alretra.master.R;

public class PassWord$$ViewInjector<T extends PassWord> implements ButterKnife.Injector<T> {
    public PassWord$$ViewInjector() {
    }

    /**
     * Every id must be in the layout, or findRequiredView fails with the given description.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.et_secondpassword, "field \'et_secondpassword\'");
        target.et_secondpassword = (EditText)finder.castView(view, R.id.et_secondpassword, "field \'et_secondpassword\'");
        view = (View)finder.findRequiredView(source, R.id.et_password, "field \'et_password\'");
        target.et_password = (EditText)finder.castView(view, R.id.et_password, "field \'et_password\'");
        view = (View)finder.findRequiredView(source, R.id.iv_close, "method \'onClickEvent\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.bt_finish, "method \'onClickEvent\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
    }

    public void reset(T target) {
        target.et_secondpassword = null;
        target.et_password = null;
    }
}
