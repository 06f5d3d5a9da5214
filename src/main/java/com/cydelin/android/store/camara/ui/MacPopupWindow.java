/*
 * Popup listing a shop's devices. MacListAdapter renders the rows and MacItemClickListener opens
 * the chosen device. The cancel button, or a release above the content, dismisses the popup.
 */
package com.cydelin.android.store.camara.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cydelin.android.store.R;
import com.cydelin.android.store.entity.DealerEntity;
import com.cydelin.android.store.entity.ShopsEntity;

import java.util.ArrayList;

class MacPopupWindow extends PopupWindow {
    final ControlMainActivity activity;
    ListView listView;
    Button cancelButton;

    public MacPopupWindow(ControlMainActivity activity, Activity context, DealerEntity dealerEntity, ShopsEntity shopsEntity) {
        super(context);
        this.activity = activity;
        View view = LayoutInflater.from(context).inflate(R.layout.control_camara_popupwindow, null);
        listView = (ListView) view.findViewById(R.id.listview);
        // The cast needs getMacs to return an ArrayList, which the adapter and the click listener
        // both rely on.
        listView.setAdapter(new MacListAdapter(activity, context, (ArrayList) shopsEntity.getMacs()));
        listView.setOnItemClickListener(new MacItemClickListener(this, activity, dealerEntity, shopsEntity));
        cancelButton = (Button) view.findViewById(R.id.btn_gray);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new PopupCancelClickListener(this, activity));
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable so the popup receives key events such as back.
        setFocusable(true);
        // On older Android versions a background drawable, even a transparent one, is needed for
        // back and outside touches to dismiss a PopupWindow.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        view.setOnTouchListener(new PopupTouchListener(this, activity, view));
    }
}
