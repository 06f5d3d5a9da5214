/*
 * Routes every touch on the attached view into the list view's gesture detector and returns
 * whether the detector consumed it; this.view is needed because the parameter shadows the field.
 */
package com.cydelin.android.widget;

import android.view.MotionEvent;
import android.view.View;

class HorizontalListViewTouchListener implements View.OnTouchListener{
    final HorizontalListView view;
    HorizontalListViewTouchListener(HorizontalListView view){
        this.view = view;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.view.gestureDetector.onTouchEvent(event);
    }
}
