/*
 * Runs two segments, the message list and the friends and fans list, as child fragments in one
 * container. loadData must run before switchTab, because it builds the fragments array that
 * switchTab indexes. showingFans records the segment last shown so that loadData and
 * onHiddenChanged can check the matching tab again.
 */
package com.cydelin.android.store.friend.ui;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.cydelin.android.base.BaseFragment;
import com.cydelin.android.ge.message.ui.MsgListFragment;
import com.cydelin.android.ge.message.ui.MsgTabFragment;
import com.cydelin.android.store.R;

/**
 * 好友标签管理类
 */
public class FriendTabFragment extends MsgTabFragment {
	MsgListFragment messageFragment;// 消息部分
    FriendFragment fansFragment;// 粉丝好友部分
    BaseFragment[] fragments;
    boolean showingFans = false;
    
    @Override
    public void loadData(){
    	// Child fragments survive recreation under their tags, so they are looked up first and
    	// only created when missing; the tags match those used in switchTab.
    	messageFragment = (MsgListFragment) getChildFragmentManager().findFragmentByTag("messageChild");
    	fansFragment = (FriendFragment) getChildFragmentManager().findFragmentByTag("fansChild");
    	if (messageFragment == null) {
    		messageFragment = new MsgListFragment();
    	}
    	if (fansFragment == null) {
    		fansFragment = new FriendFragment();
    	}
    	fragments = new BaseFragment[] { messageFragment, fansFragment };
    	friendTab.setText("粉丝");
    	friendTab.setTextColor(getActivity().getResources().getColorStateList(R.color.segment_messagefans_selector_color));
    	messageTab.setTextColor(getActivity().getResources().getColorStateList(R.color.segment_messagefans_selector_color));
    	rightTitle.setVisibility(View.VISIBLE);
    	rightTitle.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.ic_menu_addfriends), null, null, null);
    	rightTitle.setOnClickListener(new AddFriendClickListener(this));
    	if (showingFans) {
    		friendTab.setChecked(true);
    	} else {
    		messageTab.setChecked(true);
    	}
    }
    @Override
    public void switchTab(int id) {
    	// Both children are hidden first, then the chosen one is added if needed and shown.
    	// Example: id 1 hides both, adds the fans fragment under fansChild on first use, shows it
    	// and sets showingFans. Any other id commits nothing, so the hides never apply.
    	FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.hide(fragments[0]);
		transaction.hide(fragments[1]);
    	switch (id) {
			case 0:
				if (!fragments[0].isAdded()) {
					transaction.add(R.id.fragment_container, fragments[0], "messageChild");
		        }
				// commitAllowingStateLoss lets the switch happen even after the activity has saved
				// its state, at the cost of that change being lost if the state is restored.
				transaction.show(fragments[0]).commitAllowingStateLoss();
				showingFans = false;
			 	tabGroup.setBackgroundResource(R.drawable.ic_segment_messagetab);
				break;
			case 1:
				if (!fragments[1].isAdded()) {
					transaction.add(R.id.fragment_container, fragments[1], "fansChild");
		        }
				transaction.show(fragments[1]).commitAllowingStateLoss();
				showingFans = true;
			 	tabGroup.setBackgroundResource(R.drawable.ic_segment_fanstab);
				break;
			default:
				break;
		}
    }
    public void setShowingFans(boolean showingFans) {
    	this.showingFans = showingFans;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
        	// The null check skips the tab update while friendTab is unset.
        	if (friendTab != null) {
        		if (showingFans) {
        			friendTab.setChecked(true);
        		} else {
        			messageTab.setChecked(true);
        		}
        	}
        }
    }
}
