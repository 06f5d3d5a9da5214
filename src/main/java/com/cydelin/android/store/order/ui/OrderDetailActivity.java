/*
 * Shows one shop order and lets the seller act on it. onCreate reads the order id from the "obj"
 * extra, caches the seller's own contact, looks up the views and requests the order detail behind
 * a progress dialog. bindOrder fills every view from the orderDetail field, or finishes the screen
 * when that field is null. The buttons shown depend on the order state, and clicks either open
 * other screens through the app object or send an order action through sendOrderAction. Leaving
 * through Back or the title's left control returns the current orderDetail as the result under
 * "obj".
 */
package com.cydelin.android.store.order.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.BaseFragment;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.entity.smart.SmartShopOrderDetail;
import com.cydelin.android.store.entity.smart.SmartShopOrderItem;
import com.cydelin.android.store.http.ShopHttpApi;
import com.cydelin.android.store.order.view.RemarkAudioView;
import com.cydelin.android.store.order.view.WrapContentHeightViewPager;
import com.cydelin.android.store.utils.TextTabPageIndicator;
import com.cydelin.android.utils.DateUtil;
import com.cydelin.android.utils.ImageDisplayUtils;
import com.cydelin.android.utils.Validator;

import java.util.ArrayList;

/**
 * 订单详情页面
 */
public class OrderDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	/**
	 * Own contact read from the local message database in onCreate; null when none is stored.
	 */
	protected MContact contact;
	MessageDao dbHelper;
	/**
	 * Loaded order, null until set; bindOrder finishes the screen while it is null, and it is
	 * returned as the activity result.
	 */
	SmartShopOrderDetail orderDetail;
	/**
	 * One fragment per tab title; a new array is built on every setupPager call.
	 */
	BaseFragment[] fragments;
	String fragmentArg;

	TextView orderStateView;
	private TextView orderNumberView, createTimeView,
			contactServiceView, buyerNameView;
	private LinearLayout itemsLayout;
	LinearLayout buttonsLayout;

	private TextView buyerView, buyerMobileView, buyerAddressView,
			paymentMethodView;
	private TextView orderMarkView;
	private TextView totalPriceView, totalNumsView;
	private Button leftButton, rightButton;

	String orderId;

	Button editMarkButton;
	private RelativeLayout audioLayout;
	private RemarkAudioView audioView;
	EditText sellerMarkEdit;

	/**
	 * A single tab, so the pager holds exactly one chat fragment.
	 */
	final String tabTitles[] = { "聊天记录" };

	/**
	 * Only looks up views and makes this activity the click handler for the two action buttons and
	 * the edit-remark button; no order data is shown yet.
	 */
	private void initViews() {
		orderStateView = (TextView) findViewById(R.id.orderDetial_orderSate);
		orderNumberView = (TextView) findViewById(R.id.orderDetial_orderNumber);
		createTimeView = (TextView) findViewById(R.id.orderDetial_createTime);
		contactServiceView = (TextView) findViewById(R.id.orderDetail_contactService);
		buyerNameView = (TextView) findViewById(R.id.orderDetial_buyerName);
		buyerView = (TextView) findViewById(R.id.order_detail_buyer);
		buyerMobileView = (TextView) findViewById(R.id.order_detail_buyer_mobile);
		buyerAddressView = (TextView) findViewById(R.id.order_detail_buyer_address);
		paymentMethodView = (TextView) findViewById(R.id.order_detail_payment_method);
		orderMarkView = (TextView) findViewById(R.id.order_mark);
		sellerMarkEdit = (EditText) findViewById(R.id.sell_leavemessage);
		editMarkButton = (Button) findViewById(R.id.sell_leavemessage_editBtn);
		audioLayout = (RelativeLayout) findViewById(R.id.audioViewLayout);
		audioView = (RemarkAudioView) findViewById(R.id.audioView);
		totalPriceView = (TextView) findViewById(R.id.order_detail_totalPrice);
		totalNumsView = (TextView) findViewById(R.id.order_detail_totalNums);
		leftButton = (Button) findViewById(R.id.orderDetail_leftBtn);
		rightButton = (Button) findViewById(R.id.orderDetail_rightBtn);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		editMarkButton.setOnClickListener(this);

		itemsLayout = (LinearLayout) findViewById(R.id.order_detail_itemsLayout);
		buttonsLayout = (LinearLayout) findViewById(R.id.orderDetail_BtnLayout);
	}

	/** 显示商品 */
	private void showOrderItems(SmartShopOrderDetail orderDetail) {
		// Cleared first, so binding again does not add a second copy of the items.
		itemsLayout.removeAllViews();

		LayoutInflater inflater = LayoutInflater.from(this);

		ArrayList<SmartShopOrderItem> orderItems = orderDetail.getOrdersList();
		// The buyer name and the chat click handler are set only when the order has items; a null
		// or empty list leaves both untouched and the item area empty.
		if (orderItems != null && orderItems.size() > 0) {
			buyerNameView.setText(orderDetail.getShopOrder().getBuyUserName());
			contactServiceView.setOnClickListener(new BuyerChatClickListener(
					this, orderDetail));
			for (int i = 0; i < orderItems.size(); i++) {
				SmartShopOrderItem orderItem = orderItems.get(i);
				View orderItemView = inflater.inflate(
						R.layout.act_order_detail_item, null);
				// 图片
				String imageText = orderItem.getProductImage();
				// 标题
				TextView titleView = (TextView) orderItemView
						.findViewById(R.id.order_productName);
				// 选中的属性
				TextView attrView = (TextView) orderItemView
						.findViewById(R.id.order_productAttrbute);
				// 价格
				TextView priceView = (TextView) orderItemView
						.findViewById(R.id.order_productPrice);
				// 商品数量
				TextView countView = (TextView) orderItemView
						.findViewById(R.id.order_productNum);
				TextView productNoView = (TextView) orderItemView
						.findViewById(R.id.order_productNo);

				ImageView imageView = (ImageView) orderItemView
						.findViewById(R.id.order_productImage);
				ImageDisplayUtils.displaySizedImage(imageView, imageText,
						R.drawable.ic_pic_default);
				titleView.setText(orderItem.getProductTitle());
				attrView.setText(orderItem.getAllAttrbuteAppendStr());
				// Price, quantity and product number go through string resource formats, and the
				// quantity is turned into a String first.
				priceView.setText(String.format(
						getString(R.string.product_price), orderItem.getPrice()));
				countView.setText(String.format(
						getString(R.string.product_num),
						String.valueOf(orderItem.getQuantity())));
				productNoView.setText(String.format(
						getString(R.string.product_no),orderItem.getProductNo()));
				itemsLayout.addView(orderItemView);
			}
		}
	}

	/** 查找联系人 */
	void openContact(final String otherId) {

		// Checks the local database first; a stored contact opens its message session directly,
		// otherwise the user is fetched over the network behind a progress dialog and the lookup
		// callback continues from there.
		MContact contact = dbHelper.findContactById(otherId);
		if (contact != null) {
			StoreApp.getApp().openMessageSessionNeedBack(this,
					contact.getCode(), true);
		} else {
			showProgressDialog(null);
			ApiRequests.getUserInfoById(otherId, new ContactLookupCallback(this));
		}
	}

	/** 处理订单状态 */
	private void sendOrderAction(String orderId, int action, String text,
			String firmName, String billNumber) {
		// 检测网络连接
		if (!DeviceUtils.isNetworkConnected(this)) {
			// With no network, the action is dropped after a toast, and no progress dialog is
			// shown.
			showShortToast(R.string.toast_failed);
			return;
		}
		// 显示对话框
		showProgressDialog();
		// The callback is built with the same action code and text that are sent.
		ShopHttpApi.dealOrder(orderId, action, text, firmName, billNumber,
				new OrderActionCallback(this, action, text));
	}

	/**
	 * Called from every bindOrder, so each time the order is bound a new adapter, a new fragment
	 * array and a new indicator setup replace the old ones.
	 */
	private void setupPager() {
		OrderDetailPagerAdapter pagerAdapter = new OrderDetailPagerAdapter(this,
				getSupportFragmentManager());
		// 装配子Fragment
		fragments = new BaseFragment[tabTitles.length];
		fragments[0] = OrderChatFragment.newInstance(fragmentArg);
		WrapContentHeightViewPager viewPager = (WrapContentHeightViewPager) findViewById(R.id.act_order_fragment);
		if (fragments != null) {
			// The offscreen limit equals the fragment count, 1 here, so every page is kept in
			// memory.
			viewPager.setOffscreenPageLimit(fragments.length);
		}
		// Tab标题
		TextTabPageIndicator indicator = (TextTabPageIndicator) findViewById(R.id.indicator);
		indicator.setTitles(tabTitles);
		indicator.setTextColors(
				getResources().getColor(R.color.color_font_333), getResources()
						.getColor(R.color.yellow_text));
		viewPager.setAdapter(pagerAdapter);
		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(this);
	}

	final void bindOrder() {
		if (null != orderDetail) {
			orderStateView.setText(getString(R.string.order_state,
					getOrderStateText(orderDetail.getShopOrder().getOrderState())));
			updateButtons(orderDetail.getShopOrder().getOrderState());
			orderNumberView.setText(orderDetail.getShopOrder().getOrderId());
			createTimeView.setText(DateUtil.formatMillis(orderDetail
					.getShopOrder().getUpdateTime(), DateUtil.DATE_TIME));
			String totalPrice = orderDetail.getShopOrder().getTotalPrice();
			String newtotalPrice = orderDetail.getShopOrder()
					.getNewTotalPrice();
			String freight = orderDetail.getShopOrder().getFreight();
			String newFreight = orderDetail.getShopOrder().getNewFreight();
			String toShowPrice = null;
			// The price prefers the changed total, then the original total, then 0. Example: an
			// empty newTotalPrice and a totalPrice of 100 give ¥100.
			if (!Validator.isEmpty(newtotalPrice)) {
				toShowPrice = "¥" + newtotalPrice;
			} else {
				if (!Validator.isEmpty(totalPrice)) {
					toShowPrice = "¥" + totalPrice;
				} else {
					toShowPrice = "¥" + "0";
				}
			}
			// 计算运费
			String toShowFreight = null;
			// Freight uses the same preference; a parsed value of 0, or both fields empty, shows
			// the not-set note. Example: price ¥88 and newFreight 10 give ¥88(运费：¥10). A
			// non-numeric freight string makes Double.valueOf throw NumberFormatException.
			if (!Validator.isEmpty(newFreight)) {
				if (Double.valueOf(newFreight) == 0) {
					toShowFreight = toShowPrice + "(运费未设置)";
				} else {
					toShowFreight = toShowPrice
							+ "(" + "运费：" + "¥" + newFreight + ")";
				}
			} else if (!Validator.isEmpty(freight)) {
				if (Double.valueOf(freight) == 0) {
					toShowFreight = toShowPrice + "(运费未设置)";
				} else {
					toShowFreight = toShowPrice
							+ "(" + "运费：" + "¥" + freight + ")";
				}

			} else {
				toShowFreight = toShowPrice + "(运费未设置)";
			}
			totalPriceView.setText(toShowFreight);
			totalNumsView.setText("" + orderDetail.getShopOrder()
					.getProductNum());
			buyerView.setText(orderDetail.getShopOrder().getShipName());
			buyerAddressView.setText(res
					.getString(R.string.order_address_prefix)
					+ orderDetail.getShopOrder().getShipAddress());
			buyerMobileView
					.setText(orderDetail.getShopOrder().getShipMobile());
			// Payment type 1 shows online payment; every other value, 0 included, shows the
			// delivery text.
			if (orderDetail.getShopOrder().getPaymentType() == 1) {
				paymentMethodView.setText("在线支付");
			} else {
				paymentMethodView.setText("送货上门");
			}
			final String buyMark = orderDetail.getShopOrder().getBuyMark();
			if (Validator.isEmpty(buyMark)) {
				audioLayout.setVisibility(View.GONE);
				orderMarkView.setVisibility(View.VISIBLE);
				orderMarkView.setText("暂无");
			} else {
				// A buyer remark ending in .amr is handed to the audio view as a voice remark; any
				// other non-empty remark is shown as text, and an empty one shows 暂无.
				if (buyMark.endsWith(".amr")) {
					// 绑定声音备注的数据
					audioView.bind(orderDetail.getShopOrder());
					audioLayout.setVisibility(View.VISIBLE);
					audioLayout.setFocusable(false);
					audioLayout.setFocusableInTouchMode(false);
					orderMarkView.setVisibility(View.GONE);
				} else {
					audioLayout.setVisibility(View.GONE);
					orderMarkView.setVisibility(View.VISIBLE);
					orderMarkView.setText(buyMark);
				}
			}
			// 显示卖家备注
			String sellerMark = orderDetail.getShopOrder().getSellerMark();
			if (Validator.isEmpty(sellerMark)) {
				sellerMarkEdit.setText("");
				sellerMarkEdit.setHint("暂无备注");
			} else {
				sellerMarkEdit.setText(orderDetail.getShopOrder()
						.getSellerMark());
			}
			// The seller remark is read-only after every bind; only the edit button enables it.
			sellerMarkEdit.setEnabled(false);
			showOrderItems(orderDetail);
			setupPager();
		} else {
			// Without order data there is nothing to show, so the screen closes.
			finish();
		}
	}

	private void loadOrder() {
		// 显示对话框
		showProgressDialog();
		// The request is asynchronous; its callback is given this activity.
		ShopHttpApi.loadOrderDetail(orderId, new OrderDetailLoadCallback(this));
	}

	/** 根据订单状态显示按钮 */
	public void updateButtons(int orderState) {
		// 1. 待付款
		// 2. 待发货
		// 3. 已发货
		// 4. 完成
		// 5. 已取消
		// 6. 已关闭
		switch (orderState) {
		// State 1 shows both buttons: the left one opens price change, and the right one sends
		// action 5 from onClick.
		case 1:
			buttonsLayout.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			leftButton.setText("修改价格");
			rightButton.setText("关闭订单");
			break;
		case 2:
			buttonsLayout.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.GONE);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText("发货");
			break;
		// States 3 and 4 share the logistics button, which opens a web page built from the express
		// code and waybill number.
		case 3:
		case 4:
			buttonsLayout.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.GONE);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText("查看物流");
			break;
		// States 5 and 6, and any unknown value, hide the whole button bar.
		default:
			buttonsLayout.setVisibility(View.GONE);
			leftButton.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);
			break;
		}
	}

	/** 获取订单状态文字 */
	public String getOrderStateText(int orderState) {
		String orderStateStr = "";
		switch (orderState) {
		// State 0 and any value outside 1 to 6 give an empty string, so the state line shows its
		// format with nothing filled in.
		case 0:
			break;
		case 1:
			orderStateStr = getString(R.string.order_state_nopay);
			break;
		case 2:
			orderStateStr = getString(R.string.order_state_unsend);
			break;
		case 3:
			orderStateStr = getString(R.string.order_state_sended);
			break;
		case 4:
			orderStateStr = getString(R.string.order_state_finish);
			break;
		case 5:
			orderStateStr = getString(R.string.order_state_cancel);
			break;
		case 6:
			orderStateStr = getString(R.string.order_state_close);
			break;
		}
		return orderStateStr;
	}

	@Override
	public void initTitleBar() {
		setTitle("订单详情");
		setLeftTextCompoundDrawables(res.getDrawable(R.drawable.back_holo_light),
				null, null, null);
		setRightTextVisible(View.GONE);
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// orderDetail can still be null here if loading has not finished; it goes into the result
		// as it is.
		intent.putExtra("obj", orderDetail);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sell_leavemessage_editBtn:
			// The edit button works in two steps: while the field is disabled, a click enables it
			// and relabels the button as submit; once it is enabled, a click sends the field text
			// as action 9, and empty text is refused with a toast.
			if (sellerMarkEdit.isEnabled()) {
				String sellerMark = DeviceUtils.getText(sellerMarkEdit);
				if (TextUtils.isEmpty(sellerMark)) {
					showShortToast("请输入备注");
					return;
				}
				sendOrderAction(orderId, 9, sellerMark, null, null);
			} else {
				sellerMarkEdit.setEnabled(true);
				String sellMark = DeviceUtils.getText(sellerMarkEdit);
				if (!TextUtils.isEmpty(sellMark)) {
					DeviceUtils.setTextAndCursor(sellerMarkEdit, sellMark);
				}
				editMarkButton.setText("提交备注");
			}
			break;
		case R.id.orderDetail_leftBtn:
			// The left button is visible only in state 1, where it is labeled for price change.
			StoreApp.getApp().openUpdatePrice(this, orderDetail);
			break;
		case R.id.orderDetail_rightBtn:
			// Follows the same state switch as updateButtons; orderDetail must already be loaded
			// when this branch runs.
			switch (orderDetail.getShopOrder().getOrderState()) {
			case 1:
				sendOrderAction(orderId, 5, null, null, null);
				break;
			case 2:
				StoreApp.getApp().openSendGoods(this, orderDetail);
				break;
			case 3:
			case 4:
				StoreApp.getApp()
						.openWebView(
								this,
								ShopHttpApi.concatPath(orderDetail
										.getShopOrder().getExpressCode(),
										orderDetail.getShopOrder()
												.getWaybillNum()), false, null);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAContentView(R.layout.act_order_detail);
		// The database helper is set up here before loading, because openContact depends on it.
		dbHelper = new MessageDao(StoreApp.getApp());
		contact = dbHelper.findSelfContact();
		orderId = getIntent().getStringExtra("obj");
		initViews();
		// initViews comes first so that the view fields bindOrder writes to are set before any
		// order data is bound.
		loadOrder();

	}

	@Override
	public void onLeftClick() {
		// Same result as Back: the current orderDetail under "obj" with RESULT_OK, then finish.
		Intent intent = new Intent();
		intent.putExtra("obj", orderDetail);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent replaces the order id and reloads; the views from the first initViews are
		// kept.
		this.orderId = intent.getStringExtra("obj");
		loadOrder();
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void onPageScrolled(int i, float v, int i2) {

	}

	@Override
	public void onPageSelected(int i) {

	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
