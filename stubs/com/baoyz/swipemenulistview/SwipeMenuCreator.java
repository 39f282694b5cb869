// Stand-in for the SwipeMenuListView library: fills the swipe menu of a row of a given view type.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
