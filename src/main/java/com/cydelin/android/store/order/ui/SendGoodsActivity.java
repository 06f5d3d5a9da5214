/*
 * Shows an order passed in the intent so it can be shipped: the order number, time, receiver,
 * total with freight, and each product line. Tapping the carrier field requests carrier data from
 * the server. The confirm button sends the shipping request with the typed waybill number. Both
 * requests show a progress dialog and hand their results to callback classes constructed with this
 * activity.
 */
package com.cydelin.android.store.order.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.store.R;
import com.cydelin.android.store.entity.smart.SmartShopOrderDetail;
import com.cydelin.android.store.entity.smart.SmartShopOrderItem;
import com.cydelin.android.store.http.ShopHttpApi;
import com.cydelin.android.utils.DateUtil;
import com.cydelin.android.utils.ImageDisplayUtils;
import com.cydelin.android.utils.Validator;
import com.cydelin.android.widget.CommonDialog;

import java.util.ArrayList;

public class SendGoodsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The order given in the intent under the key "obj"; every binding and the ship request read
     * it.
     */
    SmartShopOrderDetail detail;

    TextView expressText;
    EditText expressNoInput;
    LinearLayout itemsLayout;
    TextView orderNumberView;
    TextView createTimeView;
    TextView receiverNameView;
    TextView receiverPhoneView;
    TextView addressView;
    TextView totalPriceView;
    TextView totalNumView;
    Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAContentView(R.layout.act_send_goods);
        // The detail is loaded before bindViews, which reads it throughout; without it the screen
        // only finishes.
        loadIntentDetail();
        if (detail != null) {
            bindViews();
        }
    }

    private void loadIntentDetail() {
        detail = (SmartShopOrderDetail) getIntent().getSerializableExtra("obj");
        if (detail == null) {
            finish();
        }
    }

    /**
     * Looks up every view and wires both click targets before writing any order data, since the
     * order fields below fill the views just found.
     */
    private void bindViews() {
        expressText = (TextView) findViewById(R.id.express);
        expressText.setOnClickListener(this);
        expressNoInput = (EditText) findViewById(R.id.expressNo);
        itemsLayout = (LinearLayout) findViewById(R.id.order_detail_itemsLayout);
        orderNumberView = (TextView) findViewById(R.id.update_price_orderNumber);
        createTimeView = (TextView) findViewById(R.id.update_price_createTime);
        receiverNameView = (TextView) findViewById(R.id.update_price_getGoodsName);
        receiverPhoneView = (TextView) findViewById(R.id.update_price_getGoodsPhone);
        totalPriceView = (TextView) findViewById(R.id.order_detail_totalPrice);
        totalNumView = (TextView) findViewById(R.id.order_detail_totalNums);
        addressView = (TextView) findViewById(R.id.order_detail_buyer_address);
        confirmButton = (Button) findViewById(R.id.comfirmBtn);
        confirmButton.setOnClickListener(this);

        orderNumberView.setText(detail.getShopOrder().getOrderId());
        createTimeView.setText(DateUtil.formatMillis(detail.getShopOrder().getCreateTime(), DateUtil.DATE_TIME));
        receiverNameView.setText(detail.getShopOrder().getShipName());
        receiverPhoneView.setText(detail.getShopOrder().getShipMobile());
        // The display price prefers the changed total over the original, and the changed freight
        // over the original freight; an empty value falls through to the next choice.
        String sPayTotalPrice = detail.getShopOrder().getTotalPrice();
        String sCoLeaderPayPrice = detail.getShopOrder().getNewTotalPrice();
        String freight = detail.getShopOrder().getFreight();
        String newFreight = detail.getShopOrder().getNewFreight();
        String priceShow = "";
        // Example: changed total "88", original total "100", changed freight empty and freight
        // "10" give "¥88(运费：¥10)"; with every value empty the text is "¥0(运费未设置)".
        if (!Validator.isEmpty(sCoLeaderPayPrice)) {
            priceShow = "¥" + sCoLeaderPayPrice;
        } else if (!Validator.isEmpty(sPayTotalPrice)) {
            priceShow = "¥" + sPayTotalPrice;
        } else {
            priceShow = "¥0";
        }
        if (!Validator.isEmpty(newFreight)) {
            priceShow += "(运费：¥" + newFreight + ")";
        } else if (!Validator.isEmpty(freight)) {
            priceShow += "(运费：¥" + freight + ")";
        } else {
            priceShow += "(运费未设置)";
        }
        totalPriceView.setText(priceShow);
        // Concatenation turns the count into text, so setText does not take it for a resource id
        // through its int overload.
        totalNumView.setText("" + detail.getShopOrder().getProductNum());
        addressView.setText(res.getString(R.string.order_address_prefix)
                + detail.getShopOrder().getShipAddress());

        renderOrderItems(detail);
    }

    private void renderOrderItems(SmartShopOrderDetail detail) {
        // Clearing first means calling this again replaces the product rows instead of adding a
        // second set.
        itemsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        ArrayList<SmartShopOrderItem> items = detail.getOrdersList();
        // A null or empty item list leaves the area empty.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                SmartShopOrderItem item = items.get(i);
                // Inflating without a parent ignores the row root's layout parameters; addView
                // below then gives it the container's defaults.
                View itemView = inflater.inflate(R.layout.act_order_detail_item, null);

                String url = item.getProductImage();

                TextView productName = (TextView) itemView.findViewById(R.id.order_productName);
                TextView productAttr = (TextView) itemView.findViewById(R.id.order_productAttrbute);
                TextView productPrice = (TextView) itemView.findViewById(R.id.order_productPrice);
                TextView productNum = (TextView) itemView.findViewById(R.id.order_productNum);
                TextView productNo = (TextView) itemView.findViewById(R.id.order_productNo);


                ImageView productImage = (ImageView) itemView.findViewById(R.id.order_productImage);
                ImageDisplayUtils.displaySizedImage(productImage, url, R.drawable.ic_pic_default);
                productName.setText(item.getProductTitle());
                productAttr.setText(item.getAllAttrbuteAppendStr());
                // Price, quantity and product number go through format strings from resources; the
                // quantity is turned into a string first, so the format receives a String
                // argument.
                productPrice.setText(String.format(getString(R.string.product_price), item.getPrice()));
                productNum.setText(String.format(getString(R.string.product_num), String.valueOf(item.getQuantity())));
                productNo.setText(String.format(getString(R.string.product_no), item.getProductNo()));
                itemsLayout.addView(itemView);
            }
        }
    }

    /**
     * Shows a progress dialog, then requests the carrier list, with ExpressQueryCallback given
     * this activity to act on the reply.
     */
    private void loadExpressCompanies() {
        showProgressDialog();
        ShopHttpApi.loadExpressInfoList(new ExpressQueryCallback(this));
    }

    /**
     * 确认发货
     */
    private void confirmSend() {
        // Both the carrier text and the waybill number must be non-empty before anything is sent;
        // otherwise the dialog branch runs instead.
        String expressName = expressText.getText().toString();
        String expressNo = DeviceUtils.getText(expressNoInput);
        if (!Validator.isEmpty(expressName) && !Validator.isEmpty(expressNo)) {
            showProgressDialog();
            // The request sends the order's reference id, the code 6, an empty string, the chosen
            // carrier's code and the typed waybill number.
            ShopHttpApi.dealOrder(detail.getShopOrder().getRefrenceId(), 6, "",
                    detail.getShopOrder().getExpressCode(), expressNo, new SendGoodsCallback(this));
        } else {
            // Builds a dialog asking for a carrier, with a single confirm button whose click goes
            // to DismissClickListener holding the dialog.
            final CommonDialog cd = new CommonDialog(this);
            cd.setTitle("请选择物流公司");
            cd.setCancelButton("确定", new DismissClickListener(this, cd));
            cd.setCancelTextColor(res.getColor(R.color.yellow_text));
        }
    }

    @Override
    public void initTitleBar() {
        setTitle("确认发货");
        setLeftTextCompoundDrawables(res.getDrawable(R.drawable.back_holo_light), null, null, null);
        setRightTextVisible(View.GONE);
    }

    /**
     * The right title text is hidden by initTitleBar, and this handler does nothing.
     */
    @Override
    public void onRightClick() {

    }

    /**
     * Only the carrier field and the confirm button are registered here; any other id falls
     * through the switch and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.express:
                loadExpressCompanies();
                break;
            case R.id.comfirmBtn:
                confirmSend();
                break;
        }
    }

}
