/*
 * Edits one delivery address, or creates one when the launching intent carries no "obj" address.
 * The area is chosen on a separate screen whose result arrives through onNewIntent, and the
 * location label drives the location client. Saving validates the form, sends the address to the
 * server and lets SaveAddressCallback store it locally and finish. The right title button, shown
 * only when editing, confirms and then deletes the address on the server. The address field is the
 * single object the load, area pick and save steps all read and write.
 */
package com.cydelin.android.ge.address.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.ColorIds;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.AreaDao;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.Area;
import com.cydelin.android.ge.entity.DeliveryAddress;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.utils.Validator;
import com.cydelin.android.widget.CommonDialog;

import java.util.ArrayList;

public class AddressInfoActivity extends BaseActivity {

	MessageDao addressDb;
	AreaDao areaDb;

	private EditText nameEdit;
	private EditText phoneEdit;
	TextView areaText;
	EditText addressEdit;
	private CheckBox defaultCheckBox;
	private Button saveButton;
	private TextView locationText;

	DeliveryAddress address;

	/**
	 * A value of 1 makes SaveAddressCallback return the saved address as result data, while any
	 * other value just finishes; it is read from the "extra" intent extra and can be replaced in
	 * onNewIntent.
	 */
	int resultMode;

	/**
	 * Created in initLocation during onCreate; startLocating and stopLocating check for null
	 * before using it.
	 */
	private LocationClient locationClient = null;
	private BDLocationListener locationListener = new AddressLocationListener(
			this);

	private void bindViews() {
		nameEdit = (EditText) findViewById(ResourceIds.name);
		phoneEdit = (EditText) findViewById(ResourceIds.phone);
		areaText = (TextView) findViewById(ResourceIds.area);
		addressEdit = (EditText) findViewById(ResourceIds.address);
		defaultCheckBox = (CheckBox) findViewById(ResourceIds.default_cb);
		saveButton = (Button) findViewById(ResourceIds.save);

		saveButton.setOnClickListener(new SaveAddressClickListener(this));
		areaText.setOnClickListener(new AreaPickClickListener(this));

		locationText = (TextView) findViewById(ResourceIds.location);
		locationText.setOnClickListener(new LocationClickListener(this));

		addressDb = new MessageDao(GeApplication.getInstance());
		areaDb = new AreaDao(GeApplication.getInstance());

		address = (DeliveryAddress) getIntent().getSerializableExtra("obj");
		resultMode = getIntent().getIntExtra("extra", 0);
		// For a new address a blank object is made so later steps can write into address, the
		// delete action is hidden and default is pre-checked.
		if (address == null) {
			setTitle("新增地址");
			address = new DeliveryAddress();
			setRightTextVisible(View.GONE);
			defaultCheckBox.setChecked(true);
		} else {
			setTitle("修改地址");
			nameEdit.setText(address.deliveryUser);
			phoneEdit.setText(address.mobile);
			areaText.setText(address.getAddressPrefix());
			addressEdit.setText(address.address);
			// Replaces the prefix text set above with the description looked up in the local area
			// table by the numeric area code.
			areaText.setText(areaDb.getAreaDescription(String.valueOf(address.areaNo)));
			if (!Validator.isEmpty(address.deliveryUser)) {
				// Puts the cursor at the end of the prefilled name.
				nameEdit.setSelection(address.deliveryUser.length());
			}
			if (address.isDefault) {
				defaultCheckBox.setChecked(true);
			} else {
				defaultCheckBox.setChecked(false);
			}
			setTitle("修改地址");
			setRightText("删除");
			setRightTextColor(res.getColor(ColorIds.color_blue));
			setRightTextVisible(View.VISIBLE);
		}
	}

	final void chooseArea() {
		(GeApplication.getInstance()).openAreaPlain(this, (Area) null);
	}

	final void saveAddress() {
		String name = DeviceUtils.getText(nameEdit);
		String phone = DeviceUtils.getText(phoneEdit);
		// The area is read from the label rather than the address fields, so an empty label blocks
		// saving.
		String area = areaText.getText().toString();
		String addressInfo = DeviceUtils.getText(addressEdit);
		// Example: a filled name and phone with an empty street field shows the null-field toast
		// and no request is sent.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)
				|| TextUtils.isEmpty(area) || TextUtils.isEmpty(addressInfo)) {
			showShortToast(StringRes.toast_has_null);
			return;
		}

		if (!Validator.isMobileNumber(phone)) {
			showShortToast(StringRes.toast_phonenum_error);
			return;
		}
		// Area fields are not copied here because onNewIntent already wrote them into address when
		// the area was picked.
		address.buyUserId = GeApplication.getInstance().getReferenceId();
		address.deliveryUser = name;
		address.mobile = phone;
		address.address = addressInfo;
		if (defaultCheckBox.isChecked()) {
			address.isDefault = true;
		} else {
			address.isDefault = false;
		}
		showProgressDialog();
		// SaveAddressCallback writes it to the local database once the server has given its
		// refrenceId.
		ApiRequests.saveDeliveryAddress(address, new SaveAddressCallback(this));
	}

	final void deleteAddress() {
		showProgressDialog();
		ArrayList<String> referenceIds = new ArrayList<String>();
		referenceIds.add(address.refrenceId);
		ApiRequests.deleteDeliveryAddresses(referenceIds,
				new AddressInfoFinishCallback(this));
	}

	/**
	 * Configures high-accuracy positioning with address lookup and registers the listener;
	 * positioning begins only when startLocating runs.
	 */
	private void initLocation() {
		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);// 高精度

		option.setCoorType("bd09ll"); // 百度坐标
		option.setIsNeedAddress(true);// 需要地址
		option.setNeedDeviceDirect(true);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(locationListener); // 注册监听器
	}

	final void startLocating() {
		// A running client is stopped first, so each tap starts a fresh request.
		stopLocating();
		showProgressDialog("定位中...");
		if (locationClient != null) {
			if (!locationClient.isStarted()) {
				locationClient.start();
			}
			locationClient.requestLocation();
		}
	}
	
	final void stopLocating(){
		closeProgressDialog();
		if(locationClient != null && locationClient.isStarted()){
			locationClient.stop();
		}
	}

	@Override
	public void initTitleBar() {
		setLeftTextCompoundDrawables(res.getDrawable(DrawableResources.back_holo_light),
				null, null, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAContentView(LayoutRes.act_address_info);
		bindViews();
		initLocation();
	}

	@Override
	protected void onDestroy() {
		stopLocating();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Parcelable parcelable = intent.getParcelableExtra("obj");
		if (parcelable instanceof Area) {
			Area area = (Area) parcelable;
			if (area != null) {
				try {
					// Example: province, city and zone names are shown joined without separators,
					// and a zone code of " 110101 " is trimmed and parsed into areaNo 110101.
					areaText.setText(area.p.pName + area.c.cName + area.z.zName);
					address.provinceName = area.p.pName;
					address.cityName = area.c.cName;
					address.areaName = area.z.zName;
					address.areaNo = Integer.valueOf(area.z.zCode.trim());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else if(parcelable instanceof DeliveryAddress){
			address = (DeliveryAddress) parcelable;
		}
		// The mode is overwritten only when the extra is present, so an area result without it
		// keeps the earlier mode.
		if (intent.hasExtra("extra")) {
			resultMode = intent.getIntExtra("extra", 0);
		}
	}

	@Override
	public void onRightClick() {
		CommonDialog dialog = new CommonDialog(this);
		dialog.setMessage("确认删除该地址？");
		dialog.setOkButton("删除", new DeleteConfirmClickListener(this, dialog));
		dialog.setCancelButton("取消", new CancelDialogClickListener(this, dialog));
	}

}
