/*
 * Abstract tab host. onCreateView inflates frag_message_friend, keeps the two segment buttons and
 * the right title view, registers the check listener and then calls loadData before returning the
 * view. Subclasses pick the first tab in loadData and swap the child content in switchTab.
 */
package com.cydelin.android.ge.message.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cydelin.android.base.BaseFragment;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;

/**
 * 消息标签页：a title bar with the 消息/好友 segment above a child fragment container.
 * Checking a segment calls switchTab with 0 (messages) or 1 (friends).
 */
public abstract class MsgTabFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

	protected RadioGroup tabGroup;
	protected RadioButton messageTab;
	protected RadioButton friendTab;
	protected TextView rightTitle;

	/** 初始化标签页，并选中要显示的一页 */
	public abstract void loadData();

	/** 显示第 id 页：0 消息，1 好友 */
	public abstract void switchTab(int id);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutRes.frag_message_friend, container, false);
		tabGroup = (RadioGroup) rootView.findViewById(ResourceIds.titlebar_segment_message_friend);
		messageTab = (RadioButton) rootView.findViewById(ResourceIds.segment_message);
		friendTab = (RadioButton) rootView.findViewById(ResourceIds.segment_friend);
		rightTitle = (TextView) rootView.findViewById(ResourceIds.titlebar_right);
		// The listener is registered before loadData, so checking a segment inside loadData
		// already triggers switchTab.
		tabGroup.setOnCheckedChangeListener(this);
		loadData();
		return rootView;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id is ignored, including the -1 RadioGroup reports when the check is cleared.
		if (checkedId == ResourceIds.segment_message) {
			switchTab(0);
		} else if (checkedId == ResourceIds.segment_friend) {
			switchTab(1);
		}
	}
}
