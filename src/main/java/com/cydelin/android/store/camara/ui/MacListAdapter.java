/*
 * List adapter for the device popup. Each row shows a device's name, and inflated rows are reused
 * through a MacViewHolder stored in the row's tag.
 */
package com.cydelin.android.store.camara.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydelin.android.base.BaseListAdapter;
import com.cydelin.android.store.R;
import com.cydelin.android.store.entity.MacsEntity;

import java.util.ArrayList;

class MacListAdapter extends BaseListAdapter<MacsEntity> {
    Activity context;
    final ControlMainActivity mainActivity;

    public MacListAdapter(ControlMainActivity activity, Activity context, ArrayList<MacsEntity> items) {
        super(context, items);
        this.mainActivity = activity;
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MacViewHolder viewHolder;
        // A null view means there is no recycled row, so a new one is inflated and its TextView
        // cached in the tag.
        if (view == null) {
            viewHolder = new MacViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.control_camara_popupwindow_item, null);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_popup_camara);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MacViewHolder) view.getTag();
        }
        String macName = items.get(position).getSnName();
        // Null or empty names fall back to a fixed placeholder, so a recycled row never keeps the
        // previous device's name.
        if (TextUtils.isEmpty(macName)) {
            macName = "未知设备名";
        }
        viewHolder.nameView.setText(macName);
        return view;
    }
}
