/*
 * Shows the user's friends and fans as an indexed list and keeps it in step with the server. Each
 * onResume calls loadContacts, which shows the locally stored contacts at once and then requests
 * the server lists; FriendsLoadCallback passes the result to FriendsSyncThread, which saves it and
 * posts UpdateListRunnable to reload and re-sort this list on the UI thread. Several fields are
 * package-visible because those helper classes read and write them. onCreateView must run before
 * onResume, since it creates the adapter and contactDao.
 */
package com.cydelin.android.store.friend.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cydelin.android.base.BaseFragment;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.message.manager.ContactComparator;
import com.cydelin.android.store.R;
import com.cydelin.android.store.friend.adapter.FriendListAdapter;
import com.cydelin.android.store.http.ShopHttpApi;
import com.cydelin.android.utils.Validator;
import com.cydelin.android.widget.ClearEditText;
import com.cydelin.android.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 好友列表界面
 */
public class FriendFragment extends BaseFragment implements View.OnClickListener {
    private SideBar sideBar;
    private TextView dialogText;
    ListView listView;
    ClearEditText filterEdit;
    LinearLayout loadingLayout;
    ArrayList<MContact> contacts;
    MessageDao contactDao;
    FriendListAdapter adapter;
    private ContactComparator comparator;
    public void loadContacts(){
    	// The cast assumes the DAO returns an ArrayList.
    	contacts = (ArrayList<MContact>) contactDao.loadFriendsAndFans();
    	sortContacts(contacts);
    	loadingLayout.setVisibility(View.GONE);
    	// The server result reaches the list only later, through FriendsSyncThread and
    	// UpdateListRunnable.
    	ShopHttpApi.loadFansAndFriends(new FriendsLoadCallback(this));
    }
    /**
     * 对好友进行排序操作
     * @param filterDataList
     */
    public void sortContacts(ArrayList<MContact> filterDataList) {
        // Gives each contact a one-character sort key, then sorts with ContactComparator. Example:
        // full spelling "wang" becomes W, "1abc" or an empty spelling becomes #, and any starred
        // contact becomes ☆ whatever its spelling. A null or empty list skips sorting but is still
        // passed to adapter.setItems.
        if (filterDataList != null && filterDataList.size() > 0) {
        	for(int i=0; i<filterDataList.size(); i++){
	        	String fullSpelling = filterDataList.get(i).getFullSpelling();
	        	if(!Validator.isEmpty(fullSpelling)){
	        		String pinyin = fullSpelling.substring(0, 1).toUpperCase();
	        		if (pinyin.matches("[A-Z]")) {
	        			filterDataList.get(i).setSortLetters(pinyin.toUpperCase());
	        		} else {
	        			filterDataList.get(i).setSortLetters("#");
	        		}
	        	}else{
	        		filterDataList.get(i).setSortLetters("#");
	        	}
            	if(filterDataList.get(i).getStarFlag()==1){
            		filterDataList.get(i).setSortLetters("☆");
            	}
        	}
            // Asks java.util.Arrays for the legacy merge sort, which does not throw when a
            // comparator's results are inconsistent, as the default sort may.
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            Collections.sort(filterDataList, comparator);
        }
        adapter.setItems(filterDataList);
    }
    @Override
    public void onClick(View view) {
    	switch (view.getId()) {
			case R.id.filter_edit:
				// Clicking the filter box opens the search screen and hides the box 100 ms later;
				// onResume shows it again when the user returns.
				new Handler().postDelayed(new HideFilterRunnable(this), 100);
				
				Intent intent = new Intent();
				intent.setClass(getActivity(), SearchFriendActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view, the views found in it and the adapter are kept across calls, so
        // returning to this fragment reuses the same list.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_friend, container, false);
            comparator = new ContactComparator();
            sideBar = (SideBar) rootView.findViewById(R.id.frag_friend_sidrbar);
            dialogText = (TextView) rootView.findViewById(R.id.frag_friend_dialog);
            sideBar.setTextView(dialogText);
            sideBar.setTextColor(getResources().getColor(R.color.yellow_text));
            sideBar.setOnTouchingLetterChangedListener(new  SideBarLetterListener(this));
            
            loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
            filterEdit = (ClearEditText) rootView.findViewById(R.id.filter_edit);
            filterEdit.setSearchHint(getActivity(), "好友");
            filterEdit.setOnClickListener(this);
            listView = (ListView) rootView.findViewById(R.id.frag_friend_listview);
            // contacts is still null here; the adapter gets its items when sortContacts calls
            // setItems.
            adapter = new FriendListAdapter(getActivity(), contacts);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new FriendItemClickListener(this));
        }
        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Recreated on each onCreateView; loadContacts in onResume depends on it.
        contactDao = new MessageDao(GeApplication.getInstance());
        return rootView;
    }
    @Override
    public void onPause() {
    	super.onPause();
    	MobclickAgent.onPageEnd("FriendFragment");
    }
    @Override
    public void onResume() {
    	super.onResume();
    	MobclickAgent.onPageStart("FriendFragment");
    	// Undoes the hiding scheduled when the filter box was clicked.
    	filterEdit.setVisibility(View.VISIBLE);
    	this.loadContacts();
    }
}
