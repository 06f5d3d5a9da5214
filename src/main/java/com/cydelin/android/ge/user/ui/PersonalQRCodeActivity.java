/*
 * Shows the QR card for the contact passed in the "contact" extra and lets the user save the code
 * as an image. onCreate must call loadContact, then buildQrCode, then bindViews. buildQrCode needs
 * the contact, and bindViews puts the bitmap made by buildQrCode into its view. qrBitmap and
 * fileName are shared state that onClick later writes to the app's picture directory.
 */
package com.cydelin.android.ge.user.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.utils.FileUtils;
import com.cydelin.android.utils.ImageDisplayUtils;
import com.cydelin.android.utils.Validator;
import com.cydelin.android.zxing.encoding.QrCodeEncoder;

import java.io.File;

public class PersonalQRCodeActivity extends BaseActivity implements View.OnClickListener {

    private MContact contact;
    private MessageDao contactDb;
    private ImageView headImgView;
    private ImageView genderIcon;
    private ImageView qrCodeView;
    private TextView nameText;
    private TextView accountText;
    private Button saveButton;

    private Bitmap qrBitmap;
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAContentView(LayoutRes.act_personal_qrcode);
        contactDb = new MessageDao(GeApplication.getInstance());
        loadContact();
        buildQrCode();
        bindViews();
    }

    @Override
    public void initTitleBar() {
        setTitle("我的二维码");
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

    /**
     * Builds the file name from the account code plus an optional nickname: code 1001 with
     * nickname Tom gives 1001_Tom.png, and an empty nickname gives 1001.png. The QR payload is a
     * fixed prefix followed by the same code.
     */
    private void buildQrCode() {
        StringBuilder fileName = new StringBuilder(String.valueOf(contact.getCode()));
        if(!Validator.isEmpty(contact.getNickName())){
            fileName.append("_");
            fileName.append(contact.getNickName());
        }
        fileName.append(".png");
        this.fileName = fileName.toString();
        qrBitmap = QrCodeEncoder.createQrCode("http://qrcode.example/common/wg/" +contact.getCode(), 300);
    }

    private void bindViews() {
        headImgView = (ImageView) findViewById(ResourceIds.layout_personal_info_headerImg);
        genderIcon = (ImageView) findViewById(ResourceIds.layout_personal_info_genderIcon);
        qrCodeView = (ImageView) findViewById(ResourceIds.layout_personal_info_qrcode);
        nameText = (TextView) findViewById(ResourceIds.layout_personal_info_username);
        accountText = (TextView) findViewById(ResourceIds.layout_personal_info_account);

        ImageDisplayUtils.displaySizedImage(headImgView, contact.getHeadIcon(), DrawableResources.touxiang);
        // The name shown is whatever DeviceUtils.firstNonEmpty picks from remarks, nickname and
        // user name, passed in that order.
        nameText.setText(DeviceUtils.firstNonEmpty(contact.getRemarks(), contact.getNickName(), contact.getUserName()));
        // Codes 1 and 2 each show their own drawable; any other code hides the icon with GONE, so
        // it takes no space in the layout.
        if (contact.getGender() == 1) {
            genderIcon.setVisibility(View.VISIBLE);
            genderIcon.setImageResource(DrawableResources.login_man_selected);
        } else if (contact.getGender() == 2) {
            genderIcon.setVisibility(View.VISIBLE);
            genderIcon.setImageResource(DrawableResources.login_male_selected);
        } else {
            genderIcon.setVisibility(View.GONE);
        }
        accountText.setText(getString(StringRes.frag_my_useraccount, contact.getCode()));

        qrCodeView.setImageBitmap(qrBitmap);
        saveButton = (Button) findViewById(ResourceIds.saveQrcode);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.saveQrcode) {
            // The file goes into the application's picture directory under the name built in
            // buildQrCode, so saving twice with the same code and nickname targets the same path.
            String savePath = GeApplication.getInstance().getPicDir().getAbsolutePath() + File.separator + fileName;
            FileUtils.saveBitmap(this, savePath, qrBitmap, 100);
            // The toast text is the scan_saveqrcode format string filled with the full save path.
            showShortToast(String.format(getString(StringRes.scan_saveqrcode), savePath));
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
