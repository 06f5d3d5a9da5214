/*
 * Shows a bottom popup holding a cyclic wheel of express names. The wheel adapter reads
 * expressList, and a wheel listener copies the wheel's new entry into selectedExpress. The confirm
 * button passes that selection to the caller's ExpressSelectListener and dismisses; a touch
 * released above the inner layout also dismisses. These helpers read and write the popup's
 * package-private fields directly.
 */
package com.cydelin.android.store.order.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydelin.android.ge.user.view.WheelView;
import com.cydelin.android.store.R;
import com.cydelin.android.store.entity.smart.ExpressInfo;

import java.util.ArrayList;

public class ExpressPickerPopup extends PopupWindow {
    Context context;
    ArrayList<ExpressInfo> expressList; //快递列表
    ExpressInfo selectedExpress; //当前选中快递
    View contentView;
    WheelView wheelView; //快递列表选择器
    TextView okButton; //确定按钮

    public ExpressPickerPopup(Context context, ArrayList<ExpressInfo> expressList, final ExpressSelectListener callback) {
        this.context = context;
        this.expressList = expressList;
        // The first entry stays selected until the wheel reports a change, and an empty list
        // leaves the selection null; expressList must not be null here.
        if (expressList.size() > 0)
            selectedExpress = expressList.get(0);
        contentView = ((LayoutInflater) this.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.popup_express, null);
        wheelView = (WheelView) contentView.findViewById(R.id.pop_express);
        wheelView.setAdapter(new ExpressWheelAdapter(this));
        wheelView.setCyclic(true);
        wheelView.setBgColor(context.getResources().getColor(R.color.color_listItem_bg));
        wheelView.addChangingListener(new ExpressWheelListener(this));
        okButton = (TextView) contentView.findViewById(R.id.btn_ok);

        okButton.setOnClickListener(new ConfirmClickListener(this, callback)); //设置确定点击事件

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        contentView.setOnTouchListener(new OutsideTouchListener(this)); //设置外部点击监听事件
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The slide-in animation is attached on every show, just before the window appears.
        contentView.setAnimation(AnimationUtils.loadAnimation(context,
                R.anim.push_bottom_in));
        super.showAtLocation(parent, gravity, x, y);
    }
}
