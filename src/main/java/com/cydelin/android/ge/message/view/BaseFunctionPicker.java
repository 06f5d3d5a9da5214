/*
 * Abstract panel that takes the soft keyboard's place. show sizes it to the keyboard height and
 * keeps the keyboard closed, and hide removes it and lets the window resize for the keyboard
 * again. Subclasses build their views in initViews and their tabs in initTabs, which bindInput
 * triggers after storing the input field.
 */
package com.cydelin.android.ge.message.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.utils.ScreenUtils;

/**
 * 
 * 功能选择器
 *
 */
public abstract class BaseFunctionPicker extends LinearLayout {
	
	protected EditText inputEditText;
	protected FragmentTabHost tabHost;
	
	protected int keyboardHeight;
	
	protected Context context;
	protected LayoutInflater inflater;
	
	protected String[] tabTitles;
	protected Class[] tabClasses;
	
	/**
	 * Only stores the context: nothing is inflated, inflater stays null and initViews is not
	 * called on this path.
	 */
	public BaseFunctionPicker(Context context) {
		super(context);
		this.context = context;
	}

	public BaseFunctionPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		View root = inflater.inflate(LayoutRes.picker, null);
		// Called from inside the constructor, so a subclass's own field initializers have not run
		// yet when initViews executes.
		initViews(root);
		
		addView(root);
	}
	
	protected abstract void initViews(View root);
	
	//初始化tab
	protected abstract void initTabs();
    
    /**
	 * 隐藏功能选择器
	 */
	public void hide(Activity activity) {
		this.setVisibility(View.GONE);
		// Restores resize mode so the window shrinks for the keyboard once the picker is gone.
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	
	/**
	 * 绑定输入框
	 * @param inputEditText
	 */
	public void bindInput(Activity activity, EditText inputEditText) {
		this.inputEditText = inputEditText;
		initTabs();
	}
	
	/**
	 * 显示功能选择器
	 */
	public void show(Activity activity, boolean autoOpenSoftInput) {
		keyboardHeight = ScreenUtils.getKeyboardHeight(activity);
		// Uses the field stored by bindInput, so bindInput must come first.
		DeviceUtils.hideKeyboard(inputEditText); 
		// Assumes layout params already exist, as they do once the picker sits in a parent layout.
		getLayoutParams().height = keyboardHeight;
		this.setVisibility(View.VISIBLE);
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
}
