/*
 * Keeps the popup's selectedExpress in step with the wheel by looking up the new wheel index in
 * expressList, the same list the adapter sizes the wheel from.
 */
package com.cydelin.android.store.order.view;

import com.cydelin.android.ge.user.view.OnWheelChangedListener;
import com.cydelin.android.ge.user.view.WheelView;

class ExpressWheelListener implements OnWheelChangedListener {
    final ExpressPickerPopup popup;

    ExpressWheelListener(ExpressPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldIndex, int newIndex) {
        popup.selectedExpress = popup.expressList.get(newIndex); //设置新选中的快递
    }
}
