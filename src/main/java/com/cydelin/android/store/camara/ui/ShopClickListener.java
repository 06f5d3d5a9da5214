/*
 * Handles a tap on a shop in a dealer's grid. It hides the keyboard of the activity's text field
 * and records the dealer index on the activity. It then shows a toast when the shop has no
 * cameras, or else opens a MacPopupWindow for that dealer and shop at the bottom centre of the
 * main view.
 */
package com.cydelin.android.store.camara.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.store.R;
import com.cydelin.android.store.entity.DealerEntity;
import com.cydelin.android.store.entity.ShopsEntity;

/**
* <p/>
* 描    述：店点击监听器
* <p/>
*/
class ShopClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Index of the dealer group, fixed when DealerListAdapter binds the child row; the click's own
	 * pos is the shop index inside that dealer.
	 */
	final int position;
	final DealerListAdapter adapter;
	
	ShopClickListener(DealerListAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		DeviceUtils.hideKeyboard(adapter.activity.et);
		adapter.activity.index = position;
		// The dealer is read from the activity's mFilterdDealers, so the stored position must
		// index that list.
		DealerEntity dealer = adapter.activity.mFilterdDealers.get(position);
		ShopsEntity shop = dealer.getShops().get(pos);
		dealer.getModules();
		
		if (shop.getMacs() == null || shop.getMacs().size() == 0) {
			adapter.activity.showLongToast("暂无摄像头设备");
		} else {
			MacPopupWindow popup = new MacPopupWindow(adapter.activity, adapter.activity, dealer,
					shop);
			popup.showAtLocation((View) adapter.activity.findViewById(R.id.main),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}
}
