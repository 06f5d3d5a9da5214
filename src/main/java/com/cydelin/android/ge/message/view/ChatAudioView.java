/*
 * Shows one voice message bubble: its length text, a waveform animation, and a width that grows
 * with the clip length. A tap plays or stops the clip, and a long press offers saving it as a
 * favorite. onFinishInflate must run before bind, which caches the message and contact data that
 * the handlers use. Playback goes through the shared VoiceRecorder, and the static playingFilePath
 * and playingDrawable track the playing clip across all instances. This lets a rebound view
 * restart its animation and lets the callbacks stop whichever animation was started.
 */
package com.cydelin.android.ge.message.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.AnimIds;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.CollectMessage;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MAudio;
import com.cydelin.android.ge.entity.MFavorite;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.ge.message.manager.PlaybackListener;
import com.cydelin.android.ge.message.manager.VoiceRecorder;
import com.cydelin.android.utils.Validator;

/**
 * Voice message view with playback and saving to favorites.<br>
 */
public class ChatAudioView extends RelativeLayout  implements View.OnClickListener, View.OnLongClickListener, PlaybackListener {
    private ImageView waveformImage;
    private TextView lengthText;

    /**
     * Holds the path of the clip playing in any ChatAudioView, or null when none is playing; bind
     * and onClick compare it with each clip's filePath.
     */
    public static String playingFilePath;
    /**
     * Holds the animation of the view that started the current playback; the playback callbacks
     * stop it and rewind it to frame 0.
     */
    private static AnimationDrawable playingDrawable;
    private VoiceRecorder player;

    MessageDao messageDao;
    private String displayName;

    private String peerName;

    Context context;

    Msg message;
    private String headIcon;
    private String friendId;
    private String userPhoto;
    /**
     * The widest the bubble may grow, in pixels: the screen width minus 135 dp.
     */
    private int maxWidth;

    public ChatAudioView(Context context) {
        super(context);
        this.context = context;
        maxWidth = DeviceUtils.getScreenSize().get("width") - DeviceUtils.dpToPx(135.0F);
    }

    public ChatAudioView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        maxWidth = DeviceUtils.getScreenSize().get("width") - DeviceUtils.dpToPx(135.0F);
    }

    /**
     * Shows the progress dialog first and sends the favorite request only when a network
     * connection exists; offline, it closes the dialog at once and shows a failure toast. The
     * context must be a BaseActivity.
     */
    private void sendCollect(CollectMessage msg, String fName){
        ((BaseActivity) context).showProgressDialog();
        if(DeviceUtils.isNetworkConnected(context)) {
            ApiRequests.saveFavoriteMessage(msg.getFriendId(), msg.getContext(), msg.getContextType(), fName, new AudioCollectCallback(this, msg));
        } else {
            ((BaseActivity) context).closeProgressDialog();
            ((BaseActivity) context).showShortToast(StringRes.toast_failed);
        }
    }

    /**
     * Builds a favorite record from the clip and sends it; a clip with an empty filePath is
     * skipped with no feedback.
     */
    void collectAudio(Msg msg) {
        String sdRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        MAudio audio = (MAudio) (msg.getAttachObj());
        if (!Validator.isEmpty(audio.filePath)) {
            MFavorite favorite = new MFavorite();
            favorite.audioLen = audio.length;
            // The local path is kept only when it lies under external storage, otherwise
            // favorite.filePath stays as constructed; url always receives the path.
            if(audio.filePath.startsWith(sdRoot))
                favorite.filePath = audio.filePath;
            favorite.url = audio.filePath;
            CollectMessage collectMessage = new CollectMessage();
            collectMessage.setMsgId(msg.getMsgId());
            collectMessage.setContext(JSON.toJSONString(favorite));
            collectMessage.setContextType(3);
            collectMessage.setUserPhoto(userPhoto);
            collectMessage.setUserName(displayName);
            collectMessage.setFriendId(friendId);
            sendCollect(collectMessage, favorite.filePath);
        }
    }

    /**
     * Nothing is needed at start, because onClick starts the animation before calling
     * startPlayback.
     */
    @Override
    public void onPlaybackStart() {}

    /**
     * Caches the message and contact, places the length text and waveform on opposite sides by
     * message direction, sizes the bubble from the clip length, and syncs the animation with the
     * shared playing state. contactObj must be an MContact and the attachment an MAudio.
     */
    public void bind(Msg message, Object contactObj, String headIcon, String friendName) {
        this.messageDao = new MessageDao(context);
        this.message = message;
        MContact contact = (MContact) contactObj;
        this.friendId = contact.getUid();
        this.userPhoto = contact.getHeadIcon();
        this.displayName = DeviceUtils.firstNonEmpty(contact.getRemarks(), contact.getNickName(), contact.getUserName());
        this.headIcon = headIcon;
        this.peerName = friendName;

        player = VoiceRecorder.getInstance();

        RelativeLayout.LayoutParams lengthLayoutParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // The value -1 is RelativeLayout.TRUE, which turns the rule on.
        lengthLayoutParam.addRule(CENTER_VERTICAL, -1);

        RelativeLayout.LayoutParams waveformLayoutParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        waveformLayoutParam.addRule(CENTER_VERTICAL, -1);

        // Received clips put the length on the left and the waveform on the right with the
        // incoming animation; sent clips mirror this.
        if (message.getDirect() == Msg.MSG_DIRECT_RECEIVE) {
            lengthLayoutParam.addRule(ALIGN_PARENT_LEFT, -1);
            lengthText.setLayoutParams(lengthLayoutParam);

            waveformLayoutParam.addRule(ALIGN_PARENT_RIGHT, -1);
            waveformImage.setLayoutParams(waveformLayoutParam);
            waveformImage.setImageResource(AnimIds.chat_from_voice_playing);
        } else {
            lengthLayoutParam.addRule(ALIGN_PARENT_RIGHT, -1);
            lengthText.setLayoutParams(lengthLayoutParam);

            waveformLayoutParam.addRule(ALIGN_PARENT_LEFT, -1);
            waveformImage.setLayoutParams(waveformLayoutParam);
            waveformImage.setImageResource(AnimIds.chat_to_voice_playing);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(CENTER_VERTICAL, -1);

        MAudio audio = (MAudio) (message.getAttachObj());
        AnimationDrawable animationDrawable = (AnimationDrawable) waveformImage.getDrawable();

        // With no local file, a fileName of "loading" starts a download and any other name shows
        // the failure text. The bubble gets a fixed 100 dp width and the animation rests on frame
        // 0.
        if (TextUtils.isEmpty(audio.filePath)) {// 没有语音文件
            if("loading".equals(audio.fileName)) {
                lengthText.setText("加载中...");
                downloadAudio(audio);
            } else
                lengthText.setText("加载失败");

            params.width = DeviceUtils.dpToPx(100.0F);
            setLayoutParams(params);

            animationDrawable.setOneShot(false);
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        } else {
            int length = 0;
            try {
                // A missing or non-numeric length stays 0, which gives the 60 dp minimum width.
                length = Integer.valueOf(audio.length);
            } catch (Exception e) {}
            // The inner math is integer: with maxWidth 500 and length 6, 6*440/60 = 44, plus 60
            // gives 104, which is then converted to pixels and clamped to maxWidth below.
            int myWidth = DeviceUtils.dpToPx((float) (length * (maxWidth - 60) / 60 + 60));
            if(myWidth > maxWidth) {
                params.width = maxWidth;
            } else {
                params.width = myWidth;
            }

            setLayoutParams(params);
            
            if (!TextUtils.isEmpty(audio.length))
                lengthText.setText(String.format(context.getResources().getString(StringRes.voice_record_time), audio.length));
            else
                lengthText.setText("");

            // A view rebound onto the playing clip restarts its animation and becomes
            // playingDrawable, so the stop callbacks reach this view's drawable.
            if (!Validator.isEmpty(audio.filePath) && audio.filePath.equals(playingFilePath)) {// 正在播放的音频
                animationDrawable.setOneShot(false);
                animationDrawable.start();

                playingDrawable = animationDrawable;
            } else {// 语音没有播放才初始化
                animationDrawable.setOneShot(false);
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
        }

    }

    public void downloadAudio(MAudio audio) {
        ApiRequests.downloadFile(audio.url, new AudioDownloadCallback(this, audio));
    }

    /**
     * Stops the recorder if it is still playing, clears the shared path and rewinds the animation;
     * the error toast requires the context to be a BaseActivity.
     */
    @Override
    public void onPlaybackError(String error) {
        if (player.isPlaying()) {
            player.stopPlaybackAndNotify();
        }

        playingFilePath = null;
        if (playingDrawable != null) {
            playingDrawable.stop();
            playingDrawable.selectDrawable(0);
        }
        ((BaseActivity) context).showShortToast(error);
    }

    /**
     * Leaves playingFilePath alone, because onClick updates it right after stopping playback.
     */
    @Override
    public void onPlaybackStop() {
        if (playingDrawable != null) {
            playingDrawable.stop();
            playingDrawable.selectDrawable(0);
        }
    }

    /**
     * At the natural end of the clip the shared path is cleared, so the next tap on the clip plays
     * it again.
     */
    @Override
    public void onPlaybackComplete() {
        playingFilePath = null;

        if (playingDrawable != null) {
            playingDrawable.stop();
            playingDrawable.selectDrawable(0);
        }
    }

    @Override
    public void onPlaybackCancel() {
        playingFilePath = null;

        if (playingDrawable != null) {
            playingDrawable.stop();
            playingDrawable.selectDrawable(0);
        }
    }

    //覆写音频的点击事件
    @Override
    public void onClick(View v) {
        // 播放音频
        MAudio audio = (MAudio) (message.getAttachObj());
        //判断是否存在
        if(TextUtils.isEmpty(audio.filePath)) {
            //若无音频链接，提示加载中
            if(!"loading".equals(audio.fileName)) {
                // A clip whose fileName is "loading" is left alone here, since bind already
                // started its download.
                lengthText.setText("加载中...");
                downloadAudio(audio);
            }
        } else {
            if (player.isPlaying()) {// 语音正在播放
                // Stopping notifies the listener, which stops the old animation. If the tapped
                // clip was the one playing, the path is cleared and the method returns, so a
                // second tap acts as stop.
                player.stopPlaybackAndNotify();
                if (!Validator.isEmpty(audio.filePath) && audio.filePath.equals(playingFilePath)) {// 同一条正在播放的音频
                    playingFilePath = null;
                    return;
                }
            }

            // 播放动画
            AnimationDrawable animationDrawable = (AnimationDrawable) waveformImage.getDrawable();
            // Example: tapping clip B while A plays stops A above; then B's animation starts,
            // playingFilePath becomes B, and this view receives the playback callbacks.
            if (!Validator.isEmpty(audio.filePath) && !audio.filePath.equals(playingFilePath)) {// 同一条音频不重复播放
                playingDrawable = animationDrawable;
                animationDrawable.start();
                playingFilePath = audio.filePath;
                player.setPlaybackListener(this);
                player.startPlayback(audio.filePath);
            } else {// 同一条播放中的音频
                // This branch is reached when the tapped clip already equals playingFilePath but
                // the player is idle; the path is cleared and nothing plays, so the next tap
                // starts it.
                playingFilePath = null;
            }
        }
    }

    /**
     * The whole bubble is the target for both taps and long presses.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        lengthText = (TextView) findViewById(ResourceIds.voice_lengthTextView);
        waveformImage = (ImageView) findViewById(ResourceIds.voice_waveformImage);

        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        // Only clips with a local file offer the favorite item, but the long press is consumed
        // either way by returning true.
        MAudio audio = (MAudio) (message.getAttachObj());
        //判断是否存在
        if (!TextUtils.isEmpty(audio.filePath)) {
            // The dialog title is the peer's name on sent messages and the contact's display name
            // on received ones.
            String ownOrPeer = message.getDirect() == Msg.MSG_DIRECT_SEND ? this.peerName : this.displayName;
            new AlertDialog.Builder(context)
                    .setTitle(ownOrPeer)
                    .setItems(new String[]{"收藏"}, new AudioDialogClickListener(this))
                    .show();
        }
        return true;
    }
}
