/*
 * Form for composing a shop news post with a title, an image and a text. Tapping the image opens
 * PhotoPickerPopup, and a camera or album result (request code 0 or 1) is passed to the crop
 * screen as a file path. A result under request code 101 carries an image path that is shown and
 * kept as the image view's tag. Publish and preview read that tag as the chosen image. Publishing
 * validates the fields, shows a progress dialog and hands off to ShopNewsCreateCallback.
 */
package com.cydelin.android.store.home.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.home.newspreview.ShopNewsPreviewDialog;
import com.cydelin.android.store.http.ShopHttpApi;
import com.cydelin.android.utils.FileUtils;
import com.cydelin.android.utils.ImageDisplayUtils;
import com.cydelin.android.utils.Validator;

public class ShopNewsCreateActivity extends BaseActivity implements View.OnClickListener {
    EditText titleEdit;
    EditText contentEdit;
    ImageView imageView;
    Button previewButton;
    Button publishButton;

    /**
     * Created on first use and then reused, so repeated taps toggle the same popup.
     */
    PhotoPickerPopup photoPopup;


    /**
     * Set by CameraClickListener before the camera launches, and read back when request code 0
     * returns.
     */
    Uri photoUri = null;


    @Override
    public void onRightClick() {
    }

    void initViews() {
        previewButton = (Button) findViewById(R.id.preview_news);
        previewButton.setOnClickListener(this);
        publishButton = (Button) findViewById(R.id.publish_news);
        publishButton.setOnClickListener(this);
        titleEdit = (EditText) findViewById(R.id.dynamic_title_edit);
        imageView = (ImageView) findViewById(R.id.dynamic_img);
        imageView.setOnClickListener(this);
        contentEdit = (EditText) findViewById(R.id.dynamic_content_edit);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single toast: title present
     * and at most 30 characters, image chosen, content present and at most 1000 characters. For
     * example, a 31-character title fails on length even when no image is set.
     */
    void publishNews() {
        String title = titleEdit.getText().toString();
        String image = null;
        if (imageView.getTag() != null) {
            // The tag holds the path stored under request code 101; without it the image check
            // below fails.
            image = imageView.getTag().toString();
        }

        String content = contentEdit.getText().toString();

        if (Validator.isEmpty(title)) {
            showShortToast(R.string.toast_title_null);
            return;
        } else if (title.length() > 30) {
            showShortToast(R.string.toast_title_limit);
            return;
        } else if (Validator.isEmpty(image)) {
            showShortToast(R.string.toast_image_null);
            return;
        } else if (Validator.isEmpty(content)) {
            showShortToast(R.string.toast_descripe_null);
            return;
        } else if (content.length() > 1000) {
            showShortToast(R.string.toast_descripe_limit);
            return;
        }
        // The dialog is shown before the network check and closed at once when offline. After a
        // request is sent, only the callback closes it.
        showProgressDialog();
        if (!DeviceUtils.isNetworkConnected(this)) {
            closeProgressDialog();
            showShortToast(R.string.toast_failed);
        } else {
            ShopHttpApi.publishNews(title, image, content, new ShopNewsCreateCallback(this));
        }
    }

    /**
     * Runs the same checks as publishNews, then builds a preview dialog from the image tag and the
     * title text.
     */
    void previewNews() {
        String title = titleEdit.getText().toString();
        String image = null;
        if (imageView.getTag() != null) {
            image = imageView.getTag().toString();
        }

        String content = contentEdit.getText().toString();

        if (Validator.isEmpty(title)) {
            showShortToast(R.string.toast_title_null);
            return;
        } else if (title.length() > 30) {
            showShortToast(R.string.toast_title_limit);
            return;
        } else if (Validator.isEmpty(image)) {
            showShortToast(R.string.toast_image_null);
            return;
        } else if (Validator.isEmpty(content)) {
            showShortToast(R.string.toast_descripe_null);
            return;
        } else if (content.length() > 1000) {
            showShortToast(R.string.toast_descripe_limit);
            return;
        }

        ShopNewsPreviewDialog previewDialog = new ShopNewsPreviewDialog(this);

        previewDialog.setTitle("动态预览");
        previewDialog.setImage(imageView.getTag().toString());
        previewDialog.setDescribe(titleEdit.getText().toString());
        previewDialog.setOkButton("确定", new PreviewDialogClickListener(this, previewDialog));

    }


    @Override
    public void initTitleBar() {
        setTitle("发布商户动态");
        setLeftTextCompoundDrawables(res.getDrawable(R.drawable.back_holo_light), null, null, null);
        setRightTextVisible(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0: {
                    // The camera wrote to photoUri, so the path comes from that field. The media
                    // scan broadcast makes the new file visible to the gallery before cropping.
                    String photoPath = FileUtils.getPathFromUri(this, photoUri);
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(photoUri);
                    sendBroadcast(mediaScanIntent);
                    StoreApp.getApp().openCropPic(this, photoPath);
                }
                break;
                case 1:
                    // Album picks take the image URI from the returned intent instead.
                    String photoPath = FileUtils.getPathFromUri(this, data.getData());
                    StoreApp.getApp().openCropPic(this, photoPath);
                    break;
                case 101:
                    // Storing the path from the "obj" extra as the tag makes it the image that
                    // publish and preview use.
                    String path = data.getStringExtra("obj");
                    ImageDisplayUtils.displaySizedImage(imageView, path, R.drawable.ic_pic_default);
                    imageView.setTag(path);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.preview_news:
                previewNews();
                break;
            case R.id.publish_news:
                publishNews();
                break;
            case R.id.dynamic_img:
                showPhotoPopup();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAContentView(R.layout.act_shopnews_create);
        initViews();
    }


    void showPhotoPopup() {
        // The keyboard is hidden through the title field before the sheet opens at the bottom of
        // the R.id.main view.
        DeviceUtils.hideKeyboard(titleEdit);
        if (photoPopup == null) {
            photoPopup = new PhotoPickerPopup(this, this);
        }
        if (photoPopup.isShowing()) {
            photoPopup.dismiss();
        } else {
            photoPopup.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }
}
