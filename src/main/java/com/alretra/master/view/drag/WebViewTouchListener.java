/*
 * Decides whether a touch on a view is a tap. On ACTION_UP, a touch that neither moved more than 5
 * px nor began at a raw y below 400 opens the works click page for the bean and is consumed. Every
 * other event returns false.
 */
package com.alretra.master.view.drag;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.alretra.master.core.UIHelper;
import com.alretra.master.entity.PhotoGalleryBean;

public class WebViewTouchListener implements View.OnTouchListener{
    private boolean isMove = false;

    private Context content;
    private PhotoGalleryBean bean;

    Point pushPoint;

    public WebViewTouchListener(Context content, PhotoGalleryBean bean){
        this.content = content;
        this.bean = bean;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                pushPoint = getRawPoint(event);
                // A new touch starts as a tap, also after a gesture that a parent cancelled.
                isMove = false;
                break;
            case MotionEvent.ACTION_UP:
                // A touch that began at a raw y below 400 px never counts as a tap.
                if (pushPoint.y < 400) {
                    isMove = true;
                }
                if (!isMove){
                    UIHelper.gotoWorksClickPage(content,bean);
                    return true;
                } else {
                    isMove = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Point newPoint = getRawPoint(event);
                float dx = newPoint.x - pushPoint.x;
                float dy = newPoint.y - pushPoint.y;

                // Any motion over 5 px on either axis marks the touch as a move, even if the
                // finger comes back.
                if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                    isMove = true;
                }
                break;
            default:
                break;
        }
        // Returning false on ACTION_DOWN and ACTION_MOVE leaves them to the view's own handling.
        return false;
    }

    private Point getRawPoint(MotionEvent event) {
        return new Point((int) event.getRawX(), (int) event.getRawY());
    }
}
