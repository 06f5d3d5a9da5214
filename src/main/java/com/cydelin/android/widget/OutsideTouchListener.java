/*
 * Closes the owning ActionSheet when a touch lifts above the top edge of the pop_layout area, in
 * content view coordinates. It returns true, consuming every touch event.
 */
package com.cydelin.android.widget;

import android.view.MotionEvent;
import android.view.View;

import com.cydelin.android.commerce.ResourceIds;

class OutsideTouchListener implements View.OnTouchListener{
	final ActionSheet owner;
	OutsideTouchListener(ActionSheet owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// 在弹出内容区域上方抬起时关闭窗口
		int height = owner.contentView.findViewById(ResourceIds.pop_layout).getTop();
		int y = (int) event.getY();
		// Only the lift position counts, so a drag that starts inside the popup and ends above it
		// also closes.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				owner.close();
			}
		}
		return true;
	}
}
