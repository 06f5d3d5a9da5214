/*
 * Shows a product detail page in a Cordova web view inside a native layout with a top bar,
 * back-to-top, share, cart, chat, add-to-cart and buy buttons. onCreate builds the detail URL from
 * the intent extras "obj" and "extra" and keeps its scheme and host in entryUri. init then places
 * the web view in the layout and exposes this activity to page script as "zttxJSInterface". After
 * a load finishes without error, onMessage injects script that reads hidden page fields and calls
 * initParam, which fills the product and share data only while the page shares entryUri's scheme
 * and host. The operation buttons stay hidden until a 32-character product id arrives, and the
 * cart badge is refreshed on resume and reload.
 */
package com.cydelin.android.ge.wshop.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.ColorIds;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.entity.OrderProduct;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.utils.ActivityStack;
import com.cydelin.android.utils.Validator;
import com.cydelin.android.webview.ProgressChormeClient;
import com.cydelin.android.webview.ProgressWebView;
import com.cydelin.android.widget.ObservableScrollView;
import com.cydelin.android.widget.ScrollCallbacks;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;

public class WShopProductDetailActivity extends CordovaActivity implements View.OnClickListener,
        ScrollCallbacks {
    /**
     * Simple class name, used as the page name for the MobclickAgent page start and end calls in
     * onResume and onPause.
     */
    private String actName = this.getClass().getSimpleName();
    private ObservableScrollView mScroll;
    /**
     * Created with the activity, so posted work runs on the main thread; initParam uses it because
     * JavascriptInterface methods are called on a WebView background thread and must not touch
     * views there.
     */
    public android.os.Handler mHandler = new android.os.Handler();
    private TextView backUpButton;
    private ImageView btnBack, btnShare;
    private TextView btnChat, btnAddCart, btnAudioBuy;
    ImageView btnCart;
    private LinearLayout bottomLayout;
    /**
     * Filled only by initParam and passed to config.onProductDetail on share; they stay null until
     * the page has reported its data.
     */
    String shareTitle, shareContent, shareImageUrl, shareActionUrl;
    /**
     * Set by the onReceivedError and onReceivedSslError messages, cleared at onPageStarted and
     * read at onPageFinished to choose between covering the page and querying it.
     */
    private boolean error = false;
    /**
     * White cover view added over the web view after a failed load; it is removed and cleared when
     * the next page starts.
     */
    private View errorView;

    /**
     * 页面加载url
     */
    private String url;

    /**
     * 商品详情页入口地址
     */
    private Uri entryUri;

    /**
     * 页面中商品联系人的userId
     */
    String userId;
    /**
     * me is the user's own contact, read once in onCreate; its wShopId is compared with
     * product.shopId to stop the user ordering from their own shop.
     */
    private MessageDao mDao;
    private MContact me;

    /**
     * 页面商品信息
     */
    OrderProduct product;
    /**
     * 购物车的数量
     */
    TextView number;

    /**
     * 加载时显示的对话框
     */
    private ProgressDialog mProgressDialog;
    /**
     * 加载时显示的文字描述
     */
    private String mProgressMessage = "加载中...";

    /**
     * 页面标题栏显示控制
     */
    private RelativeLayout mTopLayout;

    /**
     * Builds the screen around the Cordova web view: the inflated layout's webview_layout receives
     * appView at full size, and the web view and both clients are given references to each other.
     * initContentView must come after setContentView, because findViewById only finds views that
     * are already in the content view.
     */
    @Override
    @SuppressLint("NewApi")
    public void init(CordovaWebView appView, CordovaWebViewClient webViewClient,
            CordovaChromeClient webChromeClient) {
        View contentView = LayoutInflater.from(this).inflate(
                LayoutRes.act_wshop_product_detail, null);
        LinearLayout linearLayout = (LinearLayout) contentView
                .findViewById(ResourceIds.webview_layout);

        this.appView = appView;
        this.appView.setId(100);
        this.appView.setWebViewClient(webViewClient);
        this.appView.setWebChromeClient(webChromeClient);
        webViewClient.setWebView(this.appView);
        webChromeClient.setWebView(this.appView);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.appView.setLayoutParams(layoutParams);
        // Disable overscroll
        if (getBooleanProperty("DisallowOverscroll", false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            this.appView.setOverScrollMode(CordovaWebView.OVER_SCROLL_NEVER);
        }

        // Exposes this activity's @JavascriptInterface methods to page script as
        // window.zttxJSInterface; the script injected in onMessage calls initParam under exactly
        // this name.
        this.appView.addJavascriptInterface(this, "zttxJSInterface");
        linearLayout.addView(this.appView);
        // root is the layout owned by CordovaActivity; the inflated content is added to it and it
        // becomes the content view.
        root.addView(contentView);
        root.setBackgroundColor(Color.WHITE);
        setContentView(root);
        initContentView();
        cancelLoadUrl = false;
    }

    /**
     * Looks up the native controls and sets this activity as their click listener. The cart badge
     * and the operation buttons start hidden, so nothing can act on the product before initParam
     * has supplied its data.
     */
    public void initContentView() {
        mScroll = (ObservableScrollView) findViewById(ResourceIds.mScroll);
        mScroll.setCallbacks(this);

        mTopLayout = (RelativeLayout) findViewById(ResourceIds.topLayout);
        backUpButton = (TextView) findViewById(ResourceIds.btn_back_up);
        backUpButton.setOnClickListener(this);

        // 顶部
        btnBack = (ImageView) findViewById(ResourceIds.btn_back);
        btnBack.setOnClickListener(this);
        // 顶部
        btnCart = (ImageView) findViewById(ResourceIds.btn_cart);
        btnCart.setOnClickListener(this);
        number = (TextView) findViewById(ResourceIds.number);
        number.setVisibility(View.GONE);
        // 顶部分享
        btnShare = (ImageView) findViewById(ResourceIds.btn_share);
        btnShare.setOnClickListener(this);

        btnChat = (TextView) findViewById(ResourceIds.btn_chat);
        btnChat.setOnClickListener(this);

        btnAddCart = (TextView) findViewById(ResourceIds.btn_addcart);
        btnAddCart.setOnClickListener(this);
        btnAudioBuy = (TextView) findViewById(ResourceIds.btn_audiobuy);
        btnAudioBuy.setOnClickListener(this);

        bottomLayout = (LinearLayout) findViewById(ResourceIds.bottomLayout);
        setOperateBtnVisible(View.GONE);

    }

    /**
     * 存储页面商品的信息
     */
    @JavascriptInterface
    public void initParam(final String userId, final String productId, final String shopName,
            final String shopId, final String zttxDealerId, final String salePrice,
            final String shareTitle, final String shareContent, final String shareImageUrl,
            final String shareActionUrl) {
        // All work is posted to the main thread because this method is called on a WebView
        // background thread and both updates views and writes fields that click handlers read.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Data from a page whose scheme or host differs from the entry URL is dropped, so
                // a page reached by navigating elsewhere cannot replace the product or share
                // fields.
                if (!isEntryOriginPage()) {
                    return;
                }
                WShopProductDetailActivity.this.userId = userId;
                product.productId = productId;
                // The product image and title reuse the share image and share title values,
                // because the page reports no separate fields for them.
                product.productImage = shareImageUrl;
                product.productPrice = salePrice;
                product.productTitle = shareTitle;
                product.shopId = shopId;
                product.zttxDealerId = zttxDealerId;
                product.shopName = shopName;
                WShopProductDetailActivity.this.shareTitle = shareTitle;
                WShopProductDetailActivity.this.shareContent = shareContent;
                WShopProductDetailActivity.this.shareImageUrl = shareImageUrl;
                WShopProductDetailActivity.this.shareActionUrl = shareActionUrl;
                // The buttons are shown only for a non-empty product id of exactly 32 characters;
                // a 32-character id shows them, while an empty or 10-character id hides them
                // again.
                if (!Validator.isEmpty(product.productId) && product.productId.length() == 32) {
                    setOperateBtnVisible(View.VISIBLE);
                } else {
                    setOperateBtnVisible(View.GONE);
                }
            }
        });

    }

    /**
     * 当前页面是否与商品详情页同源
     */
    private boolean isEntryOriginPage() {
        // Only the scheme and host are compared; path, query and port are ignored. A page on the
        // same scheme and host but another path counts as the same origin, and the same host over
        // http against an https entry does not. The result is false when there is no web view, no
        // current URL or no entryUri.
        String current = appView != null ? appView.getUrl() : null;
        if (current == null || entryUri == null) {
            return false;
        }
        Uri currentUri = Uri.parse(current);
        return TextUtils.equals(entryUri.getScheme(), currentUri.getScheme())
                && TextUtils.equals(entryUri.getHost(), currentUri.getHost());
    }

    /**
     * 增加浏览数
     */
    final void askCount() {
        // Reports a count of 1 for product.shopId; every callback is empty, so a failure is
        // ignored and does not stop the chat from opening.
        ApiRequests.addAskCount(product.shopId, 1, new ResponseCallback() {

            @Override
            public void onError(String code, Exception e) {

            }

            @Override
            public void onFailure(String code, Exception e) {

            }

            public void onProgress(int progress, int max) {

            }

            @Override
            public void onSuccess(Object data) {

            }
        });
    }

    /**
     * 开启聊天
     */
    private void chat() {
        // userId arrives only through initParam, so before the page has reported it a loading
        // toast is shown instead. A contact found locally opens the session at once; otherwise the
        // user is fetched under a progress dialog, saved and then opened, and a failure shows the
        // error code as a toast.
        if (!Validator.isEmpty(userId)) {
            final MessageDao dao = new MessageDao(GeApplication.getInstance());
            MContact contact = dao.findContactById(userId);
            if (contact == null) {
                showProgressDialog(null);
                ApiRequests.getUserInfoById(userId, new ResponseCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        closeProgressDialog();
                        UserInfo info = (UserInfo) data;
                        // Saving the contact lets the next chat with this user skip the network
                        // lookup.
                        dao.saveContact(info.toMContact(null, 0));
                        askCount();
                        GeApplication.getInstance().openMessageSessionNeedBack(
                                WShopProductDetailActivity.this, info.getUserCode(), true);

                    }

                    public void onProgress(int progress, int max) {

                    }

                    @Override
                    public void onFailure(String code, Exception e) {
                        closeProgressDialog();
                        showShortToast(code);
                    }

                    @Override
                    public void onError(String code, Exception e) {
                        closeProgressDialog();
                        showShortToast(code);
                    }
                });
            } else {
                askCount();
                GeApplication.getInstance().openMessageSessionNeedBack(this, contact.getCode(),
                        true);
            }

        } else {
            showShortToast("联系人信息加载中...");
        }
    }

    /**
     * 显示或隐藏操作按钮
     * 
     * @param visibility
     */
    final void setOperateBtnVisible(int visibility) {
        // Applies one visibility to the bottom bar, back-to-top, share and cart buttons. The badge
        // is shown only when the cart is visible and its text is a number greater than 0; that
        // text is written only by setCartNum. Turning shopping off then hides the bottom bar,
        // share, cart and badge again, but back-to-top keeps the given visibility.
        bottomLayout.setVisibility(visibility);
        backUpButton.setVisibility(visibility);
        btnShare.setVisibility(visibility);
        btnCart.setVisibility(visibility);
        if (btnCart.getVisibility() == View.VISIBLE
                && !Validator.isEmpty(number.getText().toString())
                && Integer.parseInt(number.getText().toString()) > 0) {
            number.setVisibility(View.VISIBLE);
        } else {
            number.setVisibility(View.GONE);
        }

        if (!GeApplication.getInstance().isShoppingEnabled()) {
            bottomLayout.setVisibility(View.GONE);
            btnShare.setVisibility(View.GONE);
            btnCart.setVisibility(View.GONE);
            number.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the dialog was never created or is not showing.
     */
    public void closeProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    @Override
    protected CordovaChromeClient makeChromeClient(CordovaWebView appView) {
        // Supplies a ProgressChormeClient bound to this activity as the web view's chrome client.
        return new ProgressChormeClient(this, appView);
    }

    @Override
    protected CordovaWebView makeWebView() {
        // Supplies a ProgressWebView as the Cordova web view.
        return new ProgressWebView(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Share, add-to-cart and buy act only when the application
        // config is set; otherwise the click does nothing.
        if (v.getId() == ResourceIds.btn_back_up) {
            // 回到顶部
            mScroll.scrollTo(0, 0);
        } else if (v.getId() == ResourceIds.btn_back) {
            // 关闭
            finish();
        } else if (v.getId() == ResourceIds.btn_cart) {
            // 购物车
            GeApplication.getInstance().openWebView((Context) this, ApiRequests.getShoppingCartUrl(), false,
                    "");
        } else if (v.getId() == ResourceIds.btn_chat) {
            // 联系人
            chat();
        } else if (v.getId() == ResourceIds.btn_share) {
            // 分享
            if (GeApplication.getInstance().config != null) {
                GeApplication.getInstance()
                        .config
                        .onProductDetail(this, shareTitle, shareContent, shareImageUrl, shareActionUrl,
                                product.productId);
            }
        } else if (v.getId() == ResourceIds.btn_addcart) {
            // 加入购物车
            if (GeApplication.getInstance().config != null) {
                // When the user's own wShopId is non-empty and equals the product's shopId, a
                // toast is shown instead of ordering from their own shop.
                if (!Validator.isEmpty(me.getwShopId()) && me.getwShopId().equals(product.shopId)) {
                    showShortToast(StringRes.toast_buy_yourself);
                } else {
                    GeApplication.getInstance().config.onOrderProduct(this, product);
                }
            }
        } else if (v.getId() == ResourceIds.btn_audiobuy) {
            // 立即购买
            if (GeApplication.getInstance().config != null) {
                // The same own-shop check as add-to-cart; the buy button passes the product id,
                // shop id and dealer id to config.onShare.
                if (!Validator.isEmpty(me.getwShopId()) && me.getwShopId().equals(product.shopId)) {
                    showShortToast(StringRes.toast_buy_yourself);
                } else {
                    GeApplication.getInstance().config
                            .onShare(this, product.productId, product.shopId,
                                    product.zttxDealerId);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the product ids come from the intent, and entryUri is derived from the
        // URL before any load, so initParam's origin check has a reference. super.init() sets up
        // the web view and the layout built in init; only then can root get its id and the URL be
        // loaded.
        super.onCreate(savedInstanceState);
        mDao = new MessageDao(GeApplication.getInstance());
        me = mDao.findSelfContact();
        product = new OrderProduct();
        product.productId = getIntent().getStringExtra("obj");
        product.shopId = getIntent().getStringExtra("extra");
        url = ApiRequests.getProductDetailUrl(product.productId, product.shopId);
        // When no URL is produced, entryUri stays null, isEntryOriginPage is always false and
        // every initParam call is ignored.
        if (url != null) {
            entryUri = Uri.parse(url);
        }
        super.init();
        root.setId(ResourceIds.main);
        ActivityStack.getInstance().add(this);
        loadUrl(url);

    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the activity is torn down, so it does not outlive its
        // window.
        closeProgressDialog();
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void onDownMotionEvent() {

    }

    /**
     * 监听JS加载开始与完成
     */
    @Override
    public Object onMessage(String id, Object data) {
        // Cordova reports page events here by id. onPageStarted and the two error ids are handled
        // here only and not passed to the parent; all other ids go to the parent. The method
        // always returns null.
        if ("onPageStarted".equals(id)) {
            // 页面开始加载时不交给父类处理
            error = false;
            if (errorView != null) {
                appView.removeView(errorView);
                errorView = null;
            }
        } else if ("onPageFinished".equals(id)) {
            // The finished page's URL replaces url, so reload() reloads the last finished page and
            // not necessarily the entry page.
            url = (String) data;
            // After any load or SSL error, a white view covers the web content and the page is not
            // queried. error is cleared when the next page starts loading.
            if (error) {
                View view = new View(this);
                view.setBackgroundColor(Color.WHITE);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1));
                appView.addView(view);
                errorView = view;
            } else {
                // Reads the value of ten elements by id and passes them in initParam's parameter
                // order. If any element is missing, reading value on null throws in the page
                // script and initParam is never called, so the buttons stay hidden.
                loadUrl("javascript:window.zttxJSInterface.initParam(document.getElementById(\"userId\").value,"
                        + "document.getElementById(\"productId\").value,"
                        + "document.getElementById(\"shopName\").value,"
                        + "document.getElementById(\"shopId\").value,"
                        + "document.getElementById(\"zttxDealerId\").value,"
                        + "document.getElementById(\"salePrice\").value,"
                        + "document.getElementById(\"share_title\").value,"
                        + "document.getElementById(\"share_content\").value,"
                        + "document.getElementById(\"share_imageUrl\").value,"
                        + "document.getElementById(\"share_actionUrl\").value" + ");");
            }
            return null;
        } else if ("onReceivedError".equals(id)) {
            error = true;
        } else if ("onReceivedSslError".equals(id)) {
            error = true;
        } else {
            super.onMessage(id, data);
        }
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page and session started in onResume, keeping the two calls paired.
        MobclickAgent.onPageEnd(actName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        // The cart count is refreshed on every resume, so changes made on the cart page show in
        // the badge when the user returns.
        super.onResume();
        // 刷新购物车数量
        setCartNum();
        MobclickAgent.onPageStart(actName);
        MobclickAgent.onResume(this);
        ActivityStack.getInstance().onActivityResumed(this);
    }

    @Override
    public void onScrollChanged(int scrollY) {
        // The top bar is transparent while the page is at the top and white once scrolled: a
        // scrollY of 0 gives transparent, 1 gives white.
        if (scrollY <= 0) {
            mTopLayout.setBackgroundColor(getResources().getColor(ColorIds.transparent));
        } else {
            mTopLayout.setBackgroundColor(getResources().getColor(ColorIds.white));
        }
    }

    @Override
    public void onUpOrCancelMotionEvent() {

    }

    /**
     * Refreshes the cart badge and reloads url, which is the last finished page once any load has
     * completed.
     */
    public void reload() {
        // 刷新购物车数量
        setCartNum();
        loadUrl(url);
    }

    /**
     * 刷新购物车数量
     */
    public void setCartNum() {
        // Runs only when shopping is enabled. On success the count text is parsed and written into
        // the badge, but visibility changes only while the cart button is visible: "3" shows the
        // badge with 3 and "0" hides it. When the cart is hidden the text is still stored, so
        // setOperateBtnVisible can show the badge later.
        if (GeApplication.getInstance().isShoppingEnabled()) {
            ApiRequests.getShoppingCartCount(new ResponseCallback() {
                @Override
                public void onError(String code, Exception e) {
                    showShortToast(code);
                }

                @Override
                public void onFailure(String code, Exception e) {
                    showShortToast(code);
                }

                public void onProgress(int progress, int max) {

                }

                @Override
                public void onSuccess(Object data) {
                    int no = Integer.parseInt(data.toString());
                    number.setText(String.valueOf(no));
                    if (btnCart.getVisibility() == View.VISIBLE) {
                        if (no > 0) {
                            number.setVisibility(View.VISIBLE);
                        } else {
                            number.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Reuses one dialog, created on first use and not dismissed by outside touches. An empty
     * message falls back to mProgressMessage, and a dialog already showing is dismissed and shown
     * again with the new text.
     */
    public void showProgressDialog(String message) {
        message = Validator.isEmpty(message) ? mProgressMessage : message;

        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    public void showShortToast(int id) {
        // Resolves the string resource and shows it through the String overload.
        showShortToast(getString(id));
    }

    public void showShortToast(String info) {
        // Text that Validator.isEmpty reports as empty is skipped, so a callback passing an empty
        // error code shows no toast.
        if (!Validator.isEmpty(info)) {
            Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
        }
    }
}
