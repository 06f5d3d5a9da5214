/*
 * Main message list. The fragment registers with imManager in onCreate and unregisters in
 * onDestroy, and every added or updated message posts refreshRunnable to the UI thread.
 * loadMsgLsts is the one refresh path: it reads the sessions from MessageDao into the adapter and
 * fills the header with the latest system message, its time and the unread count. ListView
 * positions include the header, so both click handlers subtract getHeaderViewsCount before
 * indexing msgLsts.
 */
package com.cydelin.android.ge.message.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydelin.android.base.BaseFragment;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.db.entity.MsgLst;
import com.cydelin.android.ge.message.adapter.MessageListAdapter;
import com.cydelin.android.ge.message.manager.ChatTimeFormatter;
import com.cydelin.android.im.MessageListener;

import java.util.ArrayList;

/**
 * 消息列表：the system messages row on top, then the sessions (friends, shop news, meet, date).
 * A tap opens the matching screen; the list is reloaded on resume and whenever a message
 * arrives.
 */
public class MsgListFragment extends BaseFragment implements MessageListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnClickListener {
	/**
	 * This is replaced as a whole on each load and is null until the first loadMsgLsts. The click
	 * handlers index it after removing the header offset.
	 */
	ArrayList<MsgLst> msgLsts;
	MessageListAdapter adapter;
	ListView listView;
	TextView systemMsgText;
	TextView systemTimeText;
	TextView systemUnreadText;
	MessageDao dao;

	/**
	 * One shared instance is posted for every message, and each run still does a full reload. The
	 * adapter check skips reloads before onCreateView has built the views.
	 */
	private final Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			if (adapter != null) {
				loadMsgLsts();
			}
		}
	};

	public MsgListFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dao = new MessageDao(GeApplication.getInstance());
		// Registration lasts from onCreate to onDestroy, which outlives the view, so the callbacks
		// must cope with no activity or no adapter.
		GeApplication.getInstance().imManager.addListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutRes.frag_message, container, false);
		rootView.findViewById(ResourceIds.filter_edit).setOnClickListener(this);
		listView = (ListView) rootView.findViewById(ResourceIds.frag_message_listview);
		View header = inflater.inflate(LayoutRes.layout_header_system_msg, listView, false);
		systemMsgText = (TextView) header.findViewById(ResourceIds.system_msg);
		systemTimeText = (TextView) header.findViewById(ResourceIds.system_msg_time);
		systemUnreadText = (TextView) header.findViewById(ResourceIds.system_msg_unread_tv);
		listView.addHeaderView(header);
		// On first creation msgLsts is still null here. The real rows arrive through setItems when
		// onResume calls loadMsgLsts.
		adapter = new MessageListAdapter(getActivity(), msgLsts, true);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		loadMsgLsts();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		GeApplication.getInstance().imManager.removeListener(this);
	}

	void loadMsgLsts() {
		// The result is cast to ArrayList, so loadMainMsgLsts has to return one.
		msgLsts = (ArrayList<MsgLst>) dao.loadMainMsgLsts();
		adapter.setItems(msgLsts);
		Msg latest = dao.findLatestSystemMessage();
		// When there is no system message, both header texts are set to "" rather than keeping
		// text from an earlier load.
		systemMsgText.setText(latest != null ? latest.getContent() : "");
		systemTimeText.setText(latest != null ? ChatTimeFormatter.formatMessageTime(latest.getTime()) : "");
		int unread = dao.getSystemUnReadNum();
		// The badge shows only for a positive count, but its text is always set, so it holds "0"
		// while hidden.
		systemUnreadText.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
		systemUnreadText.setText(String.valueOf(unread));
	}

	@Override
	public void onMessageAdded(Msg message) {
		// When detached, getActivity is null and the refresh is skipped. The next onResume reloads
		// anyway.
		if (getActivity() != null) {
			getActivity().runOnUiThread(refreshRunnable);
		}
	}

	@Override
	public void onMessageUpdated(Msg message) {
		// Updates take the same full reload as additions.
		onMessageAdded(message);
	}

	@Override
	public void onClick(View v) {
		// filter_edit is the only view registered with this listener, so the id is not checked.
		startActivity(new Intent(getActivity(), SearchMsgLstActivity.class));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GeApplication app = GeApplication.getInstance();
		// Position 0 is the system-message header, and 0 - 1 = -1 opens system messages. Position
		// 3 maps to msgLsts index 2.
		int index = position - listView.getHeaderViewsCount();
		if (index < 0) {
			app.openSystemMsg(getActivity());
			return;
		}
		MsgLst msgLst = msgLsts.get(index);
		// The shop, meet and date groups each open their own list. Any other session type opens
		// the chat for its session id, with 0 as the third argument.
		switch (msgLst.getSessionTypeEnum()) {
		case SHOP_GROUP:
			app.openShopMessages(getActivity());
			break;
		case MEET_GROUP:
			app.openMsgMeetList(getActivity());
			break;
		case DATE_GROUP:
			app.openMsgDateList(getActivity());
			break;
		default:
			app.openMessageSession(getActivity(), msgLst.getSessionId(), 0);
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - listView.getHeaderViewsCount();
		// A long press on the header returns false, so the press is not consumed and no dialog
		// appears.
		if (index < 0) {
			return false;
		}
		final MsgLst msgLst = msgLsts.get(index);
		// msgLst is captured as final because the dialog callback runs later, when msgLsts may
		// already have been replaced.
		new AlertDialog.Builder(getActivity()).setItems(new String[] { "删除该聊天" },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The session is deleted first and then everything is reloaded, so the
						// rows and the system header match the database.
						dao.deleteMsgLst(msgLst);
						loadMsgLsts();
					}
				}).show();
		return true;
	}
}
