/*
 * A divider-drawing LinearLayout filled from a ListAdapter, one child per item created by the
 * adapter. The whole set is rebuilt whenever the adapter reports a change through
 * ListDataObserver. Clicks go through ItemClickListener, and an optional empty view replaces the
 * list when there are no items.
 */
package com.cydelin.android.store.order.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.cydelin.android.store.R;

public class LinearListView extends DividerLinearLayout {
    /**
     * Index 0 is read as the entries text array, index 1 as the divider thickness in pixels.
     */
    private static final int[] TYPED_ATTRS = new int[]{android.R.attr.entries,
            R.attr.dividerThickness};

    ListAdapter adapter;

    private boolean allItemsEnabled;
    LinearListItemClickListener itemClickListener;
    private DataSetObserver dataObserver = new ListDataObserver(this);
    private View emptyView;

    public LinearListView(Context context) {
        this(context, null);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray arrayValues = context.obtainStyledAttributes(attrs, TYPED_ATTRS);
        int thickness = arrayValues.getDimensionPixelSize(1, 0);
        // Zero leaves the thickness derived from the divider drawable.
        if (thickness != 0) {
            setDividerThickness(thickness);
        }

        CharSequence[] entries = arrayValues.getTextArray(0);
        if (entries != null) {
            setAdapter(new ArrayAdapter<CharSequence>(context,
                    android.R.layout.simple_list_item_1, entries));
        }
        arrayValues.recycle();
    }

    // Recreates one child view per adapter item
    final void rebuildChildren() {
        // Nothing is recycled: children are removed and getView receives a null convertView, so
        // every item gets a new view.
        removeAllViews();

        // Runs before the null check, so removing the adapter also switches to the empty view.
        updateEmptyVisibility(adapter == null || adapter.isEmpty());

        if (adapter == null)
            return;

        for (int index = 0; index < adapter.getCount(); index++) {
            View child = adapter.getView(index, null, this);

            // Only enabled items get a click handler; the cached allItemsEnabled skips asking per
            // item.
            if (allItemsEnabled || adapter.isEnabled(index)) {
                child.setOnClickListener(new ItemClickListener(this, index));
            }

            // Adds each child without its own layout request; removeAllViews above has already
            // requested one. A row inflated without a parent gets the default params.
            addViewInLayout(child, -1, child.getLayoutParams() != null ? child.getLayoutParams()
                    : generateDefaultLayoutParams(), true);
        }

    }

    /**
     * With an empty view set, an empty list hides itself and shows that view; without one the list
     * stays visible even when empty.
     */
    private void updateEmptyVisibility(boolean empty) {
        if (empty) {
            if (this.emptyView != null) {
                this.emptyView.setVisibility(View.VISIBLE);
                this.setVisibility(View.GONE);
            } else {
                this.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.emptyView != null)
                this.emptyView.setVisibility(View.GONE);
            this.setVisibility(View.VISIBLE);
        }
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public final LinearListItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops the old adapter's later changes from rebuilding this list.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.dataObserver);
        }

        this.adapter = adapter;

        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(this.dataObserver);
            // Cached here for rebuildChildren and assigned nowhere else.
            this.allItemsEnabled = this.adapter.areAllItemsEnabled();
        }

        this.rebuildChildren();
    }

    /**
     * Sets the thickness along the axis dividers span in the current orientation; setOrientation
     * moves it if the orientation changes later.
     */
    public void setDividerThickness(int thickness) {
        if (getOrientation() == LinearLayout.VERTICAL) {
            dividerHeight = thickness;
        } else {
            dividerWidth = thickness;
        }
        requestLayout();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;

        ListAdapter adapter = this.getAdapter();
        updateEmptyVisibility(adapter == null || adapter.isEmpty());
    }

    public void setOnItemClickListener(LinearListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void setOrientation(int orientation) {
        // Example: a vertical list with dividerHeight 2 and dividerWidth 0 becomes horizontal with
        // dividerWidth 2 and dividerHeight 0.
        if (orientation != getOrientation()) {
            // Switch dividerWidth and dividerHeight
            int tempThickness = dividerHeight;
            dividerHeight = dividerWidth;
            dividerWidth = tempThickness;
        }

        super.setOrientation(orientation);
    }
}
