/*
 * Contact picker that loads friends through contactDb.loadFriends, tags each with a sort letter
 * and sorts them with ContactComparator. It filters the list as the search text changes, and only
 * one contact can be chosen at a time. Each row click replaces or clears the selection, which
 * shows in a horizontal strip. Confirming returns the chosen contact to the caller as a
 * Serializable "contact" extra with RESULT_OK, and any change to the search text clears the
 * selection.
 */
package com.cydelin.android.ge.message.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.message.adapter.ContactAdapter;
import com.cydelin.android.ge.message.adapter.GroupAvatarAdapter;
import com.cydelin.android.ge.message.manager.ContactComparator;
import com.cydelin.android.utils.PinyinUtils;
import com.cydelin.android.utils.Validator;
import com.cydelin.android.widget.ClearEditText;
import com.cydelin.android.widget.HorizontalListView;
import com.cydelin.android.widget.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 选择联系人界面
 */
public class GroupChatActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener, TextWatcher {

	ListView contactList;
	ContactAdapter contactAdapter;

	GroupAvatarAdapter selectedAdapter;
	/**
	 * 已选择 确定按钮
	 */
	private Button confirmButton;

	private LinearLayout selectedLayout;
	private HorizontalListView selectedList;
	/**
	 * 已选择联系人
	 */
	ArrayList<MContact> selectedContacts;
	
	/**
	 * 联系人列表
	 */
	ArrayList<MContact> contacts;

	/** 所有联系人 **/
	private ArrayList<MContact> allContacts;

	private SideBar sideBar;
	private TextView letterDialog;

	private ClearEditText searchEdit;

	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private ContactComparator pinyinComparator;

	private MessageDao contactDb;

	private final int maxSelectCount;
	private int selectCount;

	public GroupChatActivity() {
		maxSelectCount = 5;
		selectCount = 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAContentView(LayoutRes.act_group_contactlist);
		// contactDb must exist before initViews, which loads the contacts through it.
		contactDb = new MessageDao(GeApplication.getInstance());
		initViews();
	}

	private void initViews() {
		pinyinComparator = new ContactComparator();
		sideBar = (SideBar) findViewById(ResourceIds.frag_friend_sidrbar);
		letterDialog = (TextView) findViewById(ResourceIds.frag_friend_dialog);
		sideBar.setTextView(letterDialog);
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SectionIndexListener(this));

		contactList = (ListView) findViewById(ResourceIds.frag_friend_listview);
		searchEdit = (ClearEditText) findViewById(ResourceIds.act_search_edit);
		searchEdit.addTextChangedListener(this);

		contactList.setOnItemClickListener(this);
		// The adapter is created before loadContacts runs, which then hands it the loaded list
		// through setItems.
		contactAdapter = new ContactAdapter(this, contacts);
		contactList.setAdapter(contactAdapter);

		// 显示联系人
		loadContacts();
		selectedLayout = (LinearLayout) findViewById(ResourceIds.imgList_layout);
		// The selected strip stays hidden until a contact is picked.
		selectedLayout.setVisibility(View.GONE);
		// 设置已选联系人列表
		selectedList = (HorizontalListView) findViewById(ResourceIds.imgList);
		// GroupAvatarAdapter shows this same list, so it is changed in place and each change is
		// followed by notifyDataSetChanged.
		selectedContacts = new ArrayList<MContact>();
		selectedAdapter = new GroupAvatarAdapter(this, selectedContacts);
		confirmButton = (Button) findViewById(ResourceIds.makesureBtn);
		confirmButton.setOnClickListener(this);
		selectedList.setAdapter(selectedAdapter);
		selectedList.setOnItemClickListener(new GroupMemberRemoveListener(this));

	}
	
	/**
	 * 过滤联系人
	 * 
	 * @param charSequence
	 */
	private void filterContacts(String charSequence) {
		// Non-empty text is turned into pinyin first, so the database search receives pinyin.
		if (TextUtils.isEmpty(charSequence)) {
			// 使用副本,避免下次搜索时清空所有联系人
			contacts = (ArrayList<MContact>) allContacts.clone();
		} else {
			contacts.clear();

			charSequence = PinyinUtils.toPinyin(charSequence);
			contacts = (ArrayList<MContact>)contactDb.searchFriends(charSequence);
		}
		sortContacts(contacts);
		// Every filter change empties the selection and hides the strip again.
		selectedContacts.clear();
		selectedAdapter.notifyDataSetChanged();
		if (selectedContacts.size() == 0)
			selectedLayout.setVisibility(View.GONE);
		else
			selectedLayout.setVisibility(View.VISIBLE);
		// 设置已选择联系人
		contactAdapter.updateData(contacts, selectedContacts);
	}
	
	/**
	 * 加载联系人
	 */
	private void loadContacts() {
		contacts = (ArrayList<MContact>) contactDb.loadFriends();
		// allContacts is a shallow copy taken before sorting. As a separate list, its order is
		// unaffected by sorting contacts, but it holds the same MContact objects, so sort letters
		// set later show in both.
		allContacts = (ArrayList<MContact>) contacts.clone();
		sortContacts(contacts);
		contactAdapter.setItems(contacts);
	}

	/**
	 * 联系人排序
	 * 
	 * @param contacts
	 */
	public void sortContacts(ArrayList<MContact> contacts) {
		// Null or empty lists are left as they are.
		if (contacts != null && contacts.size() > 0) {
			int count = contacts.size();
			for (int i = 0; i < count; i++) {
				// The sort letter comes from the first character of the full spelling: zhangsan
				// gives Z, while 3ge or an empty spelling gives #. A star flag of 1 overrides
				// either with ☆.
				String pinyin = contacts.get(i).getFullSpelling();
				if (!Validator.isEmpty(pinyin)) {
					String sortString = pinyin.substring(0, 1).toUpperCase();
					if (sortString.matches("[A-Z]")) {
						// 首字母大写
						contacts.get(i).setSortLetters(sortString.toUpperCase());
					} else {
						contacts.get(i).setSortLetters("#");
					}
				} else {
					contacts.get(i).setSortLetters("#");
				}
				if(contacts.get(i).getStarFlag() == 1) {
					contacts.get(i).setSortLetters("\u2606");
				}
			}
			// System.setProperty sets a process-wide property, not one scoped to this sort.
			System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
			Collections.sort(contacts, pinyinComparator);
		}
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void onLeftClick() {
		super.onLeftClick();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item comes from the list's own adapter, so the position maps to the list currently
		// shown, filtered or not.
		MContact contact = (MContact) parent.getAdapter().getItem(position);
		if (contact != null) {
			// Single selection: clicking the chosen contact clears it and clicking another
			// replaces it. contains and remove go by MContact.equals.
			if (selectedContacts.contains(contact)) {
				selectedContacts.remove(contact);
			} else {
				selectedContacts.clear();
				selectedContacts.add(contact);
			}
			selectedAdapter.notifyDataSetChanged();
			if (selectedContacts.size() == 0)
				selectedLayout.setVisibility(View.GONE);
			else
				selectedLayout.setVisibility(View.VISIBLE);
			// 设置已选择联系人
			contactAdapter.updateData(contacts, selectedContacts);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Every edit, including clearing the box, reruns the filter on the full text.
		filterContacts(s.toString());
	}

	@Override
	public void initTitleBar() {
		setRightTextVisible(View.GONE);
		setLeftTextCompoundDrawables(res.getDrawable(DrawableResources.back_holo_light),null,null,null);
		setTitle("选择联系人");
	}

	@Override
	public void onBackPressed() {
		// Back finishes without calling setResult, so the caller sees RESULT_CANCELED.
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.makesureBtn) {
			// With nothing selected, the confirm button does nothing and the screen stays open.
			MContact contact = selectedContacts.isEmpty() ? null : selectedContacts.get(0);
			if (contact != null) {
				Intent intent = new Intent();
				// The cast selects the Serializable overload of putExtra.
				intent.putExtra("contact", (Serializable)contact);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}
}
