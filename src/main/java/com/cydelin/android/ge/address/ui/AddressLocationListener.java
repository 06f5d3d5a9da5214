/*
 * Takes a location fix and fills in the address form of AddressInfoActivity. The fix's province,
 * city and district names go through the activity's areaDb.locateArea. The deepest level that
 * matched sets the area label, the street field and the activity's address fields. Every fix ends
 * with stopLocating on the activity, whatever the outcome.
 */
package com.cydelin.android.ge.address.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.entity.Area;

/**
 * <p >DESC: 定位监听</P>
 */
public class AddressLocationListener implements BDLocationListener {
    final AddressInfoActivity activity;

    public AddressLocationListener(AddressInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null fix, or one without address data, goes straight to the no-location toast.
        if (bdLocation != null && bdLocation.hasAddr()) {
            Area area = activity.areaDb.locateArea(bdLocation.getProvince(), bdLocation.getCity(), bdLocation.getDistrict());
            // z is checked before c, and c before p, so the most specific level locateArea
            // assigned wins.
            if (area.z != null) {
                activity.areaText.setText(area.p.pName + area.c.cName + area.z.zName);
                activity.addressEdit.setText(bdLocation.getStreet());
                activity.address.provinceName = area.p.pName;
                activity.address.cityName = area.c.cName;
                activity.address.areaName = area.z.zName;
                // areaNo is the matched zone code, trimmed and parsed as an integer; for example,
                // a zCode of " 110101" gives 110101.
                activity.address.areaNo = Integer.valueOf(area.z.zCode.trim());

            } else if (area.c != null) {
                activity.areaText.setText(area.p.pName + area.c.cName);
                activity.addressEdit.setText(bdLocation.getStreet());
                activity.address.provinceName = area.p.pName;
                activity.address.cityName = area.c.cName;
                // With no zone match, areaName is cleared and areaNo takes the city code, so a
                // district left from an earlier fix does not remain.
                activity.address.areaName = "";
                activity.address.areaNo = Integer.valueOf(area.c.cCode.trim());


            } else if (area.p != null) {
                activity.areaText.setText(area.p.pName);
                activity.addressEdit.setText(bdLocation.getStreet());
                activity.address.provinceName = area.p.pName;
                activity.address.cityName = "";
                activity.address.areaName = "";
                activity.address.areaNo = Integer.valueOf(area.p.pCode.trim());

            } else {
                activity.showShortToast(StringRes.toast_no_location);
            }

        } else {
            activity.showShortToast(StringRes.toast_no_location);
        }
        // This runs after every branch, including the two failure toasts.
        activity.stopLocating();
    }
}
