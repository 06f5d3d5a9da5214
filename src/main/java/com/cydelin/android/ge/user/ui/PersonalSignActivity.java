/*
 * Edits the user's signature, capped at 20 length units, with a live label showing how many
 * remain. It works like the nickname screen with a larger limit. Each change goes through
 * updateLimit, which relies on countLength to return the rounded-up length and to leave the cut
 * point in maxIndex. Saving sends the field text through ApiRequests.saveUserSign with a
 * SignatureCallback once the progress dialog is up and the network check passes. When offline, the
 * dialog is closed and a failure toast is shown.
 */
package com.cydelin.android.ge.user.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.ColorIds;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.util.StringUtils;

public class PersonalSignActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    MContact contact;
    EditText signEdit = null;
    MessageDao contactDb;
    private TextView limitText = null;
    private int maxIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAContentView(LayoutRes.act_personal_sign);
        contactDb = new MessageDao(GeApplication.getInstance());
        loadContact();
        bindViews();
    }

    @Override
    public void initTitleBar() {
        setTitle("个性签名");
        setLeftTextCompoundDrawables(res.getDrawable(DrawableResources.back_holo_light), null, null, null);
        setRightTextColor(getResources().getColor(ColorIds.color_blue));
        setRightText("保存");
    }

    @Override
    public void onLeftClick() {

        finish();
    }

    @Override
    public void onRightClick() {
        showProgressDialog();
        if (!DeviceUtils.isNetworkConnected(this)) {
            closeProgressDialog();
            showShortToast(StringRes.toast_failed);
        } else {
            ApiRequests.saveUserSign(signEdit.getText().toString(), new SignatureCallback(this));
        }
    }

    private void loadContact() {
        contact = (MContact) getIntent().getSerializableExtra("contact");
    }

    private void bindViews() {
        signEdit = (EditText) findViewById(ResourceIds.edit_personal_sign);
        // The stored signature is set before the watcher is attached, so it does not trigger
        // onTextChanged; the explicit updateLimit call then shows the starting count and trims
        // stored text over 20 units.
        signEdit.setText(contact.getSignature());
        signEdit.addTextChangedListener(this);
        this.limitText = (TextView) findViewById(ResourceIds.tv_limit_number);

        updateLimit();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateLimit();
    }

    private void updateLimit() {
        Editable editable = this.signEdit.getText();
        int len = countLength(editable.toString());
        int maxLen = 20;
        if (len > maxLen) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();

            // For example, 40 ASCII letters reach 20.0 before index 40, so a 41st letter makes
            // 20.5, maxIndex is 40 and the text is cut back to 40 letters. setText then re-enters
            // updateLimit through the watcher with the shorter text.
            String newStr = str.substring(0, this.maxIndex);
            this.signEdit.setText(newStr);
            editable = this.signEdit.getText();

            int newLen = editable.length();
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);

            this.limitText.setText("0");
        } else {

            this.limitText.setText("" + (maxLen - len));
        }
    }

    /**
     * Counts wide characters as 1 and others as 0.5, and records where the text
     * exceeds the limit of 20.
     */
    public int countLength(String str) {
        this.maxIndex = 0;
        double valueLength = 0;
        if (StringUtils.isNotBlank(str)) {
            // maxIndex is decided before character i is added. A total of exactly 20 means i is
            // the first character past the limit, and a total of exactly 20.5 means character i-1
            // crossed it, so the cut goes to i-1. Larger totals match neither test, so the first
            // crossing point is kept; 39 ASCII letters then a wide one reach 20.5, and the next
            // character sets maxIndex to 39.
            for (int i = 0; i < str.length(); i++) {
                String temp = str.substring(i, i + 1);

                if (valueLength == 20.0D) {
                    this.maxIndex = i;
                }
                if (valueLength - 0.5D == 20.0D)
                    this.maxIndex = (i - 1);
                if (temp.matches("[\u0391-\uffe5]"))
                    valueLength += 1.0D;
                else
                    valueLength += 0.5D;
            }
            // The last character is checked here: a wide one that took the total from 19.5 to
            // 20.5 is cut, not the whole text.
            if (valueLength - 0.5D == 20.0D) {
                this.maxIndex = str.length() - 1;
            }
        }
        // A text of 39 ASCII letters counts 19.5, rounds up to 20 and shows 0 left without being
        // cut.
        return (int) Math.ceil(valueLength);
    }
}
