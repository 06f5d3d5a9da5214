/*
 * Category picker that lists each top-level category with its icon and name and lays out its
 * children as tappable text chips; tapping a chip returns that child and its parent to the caller.
 * Categories come from a JSON cache held by GeApplication when present, otherwise from the network
 * through CategoryLoadCallback, which fills the cache and then calls showCategories. The title-bar
 * right text returns RESULT_OK with null for both extras, which ProductCreateActivity turns into
 * an empty type field.
 */
package com.cydelin.android.store.product.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.cydelin.android.ge.entity.WShopCategory;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.ge.http.bean.WShopCategoryResponse;
import com.cydelin.android.store.R;
import com.cydelin.android.utils.ImageDisplayUtils;
import com.cydelin.android.widget.FlowLayout;

import java.util.ArrayList;

public class ProductTypeActivity extends BaseActivity {

	ListView categoryList = null;
	LayoutInflater inflater = null;
	/**
	 * Replaced by the response's rows in showCategories.
	 */
	ArrayList<WShopCategory> categories = new ArrayList<WShopCategory>();

	@Override
	public void initTitleBar() {
		setTitle("类目");
		setLeftTextCompoundDrawables(
				getResources().getDrawable(R.drawable.back_holo_light), null,
				null, null);
		setRightTextColor(res.getColor(R.color.yellow_text));
		setRightText("取消筛选");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content is a scroll view holding one vertical layout, and every category row is
		// appended to that layout.
		ScrollView scrollView = new ScrollView(this);
		setAContentView(scrollView);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundResource(R.color.color_page_bg);
		scrollView.addView(layout);
		loadCategories(layout);
	}

	private void loadCategories(LinearLayout parentContainer) {
		// inflater must be set before showCategories runs, which happens on both the cached and
		// the network path.
		inflater = LayoutInflater.from(this);
		String categoryStr = GeApplication.getInstance().getWshopCategory();
		// An empty or missing cache leads to a network load behind a progress dialog; otherwise
		// the cached JSON is parsed and shown at once.
		if (TextUtils.isEmpty(categoryStr)) {
			showProgressDialog();
			ApiRequests.getWanderCategories(new CategoryLoadCallback(this,
					parentContainer));
		} else {
			WShopCategoryResponse response = JSON.parseObject(categoryStr,
					WShopCategoryResponse.class);
			showCategories(response, parentContainer);
		}
	}

	final void showCategories(WShopCategoryResponse response,
			LinearLayout parentContainer) {
		// getRows must return an ArrayList for this cast to succeed; a null list adds no rows.
		categories = (ArrayList<WShopCategory>) response.getRows();
		if (categories != null) {
			for (int i = 0; i < categories.size(); i++) {
				// Each category gets its own inflated row, with its name, its icon and its
				// children filled into that row's FlowLayout.
				View item = inflater.inflate(R.layout.act_wshop_cayegory_child,
						null);
				ImageView imageView = (ImageView) item.findViewById(R.id.image);
				TextView txt = (TextView) item.findViewById(R.id.text);
				FlowLayout childLayout = (FlowLayout) item
						.findViewById(R.id.toSmartShopLayout);
				txt.setText(categories.get(i).dealName);
				ImageDisplayUtils.displaySizedImage(imageView, GeApplication
						.getInstance()
						.resolveUrl(categories.get(i).dealIcon),
						R.drawable.ic_pic_default);
				addChildCategories(childLayout, categories.get(i),
						(ArrayList<WShopCategory>) categories.get(i).children);

				parentContainer.addView(item);
			}
		}
	}

	private void addChildCategories(final FlowLayout layout,
			final WShopCategory parent, ArrayList<WShopCategory> children) {
		// Clearing first means a refill never keeps old chips; a null children list leaves the
		// layout empty.
		layout.removeAllViews();
		if (children != null) {
			for (WShopCategory category : children) {
				TextView child = new TextView(this);
				child.setText(category.dealName);
				// The tag holds the parent, while the click listener carries both the child and
				// the parent.
				child.setTag(parent);
				child.setBackgroundResource(R.drawable.sharp_shop_category);
				child.setTextAppearance(this, R.style.listItemNameText_888);
				layout.addView(child);
				View.OnClickListener listener = new CategoryClickListener(this,
						category, parent);
				child.setOnClickListener(listener);
			}
		}
	}

	@Override
	public void onRightClick() {
		Intent intent = new Intent();
		WShopCategory category = null;
		// The Parcelable casts select putExtra's Parcelable overload for the null value, so both
		// extras read back as null.
		intent.putExtra("obj", (Parcelable) category);
		intent.putExtra("extra", (Parcelable) category);
		this.setResult(RESULT_OK, intent);
		finish();
	}

}
