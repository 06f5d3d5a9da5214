/*
 * Mutable left, top, right and bottom values tied to one FlowLayout.
 */
package com.cydelin.android.widget;

class FlowLayoutState {
	final FlowLayout layout;
	int left;
	int top;
	int right;
	int bottom;
	FlowLayoutState(FlowLayout layout) {
		this.layout = layout;
	}
}
