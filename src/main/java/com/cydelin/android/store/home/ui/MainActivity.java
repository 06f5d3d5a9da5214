/*
 * Hosts the five bottom tab fragments in one container and switches between them. initViews binds
 * the radio buttons, calls initFragments to reuse the fragments the FragmentManager already holds
 * under their tags or create new ones, attaches TabCheckListener and checks a starting tab.
 * switchTab hides every fragment, then shows the one matching a tag, adding it on first use.
 * onNewIntent and the show methods pick tabs only by checking radio buttons. Back presses ask to
 * confirm logout instead of closing, and onCreate can sync contacts and load fans and friends when
 * SyncSettings allows it.
 */
package com.cydelin.android.store.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.easemob.chat.EMChat;
import com.cydelin.android.base.BaseActivity2;
import com.cydelin.android.base.BaseFragment;
import com.cydelin.android.commerce.ContactSync;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.camara.ui.CameraFragment;
import com.cydelin.android.store.friend.ui.FriendTabFragment;
import com.cydelin.android.store.http.ShopHttpApi;
import com.cydelin.android.store.order.ui.OrderListFragment;
import com.cydelin.android.store.product.ui.ProductManageFragment;
import com.cydelin.android.utils.SyncSettings;
import com.cydelin.android.widget.CommonDialog;

/**
 * 主页，包含底部五个页签
 */
public class MainActivity extends BaseActivity2 {

    View clickTipView;

    RadioGroup tabGroup;
    RadioButton homeTab;
    RadioButton orderTab;
    RadioButton productTab;
    RadioButton messageTab;
    RadioButton cameraTab;

    HomeFragment homeFragment;
    OrderListFragment orderFragment;
    ProductManageFragment productFragment;
    FriendTabFragment messageFragment;
    CameraFragment cameraFragment;
    BaseFragment[] fragments;

    FrameLayout fragmentContainer;
    RelativeLayout guideLayout;

    private void loadData() {
        ShopHttpApi.loadFansAndFriends(new FriendSyncCallback(this));
    }

    @Override
    public synchronized void initContent() {

    }

    /**
     * 显示订单列表的某一标签页
     *
     * @param tab 标签页
     */
    public void showOrderPage(int tab) {
        // Only the order radio button is checked here; whatever handles the check brings up the
        // fragment, which already holds the requested inner tab.
        orderFragment.setCurrentTab(tab);
        orderTab.setChecked(true);
    }

    /**
     * 切换底部TAB时调用
     *
     * @param tag 所切换tab的标记
     */
    public void switchTab(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Every fragment is hidden first so that only the one shown below stays visible.
        for (BaseFragment fragment : fragments) {
            ft.hide(fragment);
        }
        // Each test passes when tag is a suffix of the literal, which covers the exact names
        // "order", "product", "message" and "camara"; any other tag falls through to home. A
        // fragment is added only once, since adding an already added fragment throws.
        // commitAllowingStateLoss lets the switch commit even after the activity state has been
        // saved.
        if ("order".endsWith(tag)) {
            if (!orderFragment.isAdded()) {
                ft.add(R.id.fragment_container, orderFragment, "order");
            }
            ft.show(orderFragment).commitAllowingStateLoss();
        } else if ("product".endsWith(tag)) {
            if (!productFragment.isAdded()) {
                ft.add(R.id.fragment_container, productFragment, "product");
            }
            ft.show(productFragment).commitAllowingStateLoss();
        } else if ("message".endsWith(tag)) {
            if (!messageFragment.isAdded()) {
                ft.add(R.id.fragment_container, messageFragment, "message");
            }
            ft.show(messageFragment).commitAllowingStateLoss();
        } else if ("camara".endsWith(tag)) {
            if (!cameraFragment.isAdded()) {
                ft.add(R.id.fragment_container, cameraFragment, "camara");
            }
            ft.show(cameraFragment).commitAllowingStateLoss();
        } else {
            if (!homeFragment.isAdded()) {
                ft.add(R.id.fragment_container, homeFragment, "home");
            }
            ft.show(homeFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Enables or disables all five tab buttons together; initViews disables them when it sets up
     * the camera-only state.
     */
    public void setTabsEnabled(boolean enabled) {
        homeTab.setEnabled(enabled);
        orderTab.setEnabled(enabled);
        productTab.setEnabled(enabled);
        messageTab.setEnabled(enabled);
        cameraTab.setEnabled(enabled);
    }

    public void showMessageTab() {
        messageFragment.setShowingFans(true);
        messageTab.setChecked(true);
    }

    /**
     * Inflates the guide overlay on the first call, lays it over the whole activity with
     * addContentView, and after that only toggles its visibility; clicks on it go to
     * HideBannerListener.
     */
    public void setGuideVisibility(int visibility) {
        if (guideLayout == null) {
            guideLayout = (RelativeLayout) LayoutInflater.from(MainActivity.this).inflate(R.layout.layout_home_guide, null);

            //根据分辨率适配顶部距离
            ImageView view = (ImageView) guideLayout.findViewById(R.id.homeGuidePic);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // The picture's bottom margin is the screen height minus 350dp; for example, 1920 px
            // at density 3 gives 1920 - 1050 = 870 px.
            lp.bottomMargin = getResources().getDisplayMetrics().heightPixels - DeviceUtils.dpToPx(350);
            view.setLayoutParams(lp);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addContentView(guideLayout, params);
            guideLayout.setOnClickListener(new HideBannerListener(MainActivity.this));
        }
        guideLayout.setVisibility(visibility);
    }

    public void initViews() {
        clickTipView = findViewById(R.id.clickTipView);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);

        tabGroup = (RadioGroup) findViewById(R.id.act_main_tab);
        homeTab = (RadioButton) findViewById(R.id.act_main_tab_home);
        orderTab = (RadioButton) findViewById(R.id.act_main_tab_order);
        productTab = (RadioButton) findViewById(R.id.act_main_tab_product);
        messageTab = (RadioButton) findViewById(R.id.act_main_tab_message);
        cameraTab = (RadioButton) findViewById(R.id.act_main_tab_camara);

        initFragments();

        // The fragments are created above, and the listener is set before a tab is checked below,
        // so a check already finds both the listener and the filled fragment fields.
        tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));

        /*
         * 无店铺ID时切到相机页签并锁定底部页签
         */
        String wShopId = StoreApp.getApp().getWshopId();
        String cameraAuthInfo = StoreApp.getApp().getCameraAuthInfo();
        // With no shop id and a saved camera authorisation, the camera tab is selected, all
        // tabs are locked and the tip view takes clicks.
        if (TextUtils.isEmpty(wShopId) && !TextUtils.isEmpty(cameraAuthInfo)) {
            cameraTab.setChecked(true);
            setTabsEnabled(false);
            clickTipView.setVisibility(View.VISIBLE);
            clickTipView.setOnClickListener(new NonEntityShopHintListener(this));
        } else {
            // Otherwise the home tab starts selected.
            homeTab.setChecked(true);
        }
    }

    public void initFragments() {
        // Looking up by tag reuses the fragments the FragmentManager restored after recreation, so
        // switchTab does not add a second copy; switchTab adds them under these same tags.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
        orderFragment = (OrderListFragment) getSupportFragmentManager().findFragmentByTag("order");
        productFragment = (ProductManageFragment) getSupportFragmentManager().findFragmentByTag("product");
        messageFragment = (FriendTabFragment) getSupportFragmentManager().findFragmentByTag("message");
        cameraFragment = (CameraFragment) getSupportFragmentManager().findFragmentByTag("camara");

        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        if (orderFragment == null) {
            orderFragment = new OrderListFragment();
        }
        if (productFragment == null) {
            productFragment = new ProductManageFragment();
        }
        if (messageFragment == null) {
            messageFragment = new FriendTabFragment();
        }
        if (cameraFragment == null) {
            cameraFragment = new CameraFragment();
        }

        // This array feeds switchTab's hide loop, so a new tab fragment must be listed here to be
        // hidden when another tab is shown.
        fragments = new BaseFragment[]{homeFragment, orderFragment, productFragment, messageFragment, cameraFragment};
    }

    @Override
    public void initTitleBar() {
        //隐藏自己的 title bar
        setTitleBarVisible(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so it never closes the activity directly. Instead it builds a
        // logout confirmation whose OK goes to ShopPreviewClickListener and whose cancel goes to a
        // DialogButtonListener holding the dialog.
        final CommonDialog dialog = new CommonDialog(MainActivity.this);
        dialog.setTitle("登出提示");
        dialog.setMessage("确认退出登录吗？");
        dialog.setOkButton("确定", new ShopPreviewClickListener(this));
        dialog.setCancelButton("取消", new DialogButtonListener(this, dialog));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAContentView(R.layout.act_main);
        EMChat.getInstance().setAppInited();//环信相关

        initViews();

        // Contacts are synced and fans and friends loaded only when consumeFirstSyncContact
        // returns true; loadData hands the results to FriendSyncCallback.
        if (SyncSettings.consumeFirstSyncContact()) {
            ContactSync.syncPhoneContacts();
            loadData();
        }
    }

    /**
     * The order detail, opened from the order tab's lists for request 100, is started by this activity
     * (StoreApp.openOrderDetail), so its result comes here; the order tab passes it on to its lists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the order fragment, whatever its request code.
        orderFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        EMChat.getInstance().setAppInited();//环信相关
        String action = intent.getStringExtra("obj");
        // A missing or empty "obj" extra, like any unknown value, selects the home tab; each
        // branch only checks a radio button.
        if (TextUtils.isEmpty(action)) {
            action = "home";
        }
        if ("order".equals(action)) {
            orderTab.setChecked(true);
        } else if ("product".equals(action)) {
            productTab.setChecked(true);
        } else if ("message".equals(action)) {
            messageTab.setChecked(true);
        } else if ("camara".equals(action)) {
            cameraTab.setChecked(true);
        } else {
            homeTab.setChecked(true);
        }
    }

}
