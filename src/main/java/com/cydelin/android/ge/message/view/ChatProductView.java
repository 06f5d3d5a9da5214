/*
 * Renders a product card in chat with a photo, title, price and two buttons. onFinishInflate
 * labels and shows the buttons once, based on whether shopping is enabled. bind fills the card and
 * attaches or clears the listeners. onClick sends the card, the cart button and the buy button
 * each to their own action. All three listeners are this one object, so onClick tells them apart
 * by view id. The context must be a BaseActivity, because toasts and the app config calls are
 * reached by casting it.
 */
package com.cydelin.android.ge.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.ColorIds;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MProductItem;
import com.cydelin.android.ge.entity.OrderProduct;
import com.cydelin.android.utils.ImageDisplayUtils;
import com.cydelin.android.utils.Validator;

/**
 * 聊天界面商品
 */
public class ChatProductView extends RelativeLayout implements View.OnClickListener {


    private ImageView productImage;

    private TextView describeView;

    private TextView priceView;

    private Button shoppingCarButton;

    private Button audioBuyButton;

    private Msg message;

    /**
     * Shop id of the current user. Both buy paths compare it with the product's shop to stop
     * purchases from one's own shop; when it is null that check never blocks.
     */
    private String currentShopId;

    private Context context;

    public ChatProductView(Context context) {
        super(context);
        this.context = context;
    }

    public ChatProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ChatProductView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void bind(Msg msg, String currentShopId) {
        this.message = msg;
        this.currentShopId = currentShopId;
        MProductItem item = (MProductItem) msg.getAttachObj();
        if (item != null) {
            if (!Validator.isEmpty(item.getPhoto())) {
                // The photo path is resolved to a full url by the application;
                // ColorIds.color_listItemTimeText is passed as the placeholder argument.
                ImageDisplayUtils.displaySizedImage(productImage, GeApplication.getInstance().resolveUrl(item.getPhoto()), ColorIds.color_listItemTimeText);
            } else {
                productImage.setImageResource(DrawableResources.ic_pic_default);
            }
            describeView.setText(item.getTitle());
            // The price goes through the product_price format string, so that resource must hold a
            // format specifier for the price value.
            priceView.setText(String.format(context.getResources().getString(StringRes.product_price),
                    item.getPrice()));
            // Listeners are attached only when an item exists, so onClick never sees a null
            // attachment from a card bound with one.
            setOnClickListener(this);
            shoppingCarButton.setOnClickListener(this);
            audioBuyButton.setOnClickListener(this);
        } else {
            // A card bound without an item has all three listeners cleared, including any left
            // from an earlier bind.
            setOnClickListener(null);
            shoppingCarButton.setOnClickListener(null);
            audioBuyButton.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        MProductItem item = (MProductItem) message.getAttachObj();
        // With shopping enabled the cart button adds to the order through the app config. With it
        // disabled the same button is labelled as a details button and opens the product page.
        if (v.getId() == ResourceIds.product_shopping_car) {
            if (GeApplication.getInstance().isShoppingEnabled()) {
                // Own-shop products only produce a toast. When the config is null the tap does
                // nothing.
                if (null != currentShopId && currentShopId.equals(item.getShopId())) {
                    ((BaseActivity) context).showShortToast(StringRes.toast_buy_yourself);
                } else {
                    if (GeApplication.getInstance().config != null) {
                        OrderProduct orderProduct = new OrderProduct();
                        orderProduct.productId = item.getProductId();
                        orderProduct.productImage = item.getPhoto();
                        // An empty price is sent as "0"; otherwise the string is passed through
                        // unchanged.
                        orderProduct.productPrice = Validator.isEmpty(item.getPrice()) ? String.valueOf(0) : item.getPrice();
                        orderProduct.productTitle = item.getTitle();
                        orderProduct.shopId = item.getShopId();
                        orderProduct.shopName = item.getShopName();
                        GeApplication.getInstance().config.onOrderProduct((BaseActivity) context, orderProduct);
                    }
                }
            } else {
                GeApplication.getInstance().openWShopProductDetail(context, item.getProductId(), item.getShopId());
            }
        } else if (v.getId() == ResourceIds.product_audio_buy) {
            // The buy button repeats the own-shop check without consulting isShoppingEnabled; it
            // is hidden when shopping is off.
            if (null != currentShopId && currentShopId.equals(item.getShopId())) {
                ((BaseActivity) context).showShortToast(StringRes.toast_buy_yourself);
            } else {
                if (GeApplication.getInstance().config != null) {
                    // Passes the product, shop and dealer ids to the config's share hook; nothing
                    // happens when the config is null.
                    GeApplication.getInstance().config.onShare((BaseActivity) context, item.getProductId(), item.getShopId(), item.getZttxDealerId());
                }
            }
        } else {
            // Any other source, in practice the card itself, opens the product detail page.
            GeApplication.getInstance().openWShopProductDetail(context, item.getProductId(), item.getShopId());
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.productImage = (ImageView) findViewById(ResourceIds.product_image);
        this.describeView = (TextView) findViewById(ResourceIds.product_describeTextView);
        this.priceView = (TextView) findViewById(ResourceIds.product_priceTextView);
        this.shoppingCarButton = (Button) findViewById(ResourceIds.product_shopping_car);
        this.audioBuyButton = (Button) findViewById(ResourceIds.product_audio_buy);
        // Checked once at inflation, so a later change to the shopping setting only shows up on
        // cards inflated afterwards.
        if (GeApplication.getInstance().isShoppingEnabled()) {
            shoppingCarButton.setText("加入购物车");
            audioBuyButton.setVisibility(VISIBLE);
        } else {
            shoppingCarButton.setText("查看详情");
            audioBuyButton.setVisibility(GONE);
        }
    }
}
