package com.cydelin.android.widget;

/**
 * 滚动接口
 */
public interface ScrollCallbacks {

	/**
	 * 滚动触发
	 */
	void onScrollChanged(int scrollY);

	/**
	 * 按下时触发
	 */
	void onDownMotionEvent();

	/**
	 * 抬起或取消时触发
	 */
	void onUpOrCancelMotionEvent();
}
