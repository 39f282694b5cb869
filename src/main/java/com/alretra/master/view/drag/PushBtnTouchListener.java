package com.alretra.master.view.drag;

import android.graphics.Point;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alretra.master.core.MasterApp;
import com.alretra.master.entity.TemplateBean;
import com.alretra.master.ui.publish.Publish;
import com.alretra.master.utils.MathHelper;

/**
 * 缩放/旋转按钮的Listener. The handle sits on the rotated bottom-right corner of the element and
 * follows the finger: the distance from the element's centre gives the scale (image size, or font
 * size for text), the angle around the centre gives the rotation. The element stays centred and
 * the delete button follows its rotated top-left corner.
 */
class PushBtnTouchListener implements View.OnTouchListener {

    private View mView;
    private View mPushView;
    private View iv_delete;
    private TemplateBean.Element element;

    private FrameLayout.LayoutParams viewLP;
    private FrameLayout.LayoutParams pushBtnLP;
    private FrameLayout.LayoutParams deleteLP;

    /** Values taken on ACTION_DOWN; each move is applied to them, so rounding does not build up. */
    private Point downRawPoint;
    private Point center;
    private Point downPushCenter;
    private int downWidth;
    private int downHeight;
    private float downTextSize;
    private float downRotation;

    PushBtnTouchListener(View view, View delete, TemplateBean.Element element) {
        mView = view;
        iv_delete = delete;
        this.element = element;
    }

    @Override
    public boolean onTouch(View pushView, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mPushView = pushView;
                viewLP = (FrameLayout.LayoutParams) mView.getLayoutParams();
                pushBtnLP = (FrameLayout.LayoutParams) pushView.getLayoutParams();
                deleteLP = (FrameLayout.LayoutParams) iv_delete.getLayoutParams();
                downRawPoint = new Point((int) event.getRawX(), (int) event.getRawY());
                center = new Point(viewLP.leftMargin + viewLP.width / 2, viewLP.topMargin + viewLP.height / 2);
                downPushCenter = new Point(pushBtnLP.leftMargin + pushBtnLP.width / 2, pushBtnLP.topMargin + pushBtnLP.height / 2);
                downWidth = viewLP.width;
                downHeight = viewLP.height;
                downRotation = mView.getRotation();
                if (mView instanceof TextView) {
                    downTextSize = ((TextView) mView).getTextSize();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Where the handle's centre would be if it followed the finger.
                float x = downPushCenter.x + event.getRawX() - downRawPoint.x;
                float y = downPushCenter.y + event.getRawY() - downRawPoint.y;
                float scale = distance(center, x, y) / distance(center, downPushCenter.x, downPushCenter.y);
                double angle = Math.toDegrees(Math.atan2(y - center.y, x - center.x)
                        - Math.atan2(downPushCenter.y - center.y, downPushCenter.x - center.x));
                int arg = (((int) Math.round(downRotation + angle)) % 360 + 360) % 360;
                resize(scale, arg);
                break;
        }
        return true;
    }

    private void resize(float scale, int arg) {
        int fontSize = 0;
        if (mView instanceof TextView) {
            // Text is scaled through its font size; its box is the text's natural size.
            TextView textView = (TextView) mView;
            fontSize = Math.round(downTextSize * scale);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(unspecified, unspecified);
            viewLP.width = textView.getMeasuredWidth();
            viewLP.height = textView.getMeasuredHeight();
        } else {
            viewLP.width = (int) (downWidth * scale);
            viewLP.height = (int) (downHeight * scale);
        }
        viewLP.leftMargin = center.x - viewLP.width / 2;
        viewLP.topMargin = center.y - viewLP.height / 2;
        mView.setLayoutParams(viewLP);
        mView.setRotation(arg);

        Point rb = new Point(viewLP.leftMargin + viewLP.width, viewLP.topMargin + viewLP.height);
        Point anglePoint = MathHelper.getAnglePoint(center, rb, arg);
        pushBtnLP.leftMargin = anglePoint.x - pushBtnLP.width / 2;
        pushBtnLP.topMargin = anglePoint.y - pushBtnLP.height / 2;
        mPushView.setLayoutParams(pushBtnLP);

        Point lt = new Point(viewLP.leftMargin, viewLP.topMargin);
        Point deletePoint = MathHelper.getDeleteAnglePoint(center, lt, arg);
        deleteLP.leftMargin = deletePoint.x - deleteLP.width / 2;
        deleteLP.topMargin = deletePoint.y - deleteLP.height / 2;
        iv_delete.setLayoutParams(deleteLP);

        // Size, angle and (for text) font size are written back to the element of the current page.
        String size = viewLP.width + "," + viewLP.height;
        MasterApp.photoBeans.get(Publish.photoIndex - 1).setElement(element, null, size, arg, null, null, fontSize, null, null, null);
    }

    private static float distance(Point p, float x, float y) {
        return (float) Math.hypot(x - p.x, y - p.y);
    }
}
