/*
 * Shows a category filter screen: a scroll view with one block per top-level category, holding its
 * icon, its name and a flow of child tags. Tapping a child tag closes the screen with RESULT_OK
 * and the child's refrenceId under "obj"; the right title button returns an empty "obj" instead.
 * Categories come from JSON cached in GeApplication when present. Otherwise they are fetched
 * through ApiRequests under a progress dialog, serialized with fastjson and cached before they are
 * shown.
 */
package com.cydelin.android.ge.wshop.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.ColorIds;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StyleRes;
import com.cydelin.android.ge.entity.WShopCategory;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.ge.http.bean.WShopCategoryResponse;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.utils.ImageDisplayUtils;
import com.cydelin.android.widget.FlowLayout;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class WShopProductFilterActivity extends BaseActivity {
    private ListView mListView = null;
    private LayoutInflater inflater = null;
    /**
     * Replaced by refreshUI with the response rows and kept only for building the category blocks.
     */
    private ArrayList<WShopCategory> arrayList = new ArrayList<WShopCategory>();

    /**
     * Clears the flow layout first, so refilling it does not duplicate tags; null children leave
     * it empty. Each tag stores its refrenceId as the view tag, and tapping it returns that id to
     * the caller and closes the screen.
     */
    private void addChildLayout(FlowLayout wShopToShopLayout, ArrayList<WShopCategory> children) {
        wShopToShopLayout.removeAllViews();
        if (children != null) {
            for (final WShopCategory category : children) {
                TextView textView = new TextView(this);
                textView.setText(category.dealName);
                textView.setTag(category.refrenceId);
                textView.setBackgroundResource(DrawableResources.sharp_shop_category);
                textView.setTextAppearance(this, StyleRes.listItemNameText_888);
                wShopToShopLayout.addView(textView);
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("obj", category.refrenceId);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        }
    }

    /**
     * An empty cache triggers the network fetch. The fetched data is cached before refreshUI runs,
     * so later openings build the screen without the network. A failure shows the error code and
     * leaves the screen with no categories.
     */
    private void initView(final LinearLayout rootLayout) {
        inflater = LayoutInflater.from(this);
        String wshopCategory = GeApplication.getInstance().getWshopCategory();
        if (TextUtils.isEmpty(wshopCategory)) {
            // 进行网络加载
            showProgressDialog();
            ApiRequests.getWanderCategories(new ResponseCallback() {

                @Override
                public void onSuccess(Object object) {
                    closeProgressDialog();
                    WShopCategoryResponse wShopCategoryResponse = (WShopCategoryResponse) object;
                    String cateory = JSON.toJSONString(wShopCategoryResponse);
                    GeApplication.getInstance().saveWShopCategory(cateory);
                    refreshUI(wShopCategoryResponse, rootLayout);
                }

                public void onProgress(int progress, int max) {
                }

                @Override
                public void onFailure(String eCode, Exception errorInfo) {
                    closeProgressDialog();
                    showShortToast(eCode);

                }

                @Override
                public void onError(String msg, Exception e) {
                    closeProgressDialog();
                    showShortToast(msg);
                }
            });
        } else {
            // 不进行网络加载
            WShopCategoryResponse wShopCategoryResponse = JSON.parseObject(wshopCategory,WShopCategoryResponse.class);
            // The cached JSON is parsed back into the same response type it was serialized from,
            // so both paths hand refreshUI the same kind of data.
            refreshUI(wShopCategoryResponse, rootLayout);
        }
    }

    /**
     * Appends one inflated block per row to rootLayout without clearing it first; null rows add
     * nothing. Each icon URL goes through resolveUrl, with ic_pic_default shown while it loads or
     * if it is missing.
     */
    final void refreshUI(WShopCategoryResponse wShopCategoryResponse, LinearLayout rootLayout) {
        arrayList = (ArrayList<WShopCategory>) wShopCategoryResponse.getRows();
        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                View childLayout = inflater.inflate(LayoutRes.act_wshop_cayegory_child, null);

                ImageView image = (ImageView) childLayout.findViewById(ResourceIds.image);
                TextView textView = (TextView) childLayout.findViewById(ResourceIds.text);
                FlowLayout wShopToShopLayout = (FlowLayout) childLayout
                        .findViewById(ResourceIds.toSmartShopLayout);

                textView.setText(arrayList.get(i).dealName);
                ImageDisplayUtils.displaySizedImage(image,
                        GeApplication.getInstance().resolveUrl(arrayList.get(i).dealIcon),
                        DrawableResources.ic_pic_default);

                addChildLayout(wShopToShopLayout, (ArrayList<WShopCategory>) arrayList.get(i).children);
                rootLayout.addView(childLayout);
            }
        }
    }

    @Override
    public void initTitleBar() {
        // The left button shows a back arrow and the right text, in blue, clears the filter.
        setTitle("按分类筛选");
        Drawable leftDrawable = getResources().getDrawable(DrawableResources.back_holo_light);
        setLeftTextCompoundDrawables(leftDrawable, null, null, null);
        setRightTextColor(res.getColor(ColorIds.color_blue));
        setRightText("取消筛选");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A vertical LinearLayout inside a ScrollView holds the category blocks, so a long list
        // scrolls; initView fills it now or once the fetch completes.
        ScrollView parent = new ScrollView(this);
        setAContentView(parent);
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundResource(ColorIds.color_page_bg);
        parent.addView(rootLayout);
        initView(rootLayout);
    }

    @Override
    public void onRightClick() {
        // An empty "obj" with RESULT_OK tells the caller to remove the category filter, rather
        // than delivering a cancelled result.
        Intent intent = new Intent();
        intent.putExtra("obj", "");
        setResult(RESULT_OK, intent);
        finish();
    }
}
