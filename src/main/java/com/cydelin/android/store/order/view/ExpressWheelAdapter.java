/*
 * Supplies the picker wheel with the dictValue of each express in the popup's list, reading the
 * list on every call; a null list counts as zero items.
 */
package com.cydelin.android.store.order.view;

import com.cydelin.android.ge.user.view.WheelAdapter;

class ExpressWheelAdapter implements WheelAdapter {

    final ExpressPickerPopup popup;

    public ExpressWheelAdapter(ExpressPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public int getItemCount() {
        return popup.expressList == null ? 0 : popup.expressList.size();
    }

    @Override
    public String getItem(int index) {
        return popup.expressList == null ? null : popup.expressList.get(index).dictValue;
    }

    @Override
    public int getMaximumLength() {
        return 0;
    }
}
