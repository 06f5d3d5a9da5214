/*
 * Holds the views of one list row, one set per slot, so a recycled row view can be rebound through
 * its tag without repeating findViewById lookups.
 */
package com.cydelin.android.ge.wshop.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {

    RelativeLayout leftContentLayout;
    TextView leftDescription;
    ImageView leftImage;
    TextView leftPrice;
    TextView leftShopName;
    RelativeLayout leftAddressLayout;

    RelativeLayout rightContentLayout;
    TextView rightDescription;
    ImageView rightImage;
    TextView rightPrice;
    RelativeLayout rightAddressLayout;
    TextView rightShopName;
}
