/*
 * Paged function picker whose pages come from an ExtraFunctionPagerAdapter. Each loadFunctions
 * call builds a new adapter with the secretContact flag and replaces the one on the inherited
 * viewPager.
 */
package com.cydelin.android.ge.message.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 扩展的功能列表选中器
 */
public class ExtraChatFunctionPicker extends PagedFunctionPicker {

    public ExtraChatFunctionPicker(Context context) {
        super(context);
    }

    public ExtraChatFunctionPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadFunctions(boolean secretContact) {
        this.viewPager.setAdapter(new ExtraFunctionPagerAdapter(this, secretContact));
    }

}
