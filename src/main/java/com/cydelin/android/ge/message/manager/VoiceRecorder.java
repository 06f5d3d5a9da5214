/*
 * Singleton that runs the voice message flow. startRecording shows a dialog, starts an
 * AudioRecorder on a new file, and launches RecordPoller on a thread plus a RecordCountdown.
 * stopRecording, cancelRecording or PollHandler's timeout end the recording and report to the
 * RecordListener. The static state, elapsedSeconds and amplitude fields are shared with
 * RecordPoller and PollHandler, and the poller loops only while state is recording. Playback of a
 * saved file uses one MediaPlayer at a time and reports to the PlaybackListener.
 */
package com.cydelin.android.ge.message.manager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StyleRes;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * States 0, 1 and 2 are idle, recording and stopped. Stopped stays after a finished or failed
 * recording; only a too-short recording or a failed start returns to idle. startRecording accepts
 * either, since it refuses only while recording.
 */
public class VoiceRecorder {
	/**
	 * 空闲
	 */
	static int STATE_IDLE = 0;
	/**
	 * 录音中
	 */
	static int STATE_RECORDING = 1;
	/**
	 * 录音停止
	 */
	static int STATE_STOPPED = 2;
	/**
	 * 录音器
	 */
	AudioRecorder audioRecorder;
	/**
	 * 音量图片控件
	 */
	private ImageView levelImage;
	/**
	 * 当前录音状体
	 */
	static int state = 0;
	/**
	 * 格式化文件的后缀
	 */
	final static String FILE_EXTENSION = ".amr";
	/**
	 * 录音对话框
	 */
	Dialog dialog;
	/**
	 * 录音倒计时提示
	 */
	private TextView timeText;
	/**
	 * 已录音时间
	 */
	static float elapsedSeconds = 0f;
	/**
	 * 最短录音时间
	 */
	static int MIN_DURATION = 1;
	/**
	 * 最长录音时间,超时自动停止
	 */
	static int MAX_DURATION = 60;
	/**
	 * 声音采样
	 */
	static double amplitude = 0;

	Context context;
	/**
	 * 录音文件路径
	 */
	String filePath;
	/**
	 * 单例
	 */
	private static VoiceRecorder instance;
	/**
	 * 录音监听器
	 */
	RecordListener recordListener;
	/**
	 * 播放监听器
	 */
	PlaybackListener playbackListener;
	/**
	 * 播放器
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * 录音轮询器
	 */
	private final Runnable pollRunnable = new RecordPoller(this);
	/**
	 * 录音计时器
	 */
	private Thread pollThread;
	/**
	 * 录音计时器倒数提示
	 */
	private RecordCountdown countdown;

	private VoiceRecorder() {
	}

	/**
	 * 获取录音实例
	 * 
	 * @return
	 */
	public static VoiceRecorder getInstance() {
		// Created on the first call; later calls return the same object, with its listeners and
		// state.
		if (instance == null)
			instance = new VoiceRecorder();
		return instance;
	}

	/**
	 * 更新当前录音倒计时
	 * 
	 * @param seconds
	 */
	void updateCountdownText(int seconds) {
		// With the default 60 s limit and 3 s left, this reads 限制录音60s，尚可录音3s.
		timeText.setText("限制录音" + MAX_DURATION + "s，尚可录音" + seconds + "s");
	}

	/**
	 * 显示录音提示框
	 * 
	 * @param context
	 */
	private void showDialog(Context context) {
		dialog = new Dialog(context, StyleRes.VoiceRecordDialogStyle);
		// The no-title feature must be requested before setContentView, or the window rejects it.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(LayoutRes.dialog_voicerecord);
		// Each new dialog replaces levelImage and timeText, which the amplitude and countdown
		// updates then write to.
		levelImage = (ImageView) dialog.findViewById(ResourceIds.voicerecord_dialog_img);
		timeText = (TextView) dialog.findViewById(ResourceIds.voicerecord_dialog_text);
		dialog.show();
	}

	/**
	 * 更新录音进度
	 */
	final void updateAmplitudeImage() {
		// 根据音量切换图片
		if (amplitude < 200) {
			// The buckets widen as volume grows: 0 to 199 shows frame 01, 450 falls in 400 to 799
			// and shows 03, and 28000 or more shows 14.
			levelImage.setImageResource(DrawableResources.voice_record_animate_01);
		} else if (amplitude >= 200 && amplitude < 400) {
			levelImage.setImageResource(DrawableResources.voice_record_animate_02);
		} else if (amplitude >= 400 && amplitude < 800) {
			levelImage.setImageResource(DrawableResources.voice_record_animate_03);
		} else if (amplitude >= 800 && amplitude < 1600) {
			levelImage.setImageResource(DrawableResources.voice_record_animate_04);
		} else if (amplitude >= 1600 && amplitude < 3200) {
			levelImage.setImageResource(DrawableResources.voice_record_animate_05);
		} else if (amplitude >= 3200 && amplitude < 5000) {
			levelImage.setImageResource(DrawableResources.voice_record_animate_06);
		} else if (amplitude >= 5000 && amplitude < 7000) {
			levelImage.setImageResource(DrawableResources.voice_record_animate_07);
		} else if (amplitude >= 7000 && amplitude < 10000) {
			levelImage.setImageResource(DrawableResources.voice_record_animate_08);
		} else if (amplitude >= 10000 && amplitude < 14000) {
			levelImage.setImageResource(DrawableResources.voice_record_animate_09);
		} else if (amplitude >= 14000 && amplitude < 17000) {
			levelImage.setImageResource(DrawableResources.voice_record_animate_10);
		} else if (amplitude >= 17000 && amplitude < 20000) {
			levelImage.setImageResource(DrawableResources.voice_record_animate_11);
		} else if (amplitude >= 20000 && amplitude < 24000) {
			levelImage.setImageResource(DrawableResources.voice_record_animate_12);
		} else if (amplitude >= 24000 && amplitude < 28000) {
			levelImage.setImageResource(DrawableResources.voice_record_animate_13);
		} else if (amplitude >= 28000) {
			levelImage.setImageResource(DrawableResources.voice_record_animate_14);
		}
	}

	/**
	 * 开始录音
	 * 
	 * @param context
	 *            Context
	 */
	public void startRecording(Context context) {
		try {
			// The file is nested by the uuid's first two character pairs: a uuid starting ab12
			// becomes <audio dir>/ab/12/ab12….amr. A uuid shorter than four characters throws and
			// lands in the generic failure branch.
			String uuid = DeviceUtils.generateUuid();
			if (state != STATE_RECORDING) {
				filePath = GeApplication.getInstance().getAudioDir().getAbsolutePath() + File.separator
						+ uuid.substring(0, 2) + File.separator + uuid.substring(2, 4) + File.separator + uuid
						+ FILE_EXTENSION;
				audioRecorder = new AudioRecorder(filePath);
				// state is set before the poller thread starts, since RecordPoller's loop exits at
				// once unless state is recording. The catch blocks put it back to idle if any
				// later step fails.
				state = STATE_RECORDING;
				showDialog(context);
				audioRecorder.start();
				if (recordListener != null)
					recordListener.onRecordStart();
				pollThread = new Thread(pollRunnable);
				pollThread.start();
				// Built once for MAX_DURATION*1000 = 60000 ms with 1 s ticks, then restarted for
				// every recording.
				if (countdown == null) {
					countdown = new RecordCountdown(this, MAX_DURATION * 1000, 1000);
				}
				countdown.start();
			}
		} catch (IOException e) {
			state = STATE_IDLE;
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
			if (recordListener != null)
				recordListener.onRecordError("录音文件写入失败！");
			e.printStackTrace();
		} catch (Exception e) {
			state = STATE_IDLE;
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
			if (recordListener != null)
				recordListener.onRecordError("录音失败,手机可能不支持录音！");
			e.printStackTrace();

		}
	}

	/**
	 * 设置播放监听器
	 * 
	 * @param playbackListener
	 */
	public void setPlaybackListener(PlaybackListener playbackListener) {
		this.playbackListener = playbackListener;
	}

	/**
	 * 设置录音监听器
	 * 
	 * @param recordListener
	 */
	public void setRecordListener(RecordListener recordListener) {
		this.recordListener = recordListener;
	}

	/**
	 * 开始播放录音文件
	 * 
	 * @param path
	 */
	public void startPlayback(String path) {
		// A call while a file is still playing is ignored. Otherwise the previous player is
		// released and a fresh one is built for this file.
		if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
			if (mediaPlayer != null)
				mediaPlayer.release();
			mediaPlayer = new MediaPlayer();
			try {
				File file = new File(path);
				FileInputStream inputStream = new FileInputStream(file);
				try {
					// The stream can be closed right after setDataSource, because MediaPlayer no
					// longer needs the descriptor once that call returns.
					mediaPlayer.setDataSource(inputStream.getFD());
				} finally {
					inputStream.close();
				}
				mediaPlayer.prepare();
				mediaPlayer.start();
				if (playbackListener != null)
					playbackListener.onPlaybackStart();
				mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
			} catch (Exception e) {
				// A missing file, unreadable data or a failed prepare all end here with the
				// damaged-recording message.
				if (playbackListener != null)
					playbackListener.onPlaybackError("录音损坏 无法播放！");
				e.printStackTrace();
			}
		}
	}

	/**
	 * 停止录音播放
	 */
	public void stopPlayback() {
		// Only a playing player is torn down, but the cancel callback fires even when nothing was
		// playing.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (playbackListener != null)
			playbackListener.onPlaybackCancel();
	}

	/**
	 * 停止录音
	 */
	public void stopRecording(Context context) {
		// The context is kept for PollHandler, which shows the too-short toast with it after a
		// timeout.
		this.context = context;
		if (state == STATE_RECORDING) {
			// Switching state first ends RecordPoller's loop, so it stops sampling the recorder
			// that is about to be released.
			state = STATE_STOPPED;
			if (countdown != null)
				countdown.cancel();
			if (dialog.isShowing())
				dialog.dismiss();
			boolean stopped = false;
			try {
				audioRecorder.stop();
				stopped = true;
				amplitude = 0;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Under MIN_DURATION, for example 0.8 s, counts as too short even when stop worked. A
			// failed stop is an error; otherwise the path and duration go to onRecordFinished.
			if (elapsedSeconds < MIN_DURATION) {
				showTooShortToast(context);
				if (recordListener != null)
					recordListener.onRecordTooShort();
				state = STATE_IDLE;
			} else if (!stopped) {
				if (recordListener != null)
					recordListener.onRecordError("录音失败,手机可能不支持录音！");
			} else {
				if (recordListener != null)
					recordListener.onRecordFinished(filePath, elapsedSeconds);
			}
		}
	}

	/**
	 * 停止播放,并提示播放停止
	 */
	public void stopPlaybackAndNotify() {
		// Same teardown as stopPlayback, but it reports onPlaybackStop instead of
		// onPlaybackCancel.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (playbackListener != null)
			playbackListener.onPlaybackStop();
	}

	/**
	 * 显示时间太短 录音失败的状态提示
	 * 
	 * @param context
	 *            Context
	 */
	void showTooShortToast(Context context) {
		Toast toast = new Toast(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(20, 20, 20, 20);
		// 定义ImageView控件
		ImageView img = new ImageView(context);
		img.setImageResource(DrawableResources.voice_record_tooshort);
		TextView tv = new TextView(context);
		tv.setText("时间太短   录音失败");
		tv.setTextSize(14);
		tv.setTextColor(Color.WHITE);
		layout.addView(img);
		layout.addView(tv);
		layout.setGravity(Gravity.CENTER);
		layout.setBackgroundResource(DrawableResources.voice_record_bg);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(100);
		toast.show();
	}

	/**
	 * 是否正在播放
	 * 
	 * @return
	 */
	public boolean isPlaying() {
		return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
	}

	/**
	 * 取消录音
	 */
	public void cancelRecording() {
		// The listener hears onRecordCancel before the recorder stops, and no duration check or
		// file path follows.
		if (state == STATE_RECORDING) {
			state = STATE_STOPPED;
			if (countdown != null)
				countdown.cancel();
			if (dialog.isShowing())
				dialog.dismiss();
			if (recordListener != null)
				recordListener.onRecordCancel();
			try {
				audioRecorder.stop();
				amplitude = 0;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
