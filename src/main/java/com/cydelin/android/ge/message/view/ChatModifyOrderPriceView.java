/*
 * Shows the text of an order price-change message; a tap logs the order id and opens that order's
 * detail page in the app's web view. bind must run before any tap, since onClick reads the stored
 * message.
 */
package com.cydelin.android.ge.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MOrderPrice;
import com.cydelin.android.ge.http.ApiRequests;

/**
 * 订单改价消息
 */
public class ChatModifyOrderPriceView extends TextView implements View.OnClickListener {

    private Msg message;

    private MessageDao dbHelper;

    private Context context;

    public ChatModifyOrderPriceView(Context context) {
        super(context);
        this.context = context;
    }

    public ChatModifyOrderPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void bind(Msg message) {
        dbHelper = new MessageDao(context);
        this.message = message;
        // The attachment must be an MOrderPrice or the cast throws.
        MOrderPrice price = (MOrderPrice) message.getAttachObj();
        setText(price.c);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The order id is read again from the stored message, so the page always matches the most
        // recent bind.
        MOrderPrice price = (MOrderPrice) message.getAttachObj();
        GeApplication.logger.logInfo(price.id);
        GeApplication.getInstance().openWebView(context, ApiRequests.getOrderDetailUrl(price.id), false, null);
    }

}
