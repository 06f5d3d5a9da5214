/*
 * Shows the system message screen. onCreate loads the system messages synchronously from
 * MessageDao, binds them to SystemMsgAdapter (which is also given this activity) and clears the
 * system unread count, while onResume cancels the system notification. Updates reported by the IM
 * manager reload the list through LoadMsgRunnable. A long press offers deletion of a single
 * message.
 */
package com.cydelin.android.ge.message.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MFriendRequest;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.im.MessageListener;
import com.cydelin.android.im.MessageNotifier;

import java.util.ArrayList;

/**
 * 系统消息界面
 */
public class SystemMsgActivity extends BaseActivity implements
		OnItemLongClickListener, MessageListener {
	private ListView listView;
	SystemMsgAdapter adapter;
	MessageDao dao;
	ArrayList<Msg> msgs = new ArrayList<Msg>();

	@Override
	public void onMessageAdded(Msg msg) {
	}

	public void acceptFriendRequest(Msg msg, MFriendRequest request) {
		// Only requests of type 0 are handled; other types return without contacting the server.
		if (request.type == 0) {
			if (!DeviceUtils.isNetworkConnected(this)) {
				showShortToast(StringRes.toast_failed);
			} else {
				showProgressDialog();
				// The requester's profile is fetched first, and FriendAcceptCallback gets the
				// request and the message to complete the accept.
				ApiRequests.getUserInfoById(request.id,
						new FriendAcceptCallback(this, request, msg));
			}
		}
	}
	
	public void openRequester(MFriendRequest request) {
		String uid = request.id;
		// A contact already stored locally opens at once; only an unknown id costs a server call.
		MContact contact = dao.findContactById(uid);
		if (contact == null) {
			ApiRequests.getUserInfoById(uid, new ContactOpenCallback(this));
		} else {
			GeApplication.getInstance().openFriendInfo(this, contact);
		}
	}

	@Override
	public void onMessageUpdated(Msg msg) {
		// Only updates trigger a reload here, posted to the UI thread because it touches the
		// list.
		runOnUiThread(new LoadMsgRunnable(this));
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void initTitleBar() {
		this.setLeftTextCompoundDrawables(res
				.getDrawable(DrawableResources.back_holo_light), null, null, null);
		this.setTitle("系统消息");
	}

	@Override
	public void onBackPressed() {
		// finish is called directly instead of super.onBackPressed.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAContentView(LayoutRes.act_system_msg);
		GeApplication.getInstance().imManager.addListener(this);
		dao = new MessageDao(GeApplication.getInstance());

		listView = (ListView) findViewById(ResourceIds.listview);
		listView.setOnItemLongClickListener(this);
		msgs = (ArrayList<Msg>) dao.loadSystemMessages();
		adapter = new SystemMsgAdapter(this,this,msgs);
		listView.setAdapter(adapter);
		// Unread system messages count as read as soon as this screen is created.
		dao.clearSystemUnReadNum();
	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GeApplication.getInstance().imManager.removeListener(this);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Read through getAdapter so any header offset is honoured; a null item shows no dialog.
		Msg msg = (Msg) parent.getAdapter().getItem(position);
		if (msg != null) {
			new AlertDialog.Builder(this).setTitle("提示").setItems(
					new String[] { "删除该消息" },
					new DeleteMsgListener(this, msg)).show();
		}
		return true;
	}

	@Override
	public void onLeftClick() {
		super.onLeftClick();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Drops any pending system notification because the system messages are now on screen.
		MessageNotifier.cancelSystemNotification(this);
	}

}
