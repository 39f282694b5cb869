package com.alretra.master.core;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.alretra.master.event.EventObject1;
import com.ypy.eventbus.EventBus;

/**
 * Base for the custom views, which layouts inflate. Once inflated (after the subclass's own fields
 * are set), the subclass hooks run in a fixed order, as in BaseActivity: layout (inflate into this
 * view), view binding, event registration, initView.
 */
public abstract class BaseView extends FrameLayout {
    /** The screen the view lives in (SquareView shows its progress modal on its window). */
    protected Activity context;

    public BaseView(Context context) {
        super(context);
        this.context = (Activity) context;
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = (Activity) context;
    }

    public BaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = (Activity) context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        layout(context);
        ButterKnife.inject(this);
        // The empty onEventMainThread handler below means even a subclass with no handlers of its
        // own has an event method for registration.
        EventBus.getDefault().register(this);
        initView();
    }

    protected abstract void layout(Context context);

    public abstract void initView();

    public void onEventMainThread(EventObject1 o) {
    }
}
