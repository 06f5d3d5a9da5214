/*
 * Places children left to right and wraps to a new row when one would reach the layout width, with
 * 6dp gaps between neighbours and between rows. onMeasure computes each child's rectangle and
 * keeps it in childBounds; onLayout then applies those stored rectangles, so a child has to be
 * measured here before it can be placed.
 */
package com.cydelin.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.cydelin.android.commerce.DeviceUtils;

import java.util.Hashtable;

public class FlowLayout extends RelativeLayout {

    int curLeft,curRight,curTop,curBottom;

    Hashtable<View, FlowLayoutState> childBounds = new Hashtable<View, FlowLayoutState>();
    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sums the widths of the cur children before index plus a 6dp gap after each, recursing once
     * per child; e.g. widths 100 and 80 put the third child at 180 plus two gaps.
     */
    public int computeOffsetX(int cur, int index){
        int result;
        if (cur <= 0){
            result = 0;
        }else{
            result = computeOffsetX(cur - 1, index - 1) + getChildAt(index - 1).getMeasuredWidth() + DeviceUtils.dpToPx(6);
        }
        return result;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        for (int i=0;i<count;i++) {
            View v = getChildAt(i);
            FlowLayoutState usedRect = childBounds.get(v);
            if (usedRect != null){
                v.layout(usedRect.left, usedRect.top, usedRect.right, usedRect.bottom);
            }else
                Log.i("MyLayout", "error");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass pass measures the children, which the widths and heights below depend on.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int lastLineStartPos = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        curLeft = 0;
        curRight = 0;
        curTop = 0;
        curBottom = 0;
        int count = getChildCount();
        for(int i=0;i<count;i++){
            FlowLayoutState usedRectState = new FlowLayoutState(this);
            View v = getChildAt(i);
            curLeft = computeOffsetX(i - lastLineStartPos, i);
            curRight = curLeft + v.getMeasuredWidth();
            // A wrap restarts the row at this child, so its offset becomes 0, and moves down by
            // this child's height plus 6dp.
            if (curRight >= width){
                lastLineStartPos = i;
                curLeft = computeOffsetX(i - lastLineStartPos, i);
                curRight = curLeft + v.getMeasuredWidth();
                curTop += getChildAt(i).getMeasuredHeight() + DeviceUtils.dpToPx(6);
            }
            curBottom = curTop + v.getMeasuredHeight();

            usedRectState.left = curLeft;
            usedRectState.top = curTop;
            usedRectState.right = curRight;
            usedRectState.bottom = curBottom;

            childBounds.put(v, usedRectState);

        }
        // Height is the bottom of the last child placed, 0 with no children.
        setMeasuredDimension(width, curBottom);
    }
}
