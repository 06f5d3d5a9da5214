/*
 * Gives BaseActivity subclasses empty title-bar and right-click hooks, leaving only initContent
 * for each screen to implement.
 */
package com.cydelin.android.base;

/**
 * 标题栏与右侧按钮为空实现的Activity基类
 */
public abstract class BaseActivity2 extends BaseActivity {

	@Override
	public void initTitleBar() {
	}

	@Override
	public void onRightClick() {
	}

	public abstract void initContent();
}
