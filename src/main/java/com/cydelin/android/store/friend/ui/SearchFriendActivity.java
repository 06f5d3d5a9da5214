/*
 * Searches the stored friends and fans and lists the matches with FriendListAdapter. onCreate
 * creates contactDao before initViews; onSearch converts the query to pinyin, queries the
 * database, sorts the matches with the same keys as FriendFragment and hands them to the adapter.
 * A tapped row hides the keyboard and opens that contact's info page.
 */
package com.cydelin.android.store.friend.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.message.manager.ContactComparator;
import com.cydelin.android.ge.message.ui.BaseSearchActivity;
import com.cydelin.android.store.friend.adapter.FriendListAdapter;
import com.cydelin.android.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 好友搜索页面
 */
public class SearchFriendActivity extends BaseSearchActivity implements AdapterView.OnItemClickListener {
    private FriendListAdapter adapter;
    private ArrayList<MContact> contacts;
    private MessageDao contactDao;

    protected void initViews() {
        // contacts is null at this point, so the adapter starts with a null list; its items come
        // from onSearch.
        adapter = new FriendListAdapter(this, contacts);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(this);
    }

    @Override
    /**
     * 根据输入的关键词进行查询
     */
    protected void onSearch(String query) {
        ArrayList<MContact> filterContacts = new ArrayList<MContact>();
        // An empty query hides the results and passes a new empty list through sortContacts to
        // adapter.setItems.
        if (TextUtils.isEmpty(query)) {
            listContainer.setVisibility(View.GONE);
        } else {
            filterContacts.clear();
            // Matching runs on the pinyin form of the query; the cast assumes the DAO returns an
            // ArrayList.
            String queryPinyin = PinyinUtils.toPinyin(query);
            filterContacts = (ArrayList<MContact>) contactDao.searchFriendsAndFans(queryPinyin);
            listContainer.setVisibility(View.VISIBLE);
            updateVisibility(filterContacts);
        }
        sortContacts(filterContacts);
        adapter.setItems(filterContacts);
    }
    
    /**
     * 对好友进行按拼音排序
     * @param filterContacts
     */
    public void sortContacts(ArrayList<MContact> filterContacts) {
    	// Same keys as FriendFragment.sortContacts: the first letter of the full spelling if it is
    	// A to Z, otherwise #, and ☆ for starred contacts; for example "li" gives L. An empty
    	// spelling is not caught here, so each result needs a non-empty full spelling or substring
    	// throws.
    	if (filterContacts != null && filterContacts.size() > 0) {
            for (int i = 0; i < filterContacts.size(); i++) {
	        	String fullSpelling = filterContacts.get(i).getFullSpelling();
	            String pinyin = fullSpelling.substring(0, 1).toUpperCase();
	            if (pinyin.matches("[A-Z]")) {
	                filterContacts.get(i).setSortLetters(pinyin.toUpperCase());
	            } else {
	                filterContacts.get(i).setSortLetters("#");
	            }
            	if(filterContacts.get(i).getStarFlag()==1){
            		filterContacts.get(i).setSortLetters("☆");
            	}
            }
            // Requests the legacy merge sort in java.util.Arrays before sorting, as FriendFragment
            // does.
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            Collections.sort(filterContacts, new ContactComparator());
        }
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactDao = new MessageDao(GeApplication.getInstance());
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The keyboard is hidden before the info page opens.
        DeviceUtils.hideKeyboard(searchEdit);
        MContact contact = (MContact) arg0.getAdapter().getItem(arg2);
        if (contact != null) {
            GeApplication.getInstance().openFriendInfo(this, contact);
        }
    }
}
