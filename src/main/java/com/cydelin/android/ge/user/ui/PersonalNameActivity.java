/*
 * Edits the user's nickname, with a live counter of how many of its 10 length units remain. The
 * contact from the "contact" extra pre-fills the field. Every text change calls updateLimit, which
 * asks countLength for a rounded-up length and for maxIndex, the cut point it stores as a side
 * effect. Text over the limit is cut at maxIndex, and the cursor is kept within the new text.
 * Saving shows a progress dialog and, when online, sends the raw field text through
 * ApiRequests.saveUserName with a NameCallback; offline it closes the dialog and shows a failure
 * toast.
 */
package com.cydelin.android.ge.user.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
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

public class PersonalNameActivity extends BaseActivity implements TextWatcher {

    MContact contact;
    EditText nameEdit = null;

    MessageDao contactDb;
    private TextView limitText = null;
    /**
     * Written by countLength and read by updateLimit straight after the same call, so it refers to
     * the text just measured.
     */
    private int maxIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAContentView(LayoutRes.act_personal_name);
        contactDb = new MessageDao(GeApplication.getInstance());
        loadContact();
        bindViews();
    }

    @Override
    public void initTitleBar() {
        setTitle("更改昵称");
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
            ApiRequests.saveUserName(nameEdit.getText().toString(), new NameCallback(this));
        }
    }

    private void loadContact() {
        contact = (MContact) getIntent().getSerializableExtra("contact");
    }

    private void bindViews() {
        nameEdit = (EditText) findViewById(ResourceIds.edit_personal_username);
        // The text is set before the watcher is attached, so pre-filling does not fire
        // onTextChanged; updateLimit is then called once by hand to show the starting count and to
        // trim an over-long stored name.
        if (contact != null) {
            nameEdit.setText(contact.getNickName());
        }
        nameEdit.addTextChangedListener(this);
        this.limitText = (TextView) findViewById(ResourceIds.tv_limit_number);
        updateLimit();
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
        Editable editable = this.nameEdit.getText();
        int len = countLength(editable.toString());
        int maxLen = 10;
        if (len > maxLen) {
            // setText below replaces the content, so the cursor end is saved first and clamped to
            // the shorter text afterwards. For example, 21 ASCII letters count 10.5, ceil gives 11
            // and maxIndex is 20, so 20 letters (10 units) stay.
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            String newStr = str.substring(0, maxIndex);
            // While the watcher is attached, setText fires onTextChanged again and re-enters
            // updateLimit with the cut text, which is now within the limit and takes the else
            // branch.
            this.nameEdit.setText(newStr);
            editable = this.nameEdit.getText();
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
     * exceeds the limit of 10.
     */
    public int countLength(String str) {
        this.maxIndex = 0;
        double valueLength = 0;
        if (StringUtils.isNotBlank(str)) {
            for (int i = 0; i < str.length(); i++) {
                String temp = str.substring(i, i + 1);
                if (valueLength == 10.0D) {
                    this.maxIndex = i;
                }
                if (valueLength - 0.5D == 10.0D) {
                    this.maxIndex = (i - 1);
                }
                if (temp.matches("[\u0391-\uffe5]")) {
                    valueLength += 1.0D;
                } else {
                    valueLength += 0.5D;
                }
            }
            // The last character is checked here: a wide one that took the total from 9.5 to
            // 10.5 is cut, not the whole text.
            if (valueLength - 0.5D == 10.0D) {
                this.maxIndex = str.length() - 1;
            }
        }
        // Rounding up counts a trailing half unit as whole: 19 ASCII letters give 9.5, round to 10
        // and show 0 remaining without being cut.
        return (int) Math.ceil(valueLength);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
