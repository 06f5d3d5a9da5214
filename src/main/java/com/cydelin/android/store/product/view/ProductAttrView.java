/*
 * A layout for product sales attributes and their price and stock rows. After inflation it finds
 * its child layouts, sizes the edit fields to a third of the screen width and wires the set-price
 * button to open PriceDialog. setPriceAndStoreInfoList stores the list and builds one block per
 * entry with three edit fields. A confirmed dialog, via PriceInfoUpdater, overwrites every entry
 * and rebuilds the rows. Views are looked up in onFinishInflate, so rows can only be built after
 * inflation.
 */
package com.cydelin.android.store.product.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.store.R;
import com.cydelin.android.store.entity.smart.PriceAndStoreInfo;
import com.cydelin.android.store.entity.smart.SmartShopProductPunishAttr;
import com.cydelin.android.widget.FlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 商品属性选择布局
 */
public class ProductAttrView extends LinearLayout {

    LayoutInflater inflater;
    Context context;
    LinearLayout attrLayout;
    LinearLayout priceLayout;
    TextView setPriceButton;
    /**
     * Width and height in pixels of each edit field, set in onFinishInflate.
     */
    int editWidth;
    int editHeight;
    LinkedHashMap<Integer, ArrayList<SmartShopProductPunishAttr>> attrGroups = new LinkedHashMap<Integer, ArrayList<SmartShopProductPunishAttr>>();
    ArrayList<SmartShopProductPunishAttr> selectedAttrs = new ArrayList<SmartShopProductPunishAttr>();
    ArrayList<SmartShopProductPunishAttr> pendingAttrs = new ArrayList<SmartShopProductPunishAttr>();
    /**
     * Shared with the caller and PriceInfoUpdater; its entries are changed in place and returned
     * unchanged by getPriceAndStoreInfoList.
     */
    ArrayList<PriceAndStoreInfo> priceAndStoreList;

    public ProductAttrView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ProductAttrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 展现价格库存对话框
     */
    final void showPriceDialog() {
        PriceDialog priceDialog = new PriceDialog(context);
        priceDialog.setConfirmListener(new PriceInfoUpdater(this));
        priceDialog.show();
    }

    /**
     * 创建价格行
     */
    final void buildPriceRows(ArrayList<PriceAndStoreInfo> items) {
        // All old rows are removed first, so calling it again redraws instead of appending.
        priceLayout.removeAllViews();
        if (items != null && items.size() > 0) {
            for (int inx = 0; inx < items.size(); inx++) {
                // A 1px-high view is added before each entry as a divider.
                View view = new View(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
                priceLayout.addView(view, params);
                final PriceAndStoreInfo pinfo = items.get(inx);
                TextView titleText = new TextView(context);
                FlowLayout editLayout = new FlowLayout(context);
                String attrName = "";
                // The title joins each attribute's toString in quotes. For A and B it builds "“A”
                // + “B” + ", and cutting at the last plus leaves "“A” + “B” ".
                for (SmartShopProductPunishAttr s : pinfo.attrList) {
                    attrName += "“" + s + "” + ";
                }
                if (!TextUtils.isEmpty(attrName)) {
                    attrName = attrName.substring(0, attrName.lastIndexOf("+"));
                }
                titleText.setText(attrName);
                titleText.setTextColor(getResources().getColor(R.color.color_font_333));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                priceLayout.addView(titleText, params1);

                //约逛价
                EditText ygPrice = new EditText(context);
                ygPrice.setBackgroundColor(getResources().getColor(R.color.color_page_bg));
                ygPrice.setSingleLine(true);
                ygPrice.setHint("输入约逛价");
                ygPrice.setText(pinfo.ygPrice);
                // Each field gets its own PriceRowWatcher bound to this row's PriceAndStoreInfo
                // and one of the field constants.
                ygPrice.addTextChangedListener(new PriceRowWatcher(pinfo, PriceRowWatcher.YG_PRICE));
                ygPrice.setGravity(Gravity.CENTER);
                // Each field is editWidth wide, so the three fields fill one line of the
                // FlowLayout.
                RelativeLayout.LayoutParams ygPriceParams = new RelativeLayout.LayoutParams(editWidth, editHeight);
                editLayout.addView(ygPrice, ygPriceParams);

                EditText dpPrice = new EditText(context);
                dpPrice.setBackgroundColor(getResources().getColor(R.color.color_page_bg));
                dpPrice.setSingleLine(true);
                dpPrice.setHint("输入店铺价");
                dpPrice.setText(pinfo.dpPrice);
                dpPrice.addTextChangedListener(new PriceRowWatcher(pinfo, PriceRowWatcher.DP_PRICE));
                dpPrice.setGravity(Gravity.CENTER);
                RelativeLayout.LayoutParams dpPriceParams = new RelativeLayout.LayoutParams(editWidth, editHeight);
                editLayout.addView(dpPrice, dpPriceParams);

                EditText store = new EditText(context);
                store.setBackgroundColor(getResources().getColor(R.color.color_page_bg));
                store.setSingleLine(true);
                store.setHint("输入库存");
                store.setText(pinfo.store);
                store.addTextChangedListener(new PriceRowWatcher(pinfo, PriceRowWatcher.STORE));
                store.setGravity(Gravity.CENTER);
                RelativeLayout.LayoutParams storeParams = new RelativeLayout.LayoutParams(editWidth, editHeight);
                editLayout.addView(store, storeParams);
                priceLayout.addView(editLayout, params1);
            }
        } else {
            // With no entries, a prompt asks the user to choose sales attributes first.
            View view = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
            priceLayout.addView(view, params);
            TextView titleText = new TextView(context);
            titleText.setText("您需要选择相应的销售属性，才能组合完整的规格信息");
            titleText.setTextColor(getResources().getColor(R.color.color_font_333));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            priceLayout.addView(titleText, params1);
        }
    }

    /**
     * Shows one price row per entry of the list; the price dialog then fills them all.
     */
    public void setPriceAndStoreInfoList(ArrayList<PriceAndStoreInfo> list) {
        // The list is kept by reference, so edits and dialog updates land in the caller's objects.
        this.priceAndStoreList = list;
        buildPriceRows(list);
    }

    /**
     * 返回所有价格和库存的信息
     */
    public ArrayList<PriceAndStoreInfo> getPriceAndStoreInfoList() {
        return this.priceAndStoreList;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The ids must exist in the inflated children; priceLayout is used by buildPriceRows.
        attrLayout = (LinearLayout) findViewById(R.id.layout_attr);
        //价格与库存
        priceLayout = (LinearLayout) findViewById(R.id.layout_attr_price_and_store);
        setPriceButton = (TextView) findViewById(R.id.tvSetPriceAndStore);
        setPriceButton.setOnClickListener(new ShowPriceDialogClickListener(this));
        // The screen width minus a 32dp margin is split in three; for example, 1080px at density 3
        // gives (1080 - 96) / 3 = 328px.
        editWidth = (getResources().getDisplayMetrics().widthPixels - DeviceUtils.dpToPx(32)) / 3;
        editHeight = DeviceUtils.dpToPx(35);
    }

}
