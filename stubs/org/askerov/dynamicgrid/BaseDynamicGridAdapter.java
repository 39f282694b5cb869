// Stand-in for the DynamicGrid library: base adapter of a DynamicGridView. It keeps its own copy of
// the items, in the order the user has arranged them (getItems()).
package org.askerov.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDynamicGridAdapter extends BaseAdapter {
    private final List<Object> items = new ArrayList<Object>();
    private final int columnCount;

    /** The context is not needed by this stand-in; kept for the callers' form. */
    protected BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        this.items.addAll(items);
        this.columnCount = columnCount;
    }

    public List<Object> getItems() {
        return items;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void remove(Object item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    /** Moves the item at from to the place to, shifting the ones between. */
    void reorderItems(int from, int to) {
        items.add(to, items.remove(from));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
