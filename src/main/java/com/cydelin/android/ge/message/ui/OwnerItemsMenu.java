/*
 * Action sheet whose top and bottom button labels depend on the activity's popupMode: 1 gives one
 * pair of labels, 0 another, and any other value leaves only the cancel button. Every item tap
 * goes to the given listener.
 */
package com.cydelin.android.ge.message.ui;

import android.app.Activity;
import android.view.View;

import com.cydelin.android.widget.ActionSheet;

class OwnerItemsMenu extends ActionSheet {
	final MsgActivity activity;

	public OwnerItemsMenu(MsgActivity activity, Activity context, View.OnClickListener itemsClickListener) {
		super(context);
		this.activity = activity;
		if (activity.popupMode == 1) {
			setTopButton("我的动态", -1, itemsClickListener);
			setBottomButton("他的动态", -1, itemsClickListener);
		} else if (activity.popupMode == 0) {
			setTopButton("我的商品", -1, itemsClickListener);
			setBottomButton("他的商品", -1, itemsClickListener);
		}

		setDefaultCancelButton();
	}

}
