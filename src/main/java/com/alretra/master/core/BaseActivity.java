/*
 * Common base for the app's screens. onCreate runs the subclass's layout, binds views with
 * ButterKnife, registers on the default EventBus, then calls initView and initHandler and records
 * the screen in AppManager. onDestroy undoes the bus registration and the AppManager entry. The
 * class also wraps the context for Calligraphy fonts and reports resume and pause to
 * MobclickAgent.
 */
package com.alretra.master.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.alretra.master.event.EventObject1;
import com.alretra.master.ui.Chat;
import com.alretra.master.utils.LogHelper;
import com.alretra.master.utils.SoftInputUtil;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends FragmentActivity {
    public Activity context;
    /**
     * This is always the base class name; the lifecycle logs use getClass() so they show the
     * concrete screen.
     */
    public String TAG = BaseActivity.class.getSimpleName();
    protected Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        LogHelper.d(TAG, getClass().getSimpleName() + "--创建");
        layout();
        // layout must set the content view first, since inject looks views up in it; initView runs
        // after this, with the fields already bound.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        initView();
        initHandler();
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    protected void initHandler() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LogHelper.d(TAG, getClass().getSimpleName() + "--销毁");
        AppManager.getAppManager().finishActivity(this);
    }

    public abstract void layout();

    public abstract void initView();

    public void onEventMainThread(EventObject1 o) {
    }

    /**
     * 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Chat is skipped, and only touch-down is checked; the event always goes on to super, so
        // the views still receive it.
        if (!(this instanceof Chat) && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (SoftInputUtil.isShouldHideInput(v, ev)) {
                SoftInputUtil.hideKeyBoard(context);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
