/*
 * Shows a contact's profile (avatar, names, gender, account code, area, signature, phone, star
 * mark) and lets the user call, message, add as friend, view the avatar or open friend settings.
 * onCreate opens the DAOs, loads the user's own contact and reads the contact from the intent. It
 * then binds views and fills them from the contact. onNewIntent reads the new intent's contact and
 * refills the already bound views. Which buttons and title action show depends on the friend flag,
 * the receive flag and whether the contact is the user themself.
 */
package com.cydelin.android.ge.friend.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.AreaDao;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.utils.ImageDisplayUtils;
import com.cydelin.android.utils.Validator;

import java.util.ArrayList;

public class FriendInfoActivity extends BaseActivity implements View.OnClickListener {
    private TextView remarkNameText, usernameText, accountText, signatureText, phoneText, whereText;
    private ImageView headerImage, genderIcon, starRemarkIcon;
    private LinearLayout signatureLayout, whereLayout, phoneLayout, photoLayout, remarkLayout;
    private Button addFriendButton, sendMsgButton;
    MContact contact;
    MessageDao database;
    private AreaDao areaDao;
    /**
     * 打电话对话框
     */
    private CallFriendDialog menuPopup;
    /**
     * The user's own contact from findSelfContact. populateViews compares its code with the shown
     * contact to hide the settings action when viewing oneself.
     */
    private MContact myContact;
    /**
     * 意图传输过来的参数
     */
    private Object contactExtra;

    /**
     * 从启动intent中读取联系人
     *
     * @param intent 启动intent
     */
    private void readContactFromIntent(Intent intent) {
        // A missing extra calls finish but does not stop onCreate, so loadContent still runs. With
        // contact still null, populateViews does nothing. An extra that is not an MContact leaves
        // contact as it was: null on first create, or the previous contact on a new intent.
        contactExtra = intent.getSerializableExtra("contact");
        if (contactExtra == null) {
            finish();
        } else {
            if (contactExtra instanceof MContact) {
                contact = (MContact) contactExtra;
            }
        }
    }

    private void initViews() {
        signatureLayout = (LinearLayout) findViewById(ResourceIds.act_friendinfo_signature_layout);
        whereLayout = (LinearLayout) findViewById(ResourceIds.act_friendinfo_where_layout);
        remarkLayout = (LinearLayout) findViewById(ResourceIds.act_friendinfo_remark_layout);
        remarkLayout.setOnClickListener(this);
        signatureText = (TextView) findViewById(ResourceIds.act_friendinfo_signature);
        phoneText = (TextView) findViewById(ResourceIds.act_friendinfo_phone);
        whereText = (TextView) findViewById(ResourceIds.act_friendinfo_where);

        phoneLayout = (LinearLayout) findViewById(ResourceIds.my_phone_layout);
        photoLayout = (LinearLayout) findViewById(ResourceIds.my_photo_layout);
        phoneLayout.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        headerImage = (ImageView) findViewById(ResourceIds.act_friendinfo_headerImg);
        headerImage.setOnClickListener(this);
        remarkNameText = (TextView) findViewById(ResourceIds.act_remark_username);
        usernameText = (TextView) findViewById(ResourceIds.act_username);
        genderIcon = (ImageView) findViewById(ResourceIds.user_gender_icon);
        starRemarkIcon = (ImageView) findViewById(ResourceIds.act_friendinfo_start_remark);
        accountText = (TextView) findViewById(ResourceIds.act_descrip);
        addFriendButton = (Button) findViewById(ResourceIds.add_friend_btn);
        addFriendButton.setOnClickListener(this);
        sendMsgButton = (Button) findViewById(ResourceIds.send_msg_btn);
        sendMsgButton.setOnClickListener(this);
    }

    /**
     * 显示用户的基本数据信息
     */
    private void populateViews() {
        // Every field below reads from contact, so nothing is filled if no contact was read.
        if (contact != null) {
            // 填充头像
            ImageDisplayUtils.displaySizedImage(headerImage, contact.getHeadIcon(), DrawableResources.touxiang);
            // With a remark, the remark becomes the main name. The nickname, or the user name when
            // the nickname is empty, goes into the second line through the frag_my_nickname format
            // string.
            if (!Validator.isEmpty(contact.getRemarks())) {
                String nickname;
                if (Validator.isEmpty(contact.getNickName())) {
                    nickname = contact.getUserName();
                } else {
                    nickname = contact.getNickName();
                }
                remarkNameText.setText(contact.getRemarks());
                usernameText.setVisibility(View.VISIBLE);
                usernameText.setText(String.format(getResources().getString(StringRes.frag_my_nickname), nickname));
            } else {
                // Without a remark, the remark argument is passed as null. The main name comes
                // from the nickname and user name through DeviceUtils.firstNonEmpty, and the
                // second line is hidden.
                remarkNameText.setText(DeviceUtils.firstNonEmpty(null, contact.getNickName(), contact.getUserName()));
                usernameText.setVisibility(View.GONE);
            }
            // Gender 1 and 2 each pick an icon. Any other value hides the icon.
            if (contact.getGender() == 1) {
                genderIcon.setImageResource(DrawableResources.login_man_selected);
                genderIcon.setVisibility(View.VISIBLE);
            } else if (contact.getGender() == 2) {
                genderIcon.setImageResource(DrawableResources.login_male_selected);
                genderIcon.setVisibility(View.VISIBLE);
            } else {
                genderIcon.setVisibility(View.GONE);
            }
            // An empty account code is formatted as an empty string rather than passed through.
            accountText.setText(String.format(getResources().getString(StringRes.frag_my_useraccount), Validator.isEmpty(contact.getCode()) ? "" : contact.getCode()));
            // The stored address is turned into readable text through AreaDao. An empty result
            // hides the whole area row.
            String area = areaDao.getAreaDescription(contact.getAddress());
            if (!Validator.isEmpty(area)) {
                whereLayout.setVisibility(View.VISIBLE);
                whereText.setText(area);
            } else {
                whereLayout.setVisibility(View.GONE);
            }
            if (!Validator.isEmpty(contact.getSignature())) {
                signatureLayout.setVisibility(View.VISIBLE);
                signatureText.setText(contact.getSignature());
            } else {
                signatureLayout.setVisibility(View.GONE);
            }
            // The phone row, which opens the call dialog, shows only for friends who have a
            // non-empty mobile number.
            if (contact.getFriendFlag() == MContact.MCONTACT_FRIEND_YES && !Validator.isEmpty(contact.getMobile())) {
                phoneLayout.setVisibility(View.VISIBLE);
                phoneText.setText(contact.getMobile());
            } else {
                phoneLayout.setVisibility(View.GONE);
            }
            if (contact.getStarFlag() == 1) {
                starRemarkIcon.setVisibility(View.VISIBLE);
            } else {
                starRemarkIcon.setVisibility(View.GONE);
            }
            // 填充按钮
            if (contact.getFriendFlag() == MContact.MCONTACT_FRIEND_YES) {
                addFriendButton.setVisibility(View.GONE);
                sendMsgButton.setVisibility(View.VISIBLE);
                sendMsgButton.setText("发送消息");
                if (contact.getReceiveFlag() == MContact.MCONTACT_RECEIVE_YES) {
                    sendMsgButton.setVisibility(View.VISIBLE);
                } else {
                    sendMsgButton.setVisibility(View.GONE);
                }
                if (myContact != null && contact.getCode().equals(myContact.getCode())) {
                    setRightTextVisible(View.GONE);
                } else {
                    setRightTextVisible(View.VISIBLE);
                }
            } else {
                // For a non-friend, only the add button shows, with no send button and no settings
                // action.
                addFriendButton.setVisibility(View.VISIBLE);
                sendMsgButton.setVisibility(View.GONE);
                setRightTextVisible(View.GONE);
                addFriendButton.setText("添加到好友");
            }
        }
    }

    /**
     * The progress dialog is shown before the network check. The offline branch closes it itself.
     * Otherwise the request is sent for this one contact's uid, and SendFriendRequestCallback is
     * given this activity.
     */
    private void addFriend() {
        showProgressDialog();
        if (!DeviceUtils.isNetworkConnected(this)) {
            closeProgressDialog();
            showShortToast(StringRes.toast_failed);
        } else {
            ArrayList<String> uids = new ArrayList<String>();
            uids.add(contact.getUid());
            ApiRequests.executeFriends(uids, new SendFriendRequestCallback(this));
        }
    }

    /**
     * Views must be bound before populateViews writes to them.
     */
    protected void loadContent() {
        initViews();
        populateViews();
    }

    @Override
    public void initTitleBar() {
        setLeftTextCompoundDrawables(res.getDrawable(DrawableResources.back_holo_light), null, null, null);
        setTitle("详细资料");
        // The settings icon shows only when friend settings are enabled. onRightClick checks the
        // same flag, so a tap does nothing when the icon is absent.
        if (GeApplication.getInstance().isFriendSettingsEnabled()) {
            setRightTextCompoundDrawables(res.getDrawable(DrawableResources.menu_my), null, null, null);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.my_phone_layout) {
            // The call dialog is created once and reused. A tap while it is showing only dismisses
            // it.
            if (menuPopup == null) {
                menuPopup = new CallFriendDialog(this, this);
            }
            if (menuPopup.isShowing()) {
                menuPopup.dismiss();
                return;
            } else {
                menuPopup.showAtLocation((View) findViewById(ResourceIds.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else if (v.getId() == ResourceIds.my_photo_layout) {

        } else if (v.getId() == ResourceIds.add_friend_btn) {
            addFriend();
        } else if (v.getId() == ResourceIds.send_msg_btn) {
            // Messages open only for friends, keyed by the contact's code.
            if (contact != null && contact.getFriendFlag() == MContact.MCONTACT_FRIEND_YES) {
                GeApplication.getInstance().openMessageSessionNeedBack(this, contact.getCode(), true);
            }
        } else if (v.getId() == ResourceIds.act_friendinfo_headerImg) {
            // A non-empty avatar URL opens the gallery at position 0 with that single image.
            if (!TextUtils.isEmpty(contact.getHeadIcon())) {
                ArrayList<String> headers = new ArrayList<String>();
                headers.add(contact.getHeadIcon());
                GeApplication.getInstance().openGallery(this, 0, headers, false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAContentView(LayoutRes.act_friendinfo);
        // The DAOs and myContact are set before the intent is read and views are filled, because
        // populateViews uses areaDao and myContact.
        this.database = new MessageDao(GeApplication.getInstance());
        this.areaDao = new AreaDao(GeApplication.getInstance());
        this.myContact = this.database.findSelfContact();
        readContactFromIntent(getIntent());
        loadContent();
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Views are already bound, so only the contact and the shown values are refreshed.
        readContactFromIntent(intent);
        populateViews();
    }

    @Override
    public void onRightClick() {
        // Opens the friend settings screen for the shown contact.
        if (GeApplication.getInstance().isFriendSettingsEnabled()) {
            GeApplication.getInstance().openSetFriendInfo(this, contact);
        }
    }
}
