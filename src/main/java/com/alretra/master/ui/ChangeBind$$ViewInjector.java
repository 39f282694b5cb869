/*
 * Binds the three views of the change-binding screen onto a ChangeBind target, and clears them
 * again. inject finds each view by id through the finder, which reports an error if the id is
 * absent, then casts it to the field's type. reset nulls the same three fields.
 */
package com.alretra.master.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alretra.master.R;
import com.alretra.master.view.TitleView;

public class ChangeBind$$ViewInjector<T extends com.alretra.master.ui.ChangeBind> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error raised when the view is missing or
        // is of the wrong type.
        view = finder.findRequiredView(source, R.id.changebind_titleView, "field 'changebind_titleView'");
        target.changebind_titleView = finder.castView(view, R.id.changebind_titleView, "field 'changebind_titleView'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
        target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
        target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    }

    @Override
    public void reset(T target) {
        target.changebind_titleView = null;
        target.et_password = null;
        target.et_mobile = null;
    }
}
