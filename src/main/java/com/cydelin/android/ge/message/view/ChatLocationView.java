/*
 * Shows a location chat message as a name and address. Tapping it opens a map at the stored
 * coordinates. bind depends on onFinishInflate having found the two text views and the two side
 * images, and it resets visibility and the click listener on every call so a previous binding
 * leaves no stale state. The click listener is attached only when the location has an address, so
 * onClick never reads a null location.
 */
package com.cydelin.android.ge.message.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MLocation;

/**
 * 聊天界面消息位置
 */

public class ChatLocationView extends LinearLayout implements View.OnClickListener {


    private TextView nameView;
    private TextView addressView;
    private ImageView leftImage;
    private ImageView rightImage;

    /**
     * Attachment from the last bind; onClick reads its address and coordinates.
     */
    private MLocation location;

    private Context context;

    public ChatLocationView(Context context) {
        super(context);
        this.context = context;
    }
    public ChatLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * msg must be non-null; only its attachment may be null, in which case both texts stay hidden
     * and taps do nothing.
     */
    public void bind(Msg msg) {
        nameView.setVisibility(GONE);
        addressView.setVisibility(GONE);
        setOnClickListener(null);
        location = (MLocation) msg.getAttachObj();

        if (location != null) {
            // An empty address shows a fixed placeholder text and leaves the view unclickable.
            if (TextUtils.isEmpty(location.address)){
                addressView.setText("无地址信息");
                addressView.setVisibility(VISIBLE);
            } else {
                nameView.setVisibility(VISIBLE);
                // With a name, the name and address go on separate lines. Without one, the address
                // moves into the name view and the address view stays hidden.
                if (!TextUtils.isEmpty(location.name)) {
                    nameView.setText(location.name);
                    addressView.setText(location.address);
                    addressView.setVisibility(VISIBLE);
                } else {
                    nameView.setText(location.address);
                }
                setOnClickListener(this);
            }
        }

        // Received messages show the right-hand image; every other direction shows the left-hand
        // one.
        if (msg.getDirect() == Msg.MSG_DIRECT_RECEIVE) {
            leftImage.setVisibility(GONE);
            rightImage.setVisibility(VISIBLE);
        } else {
            leftImage.setVisibility(VISIBLE);
            rightImage.setVisibility(GONE);
        }
    }


    @Override
    public void onClick(View v) {
        GeApplication.getInstance().openMapAtLocation(context, location.address,location.latitude,location.longitude);
    }
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.addressView = (TextView) findViewById(ResourceIds.address);
        this.nameView = (TextView) findViewById(ResourceIds.name);
        this.leftImage = (ImageView) findViewById(ResourceIds.imgLeft);
        this.rightImage = (ImageView) findViewById(ResourceIds.imgRight);
    }
}
