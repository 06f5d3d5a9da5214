/*
 * Shows the store home. With no shop it shows a tip screen with a create-shop button; with a shop
 * it shows a dashboard of order, follower, visit and inquiry counts. Each resume picks the screen
 * from the stored shop id, and for a shop it starts a pull-to-refresh 200 ms later. onRefresh
 * loads statistics, and ShopInfoCallback passes them to showShopInfo, which fills the counts and
 * stops the refresh. Tapping the header loads shop details for the manager screen through
 * ShopManagerCallback; other taps go to the order tabs, messages, news, product creation or the
 * shop preview.
 */
package com.cydelin.android.store.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.BaseFragment;
import com.cydelin.android.ge.message.manager.TextLinkifier;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.entity.smart.SmartShopInfo;
import com.cydelin.android.store.http.ShopHttpApi;
import com.cydelin.android.utils.ImageDisplayUtils;
import com.cydelin.android.utils.pulltofresh.RefreshCallback;
import com.cydelin.android.utils.pulltofresh.RefreshScrollViewLayout;

public class HomeFragment extends BaseFragment implements View.OnClickListener,
		RefreshCallback {
	RelativeLayout todayOrderLayout;
	RelativeLayout waitPayLayout;
	RelativeLayout waitSendLayout;
	RelativeLayout subscribeLayout;
	LinearLayout homeLayout;
	/**
	 * Tip view shown in place of the dashboard when no shop exists.
	 */
	ScrollView tipScrollView;
	RelativeLayout titleBar;
	RelativeLayout headerLayout;

	/**
	 * Pull-to-refresh container; this fragment is its listener, and stopRefresh ends its refresh
	 * state.
	 */
	RefreshScrollViewLayout refreshLayout;
	Button createShopButton;


	TextView tipText;
	ImageView shopLogoView;
	ImageView publishNewsView;
	ImageView publishProductView;
	ImageView previewShopView;
	TextView nicknameText;
	TextView shopNameText;
	TextView todayOrderText;
	TextView waitPayText;
	TextView waitSendText;
	TextView subscribeText;
	TextView visitText;
	TextView askText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's XML layout parameters are not resolved
		// against a container.
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.frag_home, null);
		// Must come after the inflate, because initTitleBar looks up its views on rootView.
		initTitleBar();
		tipScrollView = (ScrollView) rootView.findViewById(R.id.layout_tip);
		tipText = (TextView) rootView.findViewById(R.id.tipViewText);
		// Sets the tip text again with the given leading label highlighted in the yellow text
		// colour.
		TextLinkifier.setHighlightedText(tipText, tipText.getText().toString(), "温馨提示：", getResources().getColor(R.color.yellow_text));
		homeLayout = (LinearLayout) rootView.findViewById(R.id.layout_home);
		titleBar = (RelativeLayout) rootView.findViewById(R.id.titlebar);
		headerLayout = (RelativeLayout) rootView.findViewById(R.id.layout_home_header);
		refreshLayout = (RefreshScrollViewLayout) rootView.findViewById(R.id.layout_refresh);
		// Pull gestures call onRefresh and onLoadMore on this fragment.
		refreshLayout.setOnRefreshListener(this);
		todayOrderLayout = (RelativeLayout) rootView.findViewById(R.id.layout_todayOrder);
		waitPayLayout = (RelativeLayout) rootView.findViewById(R.id.layout_waitPay);
		waitSendLayout = (RelativeLayout) rootView.findViewById(R.id.layout_waitSend);
		subscribeLayout = (RelativeLayout) rootView.findViewById(R.id.layout_subscribeNum);
		createShopButton = (Button) rootView.findViewById(R.id.btn_home_createShop);
		shopLogoView = (ImageView) rootView.findViewById(R.id.img_header);
		publishNewsView = (ImageView) rootView.findViewById(R.id.img_pubnishNews);
		publishProductView = (ImageView) rootView.findViewById(R.id.img_pubnishProduct);
		previewShopView = (ImageView) rootView.findViewById(R.id.img_previewWShop);
		nicknameText = (TextView) rootView.findViewById(R.id.tv_nickName);
		shopNameText = (TextView) rootView.findViewById(R.id.tv_shopName);
		todayOrderText = (TextView) rootView.findViewById(R.id.tv_todayOrder);
		waitPayText = (TextView) rootView.findViewById(R.id.tv_waitPay);
		waitSendText = (TextView) rootView.findViewById(R.id.tv_waitSend);
		subscribeText = (TextView) rootView.findViewById(R.id.tv_subscribeNum);
		visitText = (TextView) rootView.findViewById(R.id.tv_visitNum);
		askText = (TextView) rootView.findViewById(R.id.tv_askNum);
		// All nine clickable views share onClick, which branches on the view id.
		headerLayout.setOnClickListener(this);
		createShopButton.setOnClickListener(this);
		todayOrderLayout.setOnClickListener(this);
		waitPayLayout.setOnClickListener(this);
		waitSendLayout.setOnClickListener(this);
		subscribeLayout.setOnClickListener(this);
		publishNewsView.setOnClickListener(this);
		publishProductView.setOnClickListener(this);
		previewShopView.setOnClickListener(this);
		return rootView;
	}

	/**
	 * Hides the left title button and sets the title text; the back drawable is set on the button
	 * while it stays hidden.
	 */
	public void initTitleBar() {
		((TextView) rootView.findViewById(R.id.titlebar_left))
				.setVisibility(View.GONE);
		((TextView) rootView.findViewById(R.id.titlebar_left))
				.setCompoundDrawablesWithIntrinsicBounds(getActivity()
						.getResources().getDrawable(R.drawable.back_holo_light),
						null, null, null);
		((TextView) rootView.findViewById(R.id.titlebar_left))
				.setVisibility(View.GONE);
		((TextView) rootView.findViewById(R.id.titlebar_title))
				.setText("我的店铺");
	}

	/**
	 * Called by ShopInfoCallback on success. It ends the refresh first, then fills in the logo,
	 * the two names and the six counters.
	 */
	final void showShopInfo(SmartShopInfo smartShopInfo) {
		stopRefresh();
		ImageDisplayUtils.displaySizedImage(shopLogoView,
				StoreApp.getApp().resolveUrl(smartShopInfo.getWshopLogo()),
				R.drawable.ic_shop_logo);
		// The nickname comes from the logged-in user, not from the shop response.
		nicknameText.setText(StoreApp.getApp().getLoginUserInfo().getUserName());
		shopNameText.setText(smartShopInfo.getWshopName());
		// Concatenating with an empty string turns each count into text for setText.
		todayOrderText.setText(smartShopInfo.getAllOrderCount() + "");
		waitPayText.setText(smartShopInfo.getNewOrderCount() + "");
		waitSendText.setText(smartShopInfo.getUnHandledOrderCount() + "");
		subscribeText.setText(smartShopInfo.getFollowCount() + "");
		visitText.setText(smartShopInfo.getVisitCount() + "");
		askText.setText(smartShopInfo.getAskCount() + "");
	}

	/**
	 * Shows the activity's progress dialog; ShopManagerCallback closes it on every outcome, as
	 * long as the fragment is still added.
	 */
	private void loadShopInfo() {

		((BaseActivity) getActivity()).showProgressDialog();

		ShopHttpApi
				.loadShopInfo(new ShopManagerCallback(this));

	}

	final void stopRefresh() {
		refreshLayout.refreshComplete();
	}

	/**
	 * Chooses between the tip screen and the dashboard; onResume calls it every time.
	 */
	public void updateByShopState() {
		// A null or empty shop id means no shop yet: the tip view is shown, and the dashboard and
		// title bar are hidden. The main activity's tabs are also disabled.
		if (TextUtils.isEmpty(StoreApp.getApp().getWshopId())) {
			// 未创建店铺
			tipScrollView.setVisibility(View.VISIBLE);
			homeLayout.setVisibility(View.GONE);
			titleBar.setVisibility(View.GONE);
			((MainActivity) getActivity()).setTabsEnabled(false);

		} else {
			// 已创建店铺
			tipScrollView.setVisibility(View.GONE);
			homeLayout.setVisibility(View.VISIBLE);
			titleBar.setVisibility(View.VISIBLE);
			((MainActivity) getActivity()).setTabsEnabled(true);
			// The guide shows until its first tap (HideBannerListener clears the flag).
			((MainActivity) getActivity()).setGuideVisibility(StoreApp.getApp().isFirstOpenShopHome() ? View.VISIBLE : View.GONE);

			// After 200 ms, RefreshDoneRunnable calls autoRefresh on the refresh layout; the
			// Handler posts to the looper of the thread that created it.
			new Handler().postDelayed(new RefreshDoneRunnable(this), 200);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The shop state is read on every resume, so a shop id stored while another screen was in
		// front is picked up when this one returns.
		updateByShopState();
	}

	@Override
	public void onRefresh() {
		// Statistics load only while the dashboard is visible; when it is hidden no request is
		// made.
		if (homeLayout.getVisibility() == View.VISIBLE) {
			loadShopStatistics();
		}
	}

	public void loadShopStatistics() {
		// Each request gets a new ShopInfoCallback, which drops the result if the fragment is no
		// longer added.
		ShopHttpApi.loadWshopDetail(new ShopInfoCallback(this));
	}

	@Override
	public void onLoadMore() {
		// do nothing
	}

	@Override
	public void onClick(View view) {
		// The three order layouts map to order page indexes: layout_todayOrder to 0,
		// layout_waitPay to 1, layout_waitSend to 2.
		switch (view.getId()) {
			case R.id.layout_home_header:
				loadShopInfo();
				break;
			case R.id.layout_todayOrder:
				((MainActivity) getActivity()).showOrderPage(0);
				break;
			case R.id.layout_waitPay:
				((MainActivity) getActivity()).showOrderPage(1);
				break;
			case R.id.layout_waitSend:
				((MainActivity) getActivity()).showOrderPage(2);
				break;
			case R.id.layout_subscribeNum:
				((MainActivity) getActivity()).showMessageTab();
				break;
			case R.id.img_pubnishNews:
				StoreApp.getApp().openShopNews(getActivity());
				break;
			// Product creation is handed to the activity's product fragment, with this fragment's
			// activity as the context.
			case R.id.img_pubnishProduct:
				((MainActivity) getActivity()).productFragment.createProduct(getActivity());
				break;
			case R.id.img_previewWShop:
				StoreApp.getApp().openWShopHome((Context) getActivity(), StoreApp.getApp()
						.getWshopId());
				break;
			case R.id.btn_home_createShop:
				// Opens the shop manager with flag true and no info; ShopManagerCallback instead
				// passes false with the loaded info.
				StoreApp.getApp().openShopManagerWithInfo(getActivity(), true, null);
				break;
			default:
				break;
		}
	}

}
