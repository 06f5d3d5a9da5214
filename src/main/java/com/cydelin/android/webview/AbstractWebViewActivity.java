/*
 * Hosts a Cordova web view under a native title bar and lets page JavaScript drive native
 * navigation, chat and result passing. The framework calls onCreate, which runs the no-argument
 * init, which in turn reaches the overridden init with the view and both clients. That init stacks
 * the title bar, the web view and any bottom layout in root, then calls the subclass hooks.
 * Cordova page events arrive in onMessage, which tracks load errors and pulls the page title back
 * through the exposed "zttxJSInterface" bridge. Every bridge method posts its work to mHandler, so
 * UI calls run on the main thread and not on the bridge's own thread.
 */
package com.cydelin.android.webview;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.entity.MProductItem;
import com.cydelin.android.ge.entity.MShopDynamic;
import com.cydelin.android.ge.entity.MShopDynamicItem;
import com.cydelin.android.ge.entity.SmartShopDynamic;
import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.im.entity.MessageType;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.utils.ActivityStack;
import com.cydelin.android.utils.Validator;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;

public abstract class AbstractWebViewActivity extends CordovaActivity {
	/**
	 * Simple name of the concrete subclass; onResume and onPause pass the same value as the
	 * analytics page start and end keys so the two calls pair up.
	 */
	public String actName = getClass().getSimpleName();
	protected Handler mHandler;
	public Resources res;
	public LayoutInflater mInflater;
	public ProgressDialog mProgressDialog;
	public String mProgressMessage = "加载中...";

	protected View mTitleBar = null;
	protected TextView mLeftText, mTitleText, mRightText, mRightTwoText;
	protected RelativeLayout contentLayout = null;
	public RelativeLayout.LayoutParams layoutParamsFF = null;
	public RelativeLayout.LayoutParams layoutParamsFW = null;

	public abstract void initTitleBar();

	public abstract void onRightClick();

	public abstract void addBottomLayout();

	/**
	 * The Handler is created here so it binds to the looper of the constructing thread, the main
	 * thread for an activity; bridge methods rely on it to reach the UI thread.
	 */
	public AbstractWebViewActivity() {
		super();
		mHandler = new Handler();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		res = getResources();
		mInflater = LayoutInflater.from(this);
		// The no-argument init builds the web view and clients through makeWebView and
		// makeChromeClient and then calls the overridden init below, so res and mInflater must
		// already be set.
		super.init();
		ActivityStack.getInstance().add(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().remove(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void init(CordovaWebView appView, CordovaWebViewClient webViewClient, CordovaChromeClient webChromeClient) {
		mTitleBar = mInflater.inflate(LayoutRes.titlebar, null);
		mLeftText = (TextView) mTitleBar.findViewById(ResourceIds.titlebar_left);
		mRightText = (TextView) mTitleBar.findViewById(ResourceIds.titlebar_right);
		mRightTwoText = (TextView) mTitleBar.findViewById(ResourceIds.titlebar_right_two);
		mTitleText = (TextView) mTitleBar.findViewById(ResourceIds.titlebar_title);

		// 标题文字栏,计算最大宽度
		int widthNeedMinus = dip2px(46) * 2;
		// Worked example: at density 2.0 the reserved width is 92 px times 2 = 184 px, so on a
		// 1080 px screen the title is capped at 896 px.
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int labelTextMaxWidth = screenWidth - widthNeedMinus;
		mTitleText.setMaxWidth(labelTextMaxWidth);
		// 默认设置
		mLeftText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLeftClick();
			}
		});
		mRightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRightClick();
			}
		});
		// The title bar is added to root first so it sits above the web view, with a fixed height
		// of 48 dp.
		LinearLayout.LayoutParams titleFillWidth = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(48));
		this.root.addView(mTitleBar, titleFillWidth);

		this.root.setId(ResourceIds.main);
		this.appView = appView;

		this.appView.setId(100);
		this.appView.setWebViewClient(webViewClient);
		this.appView.setWebChromeClient(webChromeClient);
		webViewClient.setWebView(this.appView);
		webChromeClient.setWebView(this.appView);

		// A weight of 1.0 lets the web view take all height left after the title bar and any
		// bottom layout.
		this.appView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT, 1.0f));

		if (this.getBooleanProperty("DisallowOverscroll", false)) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				this.appView.setOverScrollMode(CordovaWebView.OVER_SCROLL_NEVER);
			}
		}
		/**
		 * 绑定webview和js交互类；
		 */
		appView.addJavascriptInterface(this, "zttxJSInterface");
		this.root.addView(this.appView);
		this.root.setBackgroundColor(Color.WHITE);
		// Called after the web view is in root, so anything it adds to root follows the web view;
		// initTitleBar runs only after setContentView, when the title views are attached.
		addBottomLayout();
		setContentView(this.root);
		initTitleBar();
		this.cancelLoadUrl = false;
	}

	@Override
	public void loadUrl(String url) {
		if (url.startsWith("http")) {
			if (url.contains("?")) {
				if (!url.contains("isHeader=true")) {
					if (url.contains("isHeader=false")) {
						url = url.replace("isHeader=false", "isHeader=true");
					} else {
						url += "&isHeader=true";
					}
				}
			} else {
				if (!url.contains("isHeader=true")) {
					if (url.contains("isHeader=false")) {
						url = url.replace("isHeader=false", "isHeader=true");
					} else {
						url += "?isHeader=true";
					}
				}
			}
		}
		super.loadUrl(url);
	}

	/**
	 * url holds the address of the last finished page, which reload loads again; error is set by
	 * load-error events and read when the page finishes; errorView is the white cover currently
	 * added over the web view.
	 */
	protected String url, title;
	public boolean error = false;
	private View errorView = null;

	@Override
	protected CordovaWebView makeWebView() {
		// Returning ProgressWebView here and ProgressChormeClient below lets the chrome client
		// find the web view's progress bar.
		return new ProgressWebView(AbstractWebViewActivity.this);
	}

	@Override
	protected CordovaChromeClient makeChromeClient(CordovaWebView appView) {
		return new ProgressChormeClient(AbstractWebViewActivity.this, appView);
	}

	@Override
	public Object onMessage(String id, Object data) {
		// Every id handled in this chain returns null; other ids go to the superclass, but its
		// return value is dropped and null is still returned.
		if ("onPageStarted".equals(id)) {
			// a new page starts loading: clear the previous error state
			error = false;
			if (errorView != null) {
				this.appView.removeView(errorView);
				errorView = null;
			}
		} else if ("onPageFinished".equals(id)) {
			url = (String) data;
			// After a failed load a plain white view is added as a child of the web view to hide
			// the error page; any earlier cover is removed first so only one exists.
			if (error) {
				View childView = new View(this);
				childView.setBackgroundColor(Color.WHITE);
				childView.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT, 1.0f));
				if (errorView != null) {
					this.appView.removeView(errorView);
				}
				this.appView.addView(childView);
				errorView = childView;
			} else {
				// Runs page script that hands the first title element's HTML back to initTitle
				// through the bridge.
				loadUrl("javascript:window.zttxJSInterface.initTitle(document.getElementsByTagName(\"title\")[0].innerHTML)");
				if (!Validator.isEmpty(mTitleText.getText().toString()) && !Validator.isEmpty(title)) {
					mTitleText.setText(title);
				}
			}
		} else if ("onReceivedError".equals(id)) {
			error = true;
		} else if ("onReceivedSslError".equals(id)) {
			error = true;
		} else {
			super.onMessage(id, data);
		}
		return null;
	}

	@JavascriptInterface
	public void initTitle(final String title) {

		// The bridge calls this off the UI thread, so the TextView is updated through mHandler.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				mTitleText.setText(title);
			}
		});
	}

	@JavascriptInterface
	public void backUp() {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				finish();
			}
		});
	}

	/**
	 * Show an progressDialog.
	 *  
	 */
	public void showProgressDialog(String message) {
		// An empty message falls back to mProgressMessage; the single dialog is created lazily and
		// reused, and a showing dialog is dismissed before the new message is shown.
		String finalMessage = Validator.isEmpty(message) ? mProgressMessage : message;
		if (this.mProgressDialog == null) {
			this.mProgressDialog = new ProgressDialog(this);
			this.mProgressDialog.setCanceledOnTouchOutside(false);
		}
		if (mProgressDialog.isShowing()) {
			this.mProgressDialog.dismiss();
		}
		this.mProgressDialog.setMessage(finalMessage);
		this.mProgressDialog.show();
	}

	public void closeProgressDialog() {
		if (this.mProgressDialog != null) {
			if (mProgressDialog.isShowing()) {
				this.mProgressDialog.dismiss();
			}
		}
	}

	public void showShortToast(int msgId) {
		showShortToast(getString(msgId));
	}

	public void showShortToast(String msg) {
		if (!Validator.isEmpty(msg)) {
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public void onLeftClick() {
		finish();
	}

	/**
	 * 重新加载
	 */
	public void reload() {
		// Goes through the overridden loadUrl, so the isHeader parameter is applied again.
		loadUrl(url);
	}

	private int dip2px(int dip) {
		float scale = getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel, for example 46 dp at density
		// 1.5 gives 69.5 and then 69 px.
		return (int) (dip * scale + 0.5f);
	}

	@JavascriptInterface
	public void showToast(final String toast) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(AbstractWebViewActivity.this, toast, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@JavascriptInterface
	public void gotoProductDetail(final String productId,final String shopId) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				GeApplication.logger.logDebug("gotoProductDetail=" + productId);
				// Both ids are required; if either is missing only an error toast is shown and
				// nothing opens.
				if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(shopId)) {
					Toast.makeText(getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
					return;
				}
				GeApplication.getInstance().openWShopProductDetail(AbstractWebViewActivity.this, productId,shopId);
			}
		});
	}

	@JavascriptInterface
	public void gotoWShop(final String wShopId) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				GeApplication.logger.logDebug("gotoWShop=" + wShopId);
				if (TextUtils.isEmpty(wShopId)) {
					Toast.makeText(getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
					return;
				}
				GeApplication.getInstance().openWShopHome(AbstractWebViewActivity.this, wShopId);
			}
		});
	}

	@JavascriptInterface
	public void goMicroShop(final String wShopId) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				GeApplication.logger.logDebug("goMicroShop:" + wShopId);
				if (TextUtils.isEmpty(wShopId)) {
					Toast.makeText(getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
					return;
				}
				GeApplication.getInstance().openWShopHome(AbstractWebViewActivity.this, wShopId);
				// Unlike gotoWShop, this also closes the current web page after opening the shop
				// home.
				finish();
			}
		});
	}

	@JavascriptInterface
	public void chatTo(String code) {
		// chatTo keeps this page open behind the chat session; contactTo below passes false, so
		// the page finishes once the session is opened.
		chat(code, true);
	}

	@JavascriptInterface
	public void contactTo(String code) {
		chat(code, false);
	}

	private void chat(final String userId, final boolean isBack) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				GeApplication.logger.logDebug("chatTo:" + userId);
				if (TextUtils.isEmpty(userId)) {
					Toast.makeText(getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
					return;
				}
				// A locally stored contact opens the session at once; otherwise the user is
				// fetched from the server, saved as a contact and only then opened, with the
				// progress dialog covering the request.
				final MessageDao dao = new MessageDao(GeApplication.getInstance());
				MContact contactTo = dao.findContactById(userId);
				if (contactTo == null) {
					showProgressDialog(null);
					ApiRequests.getUserInfoById(userId, new ResponseCallback() {

						@Override
						public void onSuccess(Object result) {
							closeProgressDialog();
							UserInfo ui = (UserInfo) result;
							MContact contact = ui.toMContact(null, 0);
							dao.saveContact(contact);
							GeApplication.getInstance().openMessageSessionNeedBack(getActivity(), ui.getUserCode(), isBack);
							if (!isBack) {
								finish();
							}
						}

						public void onProgress(int current, int total) {

						}

						@Override
						public void onFailure(String message, Exception e) {
							closeProgressDialog();
							showShortToast(message);
						}

						@Override
						public void onError(String message, Exception e) {
							closeProgressDialog();
							showShortToast(message);
						}
					});
				} else {
					GeApplication.getInstance().openMessageSessionNeedBack(getActivity(), contactTo.getCode(), isBack);
					if (!isBack) {
						finish();
					}
				}

			}
		});
	}

	@JavascriptInterface
	public void sendProduct(final String productJson) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				GeApplication.logger.logDebug("sendProduct:" + productJson);
				if (TextUtils.isEmpty(productJson)) {
					Toast.makeText(getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
					return;
				}
				MProductItem product = JSON.parseObject(productJson, MProductItem.class);
				if (product == null) {
					Toast.makeText(getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
					return;
				} else {
					// The parsed product goes back to the calling activity as the result under
					// "msgType" and "obj", and the page closes.
					Intent data = new Intent();
					data.putExtra("msgType", MessageType.CHAT_PRODUCT);
					data.putExtra("obj", product);
					setResult(RESULT_OK, data);
					finish();
				}
			}
		});
	}

	@JavascriptInterface
	public void sendNews(final String newsJson) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				GeApplication.logger.logDebug("sendNews:" + newsJson);
				if (TextUtils.isEmpty(newsJson)) {
					Toast.makeText(getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
					return;
				}
				SmartShopDynamic SmartShopDynamic = JSON.parseObject(newsJson, SmartShopDynamic.class);
				if (SmartShopDynamic == null) {
					Toast.makeText(getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
					return;
				}
				// The flat news fields are repackaged as an MShopDynamic holding a single item,
				// the shape returned as "obj" with the news message type.
				MShopDynamic sm = new MShopDynamic();
				sm.setRshopId(SmartShopDynamic.getShopId());
				MShopDynamicItem smItem = new MShopDynamicItem();
				smItem.setLinkUrl(SmartShopDynamic.getLinkUrl());
				smItem.setNewsImg(SmartShopDynamic.getNewsImg());
				smItem.setTitle(SmartShopDynamic.getTitle());
				sm.getNewsList().add(smItem);
				Intent data = new Intent();
				data.putExtra("msgType", MessageType.CHAT_NEWS);
				data.putExtra("obj", sm);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	@JavascriptInterface
	public void previewOrderDetail(final String orderId) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				GeApplication.logger.logDebug("previewOrderDetail=" + orderId);
				if (TextUtils.isEmpty(orderId)) {
					Toast.makeText(getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
					return;
				}
				// Opens the order detail URL built from the id in a new web view and closes this
				// one.
				GeApplication.getInstance().openWebView(AbstractWebViewActivity.this, ApiRequests.getOrderDetailUrl(orderId), false, null);
				finish();
			}
		});
	}

	@JavascriptInterface
	public void previewWebView(final String url) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				GeApplication.getInstance().openWebView(getActivity(), GeApplication.getInstance().resolveImageUrl(url), false, null);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(actName);
		MobclickAgent.onResume(this);
		// Analytics calls are paired with those in onPause; onPause makes no matching
		// ActivityStack call.
		ActivityStack.getInstance().onActivityResumed(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(actName);
		MobclickAgent.onPause(this);
	}
}
