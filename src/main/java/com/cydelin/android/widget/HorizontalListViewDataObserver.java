/*
 * Forwards adapter notifications to a HorizontalListView. A change marks the data as changed,
 * while an invalidation resets the view. Both clear the end-reached flag so the end notice can
 * fire again, clear the pressed child, then request redraw and relayout.
 */
package com.cydelin.android.widget;

import android.database.DataSetObserver;

class HorizontalListViewDataObserver extends DataSetObserver {
    final HorizontalListView view;
    HorizontalListViewDataObserver(HorizontalListView view) {
        this.view = view;
    }

    @Override
    public void onChanged() {
        view.dataChanged = true;
        view.endReachedNotified = false;
        view.clearPressedChild();
        view.invalidate();
        view.requestLayout();
    }

    @Override
    public void onInvalidated() {
        view.endReachedNotified = false;
        view.clearPressedChild();
        view.reset();
        view.invalidate();
        view.requestLayout();
    }
}
