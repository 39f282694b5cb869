/*
 * Binds the change-password screen's title bar and three password boxes to a ModifyPassword
 * instance by id with ButterKnife. inject fails with the field's description when an id is missing
 * from the layout, and reset sets the same four fields back to null. No click listeners are
 * attached here, since the title bar's buttons are wired in the activity's initView.
 */
package com.alretra.master.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alretra.master.R;
import com.alretra.master.view.TitleView;

public class ModifyPassword$$ViewInjector<T extends ModifyPassword> implements ButterKnife.Injector<T> {
    public ModifyPassword$$ViewInjector() {
    }

    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.et_newpassword, "field \'et_newpassword\'");
        target.et_newpassword = (EditText)finder.castView(view, R.id.et_newpassword, "field \'et_newpassword\'");
        view = (View)finder.findRequiredView(source, R.id.et_okpassword, "field \'et_okpassword\'");
        target.et_okpassword = (EditText)finder.castView(view, R.id.et_okpassword, "field \'et_okpassword\'");
        view = (View)finder.findRequiredView(source, R.id.modifypw_titleView, "field \'modifypw_titleView\'");
        target.modifypw_titleView = (TitleView)finder.castView(view, R.id.modifypw_titleView, "field \'modifypw_titleView\'");
        view = (View)finder.findRequiredView(source, R.id.et_password, "field \'et_password\'");
        target.et_password = (EditText)finder.castView(view, R.id.et_password, "field \'et_password\'");
    }

    public void reset(T target) {
        target.et_newpassword = null;
        target.et_okpassword = null;
        target.modifypw_titleView = null;
        target.et_password = null;
    }
}
