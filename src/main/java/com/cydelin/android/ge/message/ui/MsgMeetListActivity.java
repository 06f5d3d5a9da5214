/*
 * Lists "meet" messages and lets the user act on them. Messages and their contacts are held in
 * msgs and contactMap, where contacts are keyed by session id. onCreate starts LoadMeetListTask,
 * and new MEET messages from the IM manager are handed to PrependMeetMsgRunnable on the UI thread.
 * A tap opens a map at the attached meet's coordinates, a long press offers deletion, and
 * acceptMeetRequest confirms a friend invite through the server.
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
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MMeet;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.im.MessageListener;
import com.cydelin.android.im.entity.SessionType;

import java.util.ArrayList;
import java.util.HashMap;

public class MsgMeetListActivity extends BaseActivity implements
		OnItemClickListener, OnItemLongClickListener, MessageListener {
	ListView listView;
	MsgMeetListAdapter adapter;
	ArrayList<Msg> msgs = new ArrayList<Msg>();
	/**
	 * Maps a message's session id to its contact; both the accept flow and the long-press title
	 * look up entries here.
	 */
	HashMap<String, MContact> contactMap = new HashMap<String, MContact>();
	MessageDao dao;

	void acceptMeetRequest(int position) {
		Msg msg = msgs.get(position);
		// Only messages whose extra2 is 0 are acted on; any other value returns without sending a
		// request.
		if (msg.getExtra2() == 0) {
			if (!DeviceUtils.isNetworkConnected(this)) {
				showShortToast(StringRes.toast_failed);
			} else {
				showProgressDialog();
				// A contact must exist for this session id, because its uid is read without a null
				// check.
				MContact contact = contactMap.get(msg.getSessionId());
				String uid = contact.getUid();
				// FriendAddCallback receives the uid, the message and its list position so it can
				// act on that row when the server answers.
				ApiRequests.confirmFriendInvite(
						uid,
						new FriendAddCallback(this, uid, msg, position));
			}
		}
	}

	@Override
	public void onMessageAdded(Msg msg) {
		if (SessionType.MEET == msg.getSessionTypeEnum()) {
			runOnUiThread(new PrependMeetMsgRunnable(this, msg));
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
		this.setLeftTextCompoundDrawables(res
				.getDrawable(DrawableResources.back_holo_light), null, null, null);
		this.setTitle("偶遇");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAContentView(LayoutRes.act_system_msg);
		GeApplication.getInstance().imManager.addListener(this);
		dao = new MessageDao(GeApplication.getInstance());
		listView = (ListView) findViewById(ResourceIds.listview);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		new LoadMeetListTask(this).execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GeApplication.getInstance().imManager.removeListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Msg msg = (Msg) parent.getItemAtPosition(position);
		Object obj = msg.getAttachObj();
		if (obj instanceof MMeet) {
			MMeet meet = (MMeet)obj;
			// The map is opened with an empty label, and only when the attachment is an MMeet;
			// other attachments make the tap do nothing.
			GeApplication.getInstance().openMapAtLocation(this, "", meet.latitude, meet.longitude);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		Msg msg = (Msg) parent.getItemAtPosition(position);
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle("提示").setItems(new String[] { "删除该消息" },
						new DeleteMeetMsgListener(this, msg));
		// When the session has no contact in the map, the dialog keeps the "提示" title.
		final MContact contact = contactMap.get(msg.getSessionId());
		if (contact != null) {
			builder.setTitle(DeviceUtils.firstNonEmpty(contact.getRemarks(),
					contact.getNickName(), contact.getUserName()));
		}

		builder.show();
		// Returning true consumes the long press so no item click follows it.
		return true;
	}
}
