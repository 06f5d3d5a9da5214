/*
 * Draws LinearLayout dividers itself from the standard divider, showDividers, dividerPadding and
 * measureWithLargestChild attributes. During measurement, each child that gets a divider has its
 * leading margin replaced by the divider thickness, and the last child its trailing margin. onDraw
 * then paints each divider into that margin strip. shouldDrawDividerAt is the rule both steps
 * consult, so reserved space and drawing line up. With measureWithLargestChild on, onMeasure adds
 * a second pass that stretches weighted children to the largest child.
 */
package com.cydelin.android.store.order.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class DividerLinearLayout extends LinearLayout {
    private static final boolean HONEYCOMB_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    /**
     * Positions in this array are the indices the constructor passes to the TypedArray getters: 0
     * divider, 1 measureWithLargestChild, 2 showDividers, 3 dividerPadding.
     */
    private static final int[] DIVIDER_ATTRS = new int[]{android.R.attr.divider,
            android.R.attr.measureWithLargestChild, android.R.attr.showDividers,
            android.R.attr.dividerPadding};

    private Drawable divider;
    /**
     * Set by setDividerDrawable; selects the clipping path used to draw color dividers on older
     * platforms.
     */
    private boolean dividerIsColor;

    /**
     * Divider thicknesses in pixels; protected so LinearListView can set them directly from its
     * thickness attribute.
     */
    protected int dividerWidth;
    protected int dividerHeight;

    private int dividerPadding;
    private int showDividers;
    private boolean measureWithLargestChildEnabled;

    public DividerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray arrayValues = context.obtainStyledAttributes(attrs, DIVIDER_ATTRS);
        Drawable d = arrayValues.getDrawable(0);
        setDividerDrawable(d);
        showDividers = arrayValues.getInt(2, 0);
        dividerPadding = arrayValues.getDimensionPixelSize(3, 0);
        measureWithLargestChildEnabled = arrayValues.getBoolean(1, false);
        arrayValues.recycle();
    }

    /**
     * Runs after the normal horizontal pass. Visible children with positive weight are re-measured
     * at exactly the widest child's width, and this view's width becomes the child widths plus
     * margins plus horizontal padding. Example: widths 40 (weight 1), 60 (weight 0) and 30 (weight
     * 1) give a widest of 60, so the content width is 60 + 60 + 60 = 180 before margins.
     */
    private void measureHorizontalLargestChild() {
        int childCount = getChildCount();

        int maxChildWidth = 0;
        for (int index = 0; index < childCount; index++) {
            maxChildWidth = Math.max(getChildAt(index).getMeasuredWidth(), maxChildWidth);
        }

        int totalLength = 0;
        for (int index = 0; index < childCount; index++) {
            final View child = getChildAt(index);
            if (child == null || child.getVisibility() == View.GONE) {
                continue;
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
            if (layoutParams.weight > 0) {
                child.measure(MeasureSpec.makeMeasureSpec(maxChildWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));

                totalLength += maxChildWidth;
            } else {
                totalLength += child.getMeasuredWidth();
            }

            // Margins already hold any divider thickness written by measureChildWithMargins, so
            // dividers count toward the width.
            totalLength += layoutParams.leftMargin + layoutParams.rightMargin;
        }

        setMeasuredDimension(getPaddingLeft() + getPaddingRight() + totalLength,
                getMeasuredHeight());
    }

    /**
     * Vertical counterpart: weighted visible children take the tallest child's height, and the
     * height becomes children plus margins plus vertical padding while the measured width is kept.
     */
    private void measureVerticalLargestChild() {
        int childCount = getChildCount();

        int maxChildHeight = 0;
        for (int index = 0; index < childCount; index++) {
            maxChildHeight = Math.max(getChildAt(index).getMeasuredHeight(), maxChildHeight);
        }

        int totalHeight = 0;
        for (int index = 0; index < childCount; index++) {
            final View child = getChildAt(index);
            if (child == null || child.getVisibility() == View.GONE) {
                continue;
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
            if (layoutParams.weight > 0) {
                child.measure(
                        MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY));

                totalHeight += maxChildHeight;
            } else {
                totalHeight += child.getMeasuredHeight();
            }

            totalHeight += layoutParams.topMargin + layoutParams.bottomMargin;
        }

        totalHeight += getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(getMeasuredWidth(), totalHeight);
    }


    /**
     * Paints each qualifying divider at the top of the child's top margin, which
     * measureChildWithMargins set to dividerHeight, then an end divider when requested.
     */
    void drawRowDividers(Canvas canvas) {
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child != null && child.getVisibility() != GONE && shouldDrawDividerAt(i)) {
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                final int top = child.getTop() - lp.topMargin;
                drawRowDivider(canvas, top);
            }
        }

        if (shouldDrawDividerAt(count)) {
            // getChildAt returns null when there are no children; then the end divider sits just
            // above the bottom padding, otherwise it starts at the last child's bottom, inside its
            // reserved bottom margin.
            View child = getChildAt(count - 1);
            int bottom;
            if (child == null) {
                bottom = getHeight() - getPaddingBottom() - dividerHeight;
            } else {
                bottom = child.getBottom();
            }
            drawRowDivider(canvas, bottom);
        }
    }


    void drawRowDivider(Canvas canvas, int top) {
        // Before Honeycomb a ColorDrawable fills its whole clip regardless of bounds, so the
        // canvas is clipped to the strip and restored instead.
        if (!HONEYCOMB_OR_LATER && dividerIsColor) {
            canvas.save();
            canvas.clipRect(
                    getPaddingLeft() + dividerPadding,
                    top,
                    getWidth() - getPaddingRight() - dividerPadding,
                    top + dividerHeight);
            divider.draw(canvas);
            canvas.restore();
        } else {
            divider.setBounds(
                    getPaddingLeft() + dividerPadding,
                    top,
                    getWidth() - getPaddingRight() - dividerPadding,
                    top + dividerHeight);
            divider.draw(canvas);
        }
    }

    /**
     * Index i means the slot before child i, and the child count means the slot after the last
     * child. The first and end slots follow only their flags; a middle slot needs the middle flag
     * and an earlier child that is not GONE. Example with only the middle flag and children A
     * (GONE), B, C: slot 1 gets nothing, slot 2 gets the divider between B and C.
     */
    protected boolean shouldDrawDividerAt(int i) {
        if (i == 0) {
            if ((showDividers & SHOW_DIVIDER_BEGINNING) == 0) {
                return false;
            }
        } else if (i == getChildCount()) {
            if ((showDividers & SHOW_DIVIDER_END) == 0) {
                return false;
            }
        } else {
            if ((showDividers & SHOW_DIVIDER_MIDDLE) == 0) {
                return false;
            }

            boolean hasVisibleViewBefore = false;
            // Go backwards to find the last visible child
            for (int j = i - 1; j >= 0; j--) {
                if (getChildAt(j).getVisibility() != GONE) {
                    hasVisibleViewBefore = true;
                    break;
                }
            }
            // No divider if none of the views before it are visible
            if (!hasVisibleViewBefore) {
                return false;
            }
        }
        return true;
    }

    /**
     * Horizontal counterpart: each divider starts at the child's left edge minus its left margin,
     * and the end divider at the last child's right edge, or before the right padding when there
     * are no children.
     */
    void drawColumnDividers(Canvas canvas) {
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child != null && child.getVisibility() != GONE && shouldDrawDividerAt(i)) {
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                final int left = child.getLeft() - lp.leftMargin;
                drawColumnDivider(canvas, left);
            }
        }

        if (shouldDrawDividerAt(count)) {
            final View child = getChildAt(count - 1);
            int right;

            if (child == null) {
                right = getWidth() - getPaddingRight() - dividerWidth;
            } else {
                right = child.getRight() + 0;
            }
            drawColumnDivider(canvas, right);
        }
    }


    /**
     * Vertical strip dividerWidth wide, inset top and bottom by padding plus dividerPadding, with
     * the same pre-Honeycomb clipping for color dividers.
     */
    void drawColumnDivider(Canvas canvas, int left) {
        if (!HONEYCOMB_OR_LATER && dividerIsColor) {
            canvas.save();
            canvas.clipRect(
                    left,
                    getPaddingTop() + dividerPadding,
                    left + dividerWidth,
                    getHeight() - getPaddingBottom() - dividerPadding);
            divider.draw(canvas);
            canvas.restore();
        } else {
            divider.setBounds(
                    left,
                    getPaddingTop() + dividerPadding,
                    left + dividerWidth,
                    getHeight() - getPaddingBottom() - dividerPadding);
            divider.draw(canvas);
        }
    }

    @Override
    public int getDividerPadding() {
        return dividerPadding;
    }

    @Override
    public int getDividerWidth() {
        return dividerWidth;
    }

    @Override
    public int getShowDividers() {
        return showDividers;
    }

    @Override
    public boolean isMeasureWithLargestChildEnabled() {
        return measureWithLargestChildEnabled;
    }

    /**
     * Reserves divider space before the child is measured. A child with a leading divider gets its
     * top margin (vertical) or left margin (horizontal) replaced by the thickness. When an end
     * divider is shown, the last child also gets its bottom or right margin replaced. The draw
     * methods locate dividers from these margins.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        final int index = indexOfChild(child);
        final int orientation = getOrientation();
        final LayoutParams params = (LayoutParams) child.getLayoutParams();

        if (shouldDrawDividerAt(index)) {
            if (orientation == VERTICAL) {
                params.topMargin = dividerHeight;
            } else {
                params.leftMargin = dividerWidth;
            }
        }
        final int count = getChildCount();
        if (index == count - 1 && shouldDrawDividerAt(count)) {
            if (orientation == VERTICAL) {
                params.bottomMargin = dividerHeight;
            } else {
                params.rightMargin = dividerWidth;
            }
        }

        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    /**
     * Dividers are painted before super.onDraw and before the children, which ViewGroup draws
     * afterwards.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (divider != null) {
            if (getOrientation() == VERTICAL) {
                drawRowDividers(canvas);
            } else {
                drawColumnDividers(canvas);
            }
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The standard pass runs first so each child has a measured size for the largest-child
        // pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (measureWithLargestChildEnabled) {
            switch (getOrientation()) {
                case HORIZONTAL:
                    measureHorizontalLargestChild();
                    break;
                case VERTICAL:
                    measureVerticalLargestChild();
                    break;
            }
        }
    }

    @Override
    public void setDividerDrawable(Drawable divider) {
        if (divider == this.divider) {
            return;
        }

        this.divider = divider;

        dividerIsColor = divider instanceof ColorDrawable;

        if (divider != null) {
            // Drawables with no intrinsic size report -1, so a plain color divider needs its
            // thickness from elsewhere, such as LinearListView's dividerThickness attribute.
            dividerWidth = divider.getIntrinsicWidth();
            dividerHeight = divider.getIntrinsicHeight();
        } else {
            dividerWidth = 0;
            dividerHeight = 0;
        }

        // onDraw is skipped while willNotDraw is set, so it runs only when a divider exists.
        setWillNotDraw(divider == null);
        requestLayout();
    }

    @Override
    public void setDividerPadding(int padding) {
        this.dividerPadding = padding;
    }

    @Override
    public void setMeasureWithLargestChildEnabled(boolean enabled) {
        this.measureWithLargestChildEnabled = enabled;
    }

    @Override
    public void setShowDividers(int showDividers) {
        // New flags change which margins measureChildWithMargins rewrites, hence the relayout and
        // redraw.
        if (showDividers != this.showDividers) {
            requestLayout();
            invalidate();
        }
        this.showDividers = showDividers;
    }
}
