/*
 * Lets the user edit a friend's remark and pick a remark image from the camera or the gallery.
 * Every text change calls limitRemarkLength. It measures the text with countCharWidth, counting
 * one for a wide character and a half for any other, and cuts the text back to the position
 * countCharWidth recorded in cutIndex once the width passes 10. The "完成" title action saves the
 * remark through MessageDao and reopens the friend info screen. Back and the left title action
 * return to the friend settings screen without saving. Image results arrive in onActivityResult,
 * which stores the file path in imagePath and shows the image in place of the add label.
 */
package com.cydelin.android.ge.friend.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.ColorIds;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.util.StringUtils;
import com.cydelin.android.utils.FileUtils;
import com.cydelin.android.utils.Validator;

import java.util.ArrayList;

public class ModifyRemarkActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    /**
     * 好友信息
     */
    private MContact contact;
    /**
     * 好友备注信息
     */
    private EditText remarkInput;
    /**
     * 添加图片标签
     */
    private TextView addImageLabel;
    /**
     * 添加图片
     */
    private ImageView remarkImage;

    private MessageDao database;
    /**
     * Written by countCharWidth on every call and read by limitRemarkLength as the end index of
     * the cut text.
     */
    private int cutIndex;
    /**
     * Path of the chosen remark image. It is set only in onActivityResult and passed to the
     * gallery when the image is tapped.
     */
    private String imagePath;
    private AvatarPickDialog avatarPopup;

    private void readContact() {
        contact = (MContact) getIntent().getSerializableExtra("contact");
    }

    private void initViews() {
        remarkInput = (EditText) findViewById(ResourceIds.edit_remark_name);
        remarkInput.addTextChangedListener(this);
        addImageLabel = (TextView) findViewById(ResourceIds.add_remark_img_label);
        addImageLabel.setOnClickListener(this);
        remarkImage = (ImageView) findViewById(ResourceIds.add_remark_img);
        remarkImage.setOnClickListener(this);
    }

    private void showRemark() {
        if (contact != null) {
            remarkInput.setText(contact.getRemarks());
        }
    }

    /**
     * Text longer than 50 characters keeps the user on this screen with a toast. Any other text is
     * saved, including an empty remark, which clears it. The friend info screen then opens and
     * this one finishes.
     */
    private void saveRemark() {
        String remark = remarkInput.getText().toString();
        if (!Validator.isEmpty(remark) && remark.length() > 50) {
            showLongToast("备注信息最大长度为50字符");
        } else {
            contact.setRemarks(remark);
            database.saveContact(contact);
            GeApplication.getInstance().openFriendInfo(this, contact);
            finish();
        }
    }

    /**
     * 请求码为0时返回的图片地址
     */
	Uri		imageUri;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, and the label and image stay as they were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// The camera result is read from the imageUri field, not from data. The media-scan
				// broadcast asks the system to index the new file.
				case 0:
					// 相机返回
					imagePath = FileUtils.getPathFromUri(this, imageUri);
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					intent.setData(imageUri);
					sendBroadcast(intent);
					addImageLabel.setVisibility(View.GONE);
					remarkImage.setVisibility(View.VISIBLE);
					// 读取图片
					remarkImage.setImageBitmap(FileUtils.decodeBitmap(imagePath));
					break;
				// A picked image's location comes from data.getData().
				case 1:
					imagePath = FileUtils.getPathFromUri(this, data.getData());
					addImageLabel.setVisibility(View.GONE);
					remarkImage.setVisibility(View.VISIBLE);
					// 读取图片
					remarkImage.setImageBitmap(FileUtils.decodeBitmap(imagePath));
					break;
			}
		}
	}

	/**
	 * Setting the cut text triggers onTextChanged and so this method again. On that pass the width
	 * is at most 10, so nothing more happens.
	 */
	private void limitRemarkLength() {
        Editable editable = remarkInput.getText();
        // The width is rounded up, so 10.5 counts as 11 and is cut.
        if (countCharWidth(editable.toString()) > 10) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            // 截取新字符串
            String newStr = str.substring(0, cutIndex);
            remarkInput.setText(newStr);
            editable = remarkInput.getText();
            // 新字符串的长度
            int newLen = editable.length();
            // 旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                // The cursor is kept where it was, but pulled back to the end of the shorter text
                // if it now lies past it.
                selEndIndex = editable.length();
            }
            // 设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 计算字符宽度，中文字符计1，其他字符计0.5，并记录超出宽度时的截取位置
     */
    public int countCharWidth(String str) {
        int maxLength = 10;
        int perWidth = 1;
        double indexWidth = 0;
        // cutIndex is reset each call. It stays 0 for blank text.
        cutIndex = 0;
        if (StringUtils.isNotBlank(str)) {
            // cutIndex is set where the width before a character is exactly 10 (cut at that
            // character), or 10.5 (cut one character earlier). Each step adds 0.5 or 1, so a width
            // above 10 always passes through one of these values. For example, ten wide characters
            // then "a": at "a" the width is 10, so cutIndex is 10 and ten characters are kept.
            for (int i = 0; i < str.length(); i++) {
                String charStr = str.substring(i, i + 1);
                if (indexWidth == maxLength) {
                    cutIndex = i;
                }
                if (indexWidth - 0.5 == maxLength) {
                    cutIndex = i - 1;
                }
                // Characters from U+0391 to U+FFE5 count as width 1. Everything else, such as
                // ASCII letters and digits, counts as 0.5.
                if (charStr.matches("[\u0391-\uFFE5]")) {
                    indexWidth += perWidth;
                } else {
                    indexWidth += perWidth * 0.5;
                }
            }
            // The last character is checked here: a wide one that took the width from 9.5 to 10.5
            // is cut, not the whole text.
            if (indexWidth - 0.5 == maxLength) {
                cutIndex = str.length() - 1;
            }
        }
        // Returns the width rounded up. For example, nine wide characters and "a" give 9.5, which
        // returns 10.
        return (int) Math.ceil(indexWidth);
    }

    @Override
    public void initTitleBar() {
        setTitle("修改备注");
        setLeftTextCompoundDrawables(res.getDrawable(DrawableResources.back_holo_light), null, null, null);
        setRightTextColor(res.getColor(ColorIds.color_blue));
        setRightText("完成");
    }

    @Override
    public void onBackPressed() {
        // Returns to the friend settings screen with the contact as read at start, so unsaved
        // edits are dropped.
        GeApplication.getInstance().openSetFriendInfo(this, contact);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.add_remark_img_label) {
            // The image-source dialog is created once and reused. A tap while it is showing only
            // dismisses it.
            if (avatarPopup == null) {
                avatarPopup = new AvatarPickDialog(this, this);
            }
            if (avatarPopup.isShowing()) {
                avatarPopup.dismiss();
                return;
            } else {
                avatarPopup.showAtLocation((View) findViewById(ResourceIds.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else if (v.getId() == ResourceIds.add_remark_img) {
            // Opens the gallery at position 0 with the one chosen image.
            ArrayList<String> imgs = new ArrayList<String>();
            imgs.add(imagePath);
            GeApplication.getInstance().openGallery(this, 0, imgs, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAContentView(LayoutRes.act_modify_remark);
        this.database = new MessageDao(GeApplication.getInstance());
        // The contact must be read and the views bound before showRemark fills the input. Filling
        // it also runs onTextChanged, so a long stored remark is cut at once.
        readContact();
        initViews();
        showRemark();
    }

    @Override
    public void onLeftClick() {
        // Same as back: reopens the friend settings screen and finishes without saving.
        GeApplication.getInstance().openSetFriendInfo(this, contact);
        finish();
    }

    @Override
    public void onRightClick() {
        saveRemark();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit re-measures and, if needed, cuts the whole text.
        limitRemarkLength();
    }
}
