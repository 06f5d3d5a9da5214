package com.cydelin.android.ge.address.ui;

import android.view.View;
import android.widget.AdapterView;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.entity.City;
import com.cydelin.android.ge.db.entity.Province;
import com.cydelin.android.ge.db.entity.Zone;

/**
 * <p >DESC: 地区点击事件监听</P>
 */
class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final AreaActivity activity;

    AreaItemClickListener(AreaActivity activity) {
        this.activity = activity;
    }

    /**
     * Each tap fills the next level of the shared area: province, then city, then zone. When mode
     * equals levelCode, contact and mode are passed on, and a zone tap reloads zones instead of
     * opening the address form.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof Province) {
            activity.area.p = (Province) item;
            if (activity.mode == AreaActivity.levelCode) {
                GeApplication.getInstance().openArea(activity, activity.area, activity.contact, activity.mode);
            } else {
                GeApplication.getInstance().openAreaPlain(activity, activity.area);
            }
        } else if (item instanceof City) {
            activity.area.c = (City) item;
            if (activity.mode == AreaActivity.levelCode) {
                GeApplication.getInstance().openArea(activity, activity.area, activity.contact, activity.mode);
            } else {
                GeApplication.getInstance().openAreaPlain(activity, activity.area);
            }
        } else if (item instanceof Zone) {
            activity.area.z = (Zone) item;
            if (activity.mode == AreaActivity.levelCode) {
                activity.loadZones(activity.area);
            } else {
                GeApplication.getInstance().openAddressInfo(activity, activity.area);
            }
        }
    }
}
