/*
 * Lists the user's delivery addresses in a pull-to-refresh list and lets the user pick, send, edit
 * or delete them. Every onStart and every pull refresh requests the list from the server, and
 * AddressListCallback stores the result in addresses, feeds the adapter and switches between the
 * list and the empty layout. The int extra "obj" decides what a tap does, and a long press offers
 * edit or delete. The listener and callback classes read and write the fields here directly.
 */
package com.cydelin.android.ge.address.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.ColorIds;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.address.adapter.AddressAdapter;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.entity.DeliveryAddress;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.utils.pulltofresh.CustomListView;
import com.cydelin.android.utils.pulltofresh.OnRefreshListener;
import com.cydelin.android.widget.CommonDialog;

import java.util.ArrayList;

public class AddressActivity extends BaseActivity implements OnRefreshListener {

	protected CustomListView listView;
	protected LinearLayout emptyLayout;
	protected AddressAdapter adapter;

	protected Button newAddressButton;

	protected MessageDao addressDb;

	/**
	 * Null until the first list response arrives; AddressListCallback replaces it wholesale and
	 * DeleteAddressCallback removes entries from it.
	 */
	protected ArrayList<DeliveryAddress> addresses;

	private void bindListeners() {
		// The mode comes from the launching intent's "obj" extra and defaults to 0, which the item
		// click listener treats as edit.
		int action = getIntent().getIntExtra("obj", 0);
		listView.setOnItemClickListener(new AddressItemClickListener(this,
				action));
		listView.setOnItemLongClickListener(new AddressItemLongClickListener(
				this));
	}

	final void sendAddressToChat(DeliveryAddress address) {
		CommonDialog dialog = new CommonDialog(this);
		dialog.setMessage("确定发送该地址内容到当前聊天？");
		dialog.setOkButton("确定", new SendAddressClickListener(this, address,
				dialog));
		dialog.setCancelButton("取消", new DismissDialogClickListener(this, dialog));
	}

	/**
	 * The request takes a list of ids, so the single refrenceId is wrapped in a one-element list;
	 * DeleteAddressCallback closes the progress dialog in every outcome.
	 */
	final void deleteAddress(DeliveryAddress address) {
		showProgressDialog();
		ArrayList<String> referenceIds = new ArrayList<String>();
		referenceIds.add(address.refrenceId);
		ApiRequests.deleteDeliveryAddresses(referenceIds,new DeleteAddressCallback(this, address));
	}

	private void initViews() {
		listView = (CustomListView) findViewById(ResourceIds.listview);
		listView.setOnRefreshListener(this);
		// The server returns the whole list at once, so paging is turned off and only
		// pull-to-refresh remains.
		listView.setCanLoadMore(false);
		addressDb = new MessageDao(GeApplication.getInstance());
		adapter = new AddressAdapter(this, addresses);
		listView.setAdapter(adapter);
		emptyLayout = (LinearLayout) findViewById(ResourceIds.newAddressLayout);
		// Stays hidden until a list response shows there are no addresses.
		emptyLayout.setVisibility(View.GONE);
		newAddressButton = (Button) findViewById(ResourceIds.newAddressBtn);
		newAddressButton.setOnClickListener(new AddAddressClickListener(this));
	}

	public void loadAddresses() {
		ApiRequests.getDeliveryAddresses(new AddressListCallback(this));
	}

	@Override
	public void onRefresh() {
		loadAddresses();
	}

	@Override
	public void initTitleBar() {
		setLeftTextCompoundDrawables(res.getDrawable(DrawableResources.back_holo_light), null, null, null);
		setTitle("我的收货地址");
		setRightText("新增地址");
		setRightTextColor(res.getColor(ColorIds.color_blue));
	}

	@Override
	public void onBackPressed() {
		// Back returns RESULT_OK with no data, the same result the left title-bar button gives.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAContentView(LayoutRes.act_address);
		initViews();
		bindListeners();
	}

	@Override
	public void onLeftClick() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onRightClick() {
		(GeApplication.getInstance()).openDeliveryAddressInfo(this, (DeliveryAddress) null);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, not only in onCreate, so the list is reloaded when the user
		// returns from the edit screen.
		showProgressDialog();
		loadAddresses();
	}
}
