/*
 * Shows a shop news message as up to four entries. The first item fills a large card with its
 * cover and title, and items two to four fill three smaller rows. All four areas start hidden in
 * onFinishInflate and are hidden again at the start of each bind. Only the areas that receive an
 * item become visible, so a reused view drops entries left from its previous message. Each visible
 * area gets a DynamicClickListener that carries that item's link.
 */
package com.cydelin.android.ge.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.ColorIds;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MShopDynamic;
import com.cydelin.android.ge.entity.MShopDynamicItem;
import com.cydelin.android.utils.ImageDisplayUtils;

import java.util.List;

public class ChatDynamicView extends RelativeLayout {
    Context context;
    /**
     * The large card holds the first news item.
     */
    public RelativeLayout showLayout;
    /**
     * These rows hold the second, third and fourth news items, in that order.
     */
    public LinearLayout activeOneLayout, activeTwoLayout, activeThreeLayout;
    public ImageView activeImage, activeOneImage, activeTwoImage, activeThreeImage;
    public TextView activeMessage, activeOneDescrip, activeTwoDescrip, activeThreeDescrip;
    public ChatDynamicView(Context context) {
        super(context);
        this.context = context;
    }
    public ChatDynamicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public ChatDynamicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Children are looked up once after inflation, and bindDynamic relies on these references, so
     * it must not run before inflation finishes.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        showLayout =(RelativeLayout) findViewById(ResourceIds.store_product_layout_show);
        activeOneLayout = (LinearLayout) findViewById(ResourceIds.store_product_active_one);
        activeTwoLayout = (LinearLayout) findViewById(ResourceIds.store_product_active_two);
        activeThreeLayout = (LinearLayout) findViewById(ResourceIds.store_product_active_three);
        activeImage = (ImageView) findViewById(ResourceIds.store_active_img);
        activeOneImage = (ImageView) findViewById(ResourceIds.store_product_active_one_img);
        activeTwoImage = (ImageView) findViewById(ResourceIds.store_product_active_two_img);
        activeThreeImage = (ImageView) findViewById(ResourceIds.store_product_active_three_img);
        activeMessage = (TextView) findViewById(ResourceIds.store_active_message);
        activeOneDescrip = (TextView) findViewById(ResourceIds.store_product_active_one_descrip);
        activeTwoDescrip = (TextView) findViewById(ResourceIds.store_product_active_two_descrip);
        activeThreeDescrip = (TextView) findViewById(ResourceIds.store_product_active_three_descrip);
        // The areas stay hidden until bindDynamic fills them, so an unbound view shows no empty
        // cards.
        showLayout.setVisibility(GONE);
        activeOneLayout.setVisibility(GONE);
        activeTwoLayout.setVisibility(GONE);
        activeThreeLayout.setVisibility(GONE);
    }

    public void bindDynamic(Msg message) {
        // The attachment must be an MShopDynamic with a non-null news list, since size is called
        // on that list.
        MShopDynamic dynamic = (MShopDynamic)message.getAttachObj();
        List<MShopDynamicItem> items = dynamic.getNewsList();
        // Resetting before filling matters: a message with two items bound after one with four
        // leaves the third and fourth rows hidden instead of showing the old entries.
        showLayout.setVisibility(GONE);
        activeOneLayout.setVisibility(GONE);
        activeTwoLayout.setVisibility(GONE);
        activeThreeLayout.setVisibility(GONE);
        // The index picks the area: 0 is the large card and 1 to 3 are the small rows, so with
        // five items the first four show and the fifth is never read.
        for(int i = 0; i < items.size() && i < 4; i++){
            MShopDynamicItem item = items.get(i);
            String linkUrl = item.getLinkUrl();
            String cover = item.getNewsImg();
            String title = item.getTitle();
            if(i==0){
                showLayout.setVisibility(VISIBLE);
                // A new listener on each bind ties the tap to this item's link instead of a link
                // from an earlier message.
                showLayout.setOnClickListener(new DynamicClickListener(this,linkUrl));
                // resolveImageUrl turns the stored cover value into the address that
                // displaySizedImage loads into the card's image.
                ImageDisplayUtils.displaySizedImage(activeImage, GeApplication.getInstance().resolveImageUrl(cover), ColorIds.color_listItemTimeText);
                activeMessage.setText(title);
            }else if(i==1){
                activeOneLayout.setVisibility(VISIBLE);
                activeOneLayout.setOnClickListener(new DynamicClickListener(this, linkUrl));
                ImageDisplayUtils.displaySizedImage(activeOneImage, GeApplication.getInstance().resolveImageUrl(cover), ColorIds.color_listItemTimeText);
                activeOneDescrip.setText(title);
            }else if(i==2){
                activeTwoLayout.setVisibility(VISIBLE);
                activeTwoLayout.setOnClickListener(new DynamicClickListener(this, linkUrl));
                ImageDisplayUtils.displaySizedImage(activeTwoImage, GeApplication.getInstance().resolveImageUrl(cover), ColorIds.color_listItemTimeText);
                activeTwoDescrip.setText(title);
            }else if(i==3){
                activeThreeLayout.setVisibility(VISIBLE);
                activeThreeLayout.setOnClickListener(new DynamicClickListener(this, linkUrl));
                ImageDisplayUtils.displaySizedImage(activeThreeImage, GeApplication.getInstance().resolveImageUrl(cover), ColorIds.color_listItemTimeText);
                activeThreeDescrip.setText(title);
            }else {
                activeThreeLayout.setVisibility(GONE);
                ImageDisplayUtils.displaySizedImage(activeThreeImage, "", ColorIds.color_listItemTimeText);
                activeThreeDescrip.setText("");
            }

        }
    }

}
