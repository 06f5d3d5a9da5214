/*
 * Lets the user place a picture under a fixed square frame, crop it and upload the result as the
 * avatar. onCreate attaches CropTouchListener for drag and pinch and CropOverlayView for the
 * frame. It then loads the image from the "path" extra, shrinking it to the screen when needed and
 * centring it through imageMatrix. The frame's static fields, imageMatrix and scale are shared
 * with those helpers. The right title button crops the frame, saves the result and uploads it
 * through HeadIconCallback.
 */
package com.cydelin.android.ge.user.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.cydelin.android.utils.FileUtils;
import com.cydelin.android.utils.Validator;

import java.io.File;

/**
 * 头像剪切
 *
 */
public class UserHeadCropPicActivity extends BaseActivity {

	private Context context;
	MContact contact;

	MessageDao contactDao;

	ImageView cropImageView;

	private View cropOverlay;

	/** 控件实际高度 */
	static int viewHeight;
	/** 控件实际宽度 */
	static int viewWidth;
	/** 正方形剪切框的边长 */
	static int cropSize;
	/** 初始剪切框X坐标 */
	static float cropX;
	/** 初始剪切框Y坐标 */
	static float cropY;
	String imagePath;
	/** 记录手势缩放的Matrix */
	Matrix imageMatrix = new Matrix();
	/** 图片的实际缩放比例 */
	float scale = 1f;
	private LinearLayout cropLayout;
	/** 手机屏幕尺寸 */
	private int screenWidth, contentHeight;

	/**
	 * The progress dialog appears before the connectivity check, so the offline branch must close
	 * it before returning.
	 */
	private void uploadHeadIcon(final String avatarPath) {
		showProgressDialog();
		if (!DeviceUtils.isNetworkConnected(this)) {
			closeProgressDialog();
			showShortToast(StringRes.toast_failed);
			return;
		}
		ApiRequests.uploadUserPhoto(avatarPath, new HeadIconCallback(this, avatarPath));
	}

	/**
	 * Returns the pixel distance between pointers 0 and 1, so the event must carry at least two
	 * pointers.
	 */
	static float spacing(MotionEvent event) {
		float x = event.getX(1) - event.getX(0);
		float y = event.getY(1) - event.getY(0);
		return (float) Math.sqrt(x * x + y * y);
	}

	/** 控件的中心点 */
	static PointF midPoint(MotionEvent event) {
		// Returns the view centre from the sizes CropOverlayView recorded, so pinches scale around
		// the frame's centre.
		return new PointF(UserHeadCropPicActivity.viewWidth / 2, UserHeadCropPicActivity.viewHeight / 2);
	}

	private void loadImage() {
		contact = (MContact) getIntent().getSerializableExtra("contact");
		imagePath = getIntent().getStringExtra("path");
		if (Validator.isEmpty(imagePath)) {
			finish();
			return;
		}

		Bitmap bitmap = FileUtils.decodeBitmap(imagePath);
		int h = bitmap.getHeight();
		int w = bitmap.getWidth();
		screenWidth = res.getDisplayMetrics().widthPixels;
		contentHeight = res.getDisplayMetrics().heightPixels - DeviceUtils.dpToPx(46.0F);
		float tmpYScale = (float) contentHeight / (float) h;
		float tmpXScale = (float) screenWidth / (float) w;
		// The image shrinks only when both sides exceed the area, by the larger ratio. For a
		// 2000x3000 bitmap on 1080x1800 the ratios are 0.54 and 0.6, so it scales by 0.6 to
		// 1200x1800.
		if (tmpYScale < 1 && tmpXScale < 1) {
			Matrix matrix = new Matrix();
			if (tmpYScale > tmpXScale) {
				matrix.setScale(tmpYScale, tmpYScale);
			} else {
				matrix.setScale(tmpXScale, tmpXScale);
			}
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		}
		cropImageView.setImageBitmap(bitmap);
		int bigCropSize = bitmap.getWidth();
		int newBigCropSize = bitmap.getHeight();
		// These offsets put the bitmap's centre on the area's centre. imageMatrix starts as the
		// identity, so afterwards it holds only this translation.
		float currentX = screenWidth / 2f - bigCropSize / 2f;
		float currentY = contentHeight / 2f - newBigCropSize / 2f;

		imageMatrix.postTranslate(currentX, currentY);// 居中
		cropImageView.setImageMatrix(imageMatrix);
	}

	private void initViews() {
		cropImageView = (ImageView) this.findViewById(ResourceIds.act_croppic_image);
		cropImageView.setOnTouchListener(new CropTouchListener(this));
		cropLayout = (LinearLayout) findViewById(ResourceIds.act_croppic_cropLayout);
		cropOverlay = new CropOverlayView(this, this);
		cropLayout.addView(cropOverlay);
	}

	@Override
	public void initTitleBar() {
		setTitle("设定图片");
		this.setLeftTextCompoundDrawables(res.getDrawable(DrawableResources.back_holo_light), null, null, null);
		setRightText("使用");
		setRightTextColor(res.getColor(ColorIds.color_blue));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setAContentView(LayoutRes.act_croppic);
		context = this;
		contactDao = new MessageDao(GeApplication.getInstance());
		initViews();
		loadImage();
	}

	@Override
	public void onRightClick() {
		cropImageView.setDrawingCacheEnabled(false);

		// values[2] and values[5] are the matrix translation, and dividing by scale gives bitmap
		// pixels. With scale 1, a 720 frame in a 1080x1800 view and a translation of (40, 300),
		// cropX = 180 - 40 = 140 and cropY = 540 - 300 = 240.
		float[] values = new float[9];
		imageMatrix.getValues(values);

		// 算出剪切框左上角的坐标
		cropX = (viewWidth - cropSize) / 2f / scale - values[2] / scale;
		cropY = (viewHeight - cropSize) / 2f / scale - values[5] / scale;
		try {
			Drawable drawable = cropImageView.getDrawable();
			if (drawable != null) {
				// The frame area is cut from the drawable with imageMatrix applied. A frame lying
				// partly outside the bitmap makes createBitmap throw IllegalArgumentException, and
				// the handler below then asks the user to drag the image into the frame.
				Bitmap croppedImage = Bitmap.createBitmap(FileUtils.drawableToBitmap(drawable), (int) cropX, (int) cropY, (int) (cropSize / scale),
						(int) (cropSize / scale), imageMatrix, true);
				// 保存编辑后的图片
				String path = GeApplication.getInstance().getTempDir() + File.separator + "headIcon" + FileUtils.generateFileName()
						+ FileUtils.getFileExtension(imagePath);
				FileUtils.saveBitmap(croppedImage, path);

				uploadHeadIcon(path);
			} else {
				showShortToast("no bitmap");
			}
		} catch (IllegalArgumentException e) {
			showShortToast("把图片拖动到框框里呐~");
		}
	}
}
