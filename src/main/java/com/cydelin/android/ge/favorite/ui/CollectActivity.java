/*
 * Hosts the favorites screen with two tabs, products and messages, each a fragment shown in
 * fragment_container. The radio buttons call selectTab with 0 or 1, which hides the current
 * fragment, adds the target on first use with its index as tag, and shows it. currentIndex is
 * saved in the instance state, and on recreation initFragments looks fragments up by those tags so
 * restored ones are reused, not duplicated. showFragment then reapplies the saved tab.
 */
package com.cydelin.android.ge.favorite.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;

/**
 * 我的收藏首页
 */
public class CollectActivity extends BaseActivity implements View.OnClickListener {
	/** 商品收藏 */
	private CollectProductFragment productFragment;
	/**消息收藏 */
	private CollectMessageFragment messageFragment;

	/**
	 * Index 0 is the product fragment and 1 the message fragment, and each index also serves as
	 * that fragment's tag.
	 */
	private Fragment[] fragments;

	private RadioButton productRadio;
	private RadioButton messageRadio;

	private int currentIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			currentIndex = savedInstanceState.getInt("currentIndex", 0);
		}
		setAContentView(LayoutRes.act_collect);
		// initViews builds the fragments array, so it must run before showFragment indexes into
		// it.
		initViews();
		showFragment();
	}

	private void initViews() {
		productRadio = (RadioButton) findViewById(ResourceIds.radio_product);
		productRadio.setOnClickListener(this);
		messageRadio = (RadioButton) findViewById(ResourceIds.radio_message);
		messageRadio.setOnClickListener(this);

		initFragments();
	}

	private void initFragments() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		productFragment = (CollectProductFragment) fragmentManager.findFragmentByTag("0");
		if (productFragment == null) {
			productFragment = new CollectProductFragment();
		}
		messageFragment = (CollectMessageFragment) fragmentManager.findFragmentByTag("1");
		if (messageFragment == null) {
			messageFragment = new CollectMessageFragment();
		}

		fragments = new Fragment[] { productFragment, messageFragment };

		// 默认选中商品收藏
		productRadio.setChecked(true);
	}

	public void showFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// With two tabs, 1 - currentIndex is the other tab. For example, a restored currentIndex
		// of 1 hides fragment 0 if it was restored as added.
		if (fragments[1 - currentIndex].isAdded()) {
			transaction.hide(fragments[1 - currentIndex]);
		}
		if (!fragments[currentIndex].isAdded()) {
			transaction.add(
					ResourceIds.fragment_container,
					fragments[currentIndex], String.valueOf(currentIndex));
		}
		// Commits without throwing even if state has already been saved, so this change may be
		// lost in that case.
		transaction.show(fragments[currentIndex]).commitAllowingStateLoss();
	}

	public void selectTab(int index) {
		// Selecting the tab already shown does nothing, which avoids an empty transaction.
		if (currentIndex != index) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.hide(fragments[currentIndex]);
			if (!fragments[index].isAdded()) {
				transaction
						.add(ResourceIds.fragment_container,
								fragments[index], String.valueOf(index));
			}
			transaction.show(fragments[index]).commitAllowingStateLoss();
			currentIndex = index;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("currentIndex", currentIndex);
	}

	@Override
	public void initTitleBar() {
		setTitle("我的收藏");
		setLeftTextCompoundDrawables(res.getDrawable(DrawableResources.back_holo_light), null, null, null);
		setRightTextVisible(View.GONE);
	}

	@Override
	public void onLeftClick() {
		finish();
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.radio_product) {
			selectTab(0);
		} else if (v.getId() == ResourceIds.radio_message) {
			selectTab(1);
		}
	}
}
