/*
 * Second-level search screen listing the matching records inside one session. onCreate sets up the
 * list, then readIntentExtras takes the session id and keyword from the intent. After that,
 * loadMessages queries MessageDao.searchMessageLsts and titles the screen after the session's
 * member. A tap opens a NORMAL conversation with the record's time, or the shop news page for SHOP
 * sessions.
 */
package com.cydelin.android.ge.message.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MsgLst;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.ge.message.adapter.MessageListAdapter;
import com.cydelin.android.im.entity.SessionType;
import com.cydelin.android.utils.Validator;
import com.cydelin.android.utils.db.table.DbModel;

import java.util.ArrayList;

/**
 * 搜索聊天记录二级目录窗口
 *
 */
public class SearchMsgLstLevelTwoActivity extends BaseActivity implements OnItemClickListener{
	
	private ListView listView;
	private MessageListAdapter adapter;
	private ArrayList<MsgLst> msgLsts;
	private MessageDao dao;
	private String sessionId;
	private String keyword;
	
	/**
	 * Reads sessionId and keyword, so readIntentExtras has to run first.
	 */
	private void loadMessages() {
		msgLsts = (ArrayList<MsgLst>) dao.searchMessageLsts(sessionId, keyword);
		if (msgLsts != null) {
			MsgLst msgLst = msgLsts.get(0);
			// The title is set only for a single-member session, using remarks when not empty and
			// nickName otherwise.
			if (msgLst.getMenberList().size() == 1) {
				DbModel dbModel = msgLst.getMenberList().get(0);
				String remark = dbModel.getString("remarks");
				String nickName = dbModel.getString("nickName");
				setTitle(!Validator.isEmpty(remark) ? remark : nickName);
			}
		}
		adapter.setItems(msgLsts);
	}
	
	protected void readIntentExtras() {
		sessionId = getIntent().getStringExtra("sessionId");
		keyword = getIntent().getStringExtra("keyword");
	}

	@Override
	public void onRightClick() {
		
	}

	@Override
	public void initTitleBar() {
		this.setLeftTextCompoundDrawables(res.getDrawable(DrawableResources.back_holo_light), null, null, null);
		this.setRightTextVisible(View.GONE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setAContentView(LayoutRes.frag_message);
		dao = new MessageDao(GeApplication.getInstance());
		listView = (ListView) findViewById(ResourceIds.frag_message_listview);
		// msgLsts is null here; loadMessages passes the real list to the adapter afterwards.
		adapter = new MessageListAdapter(this, msgLsts, true);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		readIntentExtras();
		loadMessages();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Indexes msgLsts directly, which lines up with the rows because this list has no header
		// view.
		MsgLst msgLst = msgLsts.get(position);
		String sessionId = msgLst.getSessionId();
		SessionType sessionType = msgLst.getSessionTypeEnum();
		// NORMAL sessions open with the record's time passed alongside the session id; only NORMAL
		// and SHOP types lead anywhere.
		if (sessionType == SessionType.NORMAL)
			GeApplication.getInstance().openMessageSession(this, sessionId,
					msgLst.getTime());
		else if (sessionType == SessionType.SHOP)
			GeApplication.getInstance().openWebView(this, ApiRequests.getNewsListUrl(sessionId),false,null);
	}
	
}
