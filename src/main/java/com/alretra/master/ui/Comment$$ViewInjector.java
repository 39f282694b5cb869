/*
 * Binds the comment screen's four view fields onto a Comment target and wires up the send icon.
 * Each view is found by id and cast to its field's type. The send icon gets no field, only a
 * debouncing click listener that calls the target's onClickEvent. reset nulls the four fields and
 * leaves the listener in place.
 */
package com.alretra.master.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alretra.master.R;
import com.alretra.master.view.TitleView;

public class Comment$$ViewInjector<T extends com.alretra.master.ui.Comment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.comment_list, "field 'comment_list'");
        target.comment_list = finder.castView(view, R.id.comment_list, "field 'comment_list'");
        view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
        target.rl_bottom = finder.castView(view, R.id.rl_bottom, "field 'rl_bottom'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
        target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
        view = finder.findRequiredView(source, R.id.comment_titleView, "field 'comment_titleView'");
        target.comment_titleView = finder.castView(view, R.id.comment_titleView, "field 'comment_titleView'");
        // The send icon is looked up only so the click listener can be attached. The description
        // names the method it is bound to.
        view = finder.findRequiredView(source, R.id.iv_send, "method 'onClickEvent'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Forwards the clicked view, so onClickEvent can switch on its id.
                    target.onClickEvent(p0);
                }
            });
    }

    @Override
    public void reset(T target) {
        target.comment_list = null;
        target.rl_bottom = null;
        target.et_content = null;
        target.comment_titleView = null;
    }
}
