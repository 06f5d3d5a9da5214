package com.cydelin.android.ge.user.view;

/**
 * The numbers from min to max, each followed by a unit such as "年".
 */
class NumberWheelAdapter implements WheelAdapter {
	final int min;
	int max;
	final String unit;

	NumberWheelAdapter(int min, int max, String unit) {
		this.min = min;
		this.max = max;
		this.unit = unit;
	}

	@Override
	public int getItemCount() {
		return max - min + 1;
	}

	@Override
	public String getItem(int index) {
		return (min + index) + unit;
	}

	@Override
	public int getMaximumLength() {
		return String.valueOf(max).length() + unit.length();
	}
}
