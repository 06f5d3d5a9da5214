package com.cydelin.android.utils.pulltofresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * SimpleProgressListView under the name the address list uses: setOnRefreshListener takes its
 * OnRefreshListener, onRefreshComplete hides the header again.
 */
public class CustomListView extends SimpleProgressListView {

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
