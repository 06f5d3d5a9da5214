/*
 * Shows the shop-session conversation list and keeps it current. The list is read from MessageDao
 * in onResume, so it is rebuilt each time the screen comes back to the foreground. It is also
 * rebuilt whenever the IM manager reports a new shop message, which is handed to the UI thread as
 * a RefreshShopListRunnable. Tapping a row clears its unread count, saves the row and opens the
 * shop's news page in a web view, and a long press offers deletion. The listener registered in
 * onCreate is removed again in onDestroy.
 */
package com.cydelin.android.ge.message.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.db.entity.MsgLst;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.ge.message.adapter.MessageListAdapter;
import com.cydelin.android.im.MessageListener;
import com.cydelin.android.im.MessageNotifier;
import com.cydelin.android.im.entity.SessionType;
import com.cydelin.android.utils.db.table.DbModel;
import com.cydelin.android.widget.ClearEditText;

import java.util.ArrayList;

public class MsgLstShopActivity extends BaseActivity implements
		OnItemClickListener, OnItemLongClickListener, MessageListener{
	/**
	 * Shared with the adapter through setItems and indexed directly by both click handlers, so it
	 * must stay the same list the rows on screen come from.
	 */
	ArrayList<MsgLst> msgLsts;
	MessageListAdapter adapter;
	private ListView msgListView;
	private ClearEditText filterEdit;
	MessageDao dao;
	
	/**
	 * Replaces the whole list with a fresh query rather than patching it; the cast assumes the DAO
	 * hands back an ArrayList.
	 */
	private void loadMsgLsts() {
		msgLsts = (ArrayList<MsgLst>) dao.loadShopMsgLsts();
		adapter.setItems(msgLsts);
	}

	@Override
	public void onMessageAdded(Msg msg) {
		if (SessionType.SHOP == msg.getSessionTypeEnum()) {
			// runOnUiThread runs the refresh at once if already on the UI thread and posts it
			// there otherwise, since the adapter may only be touched from that thread.
			runOnUiThread(new RefreshShopListRunnable(this));
		}
	}

	@Override
	public void onMessageUpdated(Msg msg) {
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void initTitleBar() {
		this.setTitle("商户信息");
		this.setLeftTextCompoundDrawables(res
				.getDrawable(DrawableResources.back_holo_light), null, null, null);
		this.setRightTextVisible(View.GONE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setAContentView(LayoutRes.frag_message);
		// Paired with removeListener in onDestroy; each add needs its matching remove.
		GeApplication.getInstance().imManager.addListener(this);
		filterEdit = (ClearEditText) findViewById(ResourceIds.filter_edit);
		filterEdit.setVisibility(View.GONE);

		msgListView = (ListView) findViewById(ResourceIds.frag_message_listview);
		// msgLsts is still null at this point; the adapter gets its rows from loadMsgLsts in
		// onResume, which runs after onCreate, once dao has also been set.
		adapter = new MessageListAdapter(this,msgLsts, true);
		msgListView.setAdapter(adapter);
		msgListView.setOnItemClickListener(this);
		msgListView.setOnItemLongClickListener(this);
		dao = new MessageDao(GeApplication.getInstance());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		GeApplication.getInstance().imManager.removeListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 点击消息，打开商户消息网页
		final MsgLst msgLst = msgLsts.get(position);
		
		//清除未读消息数量
		dao.reduceUnReadNum(msgLst,SessionType.SHOP_GROUP.getId());
		// reduceUnReadNum is called while the row still carries its old unread count; only then is
		// the count zeroed and the row stored by saveMsgLst.
		msgLst.setUnReadNum(0);
		dao.saveMsgLst(msgLst);
		
		String sessionId = msgLst.getSessionId();
		GeApplication.getInstance().openWebView(this,
				ApiRequests.getNewsListUrl(sessionId),false,null);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		MsgLst msgLst = msgLsts.get(position);
		if (msgLst != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this)
					.setTitle(null).setItems(
					new String[] { "删除该聊天" },
					new DeleteMsgLstListener(this, msgLst));
			if(msgLst.getMenberList() != null && msgLst.getMenberList().size() > 0){
				DbModel dbModel = msgLst.getMenberList().get(0);
				// The title falls back from remarks to nickName to userAccount of the first
				// member, taking the first non-empty one; with no members the title stays null.
				builder.setTitle(DeviceUtils.firstNonEmpty(dbModel.getString("remarks"), dbModel.getString("nickName"),dbModel.getString("userAccount")));
			}
			builder.show();
		}
		// Returning true consumes the long press, so it is not also delivered as a normal item
		// click.
		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		loadMsgLsts();
		// Any pending shop notification is dropped because the shop list is now on screen.
		MessageNotifier.cancelShopNotification(this);
	}
	

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
