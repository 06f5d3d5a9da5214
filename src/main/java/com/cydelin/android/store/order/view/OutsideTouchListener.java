/*
 * Dismisses the express popup when a finger lifts above the top of the inner pop_layout within the
 * content view, treating that area as outside the picker; every touch event is consumed.
 */
package com.cydelin.android.store.order.view;

import android.view.MotionEvent;
import android.view.View;

import com.cydelin.android.store.R;

class OutsideTouchListener implements View.OnTouchListener {
    final ExpressPickerPopup popup;

    OutsideTouchListener(ExpressPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int bottom = popup.contentView.findViewById(R.id.pop_layout).getTop(); //获取弹出布局在父视图中的顶部位置
        int y = (int) motionEvent.getY(); //获取Y轴手指按下的坐标位置
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (y < bottom) {
                popup.dismiss();
            }
        }
        return true;
    }
}
