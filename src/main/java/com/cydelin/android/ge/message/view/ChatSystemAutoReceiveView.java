/*
 * Shows the text of an automatic receipt-confirmation message. A tap logs the order id and opens
 * that order's detail page in the app's web view, in the same way as the price-change message.
 * bind must run first, since onClick reads the stored message and casts its attachment.
 */
package com.cydelin.android.ge.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MAutoConfirmReceiveGoods;
import com.cydelin.android.ge.http.ApiRequests;

/**
 * 系统确认收货消息
 */
public class ChatSystemAutoReceiveView extends TextView implements View.OnClickListener {

    private Msg message;

    private MessageDao dbHelper;

    private Context context;

    public ChatSystemAutoReceiveView(Context context) {
        super(context);
        this.context = context;
    }

    public ChatSystemAutoReceiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void bind(Msg message) {
        dbHelper = new MessageDao(context);
        this.message = message;
        // The attachment must be an MAutoConfirmReceiveGoods or the cast throws.
        MAutoConfirmReceiveGoods autoConfirmReceiveGoods = (MAutoConfirmReceiveGoods) message.getAttachObj();
        setText(autoConfirmReceiveGoods.c);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reads the attachment again at tap time, so the page follows the most recent bind.
        MAutoConfirmReceiveGoods autoConfirmReceiveGoods = (MAutoConfirmReceiveGoods) message.getAttachObj();
        GeApplication.logger.logInfo(autoConfirmReceiveGoods.id);
        // The order detail url is built by ApiRequests from the id and opened without extra
        // options.
        GeApplication.getInstance().openWebView(context, ApiRequests.getOrderDetailUrl(autoConfirmReceiveGoods.id), false, null);
    }

}
