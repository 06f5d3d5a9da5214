/*
 * Builds the action sheet for a product on the create screen, plus the default cancel. It has
 * three actions, each a listener holding this sheet and the activity: view the detail page, take
 * the product off the shelf, and delete it. The delete entry is shown in red and asks for
 * confirmation first.
 */
package com.cydelin.android.store.product.ui;

import android.app.Activity;

import com.cydelin.android.store.R;
import com.cydelin.android.widget.ActionSheet;

class ProductActionMenu extends ActionSheet {
    final ProductCreateActivity activity;

    public ProductActionMenu(ProductCreateActivity activity, Activity context) {
        super(context);
        this.activity = activity;
        setTopButton("查看", -1, new ViewProductListener(this, activity));
        setCenterOneButton("下架", -1, new OfflineProductListener(this, activity));
        setBottomButton("删除", activity.res.getColor(R.color.menu_text_red), new DeleteProductListener(this, activity));
        setDefaultCancelButton();
    }
}
