/*
 * Loads meet greeting messages in the background and caches each session's contact in contactMap.
 * On the main thread it then creates MsgMeetListAdapter over the filled lists and sets it on the
 * list view, with a progress dialog shown for the whole load.
 */
package com.cydelin.android.ge.message.ui;

import android.os.AsyncTask;

import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.Msg;

import java.util.ArrayList;

class LoadMeetListTask extends AsyncTask<Void, Void, Void> {
	final MsgMeetListActivity activity;

	LoadMeetListTask(MsgMeetListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.dao.loadMeetMsgLsts();
		ArrayList<Msg> msgs = (ArrayList<Msg>)activity.dao.loadMeetHiMessages();
		for (Msg msg : msgs) {
			if (!activity.contactMap.containsKey(msg.getSessionId())) {
				MContact contact = activity.dao.findContactByCode(msg
						.getSessionId());
				if (contact != null)
					activity.contactMap.put(msg.getSessionId(), contact);
			}
		}
		// The adapter is only created after this step, so its first bind sees the full list.
		activity.msgs.addAll(msgs);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		activity.closeProgressDialog();
		activity.adapter = new MsgMeetListAdapter(activity, activity,
				activity.msgs, activity.contactMap);
		activity.listView.setAdapter(activity.adapter);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgressDialog(null);
	}

}
