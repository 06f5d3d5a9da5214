/*
 * Dismisses the device popup when a touch on its root view is released above the top of
 * pop_layout.
 */
package com.cydelin.android.store.camara.ui;

import android.view.MotionEvent;
import android.view.View;

import com.cydelin.android.store.R;

class PopupTouchListener implements View.OnTouchListener {
    final MacPopupWindow popup;
    final ControlMainActivity activity;
    final View view;
    PopupTouchListener(MacPopupWindow popup, ControlMainActivity activity, View view) {
        this.popup = popup;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int popupTop = view.findViewById(R.id.pop_layout).getTop();
        int touchY = (int) event.getY();
        if(event.getAction() == MotionEvent.ACTION_UP) {
            // touchY is relative to the root view. For example, with a top of 300, a release at y
            // 120 dismisses the popup.
            if(touchY < popupTop) {
                popup.dismiss();
                return true;
            }
        }
        // Returning true for every event, including ACTION_DOWN, keeps the later ACTION_UP coming
        // to this listener.
        return true;
    }
}
