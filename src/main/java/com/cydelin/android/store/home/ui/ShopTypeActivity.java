/*
 * Multi-select screen for business categories. Categories come from a JSON string cached by the
 * application when one is present; otherwise they are fetched through ShopTypeCallback, which
 * caches the response and builds the adapter. The preselected list arrives in the "obj" extra, and
 * taps toggle entries in selectedCategories. The "Done" button returns that list in "obj" with
 * RESULT_OK.
 */
package com.cydelin.android.store.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.entity.WShopCategory;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.ge.http.bean.WShopCategoryResponse;
import com.cydelin.android.store.R;

import java.util.ArrayList;

public class ShopTypeActivity extends BaseActivity {
    ArrayList<WShopCategory> allCategories = new ArrayList<WShopCategory>();
    ArrayList<WShopCategory> selectedCategories = new ArrayList<WShopCategory>();
    ListView listView;
    ShopTypeAdapter adapter;

    private void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // This replaces the empty default list, and the adapter compares rows against the
            // extra's contents to mark them checked.
            selectedCategories = intent.getParcelableArrayListExtra("obj");
        }
    }

    private void loadCategories() {
        String response = GeApplication.getInstance().getWshopCategory();
        // An empty cache leads to a network fetch behind a progress dialog. Otherwise the cached
        // JSON is parsed and shown without a request.
        if (TextUtils.isEmpty(response)) {
            showProgressDialog();
            ApiRequests.getWanderCategories(new ShopTypeCallback(this));
        } else {
            try {
                WShopCategoryResponse wShopCategoryResponse = JSON.parseObject(response, WShopCategoryResponse.class);
                allCategories = (ArrayList<WShopCategory>) wShopCategoryResponse.getRows();
                adapter = new ShopTypeAdapter(this, this, allCategories);
                listView.setAdapter(adapter);
            } catch (Exception ex) {

            }
        }
    }


    @Override
    public void onRightClick() {

        Intent intent = new Intent();
        intent.putExtra("obj", selectedCategories);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initTitleBar() {
        setLeftTextCompoundDrawables(res.getDrawable(R.drawable.back_holo_light), null, null, null);
        setRightText("完成");
        setRightTextColor(res.getColor(R.color.yellow_text));
        setTitle("选择经营品类");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAContentView(R.layout.act_shop_type_levelone);

        listView = (ListView) this.findViewById(R.id.listview);
        // Reading the preselection before loadCategories means the first rows drawn already
        // reflect it.
        readIntentData();

        loadCategories();


        listView.setOnItemClickListener(new ShopTypeItemClickListener(this));
    }


}
