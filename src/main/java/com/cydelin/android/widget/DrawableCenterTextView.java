/*
 * A TextView that centres its left drawable and text together by shifting the canvas before the
 * normal draw; without a left drawable it draws as a plain TextView.
 */
package com.cydelin.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            // ensure left drawable exist
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                final float textWidth = getPaint().measureText(getText().toString());
                final int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;

                final int left = getPaddingLeft();
                final int right = getPaddingRight();
                // The shift is half the free width inside the padding; e.g. width 300, paddings 10
                // and 10, text 100, drawable 24 and drawable padding 6 give a body of 130 and a
                // shift of 75.
                canvas.translate((getWidth() - left - right - bodyWidth) / 2, 0);
            }

        }

        super.onDraw(canvas);

    }

}
