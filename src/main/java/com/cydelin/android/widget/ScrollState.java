/*
 * Three scroll phases: idle, finger-driven scrolling, and fling after release.
 */
package com.cydelin.android.widget;

public enum ScrollState {
	/**无滚动动作*/
	SCROLL_STATE_IDLE,
	/**触摸滚动*/
	SCROLL_STATE_TOUCH_SCROLL,
	/**飞速滚动*/
	SCROLL_STATE_FLING 
}
