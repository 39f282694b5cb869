package com.alretra.master.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open screens. BaseActivity adds each screen when it is created and removes it when
 * it is destroyed, so other screens can close one by its class (e.g. SetBind closes ChangeBind).
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Removes the activity from the stack and finishes it.
     */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
        activity.finish();
    }

    /**
     * Finishes every open activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }
}
