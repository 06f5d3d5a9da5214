/*
 * Turns gesture detector callbacks into HorizontalListView behavior. Down and fling are handed to
 * the view. Scroll adds the distance to nextX and requests layout, where the move is applied. Tap
 * and long press map the touch point to a visible child and its adapter position, and
 * touchActionBlocked suppresses their callbacks.
 */
package com.cydelin.android.widget;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener{
    final HorizontalListView view;
    HorizontalListViewGestureListener(HorizontalListView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return view.handleDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return view.handleFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent event) {
        view.clearPressedChild();
        // A negative index means no child lies under the point.
        int childIndex = view.getChildIndex((int) event.getX(), (int) event.getY());
        if (childIndex >= 0 && !view.touchActionBlocked) {
            View child = view.getChildAt(childIndex);
            AdapterView.OnItemLongClickListener listener = view.getOnItemLongClickListener();
            if (listener != null) {
                // Visible index plus the adapter index of the leftmost child: index 2 while item
                // 10 is leftmost gives position 12.
                int position = childIndex + view.leftViewAdapterIndex;
                // Haptic feedback only when the listener reports the long press as consumed.
                if(listener.onItemLongClick(view, child, position, view.adapter.getItemId(position))){
                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        view.setTouchScrolling(true);
        view.setCurrentScrollState(ScrollState.SCROLL_STATE_TOUCH_SCROLL);
        view.clearPressedChild();
        // The detector reports the previous minus the current position, so a leftward finger move
        // gives positive distanceX and increases nextX.
        view.nextX += (int) distanceX;
        view.updateOverscroll(Math.round(distanceX));

        view.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e){
        view.clearPressedChild();
        AdapterView.OnItemClickListener listener = view.getOnItemClickListener();
        int childIndex = view.getChildIndex((int) e.getX(), (int) e.getY());
        if (childIndex >= 0 && !view.touchActionBlocked) {
            View child = view.getChildAt(childIndex);
            int position = childIndex + view.leftViewAdapterIndex;
            // A hit child with an item listener returns true; otherwise control falls through to
            // the view-level click listener.
            if(listener != null) {
                listener.onItemClick(view, child, position, view.adapter.getItemId(position));
                return true;
            }
        }

        // The view-level listener also fires when no child was hit, yet the method still returns
        // false.
        if(view.onClickListener != null && !view.touchActionBlocked)
        {
            view.onClickListener.onClick(view);
        }
        return false;
    }
}
