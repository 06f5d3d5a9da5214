/*
 * Emoji picker panel built on BaseFunctionPicker's tab host. initViews must run first: it finds
 * the FragmentTabHost and sets it up with the activity's support fragment manager and the
 * realtabcontent container. initTabs then adds one text tab per fragment class. The two tabs host
 * FacePickerFragment ("最近", recent) and DefaultSmileyFragment ("默认", default), and the second is
 * selected at start.
 */
package com.cydelin.android.ge.message.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.cydelin.android.commerce.ColorIds;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.message.ui.DefaultSmileyFragment;
import com.cydelin.android.ge.message.ui.FacePickerFragment;

public class SmileyPicker extends BaseFunctionPicker {

	public SmileyPicker(Context context) {
		super(context);
	}

	public SmileyPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initTabs() {
		// tabClasses and tabTitles are parallel. The loop is bounded by tabClasses, so tabTitles
		// must be at least as long.
		tabClasses = new Class[] { FacePickerFragment.class, DefaultSmileyFragment.class };
		tabTitles = new String[] { "最近", "默认" };
		for (int i = 0, j = tabClasses.length; i < j; i++) {
			TextView tv = new TextView(context);
			tv.setText(tabTitles[i]);
			// Weight 1 shares leftover width among the tabs, and the height is 40dp converted to
			// pixels by DeviceUtils.dpToPx.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					DeviceUtils.dpToPx(40.0F));
			lp.weight = 1.0F;
			tv.setLayoutParams(lp);
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(context.getResources().getColorStateList(ColorIds.smile_tab_text));
			tv.setBackgroundResource(DrawableResources.smile_tab_bg);
			// The title doubles as the tab tag, so titles must be distinct.
			TabHost.TabSpec spec = tabHost.newTabSpec(tabTitles[i]).setIndicator(tv);
			tabHost.addTab(spec, tabClasses[i], null);
		}
		tabHost.setVisibility(View.VISIBLE);
		// Index 1 is the DefaultSmileyFragment tab, so the panel opens there rather than on the
		// recent tab.
		tabHost.setCurrentTab(1);
	}

	@Override
	public void initViews(View view) {
		tabHost = (FragmentTabHost) view.findViewById(android.R.id.tabhost);
		// The cast requires the picker's context to be a FragmentActivity.
		tabHost.setup(context, ((FragmentActivity) context).getSupportFragmentManager(), ResourceIds.realtabcontent);
	}

}
