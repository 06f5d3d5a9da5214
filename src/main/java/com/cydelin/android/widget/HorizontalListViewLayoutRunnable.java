/*
 * Runnable that only requests a new layout of its HorizontalListView.
 */
package com.cydelin.android.widget;

class HorizontalListViewLayoutRunnable implements Runnable{
    final HorizontalListView view;
    HorizontalListViewLayoutRunnable(HorizontalListView view){
        this.view = view;
    }
    @Override
    public void run() {
        view.requestLayout();
    }
}
