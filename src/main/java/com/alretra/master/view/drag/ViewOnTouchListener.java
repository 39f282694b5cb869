/*
 * Moves a text view with the finger. It captures the margins of the text, push and delete views on
 * ACTION_DOWN, and on each ACTION_MOVE it shifts all three by the total raw offset from that
 * point. Each move writes the box's new centre into the current photo bean's element. Returning
 * false lets the view's own touch handling run, while an ACTION_UP after a real drag is consumed,
 * so a click listener fires only on taps.
 */
package com.alretra.master.view.drag;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.alretra.master.core.MasterApp;
import com.alretra.master.entity.TemplateBean;
import com.alretra.master.ui.publish.Publish;
import com.alretra.master.utils.LogHelper;

/**
 * 图片预览区控制拖动的Listener
 */
class ViewOnTouchListener implements View.OnTouchListener {
    /**
     * Becomes true once the finger has gone more than 10 px from the down point on either axis.
     */
    private boolean isMove = false;

    /**
     * Cached on the first ACTION_DOWN and then changed in place, so these must stay the objects
     * the views hold.
     */
    FrameLayout.LayoutParams viewLP;
    FrameLayout.LayoutParams pushBtnLP;
    FrameLayout.LayoutParams deleteLP;

    Point pushPoint;

    /**
     * Margins at ACTION_DOWN. Each move adds the total offset to them rather than a per-event
     * step, so rounding errors do not build up.
     */
    int lastImgLeft;
    int lastImgTop;

    int lastPushBtnLeft;
    int lastPushBtnTop;

    int lastdeleteLeft;
    int lastdeleteTop;

    private View mPushView;
    private View iv_delete;
    private TemplateBean.Element element;

    ViewOnTouchListener(View pushView, View delete,TemplateBean.Element element) {
        mPushView = pushView;
        iv_delete = delete;
        this.element = element;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                if (viewLP == null) {
                    viewLP = (FrameLayout.LayoutParams) view.getLayoutParams();
                }
                if (pushBtnLP == null) {
                    pushBtnLP = (FrameLayout.LayoutParams) mPushView.getLayoutParams();
                }
                if (deleteLP == null){
                    deleteLP = (FrameLayout.LayoutParams) iv_delete.getLayoutParams();
                }

                pushPoint = getRawPoint(event);
                // A new touch starts as a tap, whatever ended the last one (an UP or a CANCEL).
                isMove = false;

                lastImgLeft = viewLP.leftMargin;
                lastImgTop = viewLP.topMargin;

                lastPushBtnLeft = pushBtnLP.leftMargin;
                lastPushBtnTop = pushBtnLP.topMargin;

                lastdeleteLeft = deleteLP.leftMargin;
                lastdeleteTop = deleteLP.topMargin;

                break;

            case MotionEvent.ACTION_UP:
                if (isMove) {
                    isMove = false;
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // A fixed element does not move, and its ACTION_MOVE events are simply passed on.
                if (element.getIsFixed() != 1) {
                    Point newPoint = getRawPoint(event);
                    float dx = newPoint.x - pushPoint.x;
                    float dy = newPoint.y - pushPoint.y;

                    // Smaller motions still move the box but leave the touch counted as a tap: dx
                    // 8, dy 3 shifts it 8 px right, and the click still fires on ACTION_UP.
                    if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                        isMove = true;
                    }
                    viewLP.leftMargin = (int) (lastImgLeft + dx);
                    viewLP.topMargin = (int) (lastImgTop + dy);
                    view.setLayoutParams(viewLP);

                    pushBtnLP.leftMargin = (int) (lastPushBtnLeft + dx);
                    pushBtnLP.topMargin = (int) (lastPushBtnTop + dy);
                    mPushView.setLayoutParams(pushBtnLP);

                    deleteLP.leftMargin = (int) (lastdeleteLeft + dx);
                    deleteLP.topMargin = (int) (lastdeleteTop + dy);
                    iv_delete.setLayoutParams(deleteLP);

                    setElement(view);
                }
                return false;

            default:
                return false;
        }

        return false;
    }

    private void setElement(View view) {
        // The centre comes from the margins just set (the laid-out bounds lag one move behind).
        // The size string is only logged.
        int x = viewLP.leftMargin+viewLP.width/2;
        int y = viewLP.topMargin+viewLP.height/2;

        String center = x+","+y;
        String size = view.getWidth()+","+view.getHeight();

        LogHelper.d("size--------------","size:"+size+"  center:"+center);

        MasterApp.photoBeans.get(Publish.photoIndex - 1).setElement(element,center,null, 1000, null,null,0,null,null,null);
    }

    private Point getRawPoint(MotionEvent event) {
        // Raw screen coordinates stay fixed while the view moves, so the offset is measured
        // against a stable frame.
        return new Point((int) event.getRawX(), (int) event.getRawY());
    }
}
