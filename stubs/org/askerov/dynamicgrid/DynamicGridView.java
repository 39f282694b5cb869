// Stand-in for the DynamicGrid library: a GridView whose items can be reordered. In edit mode
// (startEditMode, e.g. from a long press) the item under the finger is dragged: moving over another
// item moves it there. stopEditMode ends it.
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListAdapter;

public class DynamicGridView extends GridView {
    private boolean editMode;
    private int dragPosition = INVALID_POSITION;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof BaseDynamicGridAdapter) {
            setNumColumns(((BaseDynamicGridAdapter) adapter).getColumnCount());
        }
    }

    /** Starts edit mode and picks up the item at position. */
    public void startEditMode(int position) {
        editMode = true;
        dragPosition = position;
        requestDisallowInterceptTouchEvent(true);
    }

    public void stopEditMode() {
        editMode = false;
        dragPosition = INVALID_POSITION;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editMode) {
            return super.onTouchEvent(event);
        }
        int position = pointToPosition((int) event.getX(), (int) event.getY());
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            dragPosition = position;
            break;
        case MotionEvent.ACTION_MOVE:
            if (dragPosition != INVALID_POSITION && position != INVALID_POSITION && position != dragPosition) {
                ((BaseDynamicGridAdapter) getAdapter()).reorderItems(dragPosition, position);
                dragPosition = position;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            dragPosition = INVALID_POSITION;
            break;
        }
        return true;
    }
}
