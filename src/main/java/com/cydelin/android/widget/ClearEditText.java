/*
 * An EditText that shows a clear icon as its right compound drawable only while it has focus and
 * holds text, and empties itself when a touch is released over that icon. Construction installs
 * the icon and registers the view as its own focus and text listener, so onFocusChange and
 * onTextChanged keep the icon in step. onTouchEvent detects a tap by checking whether the right
 * drawable slot is set. setSearchHint separately puts a search image in front of the hint.
 */
package com.cydelin.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cydelin.android.commerce.DrawableResources;

/**
 * 带清除按钮的EditText,设置此EditText的inputType来输入不同类型的输入，默认文本输入
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    /** 清除按钮 */
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 初始化清除按钮
        initClearIcon();
    }

    /**
     * @decription 初始化清除按钮
     */
    private void initClearIcon() {
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(DrawableResources.ic_edit_clear);
        }

        // The bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, draws a drawable at its current bounds.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        // 默认设置隐藏图标
        setClearIconVisible(false);

        // 设置焦点改变的监听
        setOnFocusChangeListener(this);

        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * @decription 默认设置放大镜
     */
    public void setSearchHint(Context context, String hint) {
        Drawable drawable = getResources().getDrawable(DrawableResources.ic_edit_search);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // The placeholder text only reserves characters; the ImageSpan over its whole length makes
        // them render as the search icon, followed by the hint.
        spannable.append("<image> ");
        spannable.append(hint);
        spannable.setSpan(span, 0, "<image> ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setHint(spannable);
        this.setSelection(getText().length());
    }

    /**
     * @decription 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 -
     *             图标到控件右边的间距 - 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot 2 is the right drawable, non-null only while setClearIconVisible(true) is in
        // effect, so a hidden icon can't be tapped.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Example: width 400, right padding 10 and icon width 40 make an x strictly
                // between 350 and 390 a hit.
                boolean touchable = event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // Clearing fires onTextChanged with empty text, which hides the icon again;
                    // the event still reaches super so cursor and focus behave as usual.
                    this.setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * @decription 当ClearEditText焦点发生变化的时候，判断lengthText的长度决定是否隐藏清除图标
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * @decription 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // The other three drawables are passed back unchanged so only the right slot is replaced.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }

    /**
     * @decription 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
