/*
 * Handles a tap on a device row of MacPopupWindow. It closes the popup, then opens the play screen
 * for the tapped device with a dealer-shop title, the shop's full device list and the dealer's
 * modules.
 */
package com.cydelin.android.store.camara.ui;

import android.view.View;
import android.widget.AdapterView;

import com.cydelin.android.store.camara.CameraNavigator;
import com.cydelin.android.store.entity.DealerEntity;
import com.cydelin.android.store.entity.MacsEntity;
import com.cydelin.android.store.entity.ShopsEntity;

import java.util.ArrayList;

class MacItemClickListener implements AdapterView.OnItemClickListener {
    final MacPopupWindow popup;
    final ControlMainActivity activity;
    final DealerEntity dealer;
    final ShopsEntity shop;

    MacItemClickListener(MacPopupWindow popup, ControlMainActivity activity, DealerEntity dealer, ShopsEntity shop) {
        this.popup = popup;
        this.activity = activity;
        this.dealer = dealer;
        this.shop = shop;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        MacsEntity selectedMac = (MacsEntity) parent.getAdapter().getItem(position);
        // For example, dealer "North" and shop "Main" give the title "North-Main".
        String title = dealer.getDealerName() + "-" + shop.getShopName();
        // The raw ArrayList casts need getMacs and getModules to return ArrayList instances.
        // popup.activity is the same screen passed in as this.activity.
        CameraNavigator.getInstance().openControlPlay(popup.activity, title, selectedMac, (ArrayList) shop.getMacs(), (ArrayList) dealer.getModules());
    }
}
