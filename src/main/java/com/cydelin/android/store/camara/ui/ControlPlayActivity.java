/*
 * Runs a live camera screen over the native P2P library. onCreate reads the camera and its
 * permitted module ids from the intent, copies the credentials into the CameraConfig statics and
 * starts a background thread, then binds views and registers with BridgeService for playback
 * callbacks. The callbacks store what they receive in fields and post Messages to Handler
 * subclasses, which do the UI work. Button clicks send patrol, preset and resolution commands
 * through NativeCaller, toggle listening and talk, and switch between portrait and full-screen
 * landscape; swipes become pan commands. Patrol is gated on the module id "S_YT" and audio on
 * "S_YY", back opens a confirmation dialog instead of finishing, and onDestroy stops patrols,
 * stream, connection and audio.
 */
package com.cydelin.android.store.camara.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.camara.AudioFrame;
import com.cydelin.android.store.camara.AudioPlayer;
import com.cydelin.android.store.camara.CameraConfig;
import com.cydelin.android.store.camara.FrameHeader;
import com.cydelin.android.store.camara.FrameQueue;
import com.cydelin.android.store.camara.TalkRecorder;
import com.cydelin.android.store.entity.MacsEntity;
import com.cydelin.android.store.entity.ModulesEntity;
import com.cydelin.android.store.service.BridgeService;
import com.cydelin.android.utils.ActivityStack;
import com.cydelin.android.utils.DateUtil;
import com.cydelin.android.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import vstc2.nativecaller.NativeCaller;

/**
 * Implements both BridgeService callback interfaces, so one instance gets connection messages and
 * stream data once startCamera and initPlayer register it. It also serves as its own gesture,
 * click and touch listener.
 */
public class ControlPlayActivity extends BaseActivity implements
		GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener,
		BridgeService.IpcamClientInterface, BridgeService.PlayInterface {

	private TextView resolutionBottomButton;

	private TextView setPositionBottomButton;

	private TextView timeoutText = null;

	/**
	 * Holds the param of the last msgType 2 notice from callBackMessageNotify, because the Message
	 * sent to paramHandler carries no data of its own.
	 */
	int msgParam;

	ImageView videoView;

	SurfaceView playSurface = null;

	SurfaceHolder surfaceHolder = null;

	SurfaceHolder.Callback stateHolder = new SurfaceStateCallback(this);

	/**
	 * Holds the buffer of the latest accepted frame. callBaceVideoData sets it together with
	 * videoDataLength, frameWidth and frameHeight before posting the frame message.
	 */
	byte[] videoData = null;

	private int videoDataLength = 0;

	private int displayWidth = 0;

	private int displayHeight = 0;

	public int frameWidth = 0;

	public int frameHeight = 0;

	public ProgressDialog progressDialog;

	private View progressLayout = null;

	/**
	 * Starts true and is cleared by the first hideLoadingAndStart call, so the progress layout is
	 * hidden and the countdown started only once.
	 */
	private boolean loading = true;

	private RelativeLayout.LayoutParams videoLayoutParams;

	/**
	 * Turns the surface touches passed in by onTouch into the onFling pan gestures.
	 */
	private GestureDetector gestureDetector = new GestureDetector(this);

	private int resolution = 0;

	private int pendingRetry = 0;

	private int reconnectCount = 0;

	private int streamState = 0;

	/**
	 * Set by onBackPressed and cleared by the exit dialog's cancel button; callBackMessageNotify
	 * checks it first.
	 */
	private boolean exiting = false;

	/**
	 * listening and talking record whether audio playback and talk are on. onClick sets one of
	 * them to true before toggling it, which forces that toggle down its off branch.
	 */
	private boolean listening = false;

	private String cameraUser = null;

	private boolean talking = false;

	/**
	 * Only value 2 makes hideLoadingAndStart show and start the timeout countdown; the default 1
	 * skips it.
	 */
	int playMode = 1;

	/**
	 * Copied from CameraConfig in initPlayer. It is the device id for every NativeCaller call and
	 * part of each preset image file name.
	 */
	String cameraId = null;

	int maxRetries = 3;

	PlayTask playTask = new PlayTask(this);

	boolean intercomPending = false;

	boolean cameraRequested = false;

	/**
	 * Module ids granted by the intent: "S_YT" gates both patrol toggles and "S_YY" gates listen
	 * and talk. The list stays empty when the intent has no module list.
	 */
	private List<String> moduleIds = new ArrayList<String>();

	private AudioPlayer audioPlayer = null;

	private FrameQueue audioFrameQueue = null;

	private ArrayList<ModulesEntity> moduleEntities;

	boolean ptzControlEnabled;

	private boolean horizontalPanActive = false;

	private boolean verticalPanActive = false;

	private ImageView setPositionTopButton;

	private ImageView resolutionTopButton;

	private ImageView previewButton;

	private LinearLayout bottomLayout;

	private LinearLayout topOperateLayout;

	private TextView horizontalPanButton;

	private TextView verticalPanButton;

	private TextView listenBottomButton;

	private TextView chatBottomButton;

	private TextView cameraBottomButton;

	private TextView backupButton;

	private ImageView listenTopButton;

	private ImageView chatTopButton;

	private ImageView cameraTopButton;

	/**
	 * 0xFFFF is the starting value; the first startCamera call replaces it with 1.
	 */
	private int cameraOption = 0xFFFF;

	private int cameraType = 1;

	private FrameDropReceiver ptzReceiver = null;

	private TalkRecorder talkSession = null;

	/**
	 * Seconds shown by showTimeoutText, starting at 180.
	 */
	int timeoutSeconds = 180;

	PopupWindow positionPopup;

	/**
	 * Gates incoming frames. callBaceVideoData accepts a frame only while this is true and then
	 * clears it, so at most one frame waits for display at a time.
	 */
	boolean displayFinished = true;

	int frameCounter = 0;

	Bitmap snapshotBitmap;

	PopupWindow resolutionPopup;

	/**
	 * Keeps scheduleTimeoutTick from queuing a second delayed tick once one has been sent.
	 */
	private boolean timeoutScheduled = false;

	MacsEntity macsEntity;

	private TextView timeStampText;

	final Handler playbackHandler = new PlayHandler(this);

	/**
	 * Receives the empty messages that scheduleTimeoutTick sends one second late.
	 */
	final Handler timeoutHandler = new CountdownHandler(this);

	/**
	 * Monitor video frame handler
	 */
	@SuppressLint("HandlerLeak")
	private Handler videoFrameHandler = new VideoFrameHandler(this);

	/**
	 * Handles connection status messages of the camera
	 */
	@SuppressLint("HandlerLeak")
	private Handler cameraStateHandler = new DisconnectHandler(this);

	/**
	 * Handles play mode messages
	 */
	@SuppressLint("HandlerLeak")
	private Handler paramHandler = new PlayStateHandler(this);

	float maxScale = 2f;

	float minScale = 0.3125f;

	protected Matrix savedMatrix = new Matrix();

	protected Matrix tempMatrix = new Matrix();

	private Matrix imageMatrix = new Matrix();

	private final float[] matrixValues = new float[9];

	@SuppressWarnings("unused")
	private final int swipeThreshold = 80;

	/**
	 * Receives the BSMsgNotifyData messages: the notice type is the what, and the param and device
	 * id travel in the bundle.
	 */
	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new ConnectStatusHandler(this);

	/**
	 * Establish a link
	 */
	final void startPPPPConnection() {
		// The 100 ms sleep blocks the calling thread before the connection starts; an interrupt
		// only cuts the wait short.
		try {
			Thread.sleep(100);
		} catch (Exception e) {
		}
		// Initiate a PPPPConnection, start surveillance
		int s = NativeCaller.StartPPPP(CameraConfig.cameraId,
				CameraConfig.cameraUser, CameraConfig.cameraPassword, 1, "");
		// The StartPPPP result is only logged, and the method returns nothing to its caller.
		Log.i("ip", "result:" + s);
	}

	/**
	 * Show dialog resolution choice
	 */
	private void showResolutionPopup() {
		// The popup is rebuilt only when none is showing, so repeated taps do not stack windows.
		// Each rebuild uses the current resolutionIndex.
		if (resolutionPopup == null || !resolutionPopup.isShowing()) {
			View pView = LayoutInflater.from(this).inflate(
					R.layout.popup_resolution, null);
			TextView phone = (TextView) pView
					.findViewById(R.id.resolution_phone);
			TextView lowest = (TextView) pView
					.findViewById(R.id.resolution_lowest);
			TextView low = (TextView) pView.findViewById(R.id.resolution_low);
			TextView middle = (TextView) pView
					.findViewById(R.id.resolution_middle);
			TextView high = (TextView) pView.findViewById(R.id.resolution_high);
			TextView max = (TextView) pView.findViewById(R.id.resolution_max);

			// resolutionIndex runs from 0 for the max option to 5 for the phone option; for
			// example, 2 highlights middle. Any other value highlights nothing.
			switch (resolutionIndex) {
			case 0:
				max.setBackgroundResource(R.color.color_blue);
				break;
			case 1:
				high.setBackgroundResource(R.color.color_blue);
				break;
			case 2:
				middle.setBackgroundResource(R.color.color_blue);
				break;
			case 3:
				low.setBackgroundResource(R.color.color_blue);
				break;
			case 4:
				lowest.setBackgroundResource(R.color.color_blue);
				break;
			case 5:
				phone.setBackgroundResource(R.color.color_blue);
				break;
			}
			resolutionPopup = new PopupWindow(pView,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			resolutionPopup.setAnimationStyle(R.style.AnimationZoomInOut);
			resolutionPopup.setFocusable(true);
			resolutionPopup.setOutsideTouchable(true);
			// A background drawable is set so that touches outside the popup can dismiss it.
			resolutionPopup.setBackgroundDrawable(new ColorDrawable(0));
			phone.setOnClickListener(new LowStreamClickListener(this));
			lowest.setOnClickListener(new HighStreamClickListener(this));
			low.setOnClickListener(new ModeOption3Listener(this));
			middle.setOnClickListener(new ModeOption2Listener(this));
			high.setOnClickListener(new ModeOption1Listener(this));
			max.setOnClickListener(new ModeOption0Listener(this));
			// backupButton serves only as the anchor for the window token; Gravity.CENTER with
			// zero offsets centres the popup in the window.
			resolutionPopup.showAtLocation(backupButton, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Display progress dialog
	 * 
	 * @param msg
	 */
	@Override
	public void showProgressDialog(String msg) {
		// The dialog is created once and reused. Dismissing it before show lets a new message
		// replace one already on screen.
		if (null == progressDialog) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	/**
	 * Closed progress dialog
	 */
	@Override
	public void closeProgressDialog() {
		// Does nothing when no dialog was ever created or it is already hidden.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * Switching equipment definition, posts a delayed task after ten seconds
	 */
	final void switchResolutionWithDelay() {
		showProgressDialog("切换中...");
		// Each call makes a fresh handler and, after 10 * 1000 = 10000 ms, runs an
		// EmptyMessageTask on it, whether or not the switch has finished.
		Handler dismissHandler = new ProgressDismissHandler(this);
		dismissHandler.postDelayed(new EmptyMessageTask(this, dismissHandler), 10 * 1000L);
	}

	/**
	 * Stores the camera credentials and starts the connection thread
	 */
	private void startCamera(MacsEntity macsEntity) {
		Intent intent = new Intent();
		String cameraId = macsEntity.getSn();
		String cameraUser = macsEntity.getName();
		String cameraPassword = macsEntity.getPswd();
		// On an empty serial or name it returns before touching CameraConfig, so the statics keep
		// their earlier values and initPlayer reads those.
		if (cameraId.length() == 0 || cameraUser.length() == 0)
			return;
		if (cameraOption == 0xFFFF)
			cameraOption = 1;
		intent.putExtra("camera_option", cameraOption);
		intent.putExtra("cameraid", cameraId);
		intent.putExtra("camera_user", cameraUser);
		intent.putExtra("camera_pwd", cameraPassword);
		intent.putExtra("camera_type", cameraType);

		// initPlayer and startPPPPConnection read these statics, so they must be set before
		// initPlayer runs in onCreate.
		CameraConfig.cameraUser = cameraUser;
		CameraConfig.cameraId = cameraId;
		CameraConfig.cameraPassword = cameraPassword;
		// Registers for connection messages before the native library is initialised and the
		// background thread starts.
		BridgeService.setIpcamClientInterface(this);
		NativeCaller.Init();
		new Thread(new DelayedRefreshRunnable(this)).start();

	}

	/**
	 * Configuration button clickable
	 * 
	 * @param b
	 */
	void setControlsEnabled(boolean b) {
		// Covers the seven bottom-bar controls and previewButton only; the top-bar image buttons
		// and backupButton keep their state. bindViews passes false, so all eight start disabled.
		horizontalPanButton.setEnabled(b);
		verticalPanButton.setEnabled(b);
		listenBottomButton.setEnabled(b);
		chatBottomButton.setEnabled(b);
		cameraBottomButton.setEnabled(b);
		resolutionBottomButton.setEnabled(b);
		setPositionBottomButton.setEnabled(b);
		previewButton.setEnabled(b);
	}

	private void showMessageToast(int msgid) {
		Toast.makeText(this, msgid, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Path of a preset position image in the cache directory
	 * 
	 * @param i
	 * @return
	 */
	final String getPositionImagePath(int i) {
		// Example: cameraId "C1" and i = 3 give the video directory path plus
		// "/C1_position_3.png". cameraId must already be set when this runs.
		String path = StoreApp.getApp().getVideoDir().getAbsolutePath()
				+ File.separator + getPositionFileName(i);
		return path;
	}

	final void showTimeoutText() {
		// With timeoutSeconds at 180, the text is the timeout prefix, then 180, then the seconds
		// suffix.
		timeoutText.setText(getString(R.string.control_p2p_relay_mode_time_out)
				+ timeoutSeconds + getString(R.string.control_str_second));
	}

	/**
	 * Gets the location of the image file name
	 * 
	 * @param i
	 * @return
	 */
	private String getPositionFileName(int i) {
		return cameraId + "_position_" + i + ".png";
	}

	/**
	 * Execution timeout timer
	 */
	private void scheduleTimeoutTick() {
		if (timeoutScheduled == false) {
			// The empty message carries nothing; it is only a tick delivered to timeoutHandler
			// 1000 ms later.
			Message message = new Message();
			timeoutHandler.sendMessageDelayed(message, 1000);
			timeoutScheduled = true;
		}
	}

	/**
	 * Start loading video
	 */
	final void hideLoadingAndStart() {
		if (loading) {
			loading = false;
			progressLayout.setVisibility(View.INVISIBLE);
			if (playMode == 2) {
				showTimeoutText();
				timeoutText.setVisibility(View.VISIBLE);
				scheduleTimeoutTick();
			}
			// System parameters are requested again once loading ends, in addition to the first
			// request made in initPlayer.
			requestSystemParams();
		}
	}

	/**
	 * Access to the camera system parameters
	 */
	private void requestSystemParams() {
		NativeCaller.PPPPGetSystemParams(cameraId, 2);
	}

	/**
	 * Start loading
	 */
	private void initPlayer() {
		// Must run after startCamera, because the ids come from the statics it sets. bindViews
		// below also needs cameraId to build the preset image paths.
		cameraUser = CameraConfig.cameraUser;
		cameraId = CameraConfig.cameraId;
		bindViews();

		// One queue is shared: callBackAudioData fills it, and the AudioPlayer is built on it.
		audioFrameQueue = new FrameQueue();
		audioPlayer = new AudioPlayer(audioFrameQueue);

		BridgeService.setPlayInterface(this);
		playSurface.setOnTouchListener(this);
		// Being long-clickable makes the view itself consume the down event even though onDown
		// returns false, so the rest of a gesture still reaches onTouch and onFling can fire.
		playSurface.setLongClickable(true);
		requestSystemParams();

		// The flag is read before being forced to true, so it is false only on the first run with
		// this app's data. The first launch reads false and stores true; later launches read true.
		SharedPreferences settings = getSharedPreferences("ptzcontrol", 0);
		ptzControlEnabled = settings.getBoolean("ptzcontrol", false);
		if (ptzControlEnabled == false) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("ptzcontrol", true);
			editor.commit();
		}
		ptzReceiver = new FrameDropReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("drop");
		// The flag-taking overload exists from API 33; RECEIVER_NOT_EXPORTED keeps broadcasts from
		// other apps out. onDestroy unregisters the receiver.
		if (Build.VERSION.SDK_INT >= 33)
			registerReceiver(ptzReceiver, filter, RECEIVER_NOT_EXPORTED);
		else
			registerReceiver(ptzReceiver, filter);
	}

	/**
	 * Open the audio
	 */
	private void startAudio() {
		// Synchronized on the activity so a start and a stop cannot interleave. The queue is
		// cleared first so stale frames are not played.
		synchronized (this) {
			audioFrameQueue.clear();
			audioPlayer.start();
			NativeCaller.PPPPStartAudio(cameraId);
		}
	}

	/**
	 * Close the audio
	 */
	private void stopAudio() {
		synchronized (this) {
			// The player stops before the queue is cleared and the native audio is stopped.
			// onDestroy calls this even when listening was never on.
			audioPlayer.stop();
			audioFrameQueue.clear();
			NativeCaller.PPPPStopAudio(cameraId);
		}
	}

	/**
	 * Binding view
	 */
	private void bindViews() {
		// The surface starts hidden with a black background; its touch listener is attached later
		// in initPlayer.
		playSurface = (SurfaceView) findViewById(R.id.playSurface);
		playSurface.setBackgroundColor(Color.BLACK);
		playSurface.setVisibility(View.GONE);

		progressLayout = findViewById(R.id.progressLayout);
		videoView = (ImageView) findViewById(R.id.vedioview_standard);

		backupButton = (TextView) findViewById(R.id.btn_backup);
		backupButton.setOnClickListener(this);
		horizontalPanButton = (TextView) findViewById(R.id.btn_horizontal_bottom);
		horizontalPanButton.setOnClickListener(this);
		verticalPanButton = (TextView) findViewById(R.id.btn_vertical_bottom);
		verticalPanButton.setOnClickListener(this);

		// Monitor key
		listenTopButton = (ImageView) findViewById(R.id.btn_listen_top);
		listenTopButton.setOnClickListener(this);
		listenBottomButton = (TextView) findViewById(R.id.btn_listen_bottom);
		listenBottomButton.setOnClickListener(this);
		// Interphone key
		chatTopButton = (ImageView) findViewById(R.id.btn_chat_top);
		chatBottomButton = (TextView) findViewById(R.id.btn_chat_bottom);
		chatTopButton.setOnClickListener(this);
		chatBottomButton.setOnClickListener(this);

		// Camera key
		cameraTopButton = (ImageView) findViewById(R.id.btn_camera_top);
		cameraBottomButton = (TextView) findViewById(R.id.btn_camera_bottom);
		cameraTopButton.setOnClickListener(this);
		cameraBottomButton.setOnClickListener(this);

		// Definition of key
		resolutionTopButton = (ImageView) findViewById(R.id.btn_resolution_top);
		resolutionBottomButton = (TextView) findViewById(R.id.btn_resolution_bottom);
		resolutionTopButton.setOnClickListener(this);
		resolutionBottomButton.setOnClickListener(this);

		// Preset position
		setPositionTopButton = (ImageView) findViewById(R.id.btn_set_position_top);
		setPositionBottomButton = (TextView) findViewById(R.id.btn_set_position_bottom);
		setPositionTopButton.setOnClickListener(this);
		setPositionBottomButton.setOnClickListener(this);

		// Full screen
		previewButton = (ImageView) findViewById(R.id.act_preview);
		previewButton.setOnClickListener(this);

		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		topOperateLayout = (LinearLayout) findViewById(R.id.layout_top_operate);
		topOperateLayout.setVisibility(View.GONE);
		timeStampText = (TextView) findViewById(R.id.textTimeStamp);
		timeoutText = (TextView) findViewById(R.id.textTimeout);
		// configuration
		videoLayoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
		// The video view gets a 4:3 height from the screen width; for example, 1080 px wide gives
		// 1080 * 240 / 320 = 810 px.
		int width = getResources().getDisplayMetrics().widthPixels;
		videoLayoutParams.height = width * 240 / 320;
		// -1 is the value of RelativeLayout.TRUE, which turns the centring rule on.
		videoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		videoView.setLayoutParams(videoLayoutParams);
		// The preset popup is built here only once, so its images show the cache files as they are
		// at this moment.
		createPositionPopup();
		// Configuration button clickable
		setControlsEnabled(false);
	}

	/**
	 * Switch full screen, this screen
	 */
	private void toggleOrientation() {
		// The current orientation picks the direction: portrait switches to landscape full screen,
		// and anything else returns to portrait.
		int screenOrientation = getResources().getConfiguration().orientation;
		if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
			bottomLayout.setVisibility(View.GONE);
			topOperateLayout.setVisibility(View.VISIBLE);
			setTitleBarVisible(View.GONE);
			previewButton.setVisibility(View.GONE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			// In full screen the video view fills its parent. The videoLayoutParams saved in
			// bindViews bring back the 4:3 size on return to portrait.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			videoView.setLayoutParams(layoutParams);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
			topOperateLayout.setVisibility(View.GONE);
			setTitleBarVisible(View.VISIBLE);
			previewButton.setVisibility(View.VISIBLE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			videoView.setLayoutParams(videoLayoutParams);
		}
	}

	/**
	 * Horizontal pan
	 */
	private void toggleHorizontalPan() {
		// Without "S_YT" in moduleIds only the no-auth toast is shown, and the button and flag
		// stay unchanged.
		if (moduleIds.contains("S_YT")) {
			if (horizontalPanActive) {
				horizontalPanButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.preview_left_and_right_normal, 0, 0, 0);
				horizontalPanButton.setTextColor(getResources().getColor(
						R.color.color_font_333));
				horizontalPanActive = false;
				// Sends 29 when the patrol is turned off and 28 when it is turned on; onDestroy
				// also sends 29 unconditionally.
				NativeCaller.PPPPPTZControl(cameraId, 29);
				Log.d("tag", "水平巡视停止:29");
			} else {
				horizontalPanButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.preview_left_and_right_pressed, 0, 0, 0);
				horizontalPanButton.setTextColor(getResources().getColor(
						R.color.color_blue));
				horizontalPanActive = true;
				NativeCaller.PPPPPTZControl(cameraId, 28);
				Log.d("tag", "水平巡视开始:28");
			}
		} else {
			showMessageToast(R.string.control_no_auth);
		}
	}

	/**
	 * Vertical pan
	 */
	private void toggleVerticalPan() {
		if (moduleIds.contains("S_YT")) {
			if (verticalPanActive) {
				verticalPanButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.preview_up_and_down_normal, 0, 0, 0);
				verticalPanButton.setTextColor(getResources().getColor(
						R.color.color_font_333));
				verticalPanActive = false;
				// Sends 27 when turning off and 26 when turning on; onDestroy also sends 27
				// unconditionally.
				NativeCaller.PPPPPTZControl(cameraId, 27);
				Log.d("tag", "垂直巡视停止:27");
			} else {
				verticalPanButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.preview_up_and_down_pressed, 0, 0, 0);
				verticalPanButton.setTextColor(getResources().getColor(
						R.color.color_blue));
				verticalPanActive = true;
				NativeCaller.PPPPPTZControl(cameraId, 26);
				Log.d("tag", "垂直巡视开始:26");
			}
		} else {
			showMessageToast(R.string.control_no_auth);
		}
	}

	/**
	 * Interphone operation
	 */
	private void toggleTalk() {
		if (moduleIds.contains("S_YY")) {
			// The session is created lazily and dropped after stopTalk, so each start gets a fresh
			// TalkRecorder bound to cameraId.
			if (talkSession == null) {
				talkSession = new TalkRecorder();
				talkSession.setDeviceId(cameraId);
			}
			if (talking) {
				Log.d("tag", "关闭对话");
				talking = false;
				chatTopButton
						.setImageResource(R.drawable.btn_chat_roundicon_nomarl);
				chatBottomButton.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.btn_listen_normal, 0, 0);
				chatBottomButton.setTextColor(getResources().getColor(
						R.color.color_font_333));
				talkSession.stopTalk();
				talkSession = null;
			} else {
				Log.d("tag", "打开对话");
				talking = true;
				chatTopButton
						.setImageResource(R.drawable.btn_chat_roundicon_pressed);
				chatBottomButton.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.btn_listen_pressed, 0, 0);
				chatBottomButton.setTextColor(getResources().getColor(
						R.color.color_blue));
				try {
					talkSession.startTalk();
				} catch (Exception e) {
					showShortToast("该手机没有合适的音频信道");
				}
			}
		} else {
			showMessageToast(R.string.control_no_auth);
		}
	}

	/**
	 * Camera button clicked
	 */
	private void markCameraRequested() {
		// Only records the request in cameraRequested; nothing in this method captures an image.
		cameraRequested = true;

	}

	/**
	 * Monitor operation
	 */
	private void toggleListen() {
		if (moduleIds.contains("S_YY")) {
			if (listening) {
				Log.d("tag", "关闭监听");
				listening = false;
				listenTopButton
						.setImageResource(R.drawable.btn_listen_roundicon_normal);
				listenBottomButton.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.btn_listen_normal, 0, 0);
				listenBottomButton.setTextColor(getResources().getColor(
						R.color.color_font_333));
				stopAudio();
			} else {
				Log.d("tag", "打开监听");
				listening = true;
				listenTopButton
						.setImageResource(R.drawable.btn_listen_roundicon_pressed);
				listenBottomButton.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.btn_listen_pressed, 0, 0);
				listenBottomButton.setTextColor(getResources().getColor(
						R.color.color_blue));
				startAudio();
			}
		} else {
			showMessageToast(R.string.control_no_auth);
		}
	}

	/**
	 * Shows the current time in the time stamp view
	 */
	final void updateTimeStamp() {
		String time = DateUtil.formatNow(DateUtil.TIME_SECONDS);
		timeStampText.setText(time);
	}

	@Override
	public void BSMsgNotifyData(String did, int type, int param) {
		Log.d("ip", "type:" + type + " param:" + param);
		Bundle bundle = new Bundle();
		// obtainMessage takes a pooled Message already targeted at messageHandler. The type
		// becomes what, and param and did go into the bundle under "msgparam" and "did".
		Message msg = messageHandler.obtainMessage();
		msg.what = type;
		bundle.putInt("msgparam", param);
		bundle.putString("did", did);
		msg.setData(bundle);
		messageHandler.sendMessage(msg);
	}

	protected void onResolutionChanged() {
		switch (resolution) {
		default:
			return;
		}
	}

	/**
	 * Starts at 5, so the resolution popup highlights the phone option until something else
	 * changes it.
	 */
	int resolutionIndex = 5;

	/**
	 * Sets the resolution
	 */
	protected void setResolution(int value) {
		Log.d("tag", "setResolution resolution:" + value);
		// Sends control code 16 with the chosen value, then saves the value under the camera id as
		// key, so each camera keeps its own setting.
		NativeCaller.PPPPCameraControl(cameraId, 16, value);
		StoreApp.getInstance().saveIntSetting(cameraId, value);
	}

	/**
	 * Show exit dialog
	 * 
	 * @param resId
	 *            The prompt information
	 * @param bPPPPConnectionError
	 *            Is PPPPConnection error
	 */
	public void showExitDialog(int resId, boolean bPPPPConnectionError) {
		// The dialog is shown only while this activity is on top of ActivityStack. Otherwise the
		// call is just logged and exiting keeps its value.
		if (ActivityStack.getInstance().currentActivity() != this) {
			StoreApp.logger.logDebug("ControlPlayActivity is not running");
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(
					R.string.control_exit_show));
			// A non-zero resId puts that string plus a comma into the message template; zero
			// leaves the slot empty.
			if (resId != 0) {
				builder.setMessage(String.format(
						getResources().getString(
								R.string.control_exit_play_message),
						getResources().getString(resId) + ","));
			} else {
				builder.setMessage(String.format(
						getResources().getString(
								R.string.control_exit_play_message), ""));
			}
			builder.setPositiveButton(R.string.control_str_ok,
					new FinishDialogListener(this));
			// After a connection error there is no cancel button, so OK is the only way to close
			// the dialog. setCancelable(false) also blocks back and outside touches.
			if (bPPPPConnectionError) {
			} else {
				builder.setNegativeButton(R.string.control_str_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Staying after back: the camera's messages count again.
						exiting = false;
					}
				});
			}
			builder.setCancelable(false);
			builder.show();
		}
	}

	/**
	 * Reads the title ("dealer-shop"), the camera and its permitted modules from the intent
	 */
	protected void readIntentExtras() {
		// The title comes from the "obj" extra. A missing ModuleEntity list leaves moduleIds
		// empty, so every S_YT or S_YY feature answers with the no-auth toast.
		setTitle(getIntent().getStringExtra("obj"));
		macsEntity = getIntent().getParcelableExtra("macsEntity");
		moduleEntities = getIntent().getParcelableArrayListExtra("ModuleEntity");
		if (moduleEntities != null) {
			for (ModulesEntity e : moduleEntities) {
				moduleIds.add(e.getModuleId());
			}
		}
		
	}

	/**
	 * Display callback video data
	 */
	@Override
	public void callBaceVideoData(byte[] videobuf, int h264Data, int len,
			int width, int height) {
		Log.d("info", "Call VideoData...h264Data: " + h264Data + " len: " + len
				+ " videobuf len: " + videobuf.length + "width==" + displayWidth
				+ "height==" + displayHeight);
		// Frames that arrive while displayFinished is false are dropped without being stored.
		if (displayFinished == false) {
			Log.d("info", "return bDisplayFinished");
			return;
		}
		displayFinished = false;

		// The array reference is kept, not copied, together with its valid length and the frame
		// size.
		this.videoData = videobuf;
		this.videoDataLength = len;
		frameWidth = width;
		frameHeight = height;

		Message msg = new Message();
		// what 1 marks a frame flagged as H.264 (h264Data 1) and what 2 any other value; both go
		// to videoFrameHandler.
		if (h264Data == 1) {
			Log.i("info", "h264Data....");
			msg.what = 1;
		} else {
			Log.i("info", "MJPEG....");
			msg.what = 2;
		}
		videoFrameHandler.sendMessage(msg);

	}

	@Override
	public void BSSnapshotNotify(String did, byte[] bImage, int len) {
	}

	@Override
	public void callBackAudioData(byte[] pcm, int size) {
		Log.d("PlayActivity", "AudioData: len :+ " + size);
		// Frames are queued only while the player is running, so audio that arrives while
		// listening is off is discarded.
		if (audioPlayer.isPlaying()) {
			FrameHeader header = new FrameHeader();
			AudioFrame frame = new AudioFrame();
			header.length = size;
			header.type = 0x00FF00FF;
			frame.header = header;
			frame.data = pcm;
			audioFrameQueue.offer(frame);
		}
	}

	/*
	 * Callback
	 */
	@Override
	public void callBackCameraParamNotify(String did, int resolution, int brightness,
			int contrast, int hue, int saturation, int flip) {
		Log.d("info", "CameraParamNotify...did:" + did + " brightness: "
				+ brightness + " resolution: " + resolution + " contrast: "
				+ contrast + " hue: " + hue + " saturation: " + saturation
				+ " flip: " + flip);
		Log.d("tag", "contrast:" + contrast + " brightness:" + brightness);
		// The resolution is stored, and what 3 is posted on the same handler as the frames, so the
		// follow-up work runs there.
		this.resolution = resolution;
		Log.d("VGA", this.resolution + "");
		Message msg = new Message();
		msg.what = 3;
		videoFrameHandler.sendMessage(msg);
	}

	@Override
	public void callBackH264Data(byte[] h264, int type, int size) {
		Log.d("tag", "CallBack_H264Data type:" + type + " size:" + size);
	}

	@Override
	public void callBackUserParams(String did, String user1, String pwd1,
			String user2, String pwd2, String user3, String pwd3) {
	}

	/**
	 * MSG callback server function
	 */
	@Override
	public void callBackMessageNotify(String did, int msgType, int param) {
		Log.d("tag", "MessageNotify did: " + did + " msgType: " + msgType
				+ " param: " + param);
		// While the exit dialog that back opens is up, exiting is true and every message is
		// ignored. Its cancel resets the flag.
		if (exiting) {
			return;
		}
		// msgType 2 stores param and signals paramHandler, and msgType 0 for this camera sends
		// what 1 to cameraStateHandler. Other types, and msgType 0 for another device, are
		// ignored.
		if (msgType == 2) {
			msgParam = param;
			Message msg = new Message();
			paramHandler.sendMessage(msg);
		} else if (msgType == 0) {
			if (did.equals(this.cameraId)) {
				Message msg = new Message();
				msg.what = 1;
				cameraStateHandler.sendMessage(msg);
			}
		}
	}

	@Override
	public void CameraStatus(String did, int status) {
	}

	/**
	 * Backup key cannot exit directly, set Flag exit is true
	 */
	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so back only raises the dialog and never finishes
		// the activity by itself.
		exiting = true;
		showExitDialog(0, false);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		Log.d("tag", "onDown");
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Horizontal and vertical swipe distances
		float ex1 = e1.getX();
		float ex2 = e2.getX();
		float ey1 = e1.getY();
		float ey2 = e2.getY();
		float ex, ey;
		if (ex1 > ex2) {
			ex = ex1 - ex2;
		} else {
			ex = ex2 - ex1;
		}
		if (ey1 > ey2) {
			ey = ey1 - ey2;
		} else {
			ey = ey2 - ey1;
		}
		// Ties go to the vertical branch. Example: a fling from (100,100) to (300,150) gives ex
		// 200 and ey 50, so the x branch runs; ex1 < ex2 and 200 > 80, so command 4 is sent.
		if (ex > ey) {
			// Move in the x direction
			// Move from right to left
			if (ex1 > ex2) {
				// A swipe counts only past 80 px along its dominant axis, the same value as
				// swipeThreshold. Each direction sends its command twice, 777 ms apart; the
				// second is posted, so the thread that delivers the gesture is not held.
				if (ex > 80) {
					NativeCaller.PPPPPTZControl(cameraId, 6);
					new Handler().postDelayed(new PtzRepeatTask(this, 6), 777);
				}
				// Move from left to right
			} else if (ex1 < ex2) {
				if (ex > 80) {
					NativeCaller.PPPPPTZControl(cameraId, 4);
					new Handler().postDelayed(new PtzRepeatTask(this, 4), 777);
				}
			}
		} else {
			// Move in the y direction
			// Move from bottom to top
			if (ey1 > ey2) {
				if (ey > 80) {
					NativeCaller.PPPPPTZControl(cameraId, 2);
					new Handler().postDelayed(new PtzRepeatTask(this, 2), 777);
				}
				// Move from top to bottom
			} else if (ey1 < ey2) {
				if (ey > 80) {
					NativeCaller.PPPPPTZControl(cameraId, 0);
					new Handler().postDelayed(new PtzRepeatTask(this, 0), 777);
				}
			}
		}
		// Returning false leaves the fling unconsumed.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {

	}

	@Override
	public void onRightClick() {
	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {

		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {

		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Create PopupWindow
	 */
	private void createPositionPopup() {
		// Used to load the pop-up layout
		View pView = LayoutInflater.from(this).inflate(
				R.layout.popup_position_set, null);

		ImageView image1 = (ImageView) pView
				.findViewById(R.id.set_position_image1);
		TextView position1 = (TextView) pView.findViewById(R.id.set_position_1);
		ImageView image2 = (ImageView) pView
				.findViewById(R.id.set_position_image2);
		TextView position2 = (TextView) pView.findViewById(R.id.set_position_2);
		ImageView image3 = (ImageView) pView
				.findViewById(R.id.set_position_image3);
		TextView position3 = (TextView) pView.findViewById(R.id.set_position_3);
		ImageView image4 = (ImageView) pView
				.findViewById(R.id.set_position_image4);
		TextView position4 = (TextView) pView.findViewById(R.id.set_position_4);

		TextView cmd1 = (TextView) pView.findViewById(R.id.set_position_text1);

		TextView cmd2 = (TextView) pView.findViewById(R.id.set_position_text2);

		TextView cmd3 = (TextView) pView.findViewById(R.id.set_position_text3);

		TextView cmd4 = (TextView) pView.findViewById(R.id.set_position_text4);

		positionPopup = new PopupWindow(pView,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		positionPopup.setAnimationStyle(R.style.AnimationZoomInOut);
		positionPopup.setFocusable(true);
		positionPopup.setOutsideTouchable(true);
		positionPopup.setBackgroundDrawable(new ColorDrawable(0));
		// Get from the cache directory position of the four images
		image1.setImageBitmap(FileUtils.decodeBitmap(getPositionImagePath(1)));
		image2.setImageBitmap(FileUtils.decodeBitmap(getPositionImagePath(2)));
		image3.setImageBitmap(FileUtils.decodeBitmap(getPositionImagePath(3)));
		image4.setImageBitmap(FileUtils.decodeBitmap(getPositionImagePath(4)));
		// Each image, command text and label gets its own listener; the label listeners also get
		// their slot's image view.
		image1.setOnClickListener(new PtzUpClickListener(this));
		image2.setOnClickListener(new PtzDownClickListener(this));
		image3.setOnClickListener(new PtzLeftClickListener(this));
		image4.setOnClickListener(new PtzRightClickListener(this));
		cmd1.setOnClickListener(new PtzCmd31ClickListener(this));
		cmd2.setOnClickListener(new PtzCmd33ClickListener(this));
		cmd3.setOnClickListener(new PtzCmd35ClickListener(this));
		cmd4.setOnClickListener(new PtzCmd37ClickListener(this));
		position1.setOnClickListener(new PresetSnapshot1ClickListener(this, image1));
		position2.setOnClickListener(new PresetSnapshot2ClickListener(this, image2));
		position3.setOnClickListener(new PresetSnapshot3ClickListener(this, image3));
		position4.setOnClickListener(new PresetSnapshot4ClickListener(this, image4));
	}

	@Override
	public void onClick(View v) {
		// Both the preview and the backup button toggle orientation, and each top and bottom pair
		// shares one action.
		switch (v.getId()) {
		case R.id.act_preview:
		case R.id.btn_backup:
			toggleOrientation();
			break;
		// 监听
		case R.id.btn_listen_top:
		case R.id.btn_listen_bottom:
			// Forcing talking to true makes toggleTalk take its off branch, so any talk ends
			// before listening toggles; the two are never on together from this path.
			talking = true;
			toggleTalk();
			toggleListen();
			break;
		// 对话
		case R.id.btn_chat_top:
		case R.id.btn_chat_bottom:
			// Likewise, forcing listening to true makes toggleListen stop audio before talk
			// toggles.
			listening = true;
			toggleListen();
			toggleTalk();
			break;
		// 拍照
		case R.id.btn_camera_top:
		case R.id.btn_camera_bottom:
			markCameraRequested();
			break;
		// 预置位
		case R.id.btn_set_position_top:
		case R.id.btn_set_position_bottom:
			// The popup is reused from bindViews and shown centred, anchored on backupButton.
			if (positionPopup != null)
				positionPopup.showAtLocation(backupButton, Gravity.CENTER, 0, 0);
			break;
		// 清晰度
		case R.id.btn_resolution_top:
		case R.id.btn_resolution_bottom:
			showResolutionPopup();
			break;
		// 垂直巡视
		case R.id.btn_vertical_bottom:
			toggleVerticalPan();
			break;
		// 水平巡视
		case R.id.btn_horizontal_bottom:
			toggleHorizontalPan();
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// New matrices are made and the identity is applied to the view, so zoom or pan from
		// before the rotation is dropped.
		savedMatrix = new Matrix();
		tempMatrix = new Matrix();
		imageMatrix = new Matrix();
		videoView.setImageMatrix(imageMatrix);
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAContentView(R.layout.control_play);

		// The order matters: the intent fills macsEntity, startCamera copies it into CameraConfig,
		// and initPlayer reads CameraConfig and binds the views.
		readIntentExtras();
		startCamera(macsEntity);
		initPlayer();
	}

	@Override
	protected void onDestroy() {
		// Stops both patrols with the same codes the toggles use to turn them off, whether or not
		// they were on. It then ends the live stream before the connection.
		NativeCaller.PPPPPTZControl(cameraId, 27);
		NativeCaller.PPPPPTZControl(cameraId, 29);
		NativeCaller.StopPPPPLivestream(cameraId);
		NativeCaller.StopPPPP(cameraId);
		stopAudio();
		// Checked because the receiver is registered only at the end of initPlayer.
		if (ptzReceiver != null)
			unregisterReceiver(ptzReceiver);
		Log.d("tag", "PlayActivity onDestroy");
		super.onDestroy();
	}

	/**
	 * Set the initial title
	 */
	@Override
	public void initTitleBar() {
		// Sets the video monitor title from resources; readIntentExtras sets the title from the
		// "obj" extra when it runs.
		setTitle(res.getString(R.string.control_videoMonitor));
	}
}
