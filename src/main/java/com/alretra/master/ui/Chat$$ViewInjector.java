/*
 * Binds the chat screen's seven view fields and its click handling onto a Chat target. Each view
 * is found by id through the finder and cast to its field's type. The send button, the input box
 * and the face icon also get a debouncing click listener that forwards to the target's
 * onClickEvent. All three clicks therefore reach one method, which switches on the view id. reset
 * clears only the fields and leaves the listeners on the views.
 */
package com.alretra.master.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alretra.master.R;
import com.alretra.master.view.FaceView;
import com.alretra.master.view.TitleView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class Chat$$ViewInjector<T extends com.alretra.master.ui.Chat> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_quote, "field 'iv_quote'");
        target.iv_quote = finder.castView(view, R.id.iv_quote, "field 'iv_quote'");
        view = finder.findRequiredView(source, R.id.chat_face, "field 'chat_face'");
        target.chat_face = finder.castView(view, R.id.chat_face, "field 'chat_face'");
        // The one view variable is reused, so the listener set just below attaches to the send
        // button found here, before view is reassigned.
        view = finder.findRequiredView(source, R.id.chat_send, "field 'chat_send' and method 'onClickEvent'");
        target.chat_send = finder.castView(view, R.id.chat_send, "field 'chat_send'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // let through, so a fast double tap on send reaches onClickEvent once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // target is declared final so the anonymous listener can hold it. The listener
                    // passes the clicked view, whose id onClickEvent switches on.
                    target.onClickEvent(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.chat_sendmessage, "field 'chat_sendmessage' and method 'onClickEvent'");
        target.chat_sendmessage = finder.castView(view, R.id.chat_sendmessage, "field 'chat_sendmessage'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickEvent(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.chat_ptrFrameLayout, "field 'chat_ptrFrameLayout'");
        target.chat_ptrFrameLayout = finder.castView(view, R.id.chat_ptrFrameLayout, "field 'chat_ptrFrameLayout'");
        view = finder.findRequiredView(source, R.id.chat_titleView, "field 'chat_titleView'");
        target.chat_titleView = finder.castView(view, R.id.chat_titleView, "field 'chat_titleView'");
        view = finder.findRequiredView(source, R.id.chat_list, "field 'chat_list'");
        target.chat_list = finder.castView(view, R.id.chat_list, "field 'chat_list'");
        // The face icon has no field. It is looked up only to attach the click listener.
        view = finder.findRequiredView(source, R.id.iv_face, "method 'onClickEvent'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickEvent(p0);
                }
            });
    }

    /**
     * Only the seven fields are cleared. The three click listeners stay on their views and still
     * hold the target.
     */
    @Override
    public void reset(T target) {
        target.iv_quote = null;
        target.chat_face = null;
        target.chat_send = null;
        target.chat_sendmessage = null;
        target.chat_ptrFrameLayout = null;
        target.chat_titleView = null;
        target.chat_list = null;
    }
}
