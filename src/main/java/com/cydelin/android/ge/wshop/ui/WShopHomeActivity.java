/*
 * Shows one shop's home screen: a list header with the shop's name, logo, address and news, above
 * a paged product list with pull to refresh and pull to load more. The shop id comes from the
 * launching intent's "obj" extra, and without it the screen closes. fetchData picks the endpoint:
 * the shop home request when no category is set, which also returns the shop details read on page
 * 1, or the by-category request once the filter screen returns a category id through
 * onActivityResult. Both request callbacks share currentPage, list, total and loadedCount: page 1
 * replaces the list, later pages append, and a failed later page rolls currentPage back. Header
 * clicks hand off to the application object for maps, filters, web views, chat and shop selection.
 */
package com.cydelin.android.ge.wshop.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.ge.entity.WShopListEntity;
import com.cydelin.android.ge.entity.WShopProductListEntity;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.ge.http.bean.WShopProductListResponse;
import com.cydelin.android.ge.wshop.adapter.ProductListAdapter;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.utils.ImageDisplayUtils;
import com.cydelin.android.utils.Validator;

import in.srain.cube.views.ptr.ListViewFrameLayout;
import in.srain.cube.views.ptr.i;
import in.srain.cube.views.ptr.j;
import in.srain.cube.views.ptr.s;

import java.util.ArrayList;
import java.util.List;

public class WShopHomeActivity extends BaseActivity implements View.OnClickListener, s {

	/**
	 * Request code for the product filter screen, matched in onActivityResult; that screen's
	 * result carries the chosen category id.
	 */
	public final int REQUEST_CODE = 0;
	ProductListAdapter adapter;

	private RelativeLayout activeLayout;
	private TextView activeContent;
	private LinearLayout headerLayout;
	private TextView shopName;
	private TextView classify;
	private ImageView shopLogo;
	private TextView shopAddress;
	private ListViewFrameLayout mListViewFrameLayout;
	private ListView mListView;
	LinearLayout loading_layout;
	TextView tvEmpty;
	private LinearLayout shopInfoLayout;
	private LinearLayout shopLayout;
	private TextView chat;
	private MessageDao mDao;
	/**
	 * Shop id read from the intent's "obj" extra; every request made by this screen is keyed by
	 * it.
	 */
	String wShopId;

	/**
	 * Shop details, set only from a page-1 shop home response and null until one succeeds.
	 */
	WShopListEntity shopEntity;
	/**
	 * 1-based page of the current request; refresh resets it to 1 and load more increments it
	 * before fetching.
	 */
	int currentPage = 1;
	/**
	 * Products gathered across pages, created lazily on the first non-empty page and handed to the
	 * adapter through setItems.
	 */
	ArrayList<WShopProductListEntity> list;

	/**
	 * total is the server's count from the last response and loadedCount is list.size() after a
	 * non-empty result; setListViewAttr compares the two.
	 */
	long loadedCount;
	int total;
	/**
	 * Category picked on the filter screen; while it is empty, fetchData uses the shop home
	 * request, otherwise the category request.
	 */
	private String categroyRefrenceId;

	private int addCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAContentView(LayoutRes.act_wshop_home);
		mDao = new MessageDao(this);
		wShopId = getIntent().getStringExtra("obj");

		// An empty or missing id finishes the activity and returns before any view lookup or
		// request.
		if (Validator.isEmpty(wShopId)) {
			finish();
			return;
		}
		// The header is inflated before initView because initView looks up most views inside it
		// and adds it to the list.
		headerLayout = (LinearLayout) LayoutInflater.from(this).inflate(LayoutRes.layout_header_micro, null);
		initView();

		// First fetch runs with currentPage 1, so a successful shop home response fills the
		// header.
		fetchData();

		addVisitCount();
	}


	/**
	 * Counts a visit only when the opened shop is not the application's own shop, posting the
	 * request 100 ms later through a Handler on the calling thread's looper.
	 */
	private void addVisitCount() {
		if (!wShopId.equals(GeApplication.getInstance().getWshopId())) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ApiRequests.addVisitCount(wShopId, 1);
				}
			}, 100);
		}
	}

	/**
	 * Pull to load more stays on only while the server reports more items than are loaded; e.g.
	 * total 25 with 20 loaded keeps it on, 20 of 20 turns it off.
	 */
	final void setListViewAttr() {
		if (total <= loadedCount) {
			// 总数量等于已有数量，不显示加载更多
			mListViewFrameLayout.setEnablePullLoadMore(false);
		} else {
			mListViewFrameLayout.setEnablePullLoadMore(true);
		}
	}

	/**
	 * 请求结束时，恢复刷新状态
	 */
	final void loadRefreshComplete() {
		// 刷新正常退出
		mListViewFrameLayout.d();
		mListViewFrameLayout.a();
	}

	/**
	 * Advances the page before fetching; the failure callbacks step it back, so a retry asks for
	 * the same page.
	 */
	private void onLoadMore() {
		currentPage += 1;
		fetchData();
	}

	/**
	 * Resets to page 1 so the next success clears the list instead of appending.
	 */
	private void onRefresh() {
		currentPage = 1;
		fetchData();
	}

	/**
	 * 请求微铺详细数据
	 */
	private void loadShopHome() {
		ApiRequests.searchShopHome(wShopId, null, currentPage, new ResponseCallback() {
			@Override
			public void onSuccess(Object response) {
				// Every callback path first calls loadRefreshComplete and hides the loading row,
				// whatever the outcome.
				loadRefreshComplete();
				loading_layout.setVisibility(View.GONE);
				WShopProductListResponse wShopProductListResponse = (WShopProductListResponse) response;
				total = wShopProductListResponse.getTotal();
				// Page 1 replaces earlier results and is the only page whose shop object is copied
				// into the header.
				if (currentPage == 1) {
					if (list != null && list.size() > 0) {
						list.clear();
					}
					shopEntity = wShopProductListResponse.getObject();
					fillShopInfo();
				}
				List<WShopProductListEntity> shops = wShopProductListResponse.getRows();
				// A null or empty page adds nothing, so an empty later page leaves the list as it
				// was.
				if (shops != null && shops.size() > 0) {
					if (list == null) {
						list = new ArrayList<>();
					}
					list.addAll(shops);
				}
				// When the list is null or empty, the label shows the no-data text, and
				// loadedCount and the load-more switch keep their earlier values.
				if (list != null && list.size() > 0) {
					// loadedCount is the count of loaded products and is only updated when at least
					// one is loaded; setListViewAttr compares it with total.
					loadedCount = list.size();
					setListViewAttr();
					adapter.setItems(list);
					tvEmpty.setVisibility(View.GONE);
				} else {
					adapter.setItems(list);
					tvEmpty.setVisibility(View.VISIBLE);
					tvEmpty.setText(getResources().getString(StringRes.no_data));
				}
			}

			public void onProgress(int progress, int max) {

			}

			@Override
			public void onFailure(String str, Exception error) {
				loadRefreshComplete();
				loading_layout.setVisibility(View.GONE);
				showShortToast(str);
				// Only pages after the first roll back: a failed load of page 3 sets currentPage
				// to 2, while a failed refresh stays at 1.
				if (currentPage > 1) currentPage -= 1;
				// The failure label shows only when nothing is listed; with items already shown,
				// the toast is the only feedback.
				if ((list != null && list.size() == 0) || (list == null)) {
					tvEmpty.setVisibility(View.VISIBLE);
					tvEmpty.setText(getResources().getString(StringRes.load_failed));
				}
			}

			@Override
			public void onError(String str, Exception exc) {
				loadRefreshComplete();
				loading_layout.setVisibility(View.GONE);
				showShortToast(str);
				if ((list != null && list.size() == 0) || (list == null)) {
					tvEmpty.setVisibility(View.VISIBLE);
					tvEmpty.setText(getResources().getString(StringRes.load_failed));
				}
				if (currentPage > 1) currentPage -= 1;
			}
		}, this);
	}

	private void loadProductByCategory() {
		// Same paging and empty-list rules as loadShopHome, but the response's shop object is not
		// read, so the header keeps whatever the last shop home page 1 filled in.
		ApiRequests.getShopProductsByCategory(wShopId, categroyRefrenceId, currentPage, new ResponseCallback() {
			@Override
			public void onSuccess(Object response) {
				loadRefreshComplete();
				loading_layout.setVisibility(View.GONE);
				if (currentPage == 1) {
					if (list != null && list.size() > 0) {
						list.clear();
					}
				}
				WShopProductListResponse wShopProductListResponse = (WShopProductListResponse) response;
				total = wShopProductListResponse.getTotal();
				List<WShopProductListEntity> shops = wShopProductListResponse.getRows();
				if (shops != null && shops.size() > 0) {
					if (list == null) {
						list = new ArrayList<>();
					}
					list.addAll(shops);
				}
				if (list != null && list.size() > 0) {
					loadedCount = list.size();
					setListViewAttr();
					adapter.setItems(list);
					tvEmpty.setVisibility(View.GONE);
				} else {
					adapter.setItems(list);
					tvEmpty.setVisibility(View.VISIBLE);
					tvEmpty.setText(getResources().getString(StringRes.no_data));
				}
			}

			public void onProgress(int progress, int max) {

			}

			@Override
			public void onFailure(String str, Exception error) {
				loadRefreshComplete();
				loading_layout.setVisibility(View.GONE);
				showShortToast(str);
				if (currentPage > 1) currentPage -= 1;
				if ((list != null && list.size() == 0) || (list == null)) {
					tvEmpty.setVisibility(View.VISIBLE);
					tvEmpty.setText(getResources().getString(StringRes.load_failed));
				}
			}

			@Override
			public void onError(String str, Exception exc) {
				loadRefreshComplete();
				loading_layout.setVisibility(View.GONE);
				showShortToast(str);
				if ((list != null && list.size() == 0) || (list == null)) {
					tvEmpty.setVisibility(View.VISIBLE);
					tvEmpty.setText(getResources().getString(StringRes.load_failed));
				}
				if (currentPage > 1) currentPage -= 1;
			}
		});
	}


	/**
	 * Copies shopEntity into the header with fallback text for an empty name, address or news, and
	 * does nothing while shopEntity is null.
	 */
	final void fillShopInfo() {

         if (shopEntity != null) {
			 activeContent = (TextView) headerLayout.findViewById(ResourceIds.active_content);
			 shopName.setText(Validator.isEmpty(shopEntity.shopName) ? "暂无" : shopEntity.shopName);
			 ImageDisplayUtils.displaySizedImage(shopLogo, GeApplication.getInstance().resolveImageUrl(shopEntity.shopLogo), DrawableResources.ic_shop_default_header);
			 shopAddress.setText(Validator.isEmpty(shopEntity.shopAddress) ? "不详" : shopEntity.shopAddress);
			 activeContent.setText(Validator.isEmpty(shopEntity.shopNews) ? "暂无" : shopEntity.shopNews);
			 shopInfoLayout.setVisibility(View.VISIBLE);

			 // The news row, whose click builds its URL from refrenceId, is hidden when that id is
			 // empty.
			 if (Validator.isEmpty(shopEntity.refrenceId)) {
				 activeLayout.setVisibility(View.GONE);
			 }

		 }

	}

	/**
	 * Makes this activity the pull frame's handler and adds the header before setAdapter, which
	 * older Android versions require; list is still null here and items arrive later through
	 * setItems.
	 */
	private void initView() {
		mListViewFrameLayout = (ListViewFrameLayout) findViewById(ResourceIds.ptr_frame);
		mListViewFrameLayout.setPtrHandler(this);

		mListViewFrameLayout.setLastUpdateTimeRelateObject(this);
		mListView = (ListView) findViewById(ResourceIds.mListView);
		mListView.addHeaderView(headerLayout);
		adapter = new ProductListAdapter(this, list, 0);
		mListView.setAdapter(adapter);

		activeLayout = (RelativeLayout) headerLayout.findViewById(ResourceIds.active_layout);
		activeLayout.setOnClickListener(this);
		classify = (TextView) headerLayout.findViewById(ResourceIds.classify);
		classify.setOnClickListener(this);
		shopName = (TextView) headerLayout.findViewById(ResourceIds.shop_name);
		chat = (TextView) headerLayout.findViewById(ResourceIds.chat);
		chat.setOnClickListener(this);
		// With shopping off, the chat button is hidden and the shop name is aligned to the
		// parent's right edge to take its space.
		if (!GeApplication.getInstance().isShoppingEnabled()) {
			chat.setVisibility(View.GONE);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) shopName.getLayoutParams();
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			shopName.setLayoutParams(lp);
		}

		shopLogo = (ImageView) headerLayout.findViewById(ResourceIds.shop_logo);
		shopLogo.setOnClickListener(this);
		shopAddress = (TextView) headerLayout.findViewById(ResourceIds.shop_address);
		shopAddress.setOnClickListener(this);
		loading_layout = (LinearLayout) headerLayout.findViewById(ResourceIds.loading_layout);
		// The loading row starts visible while the empty label and shop info start hidden; the
		// first callback swaps them.
		loading_layout.setVisibility(View.VISIBLE);
		tvEmpty = (TextView) headerLayout.findViewById(ResourceIds.tvEmpty);
		tvEmpty.setVisibility(View.GONE);
		shopLayout = (LinearLayout) headerLayout.findViewById(ResourceIds.shop_layout);
		shopLayout.setOnClickListener(this);

		shopInfoLayout = (LinearLayout) headerLayout.findViewById(ResourceIds.shopInfo_layout);
		shopInfoLayout.setVisibility(View.GONE);

	}

	/**
	 * The frame's refresh and load callbacks map onto onRefresh and onLoadMore, so both go through
	 * fetchData.
	 */
	@Override
	public void onRefreshBegin(j frame) {
		onRefresh();
	}

	/**
	 * The title bar's search field opens product search for this shop, but only once shop details
	 * have loaded.
	 */
	@Override
	public void onEditClick() {
		if (shopEntity != null) {
			GeApplication.getInstance().openSearchProductList(this, shopEntity.refrenceId);
		}
	}

	@Override
	public void onLoadBegin() {
		onLoadMore();
	}

	@Override
	public void onClick(View v) {

		// The shop row and the logo both forward to the optional app-level config callback with
		// the current shopEntity.
		if (v.getId() == ResourceIds.shop_layout) {

			if(GeApplication.getInstance().config != null){
				GeApplication.getInstance().config.onShopSelected(this,shopEntity);
			}
		} else if (v.getId() == ResourceIds.shop_address) {
			GeApplication.getInstance().openMap(this, shopEntity.shopAddress);

		} else if (v.getId() == ResourceIds.classify) {
			// Opened for a result; onActivityResult reads the chosen category from it.
			GeApplication.getInstance().openProductFilter(this, REQUEST_CODE);

		} else if (v.getId() == ResourceIds.active_layout) {
			GeApplication.getInstance().openWebView(this, ApiRequests.getNewsListUrl(shopEntity.refrenceId), false, null);
		} else if (v.getId() == ResourceIds.chat) {
			chat();

		}else if(v.getId() == ResourceIds.shop_logo){
			if(GeApplication.getInstance().config != null){
				GeApplication.getInstance().config.onShopSelected(this,shopEntity);
			}
		}
	}

	/**
	 * Looks up the shop owner in the local contact store first; on a miss it fetches the user,
	 * saves it as a contact and then opens the session, so later chats skip the request. Both
	 * paths call askCount before opening the session.
	 */
	private void chat() {
		final MessageDao dao = new MessageDao(GeApplication.getInstance());
		MContact messageContact = dao.findContactById(shopEntity.userId);
		if (messageContact == null) {
			showProgressDialog(null);
			ApiRequests.getUserInfoById(shopEntity.userId, new ResponseCallback() {
				@Override
				public void onSuccess(Object response) {
					closeProgressDialog();
					UserInfo userInfo = (UserInfo) response;
					MContact messageContact = userInfo.toMContact(null, 0);
					dao.saveContact(messageContact);
					askCount();
					GeApplication.getInstance().openMessageSessionNeedBack(WShopHomeActivity.this, userInfo.getUserCode(), true);
				}

				public void onProgress(int progress, int max) {

				}

				@Override
				public void onFailure(String str, Exception error) {
					closeProgressDialog();
					showShortToast(str);
				}

				@Override
				public void onError(String str, Exception exc) {
					closeProgressDialog();
					showShortToast(str);
				}
			});

		} else {
			askCount();
			GeApplication.getInstance().openMessageSessionNeedBack(this, messageContact.getCode(), true);
		}


	}

	/**
	 * Every callback is empty, so the count is sent with no feedback on success or failure.
	 */
	final void askCount() {
		ApiRequests.addAskCount(shopEntity.refrenceId, 1, new ResponseCallback() {

			public void onProgress(int progress, int max) {
			}

			@Override
			public void onFailure(String str, Exception error) {
			}

			@Override
			public void onError(String str, Exception exc) {
			}

			@Override
			public void onSuccess(Object response) {
			}
		});
	}

	@Override
	public boolean checkCanDoRefresh(j frame, View content, View header) {
		return i.a(frame, content, header);
	}

	/**
	 * The cart icon is set only when shopping is enabled, the same rule that hides the chat button
	 * in initView.
	 */
	@Override
	public void initTitleBar() {
		setEditHintWithDrawable("搜索产品");
		setLeftTextCompoundDrawables(getResources().getDrawable(DrawableResources.back_holo_light), null, null, null);
		if (GeApplication.getInstance().isShoppingEnabled()) {
			setRightTextCompoundDrawables(getResources().getDrawable(DrawableResources.menu_car), null, null, null);
		}
	}

	/**
	 * Reloads the cart badge each time the screen returns to the front, e.g. after coming back
	 * from the cart web view.
	 */
	@Override
	public void onResume() {
		super.onResume();
		setCartNum();

	}

	@Override
	public void onRightClick() {
		GeApplication.getInstance().openWebView(this, ApiRequests.getShoppingCartUrl(), false, "");
	}

	public void setCartNum() {
		if (GeApplication.getInstance().isShoppingEnabled()) {
			ApiRequests.getShoppingCartCount(new ResponseCallback() {
				public void onProgress(int progress, int max) {

				}

				@Override
				public void onFailure(String str, Exception error) {
					showShortToast(str);
				}

				@Override
				public void onError(String str, Exception exc) {
					showShortToast(str);
				}

				@Override
				public void onSuccess(Object response) {
					// The response's string form must be a plain integer; anything else makes
					// parseInt throw NumberFormatException.
					int cartNum = Integer.parseInt(response.toString());
					setRightNumber(cartNum);
				}
			});

		}
	}

	/**
	 * Does not touch currentPage; callers set it first, onRefresh to 1 and onLoadMore one higher.
	 */
	public void fetchData() {

		if (Validator.isEmpty(categroyRefrenceId)) {
			loadShopHome();
		} else {
			loadProductByCategory();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result changes the category, and the choice restarts paging at page 1 through
		// onRefresh; the header keeps its earlier shop info because the category response does not
		// refill it.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
				case REQUEST_CODE: {
					categroyRefrenceId = data.getStringExtra("obj");
					onRefresh();
					break;
				}
			}
		}
	}
}
