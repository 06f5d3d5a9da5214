/*
 * Shows a meeting message's text with the marker "【这儿】" highlighted in blue. A tap opens a map at
 * the meeting's coordinates. bind must run first, because onClick reads the stored message.
 */
package com.cydelin.android.ge.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.ColorIds;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MMeet;
import com.cydelin.android.ge.message.manager.TextLinkifier;

/**
 * 约会消息
 */
public class ChatMeetView extends TextView implements View.OnClickListener {

    private Msg message;

    private MessageDao dbHelper;

    private Context context;

    public ChatMeetView(Context context) {
        super(context);
        this.context = context;
    }

    public ChatMeetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void bind(Msg message) {
        dbHelper = new MessageDao(context);
        this.message = message;
        // The attachment must be an MMeet or the cast throws.
        MMeet meet = (MMeet) message.getAttachObj();
        setText(meet.c);
        // setText fills the plain text first; TextLinkifier then reapplies the same text with the
        // marker colored.
        TextLinkifier.setHighlightedText(this, meet.c, "【这儿】", getResources().getColor(ColorIds.color_blue));
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        MMeet meet = (MMeet) message.getAttachObj();
        // No address is passed, only the meeting's latitude and longitude.
        GeApplication.getInstance().openMapAtLocation(context, "",meet.latitude,meet.longitude);
    }

}
