/*
 * Abstract base activity that gives every screen a shared frame: a white RelativeLayout with a
 * 48dp title bar on top and a content area below it, which subclasses fill through
 * setAContentView. onCreate inflates the title bar, wires its left, right, number and edit views
 * to overridable hooks, builds the frame, then calls the subclass's initTitleBar so it can adjust
 * the bar with the setters here. The instance is added to ActivityStack on creation, reported to
 * it on each resume, and removed on destroy. onResume and onPause bracket analytics page tracking
 * under the subclass's simple name.
 */
package com.cydelin.android.base;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.utils.ActivityStack;
import com.cydelin.android.utils.Validator;
import com.cydelin.android.widget.ClearEditText;

public abstract class BaseActivity extends FragmentActivity {
    protected ClearEditText mEditText;
    protected TextView      mLeftText, mTitleText, mRightNumber, mRightText;

    /**
     * Evaluated per instance, so getClass() yields the concrete subclass and each screen is
     * reported to analytics under its own name.
     */
    public String actName = this.getClass().getSimpleName();

    // progress dialog
    public ProgressDialog mProgressDialog;
    /**
     * Default text used by showProgressDialog when it is called with a null or empty message.
     */
    public String mProgressMessage = "请稍候...";
    public LayoutInflater mInflater;

    // 基础布局
    public RelativeLayout baseLayout = null;
    protected View mTitleBar = null;
    protected RelativeLayout contentLayout = null;

    /**
     * Shared params: FF fills the parent in both directions, FW fills the width and wraps the
     * height.
     */
    public RelativeLayout.LayoutParams layoutParamsFF = null;
    public RelativeLayout.LayoutParams layoutParamsFW = null;
    public Resources res;
    
 	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any content is set, as the framework requires for window features; the
        // custom title bar built below takes the place of the system one.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        res = this.getResources();
        mInflater = LayoutInflater.from(this);
        layoutParamsFF = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParamsFW = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Inflated without a parent; it is attached to baseLayout further down with explicit 48dp
        // params.
        mTitleBar = mInflater.inflate(LayoutRes.titlebar,null);
        mLeftText = (TextView) mTitleBar.findViewById(ResourceIds.titlebar_left);
        mRightText = (TextView) mTitleBar.findViewById(ResourceIds.titlebar_right);
        mRightNumber = (TextView) mTitleBar.findViewById(ResourceIds.right_number);
        mTitleText = (TextView) mTitleBar.findViewById(ResourceIds.titlebar_title);
        mEditText = (ClearEditText) mTitleBar.findViewById(ResourceIds.titlebar_edit);

        // Width in pixels; the title may use all but two 46dp side slots, e.g. a 720px screen
        // where dpToPx(46) gives 92 leaves 720 - 184 = 536px for the title.
        int width = getWindowManager().getDefaultDisplay().getWidth();

        // 标题最大值为屏幕宽-92dp
        mTitleText.setMaxWidth(width- DeviceUtils.dpToPx(46.0F)*2);

        //默认Activity的label作为标题显示
        ActivityInfo activityInfo = null;
        try {
            // The default title is the activity's manifest label; if the lookup throws, the
            // exception is swallowed and the title keeps the text from the inflated layout.
            activityInfo = this.getPackageManager().getActivityInfo(this.getComponentName(), PackageManager.GET_ACTIVITIES);
            String title = activityInfo.loadLabel(this.getPackageManager()).toString();
            mTitleText.setText(title);
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Each listener only forwards to a hook below; tapping either the right number or the
        // right text ends in onRightClick.
        mEditText.setOnClickListener(new EditClickListener(this));
        mLeftText.setOnClickListener(new LeftClickListener(this));
        mRightNumber.setOnClickListener(new RightNumberClickListener(this));
        mRightText.setOnClickListener(new RightTextClickListener(this));
        mRightText.setOnLongClickListener(new RightLongClickListener(this));

        baseLayout = new RelativeLayout(this);
        baseLayout.setBackgroundColor(Color.rgb(255, 255, 255));
        contentLayout = new RelativeLayout(this);
        contentLayout.setPadding(0, 0, 0, 0);

        // add titlebar
        RelativeLayout.LayoutParams titlebarParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(48.0F));
        // -1 is RelativeLayout.TRUE, pinning the bar to the top of the frame.
        titlebarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);
        baseLayout.addView(mTitleBar, titlebarParams);

        // add contentLayout
        RelativeLayout.LayoutParams formLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The content sits below the title bar and stretches to the bottom edge, so it takes the
        // rest of the screen.
        formLayoutParams.addRule(RelativeLayout.BELOW,mTitleBar.getId());
        formLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,-1);
        baseLayout.addView(contentLayout, formLayoutParams);

        setContentView(baseLayout, layoutParamsFF);

        // Called only after the frame is installed, so subclass code can use the title bar views
        // and the setters below.
        initTitleBar();
        
        // Paired with the remove in onDestroy.
        ActivityStack.getInstance().add(this);
    }
    
 	/**
 	 * Hooks run by the title bar listeners; the default left action closes the activity, and every
 	 * subclass must supply onRightClick.
 	 */
 	public void onEditClick(){}
    public void onLeftClick(){this.finish();}
    public abstract void onRightClick();
    public void onRightLongClick(){}

    
    /**
     * Called once, at the end of onCreate, for the subclass to configure its title bar.
     */
    public abstract void initTitleBar();
    
    /**
     * Plain pass-through: this replaces the whole window content, including the frame and title
     * bar built in onCreate; setAContentView fills only the content area.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * 将resource放入主布局中
     * @param resId
     */
    public void setAContentView(int resId){
    	// Inflated without a parent, so the root's own layout params are dropped and it is made to
    	// fill the content area.
    	setAContentView(mInflater.inflate(resId, null));
    }
    
    public void setAContentView(View view){
    	// Clears earlier content first, so each call replaces rather than stacks views.
    	contentLayout.removeAllViews();
    	contentLayout.addView(view,layoutParamsFF);
    }
    
    /**
     * Replaces the listener installed in onCreate, so onEditClick no longer fires.
     */
    public void setEditClickListener(View.OnClickListener listener){
    	mEditText.setOnClickListener(listener);
    }
    
    public void setEditHint(final String text) {
        // The search field and the title text share the middle of the bar; showing one hides the
        // other, and setTitle reverses this.
        mTitleText.setVisibility(View.GONE);

    	mEditText.setVisibility(View.VISIBLE);
        mEditText.setHint(text);
	}
    
    public void setEditHintWithDrawable(final String text) {
        mTitleText.setVisibility(View.GONE);
    	mEditText.setVisibility(View.VISIBLE);

        mEditText.setSearchHint(this, text);
	}
    
    public void setEditVisible(final int visible){
    	mEditText.setVisibility(visible);
    }

    /**
     * Both overloads also make the left view visible again, undoing an earlier
     * setLeftTextVisible(GONE).
     */
    public void setLeftText(final int id) {
    	mLeftText.setVisibility(View.VISIBLE);
    	mLeftText.setText(id);
    }

    public void setLeftText(final String text) {
        mLeftText.setVisibility(View.VISIBLE);
        mLeftText.setText(text);
    }

    public void setLeftTextBackground(final int resId) {
        mLeftText.setBackgroundResource(resId);
    }

    /**
     * Replaces the default listener, so onLeftClick, and with it the default finish, no longer
     * runs.
     */
    public void setLeftTextClickListener(View.OnClickListener listener){
    	mLeftText.setOnClickListener(listener);
    }

    /**
     * 左侧文字的颜色
     *
     * @param color
     */
    public void setLeftTextColor(int color) {
        mLeftText.setTextColor(color);
    }

    /**
     * 设置左侧文字的图标
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setLeftTextCompoundDrawables(final Drawable left, final Drawable top, final Drawable right, final Drawable bottom) {
        // Shows the view and sets drawables at their intrinsic size; a null argument leaves that
        // side without an icon.
        mLeftText.setVisibility(View.VISIBLE);
        mLeftText.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * 设置左侧文字的大小
     *
     * @param size
     */
    public void setLeftTextSize(float size) {
        mLeftText.setTextSize(size);
    }

    public void setLeftTextVisible(final int visible){
    	mLeftText.setVisibility(visible);
    }

    /**
     * 设置右上角数字，大于0时显示。
     *
     * @param numbers
     */
    public void setRightNumber(final int numbers) {
        // Zero or negative counts hide the badge, but the text is still written, so getRightNumber
        // returns the value last set, e.g. -3 after setRightNumber(-3) while hidden.
        if (numbers > 0) {
            mRightNumber.setVisibility(View.VISIBLE);
        } else {
            mRightNumber.setVisibility(View.GONE);
        }
        mRightNumber.setText(String.valueOf(numbers));
    }

    public int getRightNumber() {
        // Reads the badge text back; empty text counts as 0, otherwise the text is parsed as an
        // int.
        return Validator.isEmpty(mRightNumber.getText().toString()) ? 0 : Integer.parseInt(mRightNumber.getText().toString());

    }

    public void setRightNumberVisible(final int visible) {
        mRightNumber.setVisibility(visible);
    }

    public void setRightText(final int id) {
        mRightText.setVisibility(View.VISIBLE);
    	mRightText.setText(id);
    }
    
    public void setRightText(final String text) {
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(text);
    }

    public void setRightTextBackground(final int resId) {
        mRightText.setBackgroundResource(resId);
    }
    
    /**
     * Replaces the default, so tapping the right text no longer calls onRightClick; the number
     * badge still does.
     */
    public void setRightTextClickListener(View.OnClickListener listener) {
        mRightText.setOnClickListener(listener);
    }

    /**
     * 右侧文字的颜色
     *
     * @param color
     */
    public void setRightTextColor(int color) {
        mRightText.setTextColor(color);
    }

    /**
     * 设置右侧文字的图标
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setRightTextCompoundDrawables(final Drawable left, final Drawable top, final Drawable right, final Drawable bottom) {
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * 设置右侧文字的大小
     *
     * @param size
     */
    public void setRightTextSize(float size) {
        mRightText.setTextSize(size);
    }
    
    public void setRightTextVisible(final int visible){
    	mRightText.setVisibility(visible);
    }
    
    /**
     * Switches the middle of the bar back from the search field to the title text.
     */
    public void setTitle(final String title) {
        mEditText.setVisibility(View.GONE);
    	mTitleText.setVisibility(View.VISIBLE);
    	mTitleText.setText(title);
	}
    
    public void setTitleBarVisible(final int visible){
    	mTitleBar.setVisibility(visible);
    }
    

    /**
     * 设置标题文字的大小
     *
     * @param size
     */
    public void setTitleSize(float size) {
        mTitleText.setTextSize(size);
    }
    
    public void setTitleVisible(final int visible){
    	mTitleText.setVisibility(visible);
    }
    
    public void setTitlesColor(int color) {
        mTitleText.setTextColor(color);
    }
    
    public void closeProgressDialog() {
        // Does nothing when no dialog has been created yet or it is not showing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
    
    public void showProgressDialog() {
        showProgressDialog(null);
    }
    public void showProgressDialog(final String message) {
        // A null or empty message falls back to mProgressMessage.
        String msg = mProgressMessage;
        if (!Validator.isEmpty(message)) {
            msg = message;
        }
        // The dialog is created once and reused; touching outside it does not dismiss it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        // Dismissing first means a dialog already on screen is shown again with the new message.
        closeProgressDialog();
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }
    public void showLongToast(final int tip){
    	// Resolves the string resource, then applies the String overload's empty check.
    	showLongToast(getString(tip));
    }
    public void showLongToast(final String tip){
        // Empty tips show nothing.
        if (!Validator.isEmpty(tip)) {
            Toast.makeText(this, tip, Toast.LENGTH_LONG).show();
        }
    }
    public void showShortToast(final int tip){
        showShortToast(getString(tip));
    }
    public void showShortToast(final String tip){
        if (!Validator.isEmpty(tip)) {
            Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added in onCreate and dismisses any progress dialog still showing as
        // the activity goes away.
        ActivityStack.getInstance().remove(this);
        closeProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and resume here pair with page end and pause in onPause, both keyed by
        // actName.
        MobclickAgent.onPageStart(actName);
        MobclickAgent.onResume(this);
        // Reports every resume to ActivityStack, not only the first as in onCreate.
        ActivityStack.getInstance().onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(actName);
        MobclickAgent.onPause(this);
    }
}
