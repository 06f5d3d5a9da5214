/*
 * Lets a user change an order's price, for an order passed in the intent, by editing each product
 * line's discount and the freight. bindViews fills the header and the starting totals, attaches
 * FreightTextWatcher to the freight input, and renders one editable row per item with a
 * PrivilegeTextWatcher. recalcTotal rebuilds the payable total from all lines and the freight,
 * shows it and writes it into the order detail, which submitUpdate then sends with changePrice.
 * Two maps of flags gate the submit: any error blocks it, and at least one change is required.
 */
package com.cydelin.android.store.order.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.store.R;
import com.cydelin.android.store.entity.smart.SmartShopOrderDetail;
import com.cydelin.android.store.entity.smart.SmartShopOrderItem;
import com.cydelin.android.store.http.ShopHttpApi;
import com.cydelin.android.store.order.amount.AmountInputHelper;
import com.cydelin.android.utils.DateUtil;
import com.cydelin.android.utils.ImageDisplayUtils;
import com.cydelin.android.utils.Validator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UpdatePricrActivity extends BaseActivity implements
        View.OnClickListener {

    SmartShopOrderDetail detail;

    LinearLayout itemsLayout;
    EditText freightInput;
    TextView beforePriceView;
    TextView payPriceView;
    TextView orderNumberView;
    TextView createTimeView;
    TextView receiverNameView;
    TextView receiverPhoneView;
    Button submitButton;

    /**
     * submitUpdate refuses to send while any value in this map is true.
     */
    Map<String, Boolean> privilegeErrors = new HashMap<String, Boolean>();
    /**
     * submitUpdate sends only if at least one value here is true; an empty map counts as no
     * change.
     */
    Map<String, Boolean> priceChanged = new HashMap<String, Boolean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAContentView(R.layout.act_update_price);
        loadIntentDetail();
        // Without a detail the screen only finishes.
        if (detail != null) {
            bindViews();
        }
    }

    private void loadIntentDetail() {
        detail = (SmartShopOrderDetail) getIntent().getSerializableExtra(
                "obj");
        if (detail == null) {
            finish();
        }
    }

    private void bindViews() {
        itemsLayout = (LinearLayout) findViewById(R.id.container);
        freightInput = (EditText) findViewById(R.id.update_price_edit_freight);
        beforePriceView = (TextView) findViewById(R.id.update_price_update_beforePrice);
        payPriceView = (TextView) findViewById(R.id.update_price_payPrice);
        orderNumberView = (TextView) findViewById(R.id.update_price_orderNumber);
        createTimeView = (TextView) findViewById(R.id.update_price_createTime);
        receiverNameView = (TextView) findViewById(R.id.update_price_getGoodsName);
        receiverPhoneView = (TextView) findViewById(R.id.update_price_getGoodsPhone);
        submitButton = (Button) findViewById(R.id.update_price_btn);
        submitButton.setOnClickListener(this);

        orderNumberView.setText(detail.getShopOrder().getOrderId());
        createTimeView.setText(DateUtil.formatMillis(detail.getShopOrder().getCreateTime(), DateUtil.DATE_TIME));
        receiverNameView.setText(detail.getShopOrder().getShipName());
        receiverPhoneView.setText(detail.getShopOrder().getShipMobile());

        // The starting amounts use the changed total and freight when the order's pay amount was
        // already changed, otherwise the original ones; an empty string counts as zero.
        if (detail.getShopOrder().isPayAmountChang()) {
            BigDecimal totalAmount = new BigDecimal(TextUtils.isEmpty(detail.getShopOrder().getNewTotalPrice()) ? "0" : detail.getShopOrder().getNewTotalPrice());
            BigDecimal freightAmount = new BigDecimal(TextUtils.isEmpty(detail.getShopOrder().getNewFreight()) ? "0" : detail.getShopOrder().getNewFreight());
            freightInput.setText(freightAmount.toString());
            // The tag keeps the starting freight text next to the editable text.
            freightInput.setTag(freightAmount.toString());
            // Example: total "100" and freight "12" show "112" in both the before and pay fields,
            // which start equal.
            beforePriceView.setText(totalAmount.add(freightAmount).toString());
            payPriceView.setText(totalAmount.add(freightAmount).toString());
        } else {
            BigDecimal totalAmount = new BigDecimal(TextUtils.isEmpty(detail.getShopOrder().getTotalPrice()) ? "0" : detail.getShopOrder().getTotalPrice());
            BigDecimal freightAmount = new BigDecimal(TextUtils.isEmpty(detail.getShopOrder().getFreight()) ? "0" : detail.getShopOrder().getFreight());
            freightInput.setText(freightAmount.toString());
            freightInput.setTag(freightAmount.toString());
            beforePriceView.setText(totalAmount.add(freightAmount).toString());
            payPriceView.setText(totalAmount.add(freightAmount).toString());
        }
        // The watcher is attached after the starting text is set, so that setText does not go
        // through FreightTextWatcher.
        AmountInputHelper.attachWatcher(freightInput, new FreightTextWatcher(this));
        renderOrderItems();
    }


    /**
     * Sums price times quantity over all items, subtracts each line's discount once (not per unit)
     * and adds the freight; an empty price, discount or freight counts as zero.
     */
    final void recalcTotal() {
        String freight = freightInput.getText().toString();
        if (Validator.isEmpty(freight)) {
            freight = "0";
        }
        // No scale or rounding is applied, so the total keeps the widest scale of the amounts
        // added.
        BigDecimal freightAmount = new BigDecimal(freight);
        ArrayList<SmartShopOrderItem> items = detail.getOrdersList();
        // With a null or empty item list nothing is recomputed, whatever the freight.
        if (items != null && items.size() > 0) {
            BigDecimal priceBd = new BigDecimal(0);
            BigDecimal privilegeBd = new BigDecimal(0);
            for (int i = 0; i < items.size(); i++) {
                SmartShopOrderItem item = items.get(i);
                BigDecimal unitPrice = new BigDecimal(0);
                if (!Validator.isEmpty(item.getPrice())) {
                    unitPrice = new BigDecimal(item.getPrice());
                }
                BigDecimal privilegeBigDecimal = new BigDecimal(0);
                if (!Validator.isEmpty(item.getPrivilege())) {
                    privilegeBigDecimal = new BigDecimal(item.getPrivilege());
                }

                BigDecimal subtotal = unitPrice.multiply(new BigDecimal(item
                        .getQuantity()));
                privilegeBd = privilegeBd.add(privilegeBigDecimal);
                priceBd = priceBd.add(subtotal);
            }
            // Example: lines (price 30, quantity 2, discount 5) and (price 10, quantity 1, no
            // discount) with freight 8 give 60 + 10 + 8 − 5 = 73.
            String totalPriceText = priceBd.add(freightAmount).subtract(
                    privilegeBd).toString();
            // The total is written back into the order detail, the object submitUpdate passes to
            // changePrice.
            detail.getShopOrder().setNewTotalPrice(totalPriceText);
            payPriceView.setText(totalPriceText);
        }
    }

    private void renderOrderItems() {
        // Clearing first lets a repeated call replace the rows instead of adding more.
        itemsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        ArrayList<SmartShopOrderItem> items = detail.getOrdersList();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                SmartShopOrderItem item = items.get(i);
                View itemView = inflater.inflate(R.layout.act_update_price_item, null);

                String url = item.getProductImage();

                TextView productName = (TextView) itemView.findViewById(R.id.order_productName);
                TextView productAttr = (TextView) itemView.findViewById(R.id.order_productAttrbute);
                TextView productPrice = (TextView) itemView.findViewById(R.id.order_productPrice);
                TextView productNum = (TextView) itemView.findViewById(R.id.order_productNum);
                TextView productNo = (TextView) itemView.findViewById(R.id.order_productNo);

                // Though named for a price, this input is loaded with the line's discount, not its
                // price.
                EditText priceInput = (EditText) itemView.findViewById(R.id.update_price_item_edit_price);
                TextView newPriceView = (TextView) itemView.findViewById(R.id.update_price_item_new_price);


                ImageView productImage = (ImageView) itemView.findViewById(R.id.order_productImage);
                ImageDisplayUtils.displaySizedImage(productImage, url, R.drawable.ic_pic_default);
                productName.setText(item.getProductTitle());
                productAttr.setText(item.getAllAttrbuteAppendStr());
                productPrice.setText(String.format(getString(R.string.product_price), item.getPrice()));
                productNum.setText(String.format(getString(R.string.product_num), String.valueOf(item.getQuantity())));
                productNo.setText(String.format(getString(R.string.product_no), item.getProductNo()));

                String privilege;
                if (Validator.isEmpty(item.getPrivilege())) {
                    privilege = "0";
                } else {
                    privilege = item.getPrivilege();
                }
                priceInput.setText(privilege);
                // The tag holds the starting discount next to the editable text.
                priceInput.setTag(privilege);

                BigDecimal priceBigDecimal = new BigDecimal(item.getPrice()).multiply(new BigDecimal(item.getQuantity()));
                BigDecimal privilegeBigDecimal = new BigDecimal(Validator.isEmpty(item.getPrivilege()) ? "0" : item.getPrivilege());
                // The line's new price is price times quantity less the discount, rounded half-up
                // to two places: price "19.995", quantity 1 and no discount give "20.00".
                BigDecimal resultBigDecimal = priceBigDecimal.subtract(privilegeBigDecimal).setScale(2, RoundingMode.HALF_UP);
                newPriceView.setText(String.format(getString(R.string.product_price), resultBigDecimal.toString()));
                // The watcher is attached after setText, so the starting discount does not go
                // through it; it gets the input, the item and the new-price view to work with.
                AmountInputHelper.attachWatcher(priceInput, new PrivilegeTextWatcher(this, priceInput, item, newPriceView));
                itemsLayout.addView(itemView);
            }
        }
    }

    private void submitUpdate() {
        // The error check runs before the change check, so wrong input gets the
        // discount-must-be-less-than-price message even when nothing else changed.
        if (privilegeErrors.containsValue(true)) {
            showShortToast("输入错误,优惠必须小于原价");
            return;
        }
        if (!priceChanged.containsValue(true)) {
            showShortToast("价格没有发生变化！请确认...");
            return;
        }
        // The detail, with any total recalcTotal wrote into it, goes to changePrice, and
        // UpdatePriceCallback receives this activity for the reply.
        showProgressDialog();
        ShopHttpApi
                .changePrice(detail, new UpdatePriceCallback(this));
    }

    @Override
    public void initTitleBar() {
        setTitle("修改价格");
        setLeftTextCompoundDrawables(
                res.getDrawable(R.drawable.back_holo_light), null, null, null);
        setRightTextVisible(View.GONE);
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener.
        switch (v.getId()) {
            case R.id.update_price_btn:
                submitUpdate();
                break;
        }
    }

}
