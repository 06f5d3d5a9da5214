/*
 * Lists one level of areas from the local area database for picking. The incoming "obj" Area
 * decides the level: with none it lists provinces, with a province it lists that province's
 * cities, and with a city it lists that city's zones, the city winning when both are set. Item
 * clicks go to AreaItemClickListener, and loadZones sends a chosen zone's code to the server with
 * AreaSaveCallback handling the reply.
 */
package com.cydelin.android.ge.address.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.AreaDao;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.Area;
import com.cydelin.android.ge.db.entity.City;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.Province;
import com.cydelin.android.ge.db.entity.Zone;
import com.cydelin.android.ge.http.ApiRequests;

import java.util.ArrayList;

public class AreaActivity extends BaseActivity {

	protected ListView listView;
	private AreaAdapter adapter;
	private AreaDao areaDb;

	private ArrayList<Province> provinces;
	private ArrayList<City> cities;
	private ArrayList<Zone> zones;
	public static int levelCode = 1;
	public Area area;

	MContact contact;
	MessageDao db;
	int mode;

	@Override
	public void initTitleBar() {
		setTitle("所在地区");
		setLeftTextCompoundDrawables(
				res.getDrawable(DrawableResources.back_holo_light), null, null, null);
		setRightTextVisible(View.GONE);
	}

	@Override
	public void onRightClick() {
	}

	final void loadZones(Area area) {
		showProgressDialog();
		// With no network the progress dialog just opened is closed again and a failure toast is
		// shown, so no request is made.
		if (!DeviceUtils.isNetworkConnected(this)) {
			closeProgressDialog();
			showShortToast(StringRes.toast_failed);
		} else {

			ApiRequests.saveArea(area.z.zCode, new AreaSaveCallback(this,
					area));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAContentView(LayoutRes.act_personal_address);
		db = new MessageDao(this);
		mode = getIntent().getIntExtra("msg", 0);
		contact = (MContact) getIntent().getSerializableExtra("contact");
		listView = (ListView) findViewById(ResourceIds.listview_country);
		areaDb = new AreaDao(GeApplication.getInstance());
		area = getIntent().getParcelableExtra("obj");
		if (area == null) {
			// A fresh Area means area is never null after onCreate.
			area = new Area();
			provinces = (ArrayList) areaDb.findProvinces();
			adapter = new AreaAdapter<Province>(this, this, provinces);
			listView.setAdapter(adapter);
		} else {
			if (area.c != null) {
				zones = (ArrayList) areaDb.findZonesByCityCode(area.c.cCode);
				adapter = new AreaAdapter<Zone>(this, this, zones);
				listView.setAdapter(adapter);
			} else if (area.p != null) {
				cities = (ArrayList) areaDb.findCitiesByProvinceCode(area.p.pCode);
				adapter = new AreaAdapter<City>(this, this, cities);
				listView.setAdapter(adapter);
			}
		}
		listView.setOnItemClickListener(new AreaItemClickListener(this));

	}

}
