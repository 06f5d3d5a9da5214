/*
 * Product search screen built on BaseSearchActivity. onSearch records the typed keyword and hides
 * the result list when it is empty. The search button calls runSearch, which rejects an empty
 * keyword with a toast, or otherwise hides the keyboard, shows progress and sends the query.
 * SearchCallback fills results and refreshes the adapter, and tapping a result opens that
 * product's detail for the current shop.
 */
package com.cydelin.android.store.product.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.ge.entity.ProductDetail;
import com.cydelin.android.ge.message.ui.BaseSearchActivity;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.http.ShopHttpApi;

import java.util.ArrayList;

public class ProductSearchActivity extends BaseSearchActivity implements AdapterView.OnItemClickListener {

	/**
	 * Null until the first successful search, when SearchCallback creates it; the same list is
	 * reused afterwards.
	 */
	ArrayList<ProductDetail> results;
	ProductListAdapter listAdapter;
	String keyword;
	TextView searchButton;

	protected void runSearch() {
		// The keyword is the last one passed to onSearch, so the button searches what was typed.
		if (TextUtils.isEmpty(keyword)) {
			showShortToast("请输入关键字");
		} else {
			DeviceUtils.hideKeyboard((View) searchEdit);
			showProgressDialog("搜索中...");
			ShopHttpApi.searchProduct(keyword, new SearchCallback(this));
		}
	}

	@Override
	protected void onSearch(String keyword) {
		this.keyword = keyword;
		if (TextUtils.isEmpty(this.keyword)) {
			listContainer.setVisibility(View.GONE);
		}
	}

	protected void setupList() {
		// The adapter is created while results is still null; SearchCallback later passes the
		// filled list through setItems.
		listAdapter = new ProductListAdapter(this, this, results);
		resultList.setAdapter(listAdapter);
		resultList.setOnItemClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupList();
		searchButton = (TextView) findViewById(R.id.act_search_doSearch);
		searchButton.setVisibility(View.VISIBLE);
		searchButton.setOnClickListener(new SearchClickListener(this));
		cancelView.setTextColor(res.getColor(R.color.yellow_text));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ProductDetail item = (ProductDetail) parent.getAdapter()
				.getItem(position);
		// The detail is opened by the item's refrenceId together with the app's current shop id.
		StoreApp.getApp().openWShopProductDetail(this, item.refrenceId,
				StoreApp.getApp().getWshopId());
	}
}
