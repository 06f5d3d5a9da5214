package com.cydelin.android.ge.user.view;

/**
 * The items a WheelView shows.
 */
public interface WheelAdapter {

	int getItemCount();

	String getItem(int index);

	/** The longest item's length in characters, for the wheel's width; 0 if unknown. */
	int getMaximumLength();
}
