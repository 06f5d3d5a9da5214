/*
 * Shows a text chat message with emoji and linkified contact details. A long press opens a dialog
 * to copy, forward or collect it. bind stores the message and the contact-derived sender fields
 * that these actions later read, so it must run before any long press. copyText, forwardMessage
 * and collectText are the package-private actions, and TextDialogClickListener receives the dialog
 * choice. The context must be a BaseActivity, because toasts and the progress dialog are reached
 * by casting it.
 */
package com.cydelin.android.ge.message.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.ClipboardManager;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.CollectMessage;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MFavorite;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.ge.message.manager.TextLinkifier;
import com.cydelin.android.ge.message.ui.RecentContactsActivity;
import com.cydelin.android.emojicon.EmojiconTextView;
import com.cydelin.android.utils.Validator;

/**
 * 聊天界面文本消息
 */
public class ChatTextView extends EmojiconTextView implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Message from the last bind. onLongClick and the three actions read it without a null check.
     */
    Msg message;

    MessageDao dbHelper;

    Context context;

    private String userPhoto;

    private String headIcon;

    private String userName;

    private String friendId;

    private String friendName;

    public ChatTextView(Context context) {
        super(context);
        this.context = context;
        // Emoji are drawn at 20dp, converted to pixels for the current screen; both constructors
        // set it.
        emojiconSize = DeviceUtils.dpToPx(20.0F);
    }

    public ChatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        emojiconSize = DeviceUtils.dpToPx(20.0F);
    }

    /**
     * 文本收藏功能
     */
    final void collectText() {
        Environment.getExternalStorageDirectory().getAbsolutePath();
        // Empty text is not collected, and no toast is shown.
        if (!Validator.isEmpty(message.getAttachstr())) {
            MFavorite favorite = new MFavorite();
            favorite.content = message.getAttachstr();

            CollectMessage collectMessage = new CollectMessage();
            collectMessage.setMsgId(message.getMsgId());
            collectMessage.setContext(JSON.toJSONString(favorite));
            // Type 1 marks a text favorite, with the text itself as the JSON content.
            collectMessage.setContextType(1);
            collectMessage.setUserPhoto(userPhoto);
            collectMessage.setUserName(userName);
            collectMessage.setFriendId(friendId);
            submitCollect(collectMessage);
        }
    }

    /**
     * Same flow as the image view's collect: the dialog opens first and is closed only on the
     * offline path. Text favorites send a null url.
     */
    private void submitCollect(CollectMessage collectMessage) {
        ((BaseActivity) context).showProgressDialog();
        if (!DeviceUtils.isNetworkConnected(context)) {
            ((BaseActivity) context).closeProgressDialog();
            ((BaseActivity) context).showShortToast(StringRes.toast_failed);
        } else {
            ApiRequests.saveFavoriteMessage(collectMessage.getFriendId(), collectMessage.getContext(), collectMessage.getContextType(), null, new TextCollectCallback(ChatTextView.this, collectMessage));
        }
    }

    final void forwardMessage() {
        Intent intent = new Intent();
        intent.setClass(context, RecentContactsActivity.class);
        intent.putExtra("msg", message);
        context.startActivity(intent);
    }

    final void copyText() {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Leading and trailing whitespace is trimmed before copying. A message with null text
        // would throw here.
        cmb.setText(message.getAttachstr().trim());
        ((BaseActivity) context).showShortToast(StringRes.toast_copy);
    }

    /**
     * contact must be an MContact. userName comes from DeviceUtils.firstNonEmpty over remarks,
     * nickname and user name, in that order.
     */
    public void bind(Msg message, Object contact, String headIcon, String friendName) {
        dbHelper = new MessageDao(context);
        this.message = message;
        this.friendId = ((MContact) contact).getUid();
        this.userPhoto = ((MContact) contact).getHeadIcon();
        this.userName = DeviceUtils.firstNonEmpty(((MContact) contact).getRemarks(),
                ((MContact) contact).getNickName(),
                ((MContact) contact).getUserName());
        this.headIcon = headIcon;
        this.friendName = friendName;
        setText(message.getAttachstr());
        // setText must come first, because TextLinkifier works on the text already in this view.
        TextLinkifier.linkifyContactInfo(context, this);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 无实现
    }

    @Override
    public boolean onLongClick(View v) {
        // Sent messages use friendName as the title, received ones the contact's userName.
        String name = message.getDirect() == Msg.MSG_DIRECT_SEND ? friendName : userName;
        // The listener receives the chosen position, so the order of copy, forward and collect
        // decides which action each position triggers.
        new AlertDialog.Builder(context)
                .setTitle(name)
                .setItems(new String[]{"复制", "转发", "收藏"}, new TextDialogClickListener(this))
                .show();
        return true;
    }

}
