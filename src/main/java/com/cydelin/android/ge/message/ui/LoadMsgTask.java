package com.cydelin.android.ge.message.ui;

import android.os.AsyncTask;
import android.widget.AbsListView;

import com.cydelin.android.ge.db.entity.Msg;

import java.util.ArrayList;

/**
 * Loads the next page of messages for the open session off the main thread, then merges it into
 * the shared list, re-sorts it and keeps the view near the rows that were showing.
 */
class LoadMsgTask extends AsyncTask<Void, Void, Void> {
	final MsgActivity activity;
	private int loadedCount;
	private ArrayList<Msg> msgLst;
	public LoadMsgTask(MsgActivity activity, boolean isRefresh) {
		super();
		this.activity = activity;
		// Transcript mode is turned off so that adding rows does not jump the list to the bottom.
		activity.listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
	}

	@Override
	protected Void doInBackground(Void... params) {
		// The list size is recorded before merging and passed to the query along with the session.
		activity.msgCount = activity.msgList.size();
		msgLst = (ArrayList<Msg>)activity.msgDao.loadMessagePage(activity.sessionId,activity.msgCount);
		loadedCount = msgLst.size();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// The shown list changes on the main thread only, where the adapter is told at once.
		activity.msgList.addAll(msgLst);
		activity.sortMessages(activity.msgList);
		// Once the list holds totalMessageCount entries or more, pull-to-refresh is turned off for good.
		if(activity.msgList.size()>=activity.totalMessageCount){
			activity.listView.setCanRefresh(false);
		}
		activity.adapter.notifyDataSetChanged();
		//主动关闭
		activity.listView.onRefreshComplete();
		// Scrolls to the index equal to the number of rows just added. For example, 20 loaded rows
		// selects row 20.
		activity.listView.setSelection(loadedCount);
		super.onPostExecute(result);
	}
}
