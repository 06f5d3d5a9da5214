package com.cydelin.android.ge.user.view;

/**
 * Told each time a WheelView's current item changes.
 */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
