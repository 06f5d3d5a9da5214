/*
 * Displays an address message card with the receiver's name, phone and address, and opens a map
 * for that address when the card is tapped. Child views are looked up once in onFinishInflate, so
 * bindMessage must only run after inflation. Each bind that has an address sets the visibility of
 * every line, so a reused card never keeps stale lines shown. The tap handler reads the address
 * saved by the most recent bind.
 */
package com.cydelin.android.ge.message.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MAddress;

public class ChatAddressView extends RelativeLayout implements View.OnClickListener {

    private TextView nameView, phoneView, addressView, mapView;
    private MAddress address;
    /**
     * The context is kept so that onClick can pass it to openMap.
     */
    private Context context;

    public ChatAddressView(Context context) {
        super(context);
        this.context = context;
    }

    public ChatAddressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public ChatAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView)findViewById(ResourceIds.buyer_name);
        phoneView = (TextView)findViewById(ResourceIds.buyer_phone);
        addressView = (TextView)findViewById(ResourceIds.buyer_address);
        mapView = (TextView)findViewById(ResourceIds.buyer_address_map);
    }

    public void bindMessage(Msg message) {
        // getAttachObj must hold an MAddress or null; when it is null, every child keeps whatever
        // it showed before.
        address = (MAddress) message.getAttachObj();
        if (address != null) {
            // An empty or null receiver hides the name line instead of showing a blank row.
            if (TextUtils.isEmpty(address.receiver)) {
                nameView.setVisibility(GONE);
            } else  {
                nameView.setVisibility(VISIBLE);
                nameView.setText(address.receiver);
            }
            if (TextUtils.isEmpty(address.mobile)) {
                phoneView.setVisibility(GONE);
            } else  {
                phoneView.setVisibility(VISIBLE);
                phoneView.setText(address.mobile);
            }
            // With no address, placeholder text shows and the map hint hides. The click listener is
            // cleared in this branch.
            if (TextUtils.isEmpty(address.address)) {
                addressView.setVisibility(VISIBLE);
                addressView.setText("无地址信息");
                mapView.setVisibility(GONE);
                setOnClickListener(null);
            } else  {
                addressView.setVisibility(VISIBLE);
                addressView.setText(address.address);
                mapView.setVisibility(VISIBLE);

                // The card becomes clickable only when there is address text to send to openMap.
                setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Uses the address text from the most recent bindMessage call.
        GeApplication.getInstance().openMap(context, address.address);
    }

}
