/*
 * Binds the log-in screen's views to a Login instance through ButterKnife. inject looks up each
 * required view by id in the given source and stores four of them in the activity's fields. It
 * also routes taps on seven ids to the single onClickEvent method. reset clears those four fields
 * again. Each listener captures the target, so every tap reaches the same activity that was
 * injected.
 */
package com.alretra.master.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alretra.master.R;

public class Login$$ViewInjector<T extends Login> implements ButterKnife.Injector<T> {
    public Login$$ViewInjector() {
    }

    /**
     * Each findRequiredView call fails with its description string when the id is missing from the
     * layout, so the layout must contain all seven ids. The view variable is reused and holds the
     * last view found only until the next lookup.
     */
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.iv_close, "field \'iv_close\' and method \'onClickEvent\'");
        target.iv_close = (ImageView)finder.castView(view, R.id.iv_close, "field \'iv_close\'");
        // DebouncingOnClickListener drops repeat taps that arrive before the main thread has come
        // round again, so a fast double tap runs onClickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.et_password, "field \'et_password\'");
        target.et_password = (EditText)finder.castView(view, R.id.et_password, "field \'et_password\'");
        view = (View)finder.findRequiredView(source, R.id.et_mobile, "field \'et_mobile\'");
        target.et_mobile = (EditText)finder.castView(view, R.id.et_mobile, "field \'et_mobile\'");

        view = (View)finder.findRequiredView(source, R.id.bt_register, "field \'bt_register\' and method \'onClickEvent\'");
        target.bt_register = (Button)finder.castView(view, R.id.bt_register, "field \'bt_register\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        // The remaining five ids only get a listener and no field holds them, which is why reset
        // touches only four fields.
        view = (View)finder.findRequiredView(source, R.id.tv_forgetpw, "method \'onClickEvent\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.qq_login, "method \'onClickEvent\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.wx_login, "method \'onClickEvent\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.wb_login, "method \'onClickEvent\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.bt_logon, "method \'onClickEvent\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
    }

    /**清空属性视图*/
    public void reset(T target) {
        // Only the four fields set by inject are cleared; the click listeners stay attached to
        // their views.
        target.iv_close = null;
        target.et_password = null;
        target.et_mobile = null;
        target.bt_register = null;
    }
}
