/*
 * Lets the user pick male or female for the contact passed in the "contact" intent extra and sends
 * the choice to the server. onCreate reads that extra before initViews, because initViews ticks
 * the check box that matches the stored gender code: 2 ticks female, 1 ticks male, and any other
 * value ticks neither. A tap on either row goes through onClick and onGenderSelected to
 * onlineResetGender. That method shows a progress dialog and stops with a failure toast when
 * offline. Otherwise it hands the code to ApiRequests.saveUserGender with a GenderCallback that
 * holds this activity and the code.
 */
package com.cydelin.android.ge.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.http.ApiRequests;

public class PersonalGenderActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout maleLayout;
    private LinearLayout femaleLayout;

    CheckBox maleCheckBox;
    CheckBox femaleCheckBox;

    MContact contact;
    MessageDao contactDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAContentView(LayoutRes.act_personal_gender);
        contactDb = new MessageDao(GeApplication.getInstance());
        loadContact();
        initViews();
    }

    @Override
    public void initTitleBar() {
        setTitle("性别");
        setLeftTextCompoundDrawables(res.getDrawable(DrawableResources.back_holo_light), null, null, null);
        setRightTextVisible(View.GONE);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    private void loadContact() {
        contact = (MContact) getIntent().getSerializableExtra("contact");
    }

    private void initViews() {
        maleLayout = (LinearLayout) findViewById(ResourceIds.layout_personal_gender_man);
        maleLayout.setOnClickListener(this);
        femaleLayout = (LinearLayout) findViewById(ResourceIds.layout_personal_gender_women);
        femaleLayout.setOnClickListener(this);

        maleCheckBox = (CheckBox) findViewById(ResourceIds.checkbox_personal_gender_man);
        femaleCheckBox = (CheckBox) findViewById(ResourceIds.checkbox_personal_gender_woman);
        // 2 = female, 1 = male
        if (contact.getGender() == 2) {
            femaleCheckBox.setChecked(true);
            maleCheckBox.setChecked(false);
        } else if (contact.getGender() == 1) {
            maleCheckBox.setChecked(true);
            femaleCheckBox.setChecked(false);
        } else {
            femaleCheckBox.setChecked(false);
            maleCheckBox.setChecked(false);
        }
    }

    /**
     * Only the male row id maps to 1; any other id, including the female row, maps to 2, so any
     * further view registered with this listener would also send 2.
     */
    private void onGenderSelected(int id) {
        if (id == ResourceIds.layout_personal_gender_man) {
            onlineResetGender(1);
        } else {
            onlineResetGender(2);
        }
    }

    @Override
    public void onClick(View v) {
        onGenderSelected(v.getId());
    }

    /**
     * The dialog opens before the network check so it shows in both branches; the offline branch
     * closes it itself, while on the online branch nothing in this method closes it.
     */
    private void onlineResetGender(final int gender) {
        showProgressDialog();
        if (!DeviceUtils.isNetworkConnected(this)) {
            closeProgressDialog();
            showShortToast(StringRes.toast_failed);
        } else {
            ApiRequests.saveUserGender(String.valueOf(gender), new GenderCallback(this, gender));
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
