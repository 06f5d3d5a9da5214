/*
 * Adapts a flat list of shop products to a ListView that shows two products per row: row i holds
 * item 2i on the left and item 2i+1 on the right. Each row view is inflated once, and its child
 * views are cached in a ViewHolder kept as the view tag. Every getView call then rebinds those
 * cached views. Each filled slot gets a fresh click listener that opens that product's detail
 * page, and setItems swaps in a new backing list and redraws.
 */
package com.cydelin.android.ge.wshop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.ge.entity.WShopProductListEntity;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.utils.ImageDisplayUtils;

import java.util.ArrayList;

public class ProductListAdapter extends BaseAdapter {
    public Activity context;
    public ArrayList<WShopProductListEntity> items;

    private int layoutType = 1;

    /**
     * The constructor replaces this with a value based on screen width, so only that value reaches
     * itemLayoutParams.
     */
    private int itemHeight = DeviceUtils.dpToPx(200.0F);
    private RelativeLayout.LayoutParams itemLayoutParams;

    public ProductListAdapter(Activity context, ArrayList<WShopProductListEntity> items, int layoutType) {
        this.context = context;
        this.items = items;
        this.layoutType = layoutType;

        // Image height is half of the screen width less 56 dp; on a 1080 px screen where 56 dp is
        // 168 px, that gives (1080 - 168) / 2 = 456 px.
        itemHeight = (DeviceUtils.getScreenSize().get("width") - DeviceUtils.dpToPx(56.0F)) / 2;
        // One params object is shared by every image, so all product images get the same height.
        itemLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight);
    }

    /**
     * Stores the given list reference rather than copying it, then redraws; the activity calls
     * this after each response because its list may have been created or refilled.
     */
    public void setItems(ArrayList<WShopProductListEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    // Each row shows two products side by side.
    @Override
    public int getCount() {
        // Rows round up: 4 items give 2 rows, 5 items give (5 + 1) / 2 = 3 rows, and a null list
        // gives 0 rows, so no row is requested before a list exists.
        return items != null ? (items.size() % 2 == 0 ? (items.size() / 2) : (items.size() + 1) / 2) : 0;
    }

    @Override
    public Object getItem(int i) {
        // A row carries two products, so no single object backs a position; this returns null, and
        // getItemId returns 0 for every row.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes.frag_wshop_product_item, null);
            holder = new ViewHolder();
            holder.leftContentLayout = (RelativeLayout) view.findViewById(ResourceIds.contentLayout1);
            holder.leftImage = (ImageView) view.findViewById(ResourceIds.product_img1);
            holder.leftPrice = (TextView) view.findViewById(ResourceIds.product_price1);
            holder.leftShopName = (TextView) view.findViewById(ResourceIds.shop_name1);
            holder.leftAddressLayout = (RelativeLayout) view.findViewById(ResourceIds.address_layout1);
            holder.leftDescription = (TextView) view.findViewById(ResourceIds.product_descripe1);

            holder.rightContentLayout = (RelativeLayout) view.findViewById(ResourceIds.contentLayout2);
            holder.rightImage = (ImageView) view.findViewById(ResourceIds.product_img2);
            holder.rightPrice = (TextView) view.findViewById(ResourceIds.product_price2);
            holder.rightShopName = (TextView) view.findViewById(ResourceIds.shop_name2);
            holder.rightAddressLayout = (RelativeLayout) view.findViewById(ResourceIds.address_layout2);
            holder.rightDescription = (TextView) view.findViewById(ResourceIds.product_descripe2);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (i * 2 < items.size()) {
            WShopProductListEntity entity = items.get(i * 2);
            holder.leftContentLayout.setVisibility(View.VISIBLE);

            // A new listener is made on every bind because recycled rows are rebound to different
            // products; keeping the old listener would open the wrong item.
            holder.leftContentLayout.setOnClickListener(new LeftItemClickListener(this, entity));

            holder.leftImage.setLayoutParams(itemLayoutParams);
            // The raw image path goes through resolveImageUrl and then resolveUrl before loading,
            // and ic_no_product is the fallback drawable.
            String url = GeApplication.getInstance().resolveUrl(GeApplication.getInstance().resolveImageUrl(entity.imageUrl));
            ImageDisplayUtils.displaySizedImage(holder.leftImage, url, DrawableResources.ic_no_product);
            holder.leftDescription.setText(entity.name);
            holder.leftPrice.setText(String.format(context.getResources().getString(StringRes.product_price), entity.price));
            holder.leftShopName.setText(entity.shopName);
            // Layout type 1 shows the address block; any other value hides it with GONE, so it
            // takes no space.
            if (layoutType == 1) {
                holder.leftAddressLayout.setVisibility(View.VISIBLE);
            } else {
                holder.leftAddressLayout.setVisibility(View.GONE);
            }
        } else {
            holder.leftContentLayout.setVisibility(View.INVISIBLE);
        }
        // The right slot is item 2i + 1; with an odd count the last row has no right product, e.g.
        // 5 items leave row 2's right slot empty.
        if (i * 2 + 1 < items.size()) {
            WShopProductListEntity entity = items.get(i * 2 + 1);
            holder.rightContentLayout.setVisibility(View.VISIBLE);

            holder.rightContentLayout.setOnClickListener(new RightItemClickListener(this, entity));

            holder.rightImage.setLayoutParams(itemLayoutParams);
            String url = GeApplication.getInstance().resolveUrl(GeApplication.getInstance().resolveImageUrl(entity.imageUrl));
            ImageDisplayUtils.displaySizedImage(holder.rightImage, url, DrawableResources.ic_no_product);
            holder.rightDescription.setText(entity.name);
            holder.rightPrice.setText(String.format(context.getResources().getString(StringRes.product_price), entity.price));
            holder.rightShopName.setText(entity.shopName);

            if (layoutType == 1) {
                holder.rightAddressLayout.setVisibility(View.VISIBLE);
            } else {
                holder.rightAddressLayout.setVisibility(View.GONE);
            }

        } else {
            // INVISIBLE, unlike GONE, keeps the empty slot's space in the row layout.
            holder.rightContentLayout.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
