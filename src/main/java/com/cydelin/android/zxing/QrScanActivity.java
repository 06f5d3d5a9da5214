/*
 * Runs the QR scan screen, which offers live camera scanning set up with a CaptureHandler and
 * decoding of a picture chosen from the gallery. onResume opens the camera once the preview
 * surface exists, either directly or later from surfaceCreated, and onPause quits the handler and
 * closes the camera. Both paths route decoded text the same way: text that starts with one of the
 * follow or wg prefixes passes its last path segment to handleFollowUrl or handleWgUrl, and any
 * other text is shown in a dialog. After a live scan, handleDecode pauses the camera and sets
 * needsRestart so that the dialog's confirm button resumes scanning.
 */
package com.cydelin.android.zxing;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.RawRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.widget.CommonDialog;
import com.cydelin.android.zxing.camera.CameraManager;
import com.cydelin.android.zxing.decoding.BitmapLuminanceSource;
import com.cydelin.android.zxing.decoding.CaptureHandler;
import com.cydelin.android.zxing.decoding.InactivityTimer;
import com.cydelin.android.zxing.view.ViewfinderView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

public class QrScanActivity extends BaseActivity implements SurfaceHolder.Callback {
	
	public static Bitmap scannedBitmap;
	private CaptureHandler captureHandler;//处理扫描解码的Handler
	private ViewfinderView viewfinderView;//自定义取景框view
	private boolean hasSurface;//判断是否有surface建立
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	protected LinearLayout loadingLayout;
	private InactivityTimer inactivityTimer;
	private MediaPlayer beepPlayer;//控制提示声音
	private boolean playBeep;
	private boolean vibrate;//控制震动
	private ImageView scanLight;//控制闪光灯
	public MessageDao dbHelper;
	Camera camera;//照相机对象
	Camera.Parameters cameraParameters;//配置类
	/**
	 * Only FlashToggleListener flips this flag, so it tracks the last torch mode set from the
	 * light button.
	 */
	boolean flashOff = true;//判断闪光灯是否打开
	//判断是否需要重新开始扫描,在确定dialog中引用
	boolean needsRestart = false;
	private AlbumPopupWindow menuWindow;

	//闪光灯开关按钮的监听器
	private final View.OnClickListener flashClickListener = new FlashToggleListener(this);

	//引用处：beepPlayer的创建时，声音播放结束调用
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new BeepCompletionListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 matches the one pickImageFromGallery uses; a cancelled pick has a result
		// code other than OK and is ignored.
		if (resultCode == RESULT_OK && requestCode == 0) {
			Uri imageUri = data.getData();
			Display currentDisplay = getWindowManager().getDefaultDisplay();
			
			//判断当前图片是否可以被管理
			try {
				// Display height and width are the bounds decodeSampledBitmap uses to pick the
				// sample size.
				scannedBitmap = decodeSampledBitmap(imageUri, currentDisplay.getHeight(), currentDisplay.getWidth());
				if(scannedBitmap != null){
					String str = decodeQrCode(scannedBitmap);
					// Left false because the system resumes the activity by itself after the
					// picker returns, so the dialog's confirm button must not call onResume again.
					needsRestart = false;
					// decodeQrCode returns an empty string when it finds no code in the picture.
					if (str.equals("")) {
						showMessageDialog("未发现二维码信息,请重试!");
					} else if (str.startsWith("http://app.example/common/follow") || str.startsWith("http://203.0.113.7/common/follow") || str.startsWith("http://203.0.113.17/common/follow")) {
						// The tag is everything after the last slash, so text ending in /abc
						// yields abc.
						String tagStr = str.substring(str.lastIndexOf("/") + 1);
						handleFollowUrl(tagStr);
					} else if (str.startsWith("http://app.example/common/wg/") || str.startsWith("http://203.0.113.7/common/wg/") || str.startsWith("http://203.0.113.17/common/wg/")) {
						String tagStr = str.substring(str.lastIndexOf("/") + 1);
						handleWgUrl(tagStr);
					} else {
						showMessageDialog(str);
					}
					scannedBitmap = null;
					
				}
				
			} catch (Exception e) {// 有异常，表示不能管理当前图片
			}

		}
	}

	/**
	 * 处理二维码的链接
	 */
	public void handleFollowUrl(String tagUrl) {
	}

	/**
	 * 处理 wg 路径的二维码
	 */
	public void handleWgUrl(String wgTag) {}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// Either failure shows the same dialog and returns before a CaptureHandler is created,
			// which leaves getHandler returning null.
			CameraManager.get().openCamera(surfaceHolder);
		} catch (IOException ioe) {
			showMessageDialog("相机打开失败,请检查相机权限!");
			return;
		} catch (RuntimeException e) {
			showMessageDialog("相机打开失败,请检查相机权限!");
			return;
		}
		// One handler is created per resume cycle; onPause quits it and nulls the field so that
		// the next initCamera builds a fresh one.
		if (captureHandler == null) {
			captureHandler = new CaptureHandler(QrScanActivity.this, decodeFormats, characterSet);
		}
	}

	/**
	 * 弹出对话框显示提示信息或扫描结果
	 */
	private void showMessageDialog(final String message) {
		CommonDialog dialog = new CommonDialog(QrScanActivity.this);
		dialog.setMessage(message);
		dialog.setCancelButton("确认", new ConfirmDialogListener(this,dialog));
	}

	private void initViews() {
		viewfinderView = (ViewfinderView) findViewById(ResourceIds.viewfinder_view);
		scanLight = (ImageView) findViewById(ResourceIds.scan_light);
		scanLight.setOnClickListener(flashClickListener);
		loadingLayout = (LinearLayout) findViewById(ResourceIds.loading_layout);
		loadingLayout.setVisibility(View.GONE);

	}

	private void initBeepSound() {
		// Runs only when sound is allowed and no player exists yet, so repeated onResume calls
		// reuse the same prepared player.
		if (playBeep && beepPlayer== null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			beepPlayer.setOnCompletionListener(beepCompletionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(RawRes.beep);
			try {
				beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				//设置声音大小
				beepPlayer.setVolume(0.1f, 0.1f);
				beepPlayer.prepare();
			} catch (IOException e) {
				// A failed load leaves beepPlayer null, which playBeepAndVibrate checks, so only
				// the vibration happens.
				beepPlayer = null;
			}
		}
	}

	/**
	 * Plays a beep and/or vibrates on a successful scan.
	 */
	private void playBeepAndVibrate() {
		if (playBeep && beepPlayer != null) {
			beepPlayer.start();
		}
		if (vibrate) {
			Vibrator localVibrator = (Vibrator) getSystemService("vibrator");
			localVibrator.vibrate(200L);
		}
	}

	final void pickImageFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, 0);
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return captureHandler;
	}

	public void handleDecode(Result result, Bitmap bitmap) {

		inactivityTimer.onActivity();
		playBeepAndVibrate();
		// Calling onPause directly quits the decode handler and closes the camera so no further
		// frames are decoded while the dialog is up; needsRestart then lets the confirm button
		// reopen the camera through onResume.
		onPause();//暂停摄像
		needsRestart = true;
		String resultString = result.getText();
		// Unlike the gallery path, a null text is also treated as no code found.
		if (resultString == null || resultString.equals("")) {
			showMessageDialog("未发现二维码信息，请重试!");
		} else if (resultString.startsWith("http://app.example/common/follow") || resultString.startsWith("http://203.0.113.7/common/follow") || resultString.startsWith("http://203.0.113.17/common/follow")) {
			String tagStr = resultString.substring(resultString.lastIndexOf("/") + 1);
			handleFollowUrl(tagStr);
		} else if (resultString.startsWith("http://app.example/common/wg/") || resultString.startsWith("http://203.0.113.7/common/wg/") || resultString.startsWith("http://203.0.113.17/common/wg/")) {
			String wgTag = resultString.substring(resultString.lastIndexOf("/") + 1);
			handleWgUrl(wgTag);
		} else {
			showMessageDialog(resultString);
		}
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	@Override
	public void initTitleBar() {
		setTitle("二维码扫描");
		setLeftTextCompoundDrawables(res.getDrawable(DrawableResources.back_holo_light), null, null, null);
		setRightTextCompoundDrawables(res.getDrawable(DrawableResources.menu_my), null, null, null);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAContentView(LayoutRes.act_qrcode_scan);
		dbHelper = new MessageDao(this);
		// CameraManager is initialised here with the application context, before any openCamera
		// call made from onResume.
		CameraManager.init(getApplication());
		initViews();
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	public void onDestroy() {
		inactivityTimer.shutdown();
		if (beepPlayer != null) {
			beepPlayer.release();
			beepPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onLeftClick() {
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (captureHandler != null) {
			captureHandler.quit();
			captureHandler = null;
		}
		CameraManager.get().closeCamera();
	}

	@Override
	public void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(ResourceIds.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// If the surface survived the pause, the camera opens now; otherwise surfaceCreated opens
		// it once the holder reports the surface.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Silent and vibrate ringer modes turn off the beep, but vibration stays on.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	@Override
	public void onRightClick() {

		// 按下标题栏右侧按钮时，显示或关闭菜单
		if (menuWindow == null) {
			menuWindow = new AlbumPopupWindow(QrScanActivity.this, QrScanActivity.this);

		}

		// The popup is built lazily on the first tap and then reused; a tap while it is showing
		// dismisses it instead.
		if (!menuWindow.isShowing()) {
			menuWindow.showAtLocation((View) QrScanActivity.this.findViewById(ResourceIds.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else {
			menuWindow.dismiss();
		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Only the first creation after a destroy opens the camera; surfaceDestroyed resets the
		// flag so that the next onResume waits for this callback again.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/**
	 * Reads the image twice through the content resolver, first its bounds only and then its
	 * pixels with a sample size taken from the longer side against the display; returns null if
	 * either read throws IOException.
	 */
	private Bitmap decodeSampledBitmap(Uri photoPath, float reqHeight, float reqWidth) {

		Bitmap bitmap = null;
		BitmapFactory.Options options = null;
		try {
			options = new BitmapFactory.Options();
			/** 设置只读取图片尺寸 */
			options.inJustDecodeBounds = true;
			try (InputStream boundsStream = getContentResolver().openInputStream(photoPath)) {
				bitmap = BitmapFactory.decodeStream(boundsStream, null, options);
			}

			options.inJustDecodeBounds = false;

			int inSampleSize = 1;

			int width = options.outWidth;
			int height = options.outHeight;

			// Example: a 4000x3000 landscape photo on a 1080-wide display gives 4000/1080 = 3.7,
			// truncated to 3; square images and images within the display keep 1.
			if (width > height&&width>reqWidth) {
				inSampleSize=(int)(options.outWidth/reqWidth);
			} else if (width < height&&height>reqHeight) {
				inSampleSize=(int)(options.outHeight/reqHeight);
			}
			/** 设置为当前图片的抽样率 **/
			inSampleSize=inSampleSize>0? inSampleSize: 1;
			// BitmapFactory rounds this down to a power of two, so a value of 3 decodes at half
			// size.
			options.inSampleSize = inSampleSize;
			try (InputStream imageStream = getContentResolver().openInputStream(photoPath)) {
				bitmap = BitmapFactory.decodeStream(imageStream, null, options);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * A static reader shared by all calls; decodeQrCode replaces it on each call and resets it
	 * afterwards.
	 */
	private static MultiFormatReader reader;

	public static String decodeQrCode(Bitmap beDecodedBitmap) {
		String resultStr;
		reader = new MultiFormatReader();
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		// PURE_BARCODE tells the reader to treat the image as just the barcode, TRY_HARDER trades
		// speed for accuracy, and UTF-8 is the assumed text encoding.
		hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
		reader.setHints(hints);
		// The bitmap's pixels become luminance values, which HybridBinarizer turns into black and
		// white for the reader.
		BitmapLuminanceSource source = new BitmapLuminanceSource(beDecodedBitmap);
		BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
		try {
			resultStr = reader.decodeWithState(binaryBitmap).getText();
		} catch (NotFoundException e) {
			resultStr = "";
			e.printStackTrace();
		} finally {
			reader.reset();
		}
		return resultStr;
	}
}
