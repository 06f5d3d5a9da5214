/*
 * Lets the user pick a conversation to forward a message to, with the message arriving as the
 * "msg" intent extra. The list holds only NORMAL sessions from the main session list and is
 * narrowed live by a pinyin search on each session's display name. A header row starts
 * GroupChatActivity for a result, and the contact it returns is wrapped as a one-member MsgLst.
 * Both the list and the header path end in confirmForward, which builds a confirmation
 * CommonDialog whose OK button hands the choice to ForwardMsgListener.
 */
package com.cydelin.android.ge.message.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.db.entity.MsgLst;
import com.cydelin.android.im.entity.SessionType;
import com.cydelin.android.utils.PinyinUtils;
import com.cydelin.android.utils.db.table.DbModel;
import com.cydelin.android.widget.ClearEditText;
import com.cydelin.android.widget.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsActivity extends BaseActivity implements TextWatcher, OnClickListener, OnItemClickListener {
	private ListView listView;
	private RecentContactsAdapter adapter;
	/**
	 * Full unfiltered NORMAL session list; filterByKeyword reads from it and never changes it.
	 */
	private List<MsgLst> msgLsts;
	private ClearEditText searchEdit;
	private LinearLayout headerView;
	private LinearLayout addNewSessionView;
	Msg forwardMsg;
	private MessageDao dao;
	
	private void confirmForward(MsgLst msgLst) {
		final CommonDialog dialog = new CommonDialog(this);
		dialog.setTitle("确认转发到：");
		// Only the first member is used for the avatar and name; the keys read here match the ones
		// onActivityResult fills in for a newly picked contact.
		DbModel member = msgLst.getMenberList().get(0);
		// With a null member the dialog keeps only its title and gets no message or buttons.
		if(member != null){
		dialog.setHeaderImage(member.getString("headIcon"),
				DrawableResources.touxiang);
		dialog.setMessage(DeviceUtils.firstNonEmpty(
				member.getString("remarks"), member.getString("nickName"),
				member.getString("userName")));
		dialog.setCancelButton("取消", new PopupDismissListener(this, dialog));
		dialog.setOkButton("确定", new ForwardMsgListener(this, dialog, msgLst));
		}
	}
	
	private void filterByKeyword(String keyword) {
		List<MsgLst> result = new ArrayList<MsgLst>();
		// An empty keyword puts the full list back rather than showing nothing.
		if (TextUtils.isEmpty(keyword)) {
			result = msgLsts;
		} else {
			result.clear();
			// The keyword and each display name both go through PinyinUtils.toPinyin before the
			// substring test, so the comparison runs on the same form on both sides.
			keyword = PinyinUtils.toPinyin(keyword);
			for (MsgLst msgLst : msgLsts) {
				DbModel friend = msgLst.getMenberList().get(0);
				// Display name falls back from remarks to nickName to userName, the same order
				// confirmForward uses.
				String name = PinyinUtils.toPinyin(DeviceUtils.firstNonEmpty(friend.getString("remarks"), friend.getString("nickName"), friend.getString("userName")));
				if (name.contains(keyword)) {
					result.add(msgLst);
				}
			}
		}
		adapter.setItems((ArrayList<MsgLst>) result);
	}
	
	private void readForwardMsg() {
		forwardMsg = (Msg) getIntent().getSerializableExtra("msg");
	}
	
	private void initViews() {
		searchEdit = (ClearEditText) findViewById(ResourceIds.act_search_edit);
		searchEdit.addTextChangedListener(this);
		listView = (ListView) findViewById(ResourceIds.listview);
		headerView = (LinearLayout) LayoutInflater.from(this).inflate(
				LayoutRes.recent_contacts_listitem_header, null);
		addNewSessionView = (LinearLayout) headerView.findViewById(ResourceIds.add_new_session);
		addNewSessionView.setOnClickListener(this);
		// msgLsts is still null here; loadRecentSessions gives the adapter its rows once the DAO
		// query has run.
		adapter = new RecentContactsAdapter(this, this, (ArrayList<MsgLst>) msgLsts);
		// The header is added before setAdapter, so ListView wraps the adapter and positions in
		// onItemClick count the header row.
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	
	public void loadRecentSessions(){
		// The query runs only once; later calls do nothing while the list exists.
		if(msgLsts == null){
			msgLsts = new ArrayList<MsgLst>();
			// This local shadows the field, which is why the filtered sessions are written through
			// this.msgLsts.
			List<MsgLst> msgLsts = dao.loadMainMsgLsts();
			if (msgLsts != null) {
				for (int i = 0; i < msgLsts.size(); i++) {
					if (msgLsts.get(i).getSessionTypeEnum() == SessionType.NORMAL)
						this.msgLsts.add(msgLsts.get(i));
				}
			}
			adapter.setItems((ArrayList<MsgLst>) this.msgLsts);
		}
	}
	
	@Override
	public void afterTextChanged(Editable edit) {
		filterByKeyword(edit.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void initTitleBar() {
		setTitle("选择");
		setLeftTextCompoundDrawables(res.getDrawable(DrawableResources.back_holo_light), null, null, null);
		this.setRightTextVisible(View.GONE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				// Request code 0 matches the startActivityForResult call in onClick; the picked
				// contact comes back as the serializable "contact" extra.
				MContact newContact = (MContact) data.getSerializableExtra("contact");
				MsgLst msgLst = new MsgLst();
				// The contact's code becomes the session id of the new forward target.
				msgLst.setSessionId(newContact.getCode());
				List<DbModel> menberList = new ArrayList<DbModel>();
				DbModel member = new DbModel();
				member.add("remarks", newContact.getRemarks());
				member.add("nickName", newContact.getNickName());
				member.add("userName", newContact.getUserName());
				member.add("headIcon", newContact.getHeadIcon());
				menberList.add(member);
				msgLst.setMenberList(menberList);
				confirmForward(msgLst);
				break;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case ResourceIds.add_new_session:
			Intent intent = new Intent(RecentContactsActivity.this, GroupChatActivity.class);
			startActivityForResult(intent, 0);
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setAContentView(LayoutRes.act_recent_contact);
		
		dao = new MessageDao(GeApplication.getInstance());
		readForwardMsg();
		// 初始化视图，设置监听器
		initViews();
		
		loadRecentSessions();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reading through parent.getAdapter() keeps the header offset right; the header row yields
		// a null item, which the check below skips.
		MsgLst msgLst = (MsgLst) parent.getAdapter().getItem(position);
		if (msgLst != null) {
			confirmForward(msgLst);
		}
	}
	
	@Override
	public void onLeftClick() {
		super.onLeftClick();
	}

	@Override
	public void onRightClick() {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
}
