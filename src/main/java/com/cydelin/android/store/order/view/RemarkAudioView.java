/*
 * Shows an order's audio remark as a tappable bar whose width grows with the clip length. A tap
 * plays the cached file through the shared VoiceRecorder, or downloads it when absent.
 * onFinishInflate finds the child views and bind sets the path, length and player, so both must
 * run before a tap. The static playingPath and playingDrawable are shared by all instances: a view
 * compares playingPath with its own path to know whether its clip is playing, and the playback
 * callbacks reset the animation last started.
 */
package com.cydelin.android.store.order.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.ge.message.manager.PlaybackListener;
import com.cydelin.android.ge.message.manager.VoiceRecorder;
import com.cydelin.android.store.R;
import com.cydelin.android.store.entity.smart.SmartShopOrder;

import java.io.File;

public class RemarkAudioView extends RelativeLayout implements View.OnClickListener,
        PlaybackListener {
    /**
     * 1 initially; downloadAudio sets 0 when a download starts and 2 when starting it throws, and
     * updateWidth adds 20dp in those two states.
     */
    int playState = 1;
    public static String playingPath;
    ImageView failIcon;
    ProgressBar progressBar;
    private String audioKey;
    String localPath;
    private String audioLength;
    private static AnimationDrawable playingDrawable;
    private Context context;
    private ImageView waveformView;
    private VoiceRecorder audioPlayer;
    private int maxWidth;

    private TextView lengthView;
    Object boundData;

    public RemarkAudioView(Context context) {
        super(context);
        this.context = context;
        // Width cap in pixels: screen width minus 135dp.
        maxWidth = DeviceUtils.getScreenSize().get("width") - DeviceUtils.dpToPx(135f);
    }

    public RemarkAudioView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        maxWidth = DeviceUtils.getScreenSize().get("width") - DeviceUtils.dpToPx(135f);

    }

    /**
     * Example: length "10" with maxWidth 900 gives 10 * 840 / 60 + 60 = 200 in integer math,
     * converted as dp to pixels, then capped at maxWidth. An unparseable or null length counts as
     * 0, giving the base of 60.
     */
    final void updateWidth() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, centering the bar vertically.
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        int len = 0;
        try {
            len = Integer.valueOf(audioLength);
        } catch (Exception ex) {
        }
        int width = DeviceUtils.dpToPx((float) (len * (maxWidth - 60) / 60 + 60));
        if (playState == 2 || playState == 0) {
            width += DeviceUtils.dpToPx(20f);
        }
        if (width > maxWidth)
            params.width = maxWidth;
        else
            params.width = width;
        setLayoutParams(params);
    }

    /**
     * If the shared player is playing it is stopped first, and when this view's clip was the one
     * playing the tap ends there, acting as a stop. Otherwise a missing file is downloaded, and an
     * existing one starts playing with its animation running and this view as listener.
     */
    final void togglePlayback() {
        File file = new File(localPath);
        if (audioPlayer.isPlaying()) {
            audioPlayer.stopPlaybackAndNotify();
            if (file.exists() && localPath.equals(playingPath)) {
                playingPath = null;
                return;
            }
        }
        if (!file.exists()) {
            downloadAudio();
        } else {
            //检测文件是否存在
            AnimationDrawable drawable = (AnimationDrawable) waveformView.getDrawable();
            if (file.exists() && !localPath.equals(playingPath)) {
                playingDrawable = drawable;
                drawable.start();
                playingPath = localPath;
                audioPlayer.setPlaybackListener(this);
                audioPlayer.startPlayback(localPath);
            } else {
                // Reached when the player was idle yet playingPath still names this file; the
                // stale marker is cleared and nothing plays.
                playingPath = null;
            }
        }
    }

    @Override
    public void onPlaybackStart() {
    }

    /**
     * Only a SmartShopOrder updates key, length and path; other objects keep the values from the
     * previous bind. The cache file name is an MD5-based name of the resolved URL plus .amr in the
     * temp directory, so the same remark maps to the same file.
     */
    public void bind(Object audio) {
        boundData = audio;
        if (audio instanceof SmartShopOrder) {
            audioKey = GeApplication.getInstance().resolveUrl(
                    (((SmartShopOrder) audio).getBuyMark()));
            audioLength = String.valueOf(((SmartShopOrder) audio).getAudioLength());
            //计算本地地址
            localPath = GeApplication.getInstance().getTempDir().getAbsolutePath()
                    + File.separator + new Md5FileNameGenerator().generate(audioKey) + ".amr";
        }
        audioPlayer = VoiceRecorder.getInstance();

        // The waveform image must hold an AnimationDrawable for this cast and the playback
        // callbacks.
        AnimationDrawable drawable = (AnimationDrawable) waveformView.getDrawable();
        updateWidth();
        File file = new File(localPath);
        if (!file.exists()) {
            lengthView.setText(TextUtils.isEmpty(audioLength) ? "" : audioLength + "s");
            drawable.setOneShot(false);
            drawable.stop();
            drawable.selectDrawable(0);
        } else {
            if (!TextUtils.isEmpty(audioLength))
                lengthView.setText(audioLength + "s");
            else
                lengthView.setText("");
            // A recycled view whose clip is still playing resumes its animation and becomes the
            // drawable the callbacks reset; otherwise the first frame shows, stopped.
            if (file.exists() && localPath.equals(playingPath)) {
                drawable.setOneShot(false);
                drawable.start();
                playingDrawable = drawable;
            } else {
                drawable.setOneShot(false);
                drawable.stop();
                drawable.selectDrawable(0);
            }
        }
    }

    /**
     * The context must be a BaseActivity for the error toast.
     */
    @Override
    public void onPlaybackError(String error) {
        if (audioPlayer.isPlaying()) {
            audioPlayer.stopPlaybackAndNotify();
        }
        playingPath = null;
        if (playingDrawable != null) {
            playingDrawable.stop();
            playingDrawable.selectDrawable(0);
        }
        ((BaseActivity) context).showShortToast(error);
    }

    @Override
    public void onPlaybackStop() {
        // playingPath is left as is; togglePlayback handles it around the stop it requests.
        if (playingDrawable != null) {
            playingDrawable.stop();
            playingDrawable.selectDrawable(0);
        }
    }

    @Override
    public void onPlaybackComplete() {
        playingPath = null;
        if (playingDrawable != null) {
            playingDrawable.stop();
            playingDrawable.selectDrawable(0);
        }
    }

    @Override
    public void onPlaybackCancel() {
        playingPath = null;
        if (playingDrawable != null) {
            playingDrawable.stop();
            playingDrawable.selectDrawable(0);
        }
    }

    /**
     * Shows the progress bar in state 0; if starting the request throws, it switches to state 2
     * with the fail icon.
     */
    public void downloadAudio() {
        playState = 0;
        updateWidth();
        progressBar.setVisibility(VISIBLE);
        failIcon.setVisibility(GONE);
        try {
            ApiRequests.downloadFile(audioKey, new RemarkAudioCallback(this));
        } catch (Exception ex) {
            ex.printStackTrace();
            playState = 2;
            updateWidth();
            progressBar.setVisibility(GONE);
            failIcon.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        togglePlayback();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        lengthView = (TextView) this.findViewById(R.id.voice_lengthTextView);
        waveformView = (ImageView) this.findViewById(R.id.voice_waveformImage);
        failIcon = (ImageView) this.findViewById(R.id.down_fail);
        progressBar = (ProgressBar) this.findViewById(R.id.down_progress);
        progressBar.setVisibility(GONE);
        failIcon.setVisibility(GONE);
        this.setOnClickListener(this);

    }
}
