/*
 * Settings screen for one chat session. It takes the sessionId extra and loads from MessageDao
 * both that session's MsgLst and the contact whose code is the same id. It shows the contact's
 * avatar and binds two check boxes to the session's top and notify flags, saving the session
 * whenever one is clicked. Clicking the avatar passes the contact to GeApplication.openFriendInfo,
 * and the clear-record row builds a CommonDialog asking to confirm deleting the chat record.
 */
package com.cydelin.android.ge.message.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.MsgLst;
import com.cydelin.android.utils.ImageDisplayUtils;
import com.cydelin.android.utils.Validator;
import com.cydelin.android.widget.CommonDialog;

import java.util.ArrayList;

/**
 * 聊天详情界面
 */
public class ChatDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Chat contact
     */
    private ArrayList<MContact> contacts = new ArrayList<MContact>();
    /**
     * Top chat check flag
     */
    private CheckBox topChatCheck;
    /**
     * Never remind me check
     */
    private CheckBox notifyCheck;
    /**
     * Clear chat record button
     */
    private LinearLayout clearRecordLayout;
    private ImageView imageView;
    private String sessionId;
    /**
     * Database interface
     */
    MessageDao contactDb;
    MsgLst session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAContentView(LayoutRes.act_chat_detail);
        // loadData must run first, because initViews reads session and contacts to set the check
        // boxes and the avatar.
        loadData();
        initViews();
    }

    private void loadData() {
        sessionId = getIntent().getStringExtra("sessionId");
        if (Validator.isEmpty(sessionId)) {
            finish();
        }
        // The DAO is built with the GeApplication instance rather than this activity.
        contactDb = new MessageDao(GeApplication.getInstance());
        session = contactDb.findMsgLst(sessionId);
        //Load the chat contact
        MContact contact = contactDb.findContactByCode(sessionId);
        // contacts ends up holding exactly one entry, which is null when no contact has that code;
        // initViews checks for that before showing the avatar.
        contacts.add(contact);
    }

    private void initViews() {
        imageView = (ImageView)findViewById(ResourceIds.img_show_detailmessage);
        imageView.setOnClickListener(this);
    	clearRecordLayout = (LinearLayout) findViewById(ResourceIds.clear_chat_record);
    	clearRecordLayout.setOnClickListener(this);
    	topChatCheck = (CheckBox)findViewById(ResourceIds.top_chat);
    	notifyCheck = (CheckBox)findViewById(ResourceIds.message_notify);
    	topChatCheck.setOnClickListener(this);
    	notifyCheck.setOnClickListener(this);
        // With no stored session, the boxes keep their layout defaults. Any top flag other than
        // MSGLST_TOP_NO shows as checked, while notify shows as checked only for
        // MSGLST_NOTIFY_YES.
        if (session != null) {
        	//Decide whether check box should be checked or not
        	if(session.getTopFlag() == MsgLst.MSGLST_TOP_NO) {
        		topChatCheck.setChecked(false);
        	} else {
        		topChatCheck.setChecked(true);
        	}
        	if(session.getNotifyFlag() == MsgLst.MSGLST_NOTIFY_YES) {
        		notifyCheck.setChecked(true);
        	} else {
        		notifyCheck.setChecked(false);
        	}
        }
        if (contacts.size() > 0 && contacts.get(0) != null) {
            MContact contact = contacts.get(0);
            ImageDisplayUtils.displaySizedImage(imageView, contact.getHeadIcon(), DrawableResources.touxiang);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.img_show_detailmessage) {
            MContact contact = contacts.get(0);
            GeApplication.getInstance().openFriendInfo(this, contact);
        } else if (v.getId() == ResourceIds.clear_chat_record) {
            showClearConfirm();
        } else if (v.getId() == ResourceIds.top_chat) {
        	// A CheckBox toggles itself before its click listener runs, so isChecked already holds
        	// the new value to save.
        	if (session != null) {
        		//Save the flag from the check box state
        		if(topChatCheck.isChecked()) {
            		session.setTopFlag(MsgLst.MSGLST_TOP_YES);
            	} else {
            		session.setTopFlag(MsgLst.MSGLST_TOP_NO);
            	}
        		contactDb.saveMsgLst(session);
        	}
        } else if (v.getId() == ResourceIds.message_notify) {
        	if (session != null) {
        		//Save the flag from the check box state
        		if(notifyCheck.isChecked()) {
        			session.setNotifyFlag(MsgLst.MSGLST_NOTIFY_YES);
            	} else {
            		session.setNotifyFlag(MsgLst.MSGLST_NOTIFY_NO);
            	}
        		contactDb.saveMsgLst(session);
        	}
        }
    }

    private void showClearConfirm() {
        // The cancel and ok listeners are each given this activity and the dialog.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("确定删除聊天记录吗？");
        dialog.setCancelButton("取消", new CancelClickListener(this, dialog));
        dialog.setOkButton("清空", new SendClickListener(this, dialog));
    }

    /**
     * The title bar's left button and the back key both just finish the screen.
     */
    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * The right title button does nothing on this screen.
     */
    @Override
    public void onRightClick() {
    }

    @Override
    public void initTitleBar() {
        setLeftTextCompoundDrawables(res.getDrawable(DrawableResources.back_holo_light), null, null, null);
        setTitle("聊天详情");
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
