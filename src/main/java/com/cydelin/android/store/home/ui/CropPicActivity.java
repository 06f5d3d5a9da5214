/*
 * Shows a picked image for square cropping and returns the cropped file. onCreate wires the touch
 * listener and overlay, then loadImage decodes the path passed as "obj", shrinks the image if it
 * is too large and centres it through imageMatrix. When the right title text is pressed,
 * onRightClick maps the centred crop square back into image coordinates using imageMatrix and
 * scale. It then cuts that region, saves it in the app temp directory and finishes with the file
 * path under "obj".
 */
package com.cydelin.android.store.home.ui;

import android.content.Intent;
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
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.utils.FileUtils;
import com.cydelin.android.utils.Validator;

import java.io.File;

/**
 * 裁剪图片
 */
public class CropPicActivity extends BaseActivity {

	static int viewWidth;// 可移动区域宽度
	static int viewHeight;// 可移动区域高度
	static int cropSize;// 剪裁的正方形区域的size

	String imagePath;//图片地址

	ImageView imageView;//图片显示区域
	private LinearLayout cropLayout;//裁剪区域
	private View cropView;//裁剪覆盖

	private int screenWidth;//屏幕宽度
	private int availableHeight;//图片可显示区域高度
	Matrix imageMatrix = new Matrix();
	static float cropX;// 剪裁的 x坐标
	static float cropY;// 剪裁的 y坐标
	float scale = 1f;// 比例
	
	private void returnResult(String imagePath) {
		Intent intent = new Intent();
		intent.putExtra("obj", imagePath);
		setResult(RESULT_OK, intent);
		finish();
	}

	/** 根据触摸位置计算出距离 */
	static float spacing(MotionEvent event) {
		float x = event.getX(1) - event.getX(0);
		float y = event.getY(1) - event.getY(0);
		return (float) Math.sqrt(x * x + y * y);
	}

	/** 返回可移动区域的中点 */
	static PointF midPoint(MotionEvent event) {
		// Ignores the touch points and always returns the centre of the movable area, using
		// integer division.
		return new PointF(viewWidth/2, viewHeight/2);
	}
	
	private void loadImage() {
		imagePath = getIntent().getStringExtra("obj");
		// With no path the activity finishes without decoding anything.
		if(Validator.isEmpty(imagePath)){
			finish();
		}else{
			Bitmap bitmap = FileUtils.decodeBitmap(imagePath);
			
			int bitmapHeight = bitmap.getHeight();
			int bitmapWidth = bitmap.getWidth();
			
			screenWidth = res.getDisplayMetrics().widthPixels;
			availableHeight = res.getDisplayMetrics().heightPixels
					- DeviceUtils.dpToPx(46);
			float heightScale = (float)availableHeight / bitmapHeight;
			float widthScale = (float)screenWidth / bitmapWidth;
			// Downscales only when the bitmap is larger than both the screen width and the
			// available height, using the larger ratio so that one side fits exactly. For example,
			// 2160x4000 on a screen 1080 wide with 1800 available gives ratios 0.5 and 0.45, so
			// 0.5 yields 1080x2000.
			if(heightScale < 1 && widthScale < 1){
				Matrix matrix = new Matrix();  
				float tempScale = heightScale > widthScale ? heightScale : widthScale;  
				matrix.setScale(tempScale, tempScale);  
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true); 
			}
			imageView.setImageBitmap(bitmap);
			
			bitmapWidth = bitmap.getWidth();
			bitmapHeight = bitmap.getHeight();
			// Centres the image in the available area; the 1080x2000 example gets ax 0 and ay
			// -100.
			float ax = (float)screenWidth / 2 - (float)bitmapWidth / 2;
			float ay = (float)availableHeight / 2 - (float)bitmapHeight / 2;
			imageMatrix.postTranslate(ax, ay);
			imageView.setImageMatrix(imageMatrix);
		}
	}
	
	private void initViews() {
		imageView = (ImageView) findViewById(R.id.act_croppic_image);
		imageView.setOnTouchListener(new CropTouchListener(this));
		cropLayout = (LinearLayout) findViewById(R.id.act_croppic_cropLayout);
		cropView = new CropPicOverlayView(this, this);
		cropLayout.addView(cropView);
	}

	@Override
	public void initTitleBar() {
		setTitle("设定图片");
		setLeftTextCompoundDrawables(res.getDrawable(R.drawable.back_holo_light), null, null, null);
		setRightText("使用");
		setRightTextColor(res.getColor(R.color.color_blue));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAContentView(R.layout.act_croppic);
		initViews();
		loadImage();
	}

	@Override
	public void onRightClick() {
		imageView.setDrawingCacheEnabled(false);

		float[] values=new float[9];  
		imageMatrix.getValues(values);
		
		// values[2] and values[5] are the matrix translation. The crop origin is the square's
		// centred offset in the view minus that translation, divided by scale. With scale 1,
		// translation (0,-100), a 1080x1800 area and cropSize 600, cropX is 240 and cropY is 700.
		cropX = -values[2]/scale + ((viewWidth-cropSize)/2f)/scale;
		cropY = -values[5]/scale + ((viewHeight-cropSize)/2f)/scale;
		
		try {
			Drawable drawable = imageView.getDrawable();
			if(drawable != null){
				Bitmap bmp = FileUtils.drawableToBitmap(drawable);
				bmp = Bitmap.createBitmap(bmp, (int)cropX, (int)cropY, (int)(cropSize / scale), (int)(cropSize / scale), imageMatrix, true);
				String filePath = StoreApp.getApp().getTempDir() + File.separator + "cropicon" + FileUtils.generateFileName() + FileUtils.getFileExtension(imagePath);
				FileUtils.saveBitmap(bmp, filePath);
				returnResult(filePath);
			}else{
				showShortToast("no bitmap");
			}
		}catch (IllegalArgumentException e) {
			// Bitmap.createBitmap throws IllegalArgumentException when the requested square
			// reaches outside the bitmap, so the user is told to drag the image into the frame.
			showShortToast("把图片拖动到框框里呐~");
		}
	}

}
