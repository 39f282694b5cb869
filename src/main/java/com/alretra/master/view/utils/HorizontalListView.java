/*
 * Lays out adapter items in a row and scrolls them horizontally. A GestureDetector turns drags and
 * flings into a target offset mNextX. Each onLayout pass shifts the children by the difference
 * from mCurrentX and moves children pushed off either edge into mRemovedViews. It then fills gaps
 * from the adapter, reusing those views, and positions the row from mDisplayOffset. A running
 * Scroller keeps posting layout passes until the fling ends.
 */
package com.alretra.master.view.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.alretra.master.R;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list whose items sit side by side and scroll (drag, fling) horizontally. Only the items on
 * screen are kept as children; items scrolled off are handed back to the adapter as convertView.
 * A tap on an item calls the OnItemClickListener. Attrs: dividerWidth, android:divider.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    private int mDividerWidth;
    private Drawable mDivider;
    /** Position of the item just left of the first child, and of the item just right of the last. */
    private int mLeftViewIndex = -1;
    private int mRightViewIndex = 0;
    /**
     * Scroll offset the children are currently laid out for; mNextX is the offset wanted by the
     * next pass, and their difference is how far the children move.
     */
    private int mCurrentX;
    private int mNextX;
    /**
     * Stays Integer.MAX_VALUE, so scrolling right is unbounded until the last adapter item is
     * added and fillListRight computes the real limit.
     */
    private int mMaxX = Integer.MAX_VALUE;
    /** Left edge of the first child. */
    private int mDisplayOffset = 0;
    private boolean mDataChanged = false;
    private final Queue<View> mRemovedViews = new LinkedList<View>();
    private final Scroller mScroller;
    private final GestureDetector mGesture;
    private final Rect mDividerRect = new Rect();

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A content change keeps the scroll position, because onLayout rebuilds the children
            // from mCurrentX. onInvalidated instead starts over from offset 0.
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            reset();
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalListView);
        mDivider = a.getDrawable(R.styleable.HorizontalListView_android_divider);
        mDividerWidth = a.getDimensionPixelSize(R.styleable.HorizontalListView_dividerWidth,
                mDivider != null ? Math.max(mDivider.getIntrinsicWidth(), 0) : 0);
        a.recycle();
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, mOnGesture);
        setWillNotDraw(false);
    }

    private void reset() {
        mLeftViewIndex = -1;
        mRightViewIndex = 0;
        mDisplayOffset = 0;
        mCurrentX = 0;
        mNextX = 0;
        mMaxX = Integer.MAX_VALUE;
        mScroller.forceFinished(true);
        removeAllViewsInLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        mRemovedViews.clear();
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without an exact height the list is as high as its first item.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mAdapter != null
                && mAdapter.getCount() > 0) {
            // The first item is measured with a recycled view when one is available. The view then
            // goes back to the queue so the first fill can reuse it.
            View child = mAdapter.getView(0, mRemovedViews.poll(), this);
            measureChild(child, heightMeasureSpec);
            mRemovedViews.offer(child);
            int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    private void measureChild(View child, int heightMeasureSpec) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            child.setLayoutParams(params);
        }
        // The width spec is UNSPECIFIED, so each item takes its own width; the height comes from
        // the list's height less its vertical padding. Items without layout params get
        // WRAP_CONTENT width and MATCH_PARENT height.
        int widthSpec = ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
                params.width);
        int heightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(),
                params.height);
        child.measure(widthSpec, heightSpec);
    }

    private void addAndMeasureChild(View child, int viewPos) {
        measureChild(child, MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        addViewInLayout(child, viewPos, child.getLayoutParams(), true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        if (mDataChanged) {
            // Rebuild the children from the same scroll position.
            int oldCurrentX = mCurrentX;
            // The old children go to the recycle queue before reset removes them. mNextX is set
            // back to the old offset, so this pass moves from 0 to that offset and adds items
            // until the screen is covered again.
            for (int i = 0; i < getChildCount(); i++) {
                mRemovedViews.offer(getChildAt(i));
            }
            reset();
            mNextX = oldCurrentX;
            mDataChanged = false;
        }
        if (mScroller.computeScrollOffset()) {
            mNextX = mScroller.getCurrX();
        }
        if (mNextX >= mMaxX) {
            mNextX = mMaxX;
            mScroller.forceFinished(true);
        }
        if (mNextX <= 0) {
            mNextX = 0;
            mScroller.forceFinished(true);
        }

        // dx is negative when scrolling towards later items: from mCurrentX 0 to mNextX 30, dx is
        // -30 and every child moves 30 pixels left. Removal, filling and positioning all test
        // edges with the same dx, so they agree on where the children will be.
        int dx = mCurrentX - mNextX;
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        mCurrentX = mNextX;

        // After a data change the list may have become shorter than the scroll position.
        if (mNextX > mMaxX) {
            mNextX = mMaxX;
        }
        // A new pass is posted while the fling runs or while the offset still differs after
        // clamping. Each pass reads the Scroller's current position, which is what animates the
        // fling.
        if (!mScroller.isFinished() || mNextX != mCurrentX) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    private void fillList(int dx) {
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight() + mDividerWidth;
        } else {
            edge = getPaddingLeft();
        }
        fillListRight(edge, dx);

        child = getChildAt(0);
        edge = child != null ? child.getLeft() - mDividerWidth : 0;
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, int dx) {
        while (rightEdge + dx < getWidth() && mRightViewIndex < mAdapter.getCount()) {
            View child = mAdapter.getView(mRightViewIndex, mRemovedViews.poll(), this);
            addAndMeasureChild(child, -1);
            if (getChildCount() == 1) {
                mDisplayOffset = rightEdge;
            }
            rightEdge += child.getMeasuredWidth() + mDividerWidth;
            if (mRightViewIndex == mAdapter.getCount() - 1) {
                // The last item is in: the scroll may go until its right edge meets the view's.
                mMaxX = Math.max(mCurrentX + rightEdge - mDividerWidth - getWidth() + getPaddingRight(), 0);
            }
            mRightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, int dx) {
        // mLeftViewIndex -1 means the first adapter item is already shown, so filling leftwards
        // stops there. Each item added moves mDisplayOffset left by its width plus a divider.
        while (leftEdge + dx > 0 && mLeftViewIndex >= 0) {
            View child = mAdapter.getView(mLeftViewIndex, mRemovedViews.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth() + mDividerWidth;
            mLeftViewIndex--;
            mDisplayOffset -= child.getMeasuredWidth() + mDividerWidth;
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        // A child leaves when its right edge would be at or left of 0 after the shift. Its width
        // and divider are added to mDisplayOffset so the new first child keeps its place, and
        // mLeftViewIndex moves up to the removed position.
        while (child != null && child.getRight() + dx <= 0) {
            mDisplayOffset += child.getMeasuredWidth() + mDividerWidth;
            mRemovedViews.offer(child);
            removeViewInLayout(child);
            mLeftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // On the right side the index moves back instead, so mRightViewIndex again names the first
        // item not shown.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            mRemovedViews.offer(child);
            removeViewInLayout(child);
            mRightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            mDisplayOffset += dx;
            int left = mDisplayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int width = child.getMeasuredWidth();
                child.layout(left, getPaddingTop(), left + width, getPaddingTop() + child.getMeasuredHeight());
                left += width + mDividerWidth;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // A divider is drawn only in the gap after each child except the last, spanning the padded
        // height.
        if (mDivider != null && mDividerWidth > 0) {
            for (int i = 0; i < getChildCount() - 1; i++) {
                View child = getChildAt(i);
                mDividerRect.set(child.getRight(), getPaddingTop(), child.getRight() + mDividerWidth,
                        getHeight() - getPaddingBottom());
                mDivider.setBounds(mDividerRect);
                mDivider.draw(canvas);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first, and the gesture detector sees every event too, so dragging
        // over a clickable item still scrolls the list.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }

    private final GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            // Touching down stops a fling in progress. Returning true makes dispatchTouchEvent
            // report the down as handled, so the following moves reach this view.
            mScroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Velocity is negated because a finger moving right (positive velocity) must move the
            // offset towards 0; the fling is bounded to 0..mMaxX.
            mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
            requestLayout();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX is positive when the finger moves left, which advances the offset towards
            // later items.
            mNextX += (int) distanceX;
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Rect rect = new Rect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.getHitRect(rect);
                if (rect.contains((int) e.getX(), (int) e.getY())) {
                    // Child i shows adapter position mLeftViewIndex + 1 + i: with mLeftViewIndex
                    // 3, the second child (i = 1) is position 5.
                    int position = mLeftViewIndex + 1 + i;
                    performItemClick(child, position, mAdapter.getItemId(position));
                    return true;
                }
            }
            return false;
        }
    };
}
