/*
 * Binds a list of camera records to rows that show the dealer and shop name, the camera name and,
 * when a stored image file exists for the camera's serial, that image. Rows are recycled through a
 * CamaraViewHolder kept in the view tag, so views are looked up and sized only when a row is first
 * inflated.
 */
package com.cydelin.android.store.camara.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelin.android.base.BaseListAdapter;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.store.R;
import com.cydelin.android.store.camara.ImageStorage;
import com.cydelin.android.store.entity.CamaraEntity;
import com.cydelin.android.utils.ImageDisplayUtils;

import java.io.File;
import java.util.ArrayList;

class CamaraListAdapter extends BaseListAdapter<CamaraEntity> {

	final ControlMainActivity activity;

	public CamaraListAdapter(ControlMainActivity activity, Activity context,
			ArrayList<CamaraEntity> items) {
		super(context, items);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View mView, ViewGroup listView) {
		CamaraViewHolder holder = null;
		if (mView == null) {
			holder = new CamaraViewHolder(this);
			mView = inflater.inflate(R.layout.control_main_listview, null);
			holder.shopName =(TextView) mView.findViewById(R.id.shopName);
			holder.camaraName =(TextView) mView.findViewById(R.id.camaraName);
			holder.image =(ImageView) mView.findViewById(R.id.image);
			holder.layout =(RelativeLayout) mView.findViewById(R.id.listlayout);
			// Row height is three quarters of the screen width minus 6dp on each side; with a
			// 1080px screen and dpToPx(6.0F) returning 18, that is (1080 - 36) * 3 / 4 = 783px.
			int screenWidth = activity.getResources().getDisplayMetrics().widthPixels - 2 * DeviceUtils.dpToPx(6.0F);
			int imageHeight = screenWidth * 3 / 4;
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, imageHeight);
			holder.layout.setLayoutParams(params);
			mView.setTag(holder);
		} else {
			holder = (CamaraViewHolder) mView.getTag();
		}
		CamaraEntity entity = items.get(position);
		holder.shopName.setText(entity.dealerEntity.getDealerName()+"-"+entity.shopsEntity.getShopName());
		holder.camaraName.setText(entity.macsEntity.getSnName());
		String imagePath =ImageStorage. getImagePath(entity.macsEntity.getSn());
		if (new File(imagePath).exists()) {
			holder.image.setVisibility(View.VISIBLE);
			ImageDisplayUtils.displaySizedImage(holder.image, imagePath, -1);
		} else {
			// Hiding the image matters for recycled rows, which may still hold an earlier camera's
			// image.
			holder.image.setVisibility(View.GONE);
		}
		return mView;
	}

}
