/*
 * Renders an image chat message as a thumbnail and offers gallery viewing, forwarding and
 * server-side collecting. onFinishInflate finds the child ImageView and ProgressBar and registers
 * this layout as its own click and long-click listener, so it must run before bind, which touches
 * both children. bind stores the message and the contact-derived sender fields that the forward
 * and collect paths later read. A tap opens the gallery; a long press on an existing local file
 * opens a two-item dialog handled by ImageDialogClickListener, and forwardMessage and collectImage
 * are the package-private actions behind it. The context must be a BaseActivity, because toasts
 * and the progress dialog are reached by casting it.
 */
package com.cydelin.android.ge.message.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.CollectMessage;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MFavorite;
import com.cydelin.android.ge.entity.MImage;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.ge.message.ui.RecentContactsActivity;
import com.cydelin.android.utils.ImageDisplayUtils;
import com.cydelin.android.utils.Validator;

import java.io.File;
import java.util.ArrayList;

public class ChatImageView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    private ImageView imageView;

    private ProgressBar progressBar;

    /**
     * Used to start activities and cast to BaseActivity for toasts and dialogs, so this view only
     * works when inflated inside a BaseActivity.
     */
    Context context;

    MessageDao dbHelper;

    Msg msg;

    /**
     * Head icon of the bound contact, sent with a collected message.
     */
    private String userPhoto;

    /**
     * Display name of the bound contact; also the long-press dialog title for received messages.
     */
    private String userName;

    /**
     * Name supplied by the caller of bind; the long-press dialog title for sent messages.
     */
    private String friendName;

    private String friendId;

    private String headIcon;

    public ChatImageView(Context context) {
        super(context);
        this.context = context;
    }

    public ChatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ChatImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Passes the whole bound message as the "msg" extra to the recent-contacts screen, which picks
     * the forwarding target.
     */
    final void forwardMessage() {
        Intent intent = new Intent();
        intent.setClass(context, RecentContactsActivity.class);
        intent.putExtra("msg",msg);
        context.startActivity(intent);
    }

    /**
     * The progress dialog opens before the network check. When offline it is closed again and a
     * failure toast is shown. When online it stays open while the request runs, and the request's
     * outcome is handed to an ImageCollectCallback that holds this view and the collect message.
     */
    private void submitCollect(CollectMessage collectMessage,String url) {
        ((BaseActivity) context).showProgressDialog();
        if (!DeviceUtils.isNetworkConnected(context)) {
            ((BaseActivity) context).closeProgressDialog();
            ((BaseActivity) context).showShortToast(StringRes.toast_failed);
        } else {
            ApiRequests.saveFavoriteMessage(collectMessage.getFriendId(), collectMessage.getContext(), collectMessage.getContextType(), url, new ImageCollectCallback(ChatImageView.this, collectMessage));
        }
    }

    /**
     * 表情收藏功能
     */
    final void collectImage() {
        // External storage root, used below to tell whether the image file lives on shared
        // storage.
        String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        MImage mImage = (MImage) msg.getAttachObj();

        // With no local file path nothing is collected, and no toast is shown.
        if (!Validator.isEmpty(mImage.filePath)){
            MFavorite favorite = new MFavorite();
            // Example: filePath "/storage/emulated/0/pic/a.jpg" under root "/storage/emulated/0"
            // sets favorite.filePath. A path outside that root leaves it unset, and that unset
            // value is what submitCollect receives as the url.
            if (mImage.filePath.startsWith(externalPath)){
                favorite.filePath = mImage.filePath;
            }
            // url receives the same filePath in both cases.
            favorite.url = mImage.filePath;
            CollectMessage collectMessage = new CollectMessage();
            collectMessage.setMsgId(msg.getMsgId());
            // The favorite is serialized to JSON by fastjson as the message content. Type 2 marks
            // an image; the text view uses 1.
            collectMessage.setContext(JSON.toJSONString(favorite));
            collectMessage.setContextType(2);
            collectMessage.setUserPhoto(userPhoto);
            collectMessage.setUserName(userName);
            collectMessage.setFriendId(friendId);
            submitCollect(collectMessage,favorite.filePath);
        }
    }

    /**
     * contact must be an MContact or the casts throw. userName comes from
     * DeviceUtils.firstNonEmpty over remarks, nickname and user name, passed in that order.
     */
    public void bind(Msg msg, Object contact, String headIcon, String friendName) {
        dbHelper = new MessageDao(context);
        this.msg = msg;
        this.friendId = ((MContact) contact).getUid();
        this.userPhoto = ((MContact) contact).getHeadIcon();
        this.userName = DeviceUtils.firstNonEmpty(((MContact) contact).getRemarks(),
                ((MContact) contact).getNickName(),
                ((MContact) contact).getUserName());
        this.headIcon = headIcon;
        this.friendName = friendName;

        // The progress bar is hidden either way. A null message shows the default picture;
        // otherwise the attachment's remote url is loaded with that picture as the placeholder.
        if (this.msg != null) {
            progressBar.setVisibility(GONE);
            MImage mImage = (MImage) msg.getAttachObj();
            ImageDisplayUtils.displaySizedImage(imageView, mImage.url, DrawableResources.ic_pic_default);
        } else {
            progressBar.setVisibility(GONE);
            imageView.setImageResource(DrawableResources.ic_pic_default);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before bind, or after binding a null message, are ignored.
        if (msg == null) {
            return;
        }
        final MImage mImage = (MImage) msg.getAttachObj();
        // An empty remote url shows an error toast and returns, even when a local file exists.
        if (TextUtils.isEmpty(mImage.url)) {
            // 空URL
            ((BaseActivity) context).showShortToast("图片路径有误！");
            return;
        }
        // The gallery opens only after the image view has been given a tag. It then shows a single
        // entry, the local filePath (or the remote url when there is no local file), starting at index 0.
        if(imageView.getTag() != null){
            ArrayList<String> urls = new ArrayList<String>();
            urls.add(TextUtils.isEmpty(mImage.filePath) ? mImage.url : mImage.filePath);
            GeApplication.getInstance().openGallery(context, 0, urls, false);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.imageView = (ImageView) findViewById(ResourceIds.image);
        this.progressBar = (ProgressBar) findViewById(ResourceIds.loadImagePprogressbar);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        // Every path returns true so the long press is consumed and the tap listener does not also
        // fire.
        if (msg == null) {
            return true;
        }
        MImage mImage = (MImage) msg.getAttachObj();
        // Three cases: empty local path shows an error toast, an existing file opens the action
        // dialog, and a missing file shows the no-file toast.
        if (Validator.isEmpty(mImage.filePath)){
            ((BaseActivity) context).showShortToast("图片路径有误！");
        }
        else if (new File(mImage.filePath).exists()){
            // Sent messages use friendName as the title, received ones the contact's userName.
            String name = msg.getDirect() == Msg.MSG_DIRECT_SEND ? friendName : userName;
            // The listener receives the chosen position, so the order of the two items decides
            // which action each position triggers.
            new AlertDialog.Builder(context)
                    .setTitle(name)
                    .setItems(new String[]{"转发", "收藏"}, new ImageDialogClickListener(this))
                    .show();
        } else {
            ((BaseActivity) context).showShortToast(StringRes.toast_no_file);
        }
        return true;
    }
}
