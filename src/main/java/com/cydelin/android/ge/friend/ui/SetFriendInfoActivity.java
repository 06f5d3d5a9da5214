/*
 * Shows the settings for one friend: edit remark, star mark, blacklist and delete. onCreate opens
 * MessageDao, reads the contact from the intent and binds the views. initViews sets the star and
 * blacklist checkboxes from the contact's flags. Starring is saved only in the local database.
 * Removing from the blacklist goes straight to the server. Blacklisting opens
 * BlacklistConfirmDialog first, and deleting builds a CommonDialog. Server calls show a progress
 * dialog and pass this activity to their callback.
 */
package com.cydelin.android.ge.friend.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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
import com.cydelin.android.widget.CommonDialog;

import java.util.ArrayList;

public class SetFriendInfoActivity extends BaseActivity implements View.OnClickListener {
    CheckBox blacklistCheckBox;
	private CheckBox starCheckBox;
    private BlacklistConfirmDialog blacklistDialog;
    private Button deleteButton;
    private LinearLayout remarkLayout;
    MContact contact;
    MessageDao database;

    private void readContact() {
        contact = (MContact) getIntent().getSerializableExtra("contact");
    }

    /**
     * Sends a one-uid blacklist request, with the progress dialog shown before the call.
     */
    final void addToBlacklist(String uid) {
        ArrayList<String> uids = new ArrayList<String>();
        uids.add(uid);
        showProgressDialog();
        ApiRequests.addBlackList(uids, new AddBlacklistCallback(this));
    }

    private void initViews() {
        deleteButton = (Button) findViewById(ResourceIds.btn_delete_friend);
        deleteButton.setOnClickListener(this);
        blacklistCheckBox = (CheckBox) findViewById(ResourceIds.add_blacklist_checkBox);
        blacklistCheckBox.setOnClickListener(this);
		starCheckBox = (CheckBox) findViewById(ResourceIds.layout_star_mark_checkbox);
		starCheckBox.setOnClickListener(this);
		// 显示星标朋友或者加入黑名单的状态
		if (contact != null) {
			// A star flag of 1 checks the star box. A receive flag of MCONTACT_RECEIVE_NO checks
			// the blacklist box.
			if (contact.getStarFlag() == 1) {
				starCheckBox.setChecked(true);
			} else {
				starCheckBox.setChecked(false);
			}
			if (contact.getReceiveFlag() == MContact.MCONTACT_RECEIVE_NO) {
				blacklistCheckBox.setChecked(true);
			} else {
				blacklistCheckBox.setChecked(false);
			}
		}
		remarkLayout = (LinearLayout) findViewById(ResourceIds.layout_modify_remark);
		remarkLayout.setOnClickListener(this);
    }

    /**
     * Sends a one-uid request to take the contact off the blacklist, showing progress first.
     */
    private void removeFromBlacklist(String uid) {
        ArrayList<String> uids = new ArrayList<String>();
        uids.add(uid);
        showProgressDialog();
        ApiRequests.removeBlackList(uids, new RemoveBlacklistCallback(this));
    }

    private void showDeleteConfirm() {
        // The name in the message prefers the remark, then the nickname, then the user name, as
        // chosen by DeviceUtils.firstNonEmpty.
        String nickname = DeviceUtils.firstNonEmpty(contact.getRemarks(), contact.getNickName(), contact.getUserName());
        String message = String.format(res.getString(StringRes.delete_friend_check_message), nickname);
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("");
        dialog.setMessage(message);
        // Cancel and delete each get a listener holding this activity and the dialog.
        dialog.setCancelButton("取消", new DismissClickListener(this, dialog));
        dialog.setOkButton("删除", new RemoveFriendClickListener(this, dialog));
    }

    /**
     * Sends a one-uid delete request, with DeleteFriendCallback given this activity.
     */
    final void deleteFriend(String uid) {
        ArrayList<String> list = new ArrayList<String>();
        list.add(uid);
        showProgressDialog();
        ApiRequests.deleteFriends(list, new DeleteFriendCallback(this));
    }

    @Override
    public void initTitleBar() {
        setRightTextVisible(View.GONE);
        setLeftTextCompoundDrawables(res.getDrawable(DrawableResources.back_holo_light), null, null, null);
        setTitle("资料设置");
    }

    @Override
    public void onBackPressed() {
        // Opens the friend info screen with the contact, which carries any star change made here.
        GeApplication.getInstance().openFriendInfo(this, contact);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.layout_modify_remark) {
            GeApplication.getInstance().openModifyRemark(this, contact);
        } else if (v.getId() == ResourceIds.layout_star_mark_checkbox) {
			// A CheckBox has already toggled when onClick runs, so isChecked is the new state.
			if (starCheckBox.isChecked()) {
				contact.setStarFlag(1);
			} else {
				contact.setStarFlag(0);
			}
			// Star changes are saved only to the local database. No server request is made.
			database.saveContact(contact);
		} else if (v.getId() == ResourceIds.add_blacklist_checkBox) {
            // Checking the box only opens the confirm dialog, and a tap while it is showing
            // dismisses it. Unchecking sends the removal request at once.
            if (blacklistCheckBox.isChecked()) {
                if (blacklistDialog == null) {
                    blacklistDialog = new BlacklistConfirmDialog(this, this);
                }
                if (blacklistDialog.isShowing()) {
                    blacklistDialog.dismiss();
                    return;
                } else {
                    blacklistDialog.showAtLocation((View) findViewById(ResourceIds.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            } else {
                removeFromBlacklist(contact.getUid());
            }
        } else if (v.getId() == ResourceIds.btn_delete_friend) {
            showDeleteConfirm();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAContentView(LayoutRes.act_set_friendinfo);
        this.database = new MessageDao(GeApplication.getInstance());
        readContact();
        initViews();
    }

    @Override
    public void onLeftClick() {
        // Same as back: opens the friend info screen with the contact.
        GeApplication.getInstance().openFriendInfo(this, contact);
    }

    @Override
    public void onRightClick() {

    }
}
