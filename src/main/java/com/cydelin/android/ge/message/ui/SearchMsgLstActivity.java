/*
 * Searches stored conversations by keyword and opens the one picked. onSearch queries
 * MessageDao.searchSessions and shows the results, or hides the list for blank input. The keyword
 * is kept so that a session with more than one match can be opened in a second-level search
 * listing its matching records.
 */
package com.cydelin.android.ge.message.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MsgLst;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.ge.message.adapter.MessageListAdapter;
import com.cydelin.android.im.entity.SessionType;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索聊天记录窗口
 *
 */
public class SearchMsgLstActivity extends BaseSearchActivity implements OnItemClickListener{
	
	private MessageListAdapter adapter;
	private ArrayList<MsgLst> msgLsts;
	private MessageDao dao;
	private String keyword;
	
	protected void initViews() {
		adapter = new MessageListAdapter(this, msgLsts, false);
		resultList.setAdapter(adapter);
		resultList.setOnItemClickListener(this);
	}
	
	@Override
	protected void onSearch(String keyword) {
		List<MsgLst> result = new ArrayList<MsgLst>();
		// A keyword of only spaces counts as blank: the list container is hidden and the adapter
		// gets an empty list.
		if (TextUtils.isEmpty(keyword.trim())) {
			listContainer.setVisibility(View.GONE);
		} else {
			// Kept for onItemClick, which passes it on to the second-level search.
			this.keyword = keyword;
			result.clear();
			result = dao.searchSessions(keyword);
			listContainer.setVisibility(View.VISIBLE);
        	updateVisibility(result);
		}
		adapter.setItems((ArrayList<MsgLst>) result);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dao = new MessageDao(GeApplication.getInstance());
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//搜索结果的item点击后，跳转到二级搜索结果或对应的会话
		MsgLst msgLst = (MsgLst) parent.getAdapter().getItem(position);
		// More than one hit in a session opens the per-session result list; a single hit opens the
		// conversation itself.
		if (msgLst.getSearchCount() > 1) {
			GeApplication.getInstance().openSearchMessages(this,
					msgLst.getSessionId(), keyword);
		} else {
			String sessionId = msgLst.getSessionId();
			SessionType sessionType = msgLst.getSessionTypeEnum();
			// Only NORMAL and SHOP sessions open anything; a click on any other type does nothing.
			if (sessionType == SessionType.NORMAL)
				GeApplication.getInstance().openMessageSession(this, sessionId,
						msgLst.getTime());
			else if (sessionType == SessionType.SHOP)
				GeApplication.getInstance().openWebView(this, ApiRequests.getNewsListUrl(sessionId),false,null);
		}
	}

	
}
