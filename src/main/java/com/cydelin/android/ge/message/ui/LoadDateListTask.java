/*
 * Loads date messages off the main thread and resolves each sender's contact into the shared
 * contactMap. Then, on the main thread, it builds the list adapter and attaches it. The progress
 * dialog covers the whole run: onPreExecute opens it and onPostExecute closes it.
 */
package com.cydelin.android.ge.message.ui;

import android.os.AsyncTask;

import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.Msg;

import java.util.ArrayList;

class LoadDateListTask extends AsyncTask<Void, Void, Void> {
	final MsgDateListActivity activity;

	LoadDateListTask(MsgDateListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.msgDao.loadDateMsgLsts();
		ArrayList<Msg> msgs = (ArrayList<Msg>)activity.msgDao.loadDateMessages();
		for (Msg msg : msgs) {
			// Each session is looked up at most once; a session with no stored contact stays out
			// of the map, and the adapter draws its rows blank.
			if (!activity.contactMap.containsKey(msg.getSessionId())) {
				MContact contact = activity.msgDao.findContactByCode(msg.getSessionId());
				if (contact != null)
					activity.contactMap.put(msg.getSessionId(), contact);
			}
		}
		activity.msgs.addAll(msgs);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		activity.closeProgressDialog();
		activity.listAdapter = new MsgDateListAdapter(activity, activity, activity.msgs,
				activity.contactMap);
		activity.listView.setAdapter(activity.listAdapter);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgressDialog(null);
	}

}
