/*
 * Lists messages of the DATE session type. onCreate registers with imManager, opens a MessageDao
 * and starts LoadDateListTask to fill the list. Incoming DATE messages are inserted on the UI
 * thread through InsertMsgRunnable. A long press offers one delete action, handled by
 * DeleteDateMsgListener, and the listener is removed in onDestroy.
 */
package com.cydelin.android.ge.message.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.im.MessageListener;
import com.cydelin.android.im.entity.SessionType;

import java.util.ArrayList;
import java.util.HashMap;

public class MsgDateListActivity extends BaseActivity implements AdapterView.OnItemClickListener , AdapterView.OnItemLongClickListener , MessageListener{
	ListView listView;
	MsgDateListAdapter listAdapter;
	ArrayList<Msg> msgs = new ArrayList<Msg>();
	MessageDao msgDao ;
	HashMap<String, MContact> contactMap = new HashMap<String, MContact>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAContentView(LayoutRes.act_system_msg);
		GeApplication.getInstance().imManager.addListener(this);
		msgDao = new MessageDao(GeApplication.getInstance());
		listView = (ListView) findViewById(ResourceIds.listview);
		listView.setOnItemLongClickListener(this);
		new LoadDateListTask(this).execute();
	}

	@Override
	public void onRightClick() {
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		GeApplication.getInstance().imManager.removeListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
	@Override
	public void initTitleBar(){
		setLeftTextCompoundDrawables(res.getDrawable(DrawableResources.back_holo_light), null, null, null);
		setTitle("约伴");
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The long-pressed Msg is passed to DeleteDateMsgListener, which handles the single delete
		// entry. Returning true consumes the press, so no click follows.
		Msg msg = (Msg)parent.getItemAtPosition(position);
		new AlertDialog.Builder(this).setTitle("提示").setItems(new String[]{"删除该消息"}, new DeleteDateMsgListener(this, msg)).show();
		return true;
	}

	@Override
	public void onMessageAdded(Msg msg) {
		// Only DATE-session messages are inserted, and the insert runs on the UI thread.
		if(SessionType.DATE == msg.getSessionTypeEnum()){
			runOnUiThread(new InsertMsgRunnable(this, msg));
		}
	}

	@Override
	public void onMessageUpdated(Msg msg) {
		
	}
}
