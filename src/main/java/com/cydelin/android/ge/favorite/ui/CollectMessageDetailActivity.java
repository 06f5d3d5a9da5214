/*
 * Shows one collected message in full and plays it when it is a voice clip. The message arrives in
 * the intent as a serialized CollectMessage under the key obj, and the screen finishes when it is
 * absent. Views are filled by context type in the same way as the list adapter. In the voice case,
 * audioPath is taken from the stored file, a cached copy or a download. The play button then
 * toggles a MediaPlayer held in package-visible fields, which AudioProgressTask,
 * PlaybackCompletionListener and AudioDownloadCallback update directly.
 */
package com.cydelin.android.ge.favorite.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.CollectMessage;
import com.cydelin.android.ge.entity.MFavorite;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.ge.message.manager.ChatTimeFormatter;
import com.cydelin.android.utils.ImageDisplayUtils;

import java.io.File;
import java.io.IOException;

/**
 * 消息收藏条目详情
 */
public class CollectMessageDetailActivity extends BaseActivity {
	/** 收藏内容为图片布局 */
	private RelativeLayout pictureLayout;
	/** 收藏内容为文字布局 */
	private RelativeLayout textLayout;
	/** 收藏内容为语音布局 */
	private RelativeLayout voiceLayout;

	/** 收藏内容为文本布局头像 */
	private ImageView textHeaderImg;
	/** 收藏内容为文本布局用户名 */
	private TextView textUsername;
	/** 收藏内容为文本布局收藏时间 */
	private TextView textCollectTime;
	/** 收藏内容为文本布局内容 */
	private TextView textContent;

	/** 收藏内容为图片布局头像 */
	private ImageView pictureHeaderImg;
	/** 收藏内容为图片布局用户名 */
	private TextView pictureUsername;
	/** 收藏内容为图片布局收藏时间 */
	private TextView pictureCollectTime;
	/** 收藏内容为图片布局图片内容 */
	private ImageView pictureImg;

	/** 收藏内容为语音布局头像 */
	private ImageView voiceHeaderImg;
	/** 收藏内容为语音布局用户名 */
	private TextView voiceUsername;
	/** 收藏内容为语音布局收藏时间 */
	private TextView voiceCollectTime;
	/** 播放按钮 */
	ImageView playButton;
	/** 音频播放进度条 */
	ProgressBar progressBar;
	/** 语音时长 */
	private TextView voiceTime;
	/** 是否正在播放音频 */
	boolean playing;
	/**
	 * Playback position in seconds as shown on progressBar. AudioProgressTask writes it, and it is
	 * reset to 0 whenever playback stops.
	 */
	int progress;
	/**
	 * A new instance replaces this for each play, and it is set to null after a failed start or on
	 * destroy.
	 */
	MediaPlayer mediaPlayer;
	/** 传入的消息实体 */
	private CollectMessage message;
	/** 数据库接口 */
	private MessageDao dbManager;
	/** 语音路径 */
	String audioPath;
	/** 语音时长 */
	String audioLength;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAContentView(LayoutRes.act_collect_detailinfo);
		dbManager = new MessageDao(GeApplication.getInstance());
		loadIntentMessage();
		// loadIntentMessage has already called finish when the extra is missing. Returning here
		// keeps initViews and bindData from using a null message.
		if (message == null) {
			return;
		}
		initViews();
		bindData();
	}

	/** 加载页面对象 */
	private void loadIntentMessage() {
		message = (CollectMessage) getIntent().getSerializableExtra("obj");
		if (message == null) {
			finish();
		}
	}

	/** 初始化各类型布局中的控件 */
	private void initViews() {
		pictureLayout = (RelativeLayout) findViewById(ResourceIds.collect_layout_picture);
		textLayout = (RelativeLayout) findViewById(ResourceIds.collect_layout_text);
		voiceLayout = (RelativeLayout) findViewById(ResourceIds.collect_layout_voice);

		textHeaderImg = (ImageView) findViewById(ResourceIds.collect_layout_text_headerImg);
		textUsername = (TextView) findViewById(ResourceIds.collect_layout_text_username);
		textCollectTime = (TextView) findViewById(ResourceIds.collect_layout_text_collectTime);
		textContent = (TextView) findViewById(ResourceIds.collect_layout_text_content);

		pictureHeaderImg = (ImageView) findViewById(ResourceIds.collect_layout_picture_headerImg);
		pictureUsername = (TextView) findViewById(ResourceIds.collect_layout_picture_username);
		pictureCollectTime = (TextView) findViewById(ResourceIds.collect_layout_picture_collectTime);
		pictureImg = (ImageView) findViewById(ResourceIds.collect_layout_picture_content);

		voiceHeaderImg = (ImageView) findViewById(ResourceIds.collect_layout_voice_headerImg);
		voiceUsername = (TextView) findViewById(ResourceIds.collect_layout_voice_username);
		playButton = (ImageView) findViewById(ResourceIds.voice_display_voice_play);
		progressBar = (ProgressBar) findViewById(ResourceIds.voice_display_progressbar);
		voiceTime = (TextView) findViewById(ResourceIds.voice_display_voice_time);
		voiceCollectTime = (TextView) findViewById(ResourceIds.collect_layout_voice_collectTime);

	}

	/** 根据收藏的消息内容显示数据 */
	private void bindData() {
		int contextType = message.getContextType();
		// The context JSON is parsed once, and each case below reads its own fields from it.
		MFavorite mFavorite = JSON.parseObject(message.getContext(),MFavorite.class);
		switch (contextType) {
		case 2: // 图片
			pictureLayout.setVisibility(View.VISIBLE);
			textLayout.setVisibility(View.GONE);
			voiceLayout.setVisibility(View.GONE);

			String url = GeApplication.getInstance().resolveUrl(mFavorite.url);
			String headerurl = GeApplication.getInstance().resolveUrl(
					message.getUserPhoto());
			// Tapping the picture opens this resolved URL in the gallery through
			// AudioClickListener.
			pictureImg.setOnClickListener(new AudioClickListener(this, url));
			ImageDisplayUtils
					.displaySizedImage(pictureHeaderImg, headerurl,
					DrawableResources.touxiang);
			pictureUsername.setText(message.getUserName());
			pictureCollectTime.setText(String.format(
					getResources().getString(StringRes.collect_time),
					ChatTimeFormatter.formatRelativeTime(message
							.getCollectTime())));
			ImageDisplayUtils.displaySizedImage(pictureImg, url,
					DrawableResources.ic_pic_default);

			break;
		case 3: // 语音
			pictureLayout.setVisibility(View.GONE);
			textLayout.setVisibility(View.GONE);
			voiceLayout.setVisibility(View.VISIBLE);
			audioPath = mFavorite.filePath;
			audioLength = mFavorite.audioLen;
			String detailUrl = GeApplication.getInstance().resolveUrl(mFavorite.url);
			// The cache file name is the MD5-based name of the resolved URL plus .amr in the app
			// temp dir, so the same URL maps to the same file every time.
			String localUrl = GeApplication.getInstance().getTempDir()
					.getAbsolutePath()
					+ File.separator
					+ new Md5FileNameGenerator().generate(detailUrl) + ".amr";
			// Plays the stored filePath if it exists, else the cached file; with neither, it
			// downloads, and a successful download replaces audioPath.
			if (!new File(audioPath).exists()) {
				if (new File(localUrl).exists()) {
					audioPath = localUrl;
				} else {
					// audioPath changes only when AudioDownloadCallback succeeds. A tap before
					// that still plays whatever path filePath gave.
					downloadAudio(detailUrl);
				}
			}
			playButton.setOnClickListener(new VoicePlayClickListener(this));

			String headerurl2 = GeApplication.getInstance().resolveUrl(
					message.getUserPhoto());
			ImageDisplayUtils.displaySizedImage(voiceHeaderImg, headerurl2,
					DrawableResources.touxiang);
			voiceUsername.setText(message.getUserName());
			voiceCollectTime.setText(String.format(getResources()
					.getString(StringRes.collect_time), ChatTimeFormatter
					.formatRelativeTime(message.getCollectTime())));
			// The length label uses audioLen from the context, the same value that later sets the
			// progress bar maximum.
			voiceTime.setText(String.format(
					getString(StringRes.voice_record_time), mFavorite.audioLen));
			break;
		default:
			pictureLayout.setVisibility(View.GONE);
			textLayout.setVisibility(View.VISIBLE);
			voiceLayout.setVisibility(View.GONE);

			String headerurl3 = GeApplication.getInstance().resolveUrl(
					message.getUserPhoto());
			ImageDisplayUtils.displaySizedImage(textHeaderImg, headerurl3,
					DrawableResources.touxiang);
			textUsername.setText(message.getUserName());
			textCollectTime.setText(String.format(
					getResources().getString(StringRes.collect_time),
					ChatTimeFormatter.formatRelativeTime(message
							.getCollectTime())));
			textContent.setText(mFavorite.content);
			break;
		}
	}

	/**
	 * 下载音频以后将音频位置赋值给自己的变量audioPath
	 * 
	 * @param url
	 */
	public void downloadAudio(String url) {
		// Hands the URL to ApiRequests with AudioDownloadCallback. Errors and failures surface
		// only as toasts, and audioPath is left as it was.
		ApiRequests.downloadFile(url, new AudioDownloadCallback(this));
	}

	/**
	 * 播放或停止音频
	 * 
	 * @param path
	 * @param time
	 */
	final void playAudio(String path, final String time) {
		// playing decides which way the toggle goes: false starts a new player, true stops it and
		// resets the button and progress.
		if (!playing) {
			 // Any earlier player is released before a new one replaces it, so repeated plays do
			 // not keep old players alive.
			 if (mediaPlayer != null) {
				 mediaPlayer.release();
			 }
			 mediaPlayer = new MediaPlayer();
			 try {
					mediaPlayer.setDataSource(path);
					// prepare blocks until the source is ready. An IllegalArgumentException,
					// IllegalStateException or IOException from these calls goes to
					// handlePlayError.
					mediaPlayer.prepare();
					mediaPlayer.start();
					// The progress thread starts after start, because its loop ends as soon as
					// isPlaying returns false.
					new Thread(new AudioProgressTask(CollectMessageDetailActivity.this,time)).start();
					// playing becomes true only after start succeeds, so a failed attempt leaves
					// the toggle ready to try again.
					playing = true;
					playButton.setImageResource(DrawableResources.player_btn_stop);
					mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
			} catch (IllegalArgumentException e) {
				handlePlayError(e);
			} catch (IllegalStateException e) {
				handlePlayError(e);
			} catch (IOException e) {
				handlePlayError(e);
			}
		} else {
			// 已处于播放状态：正在播放时停止播放，并重置按钮与进度
			if (mediaPlayer != null) {
				// stop is called only while the player is actually playing. Both branches return
				// the flag, button icon and progress to the idle state.
				if (mediaPlayer.isPlaying()) {
					playing = false;
					mediaPlayer.stop();
					playButton.setImageResource(DrawableResources.player_btn_play);
					progress = 0;
					progressBar.setProgress(progress);
				} else {
					playing = false;
					playButton.setImageResource(DrawableResources.player_btn_play);
					progress = 0;
					progressBar.setProgress(progress);
				}
			}
		}
	}

	/** 播放失败时释放播放器并提示用户 */
	private void handlePlayError(Exception e) {
		// Releases and nulls the player, so onPause and onDestroy skip it. playing is still false
		// on this path, so the next tap tries a fresh start.
		e.printStackTrace();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		showShortToast("语音播放失败");
	}

	@Override
	public void initTitleBar() {
		setLeftTextCompoundDrawables(res
				.getDrawable(DrawableResources.back_holo_light), null, null, null);
		setRightTextVisible(View.GONE);
		setTitle("详情");
	}

	@Override
	public void onBackPressed() {
		// Finishes directly, and onPause then stops any running playback.
		finish();
	}

	@Override
	public void onRightClick() {
	}

	@Override
	protected void onPause() {
		// Pausing during playback reuses the toggle: playing is true then, so playAudio stops the
		// player and resets the controls.
		if ((mediaPlayer != null) && mediaPlayer.isPlaying()) {
			playAudio(audioPath, audioLength);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Releases the player's resources when the screen goes away, and nulls the reference so it
		// cannot be used after release.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
}
