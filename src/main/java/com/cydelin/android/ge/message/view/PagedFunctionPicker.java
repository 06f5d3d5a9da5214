/*
 * Abstract keyboard-height panel built around a ViewPager, with a row of dot indicators that
 * tracks the current page. The two-argument constructor inflates the layout, loads the selected
 * and normal dot bitmaps, draws pageCount dots and registers a PageChangeListener that calls
 * selectIndicator on each page change. show sizes the panel to the keyboard and keeps the keyboard
 * hidden, and hide restores resize mode.
 */
package com.cydelin.android.ge.message.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.utils.FileUtils;
import com.cydelin.android.utils.ScreenUtils;

public abstract class PagedFunctionPicker extends LinearLayout {
	
	protected EditText inputEditText;
	protected ViewPager viewPager;
	protected LinearLayout indicatorLayout;
	/**
	 * Number of dots to draw. It is read from the adapter only if one exists when initViews runs;
	 * otherwise it stays 0 until set and refreshIndicators is called again.
	 */
	protected int pageCount;
	
	/**
	 * One params object shared by every dot, so its margins apply to all of them.
	 */
	protected LayoutParams indicatorParams = null;
	protected Bitmap selectedDot; //当前页面的标记点
	protected Bitmap normalDot;	//正常的遍及点
	protected int indicatorGravity = Gravity.CENTER;	//标记点的对齐方式，默认是居中
	
	protected int keyboardHeight;
	
	protected Context context;
	protected LayoutInflater inflater;
	protected Activity activity;
	protected Uri imageUri;
	
	/**
	 * Inflates nothing, so viewPager and indicatorLayout stay null on this path.
	 */
	public PagedFunctionPicker(Context context) {
		super(context);
		this.context = context;
	}

	public PagedFunctionPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		View root = inflater.inflate(LayoutRes.picker_function, null);
		initViews(root);
		
		addView(root);
	}
	
	private void initViews(View root){
		viewPager = (ViewPager)root.findViewById(ResourceIds.viewpager);
		
		indicatorParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		selectedDot = FileUtils.drawableToBitmap(getResources()
				.getDrawable(DrawableResources.page_active));
		normalDot = FileUtils.drawableToBitmap(getResources()
				.getDrawable(DrawableResources.page_normal));
		indicatorLayout = (LinearLayout)root.findViewById(ResourceIds.pointsLayout);
		// With no adapter yet, pageCount stays 0 and no dots are drawn; with one page or fewer,
		// the indicator row is hidden.
		if (viewPager.getAdapter() != null){
			pageCount = viewPager.getAdapter().getCount();
			if (pageCount <= 1){
				indicatorLayout.setVisibility(View.GONE);
			}
		}
		refreshIndicators();
		//设置viewpager的页面改变事件
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}
	
	/**
	 * 重置页面标记点，此处将显示的标记点总数重置为 pageCount
	 */
	public void refreshIndicators() {
		indicatorLayout.removeAllViews();
		indicatorLayout.setHorizontalGravity(indicatorGravity);
		// Dot 0 always starts selected, whichever page is currently shown.
		for (int i=0; i<pageCount; i++) {
			ImageView point = new ImageView(context);
			indicatorParams.setMargins(2, 2, 2, 2);
			point.setLayoutParams(indicatorParams);
			if (i == 0) {
				point.setImageBitmap(selectedDot);
			} else {
				point.setImageBitmap(normalDot);
			}
			indicatorLayout.addView(point, i);
		}
    }
	
	/**
	 * 
	 * 页面标记点切换效果
	 * @param checkedNum	index of current page
	 */
    public void selectIndicator(int checkedNum) {
		// Example: pageCount 3 and checkedNum 1 give dots 0 and 2 the normal bitmap and dot 1 the
		// selected one; assumes the layout holds at least pageCount children from
		// refreshIndicators.
		for (int i=0; i<pageCount; i++) {
			if (checkedNum == i) {
				((ImageView)indicatorLayout.getChildAt(checkedNum))
					.setImageBitmap(selectedDot);
			} else {
				((ImageView)indicatorLayout.getChildAt(i)).setImageBitmap(normalDot);
			}
		}
    }
    
    /**
	 * 隐藏功能选择器
	 */
	public void hide(Activity activity) {
		this.setVisibility(View.GONE);
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	
	/**
	 * 绑定输入框
	 * @param inputEditText
	 */
	public void bindInput(Activity activity, EditText inputEditText) {
		// Unlike BaseFunctionPicker.bindInput, no tabs are built here; it only records the field
		// and the activity.
		this.inputEditText = inputEditText;
		this.activity = activity;
	}
	
	/**
	 * 显示功能选择器
	 */
	public void show(Activity activity, boolean autoOpenSoftInput) {
		keyboardHeight = ScreenUtils.getKeyboardHeight(activity);
		// Uses the field stored by bindInput, so bindInput must come first.
		DeviceUtils.hideKeyboard(inputEditText); 
		getLayoutParams().height = keyboardHeight;
		this.setVisibility(View.VISIBLE);
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	/**
	 * Nothing in this class assigns imageUri; it returns whatever the field holds, null by
	 * default.
	 */
	public Uri getImageUri(){
		return imageUri;
	}
}
