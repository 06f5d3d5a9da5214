/*
 * A row for a saved voice clip that sizes itself by clip length, downloads the clip to a local
 * file when missing, and plays or stops it on tap with a waveform animation. setMessage binds a
 * CollectMessage whose JSON context gives the clip URL, length and file path; onFinishInflate must
 * run first since it looks up the child views. Playback goes through the shared VoiceRecorder,
 * which reports back via the PlaybackListener methods. The static playingFilePath and
 * playingAnimation are shared by every instance, so callbacks stop the animation of whichever view
 * started the current clip.
 */
package com.cydelin.android.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.entity.CollectMessage;
import com.cydelin.android.ge.entity.MFavorite;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.ge.message.manager.PlaybackListener;
import com.cydelin.android.ge.message.manager.VoiceRecorder;

import java.io.File;

public class CollectAudioView extends RelativeLayout implements View.OnClickListener, PlaybackListener {

    private TextView lengthText;
    private ImageView waveformImage;
    /**
     * Static so a callback on any instance can stop the animation of the view that started
     * playback.
     */
    private static AnimationDrawable playingAnimation;
    private String audioLength;
    private String audioUrl;
    private VoiceRecorder audioPlayer;
    private Context context;
    ProgressBar progressBar;
    ImageView failIcon;
    int state = 1; //0 是正在获取 1是成功获取 2是 表示 获取失败
    String filePath;
    Object message;

    public CollectAudioView(Context context) {
        super(context);
        this.context = context;
        // Widest the row may grow: screen width less 135dp.
        maxWidth = DeviceUtils.getScreenSize().get("width") - DeviceUtils.dpToPx(135);
    }

    public CollectAudioView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        maxWidth = DeviceUtils.getScreenSize().get("width") - DeviceUtils.dpToPx(135);
    }

    private int maxWidth;

    final void updateWidth() {
        LayoutParams layoutparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutparams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        int len = 0;
        try {
            // A null or non-numeric length throws here and is left at 0, giving the minimum width.
            len = Integer.valueOf(audioLength);
        } catch (Exception e) {

        }
        // Width grows linearly with seconds from 60 at zero; e.g. maxWidth 900 and length 30 give
        // 30*840/60+60 = 480 before dpToPx, and the result is then capped at maxWidth.
        int i = DeviceUtils.dpToPx((len * (maxWidth - 60) / 60) + 60);
        if (state == 2 || state == 0) {
            // Downloading and failed rows get 20dp more than fetched ones.
            i = i + DeviceUtils.dpToPx(20);
        }
        if (i > maxWidth) {
            layoutparams.width = maxWidth;
        } else {
            layoutparams.width = i;
        }
        setLayoutParams(layoutparams);
    }

    final void togglePlay() {
        File file = new File(filePath);
        // Any playing clip is stopped first; if it was this view's file the tap just stops it,
        // otherwise control falls through to start this one.
        if (audioPlayer.isPlaying()) {
            audioPlayer.stopPlaybackAndNotify();
            if (file.exists() && filePath.equals(playingFilePath)) {
                playingFilePath = null;
                return;
            }
        }
        if (!file.exists()) {
            downloadAudio();
        } else {
            AnimationDrawable waveformAnimation = (AnimationDrawable) waveformImage.getDrawable();
            // This file is recorded as the playing one before starting, so the callbacks and
            // rebinding views can recognise it.
            if (file.exists() && !filePath.equals(playingFilePath)) {
                playingAnimation = waveformAnimation;
                waveformAnimation.start();
                playingFilePath = filePath;
                audioPlayer.setPlaybackListener(this);
                audioPlayer.startPlayback(filePath);
            } else {
                playingFilePath = null;
            }
        }
    }

    @Override
    public void onPlaybackStart() {

    }

    public void setMessage(Object message) {
        this.message = message;
        if (message instanceof CollectMessage) {
            CollectMessage collectMessage = (CollectMessage) message;
            MFavorite favorite = JSON.parseObject(collectMessage.getContext(), MFavorite.class);
            audioUrl = GeApplication.getInstance().resolveUrl(favorite.url);
            audioLength = favorite.audioLen;
            filePath = favorite.filePath;
            File f = filePath == null ? null : new File(filePath);
            if (f == null || !f.exists()) {
                // With no usable local file, the path is built from an MD5 name of the URL plus
                // ".amr" in the temp dir and written back into the message's JSON, so later binds
                // of the same message reuse that path.
                filePath = GeApplication.getInstance().getTempDir().getAbsolutePath() + File.separator + new Md5FileNameGenerator().generate(audioUrl) + ".amr";
                favorite.filePath = filePath;
                collectMessage.setContext(JSON.toJSONString(favorite));
            }
        }

        this.audioPlayer = VoiceRecorder.getInstance();
        // Binding resets the row to the fetched state and hides both indicators, whatever it
        // showed for an earlier message.
        state = 1;
        progressBar.setVisibility(GONE);
        failIcon.setVisibility(GONE);
        final AnimationDrawable waveformAnimation = (AnimationDrawable) waveformImage.getDrawable();
        updateWidth();
        File file = new File(filePath);
        if (!file.exists()) {
            // Not yet downloaded: the animation is reset to its first frame and the length text is
            // cleared.
            lengthText.setText("");
            waveformAnimation.setOneShot(false);
            waveformAnimation.stop();
            waveformAnimation.selectDrawable(0);
        } else {
            if (!TextUtils.isEmpty(audioLength)) {
                lengthText.setText(String.format(context.getResources().getString(StringRes.voice_record_time), audioLength));
            } else {
                lengthText.setText("");
            }
            // A row bound to the file currently playing resumes its animation and takes over
            // playingAnimation, so stop callbacks reset this view.
            if (file.exists() && filePath.equals(playingFilePath)) {
                waveformAnimation.setOneShot(false);
                waveformAnimation.start();
                playingAnimation = waveformAnimation;
            } else {
                waveformAnimation.setOneShot(false);
                waveformAnimation.stop();
                waveformAnimation.selectDrawable(0);
            }
        }
    }

    @Override
    public void onPlaybackError(String toast) {
        // Stops the player, forgets the playing file, resets the last started animation, then
        // shows the message as a toast, which needs the view's context to be a BaseActivity.
        if (audioPlayer.isPlaying()) {
            audioPlayer.stopPlaybackAndNotify();
        }
        playingFilePath = null;
        if (playingAnimation != null) {
            playingAnimation.stop();
            playingAnimation.selectDrawable(0);
        }

        ((BaseActivity) context).showShortToast(toast);
    }

    @Override
    public void onPlaybackStop() {
        // Unlike complete and cancel, a stop leaves playingFilePath alone; the tap-to-stop path in
        // togglePlay clears it itself.
        if (playingAnimation != null) {
            playingAnimation.stop();
            playingAnimation.selectDrawable(0);
        }
    }

    @Override
    public void onPlaybackComplete() {
        playingFilePath = null;
        if (playingAnimation != null) {
            playingAnimation.stop();
            playingAnimation.selectDrawable(0);
        }
    }

    @Override
    public void onPlaybackCancel() {
        playingFilePath = null;
        if (playingAnimation != null) {
            playingAnimation.stop();
            playingAnimation.selectDrawable(0);
        }
    }

    public void downloadAudio() {
        // State 0 widens the row and the progress bar replaces the fail icon; if the request
        // cannot be issued the exception is only printed and the row stays in this state.
        state = 0;
        updateWidth();
        progressBar.setVisibility(VISIBLE);
        failIcon.setVisibility(GONE);
        try {
            ApiRequests.downloadFile(audioUrl, new CollectAudioCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        togglePlay();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // These views must exist before setMessage or downloadAudio is called, since both use them.
        lengthText = (TextView) findViewById(ResourceIds.voice_lengthTextView);
        waveformImage = (ImageView) findViewById(ResourceIds.voice_waveformImage);
        failIcon = (ImageView) findViewById(ResourceIds.down_fail);
        progressBar = (ProgressBar) findViewById(ResourceIds.down_progress);
        progressBar.setVisibility(View.GONE);
        failIcon.setVisibility(View.GONE);
        // The whole row is the click target, so a tap anywhere toggles playback.
        setOnClickListener(this);
    }

    public static String playingFilePath;
}
