/*
 * Shows the signed-in user's profile and routes each row to the screen or picker that edits it.
 * refreshProfile runs in onStart, so the contact is read again from MessageDao.findSelfContact
 * each time the screen becomes visible, not only on creation. That same contact object is passed
 * as the "contact" extra to the name, signature, QR code, gender, address and avatar crop screens.
 * Avatar changes come back through onActivityResult, which turns the camera or picker result into
 * a file path and forwards it to UserHeadCropPicActivity. Birthday edits go through a
 * BirthdayPicker and then saveBirthday, which posts to ApiRequests.
 */
package com.cydelin.android.ge.user.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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
import com.cydelin.android.ge.address.ui.AreaActivity;
import com.cydelin.android.ge.db.AreaDao;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.ge.user.view.BirthdayPicker;
import com.cydelin.android.utils.FileUtils;
import com.cydelin.android.utils.ImageDisplayUtils;
import com.cydelin.android.utils.Validator;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created on the first tap of the avatar row and reused afterwards, so that a second tap can
     * dismiss the same popup.
     */
    private AvatarSourcePopup menuDialog;
    private LinearLayout headImgLayout;
    private LinearLayout nameLayout;
    private LinearLayout signLayout;
    private LinearLayout qrCodeLayout;
    private LinearLayout genderLayout;
    private LinearLayout addressLayout;
    private LinearLayout birthdayLayout;
    private ImageView headImgView;
    private TextView nameText;
    private TextView accountCodeText;
    private ImageView qrCodeView;
    private TextView genderText;
    private TextView addressText;
    TextView birthdayText;
    private TextView signText;
    BirthdayPicker birthdayPicker;
    MessageDao contactDb;
    private AreaDao addressDb;
    /**
     * Read back as the camera photo location for request code 0; nothing in this class assigns it,
     * and being package-visible it can be set by other classes in this package.
     */
    Uri photoUri = null;
    /**
     * Filled only by refreshProfile; it is null until onStart has run and stays null when no self
     * contact is found.
     */
    MContact contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAContentView(LayoutRes.act_personal_info);
        contactDb = new MessageDao(GeApplication.getInstance());
        addressDb = new AreaDao(GeApplication.getInstance());
        bindViews();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshing here instead of in onCreate makes the labels match the database each time the
        // user comes back from an editing screen.
        refreshProfile();
    }

    private void bindViews() {
        headImgLayout = (LinearLayout) findViewById(ResourceIds.layout_personal_headimg);
        headImgLayout.setOnClickListener(this);
        headImgView = (ImageView) findViewById(ResourceIds.layout_personal_headimg_content);
        headImgView.setOnClickListener(this);
        nameLayout = (LinearLayout) findViewById(ResourceIds.layout_personal_name);
        nameLayout.setOnClickListener(this);
        nameText = (TextView) findViewById(ResourceIds.layout_personal_name_content);
        accountCodeText = (TextView) findViewById(ResourceIds.layout_personal_account_code);
        signLayout = (LinearLayout) findViewById(ResourceIds.layout_personal_sign);
        signLayout.setOnClickListener(this);
        signText = (TextView) findViewById(ResourceIds.layout_personal_sign_content);
        qrCodeLayout = (LinearLayout) findViewById(ResourceIds.layout_personal_qrcode);
        qrCodeLayout.setOnClickListener(this);
        qrCodeView = (ImageView) findViewById(ResourceIds.layout_personal_qrcode_content);
        genderLayout = (LinearLayout) findViewById(ResourceIds.layout_personal_gender);
        genderLayout.setOnClickListener(this);
        genderText = (TextView) findViewById(ResourceIds.layout_personal_gender_content);
        addressLayout = (LinearLayout) findViewById(ResourceIds.layout_personal_address);
        addressLayout.setOnClickListener(this);
        addressText = (TextView) findViewById(ResourceIds.layout_personal_address_content);
        birthdayLayout = (LinearLayout) findViewById(ResourceIds.layout_personal_birthday);
        birthdayLayout.setOnClickListener(this);
        birthdayText = (TextView) findViewById(ResourceIds.layout_personal_birthday_content);
    }

    @Override
    public void initTitleBar() {
        setTitle("个人信息");
        setLeftTextCompoundDrawables(res.getDrawable(DrawableResources.back_holo_light), null, null, null);
        setRightTextVisible(View.GONE);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.layout_personal_headimg) {

            if (menuDialog == null) {
                menuDialog = new AvatarSourcePopup(this, this);
            }
            // The one popup instance toggles: a tap while it is showing closes it; otherwise it
            // opens anchored to the bottom centre of the view with id main.
            if (menuDialog.isShowing()) {
                menuDialog.dismiss();
            } else {
                menuDialog.showAtLocation((View) findViewById(ResourceIds.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

        } else if (v.getId() == ResourceIds.layout_personal_name) {
            openEditor(PersonalNameActivity.class, contact);
        }
        else if (v.getId() == ResourceIds.layout_personal_sign) {
            openEditor(PersonalSignActivity.class, contact);
        }
        else if (v.getId() == ResourceIds.layout_personal_qrcode) {
            openEditor(PersonalQRCodeActivity.class, contact);
        }
        else if (v.getId() == ResourceIds.layout_personal_gender) {
            openEditor(PersonalGenderActivity.class, contact);
        }
        // 点击头像区域显示大图
        else if (v.getId() == ResourceIds.layout_personal_headimg_content) {

            // With a stored avatar, the tap opens the gallery on a one-item list at index 0; with
            // none, it shows the source popup, which is built anew here instead of reusing
            // menuDialog.
            if (contact != null && !Validator.isEmpty(contact.getHeadIcon())) {
                ArrayList<String> picsUrl = new ArrayList<String>();
                picsUrl.add(contact.getHeadIcon());
                // 跳转至查看原图
                GeApplication.getInstance().openGallery(PersonalInfoActivity.this, 0, picsUrl, false);
            } else {
                menuDialog = new AvatarSourcePopup(this, this);
                menuDialog.showAtLocation((View) findViewById(ResourceIds.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
        else if (v.getId() == ResourceIds.layout_personal_address) {
            openAddressEditor(contact);
        }
        else if (v.getId() == ResourceIds.layout_personal_birthday) {
            // 出生日期
            birthdayPicker = new BirthdayPicker(this, new PersonalInfoClickListener(this));
            // A fresh picker is built on every tap; its PersonalInfoClickListener receives this
            // activity, whose package-visible saveBirthday can be reached from that class.
            birthdayPicker.showAtLocation((View) findViewById(ResourceIds.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Only RESULT_OK is handled, so a cancelled result leaves the screen unchanged.
        if (result == RESULT_OK) {
            String path = "";
            switch (request) {
            case 0:
                // Request code 0 takes its path from photoUri and then broadcasts
                // ACTION_MEDIA_SCANNER_SCAN_FILE for that Uri, asking the media scanner to index
                // the new file.
                path = FileUtils.getPathFromUri(PersonalInfoActivity.this, photoUri);
                // 通知系统相册更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(photoUri);
                sendBroadcast(intent);
                break;
            case 1:
                // Request code 1 takes the path from the Uri carried by the returned intent, so
                // data must be non-null for this code.
                path = FileUtils.getPathFromUri(PersonalInfoActivity.this, data.getData());
                break;
            }
            // Both codes continue to the crop screen with the resolved path and the current
            // contact.
            Intent intent1 = new Intent(this, UserHeadCropPicActivity.class);
            intent1.putExtra("path", path);
            intent1.putExtra("contact", (Serializable) contact);
            startActivity(intent1);
        }
    }

    /**
     * Works like openEditor but also passes AreaActivity.levelCode under the key "msg".
     */
    private void openAddressEditor(MContact contact) {
        Intent intent = new Intent();
        intent.setClass(this, AreaActivity.class);
        intent.putExtra("contact", (Serializable) contact);
        intent.putExtra("msg", AreaActivity.levelCode);
        startActivity(intent);
    }

    /**
     * Each editor gets the contact under the key "contact", the same key that the gender, name, QR
     * code and signature screens read in their loadContact methods.
     */
    private void openEditor(Class<?> clas, MContact contact) {
        Intent intent = new Intent();
        intent.setClass(this, clas);
        intent.putExtra("contact", (Serializable) contact);
        startActivity(intent);
    }

    /**
     * Package-visible and not called inside this class. The progress dialog is shown first and
     * closed here only when there is no network; otherwise BirthdayCallback receives the activity
     * and the chosen string.
     */
    void saveBirthday(final String birthday) {
        showProgressDialog();
        if (!DeviceUtils.isNetworkConnected(this)) {
            closeProgressDialog();
            showShortToast(StringRes.toast_failed);
        } else {
            ApiRequests.saveBirthday(birthday, new BirthdayCallback(this, birthday));
        }

    }

    /**
     * 刷新个人资料
     */
    private void refreshProfile() {
        // A null result skips the whole update, so every label keeps its previous text.
        contact = contactDb.findSelfContact();

        if (contact != null) {
            ImageDisplayUtils.displaySizedImage(headImgView, contact.getHeadIcon(), DrawableResources.touxiang);
            nameText.setText(Validator.isEmpty(contact.getNickName()) ? "未设置" : contact.getNickName());
            accountCodeText.setText(Validator.isEmpty(contact.getCode()) ? "未设置" : contact.getCode());
            // The gender codes match the gender screen: 2 is female, 1 is male, and any other
            // value shows the unrestricted label.
            if (contact.getGender() == 2) {// female
                genderText.setText("女");
            } else if (contact.getGender() == 1) {// male
                genderText.setText("男");
            } else {
                genderText.setText("不限");
            }
            String address = "";
            // The stored address value is passed to AreaDao for its readable text; an empty value
            // skips the lookup, and an empty lookup result also shows the not-set placeholder.
            if (!Validator.isEmpty(contact.getAddress())) {
                address = addressDb.getAreaDescription(contact.getAddress());
            }
            addressText.setText(Validator.isEmpty(address) ? "未设置" : address);
            birthdayText.setText(Validator.isEmpty(contact.getBirthday()) ? "未设置" : contact.getBirthday());
            signText.setText(Validator.isEmpty(contact.getSignature()) ? "未设置" : contact.getSignature());
        }
    }
}
