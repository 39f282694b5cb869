package com.alretra.master.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.alretra.master.R;

/**
 * A progress overlay over the whole window (layout progress_modal); it takes all touches until
 * dismiss. One at a time.
 */
public class ProgressModal {
    private static ProgressModal instance;
    private View view;

    public static ProgressModal getInstance() {
        if (instance == null) {
            instance = new ProgressModal();
        }
        return instance;
    }

    /**
     * Shows the overlay on the window; a non-null title replaces the layout's text.
     */
    public void show(Window window, String title) {
        dismiss();
        ViewGroup decor = (ViewGroup) window.getDecorView();
        view = LayoutInflater.from(window.getContext()).inflate(R.layout.progress_modal, decor, false);
        if (title != null) {
            ((TextView) view.findViewById(R.id.progress_modal_title)).setText(title);
        }
        decor.addView(view);
    }

    /**
     * Removes the overlay if one is shown.
     */
    public void dismiss() {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            view = null;
        }
    }
}
