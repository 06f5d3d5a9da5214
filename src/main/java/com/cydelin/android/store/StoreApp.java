/*
 * Application subclass that drives login and logout, keeps a few per-user settings and opens the
 * app's screens. Login results from the shop server arrive in handleLoginResponse, which either
 * finishes at once for a user without a shop or hands over to ChatLoginCallback for the chat
 * login. Each logout method sends a shop logout whose answer is ignored and a chat logout whose
 * callback clears the password and reopens login. Settings go through PreferenceUtil into the file
 * named by getUserSettingsFileName, and the open helpers put their data under the extras keys obj
 * and extra.
 */
package com.cydelin.android.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.ContactSync;
import com.cydelin.android.ge.db.entity.Area;
import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.ge.entity.WShopCategory;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.store.entity.smart.SmartShopManagerInfo;
import com.cydelin.android.store.entity.smart.SmartShopOrderDetail;
import com.cydelin.android.store.friend.ui.AddFriendsActivity;
import com.cydelin.android.store.friend.ui.ScanQCodeActivity;
import com.cydelin.android.store.home.ui.CitySelectActivity;
import com.cydelin.android.store.home.ui.CropPicActivity;
import com.cydelin.android.store.home.ui.MainActivity;
import com.cydelin.android.store.home.ui.ShopManagerActivity;
import com.cydelin.android.store.home.ui.ShopNewsActivity;
import com.cydelin.android.store.home.ui.ShopTypeActivity;
import com.cydelin.android.store.http.ShopHttpApi;
import com.cydelin.android.store.login.ui.LoginActivity;
import com.cydelin.android.store.order.ui.OrderDetailActivity;
import com.cydelin.android.store.order.ui.SendGoodsActivity;
import com.cydelin.android.store.order.ui.UpdatePricrActivity;
import com.cydelin.android.store.product.ui.ProductCreateActivity;
import com.cydelin.android.store.product.ui.ProductTypeActivity;
import com.cydelin.android.utils.LocaleManager;
import com.cydelin.android.utils.LogHelper;
import com.cydelin.android.utils.PreferenceUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Title:   <安卓应用程序自定义Application>
 */
public class StoreApp extends GeApplication {

    public final static LogHelper storeLogger = LocaleManager.getInstance("store");

    /**
     * Receives the shop login response from ShopResponseCallback after the app-power check; it is
     * package-private so the callbacks in this package can call it.
     */
    final void handleLoginResponse(BaseActivity activity,
                                   String userName, String password, CustomResponse response) {
        // The response object is parsed as UserInfo, and its string form is what saveLogin stores.
        UserInfo userInfo = JSON.parseObject(response.getObject(), UserInfo.class);
        if (TextUtils.isEmpty(userInfo.getWshopId())) {//没有店铺则不去调用环信服务端
            // Same steps as a successful chat login through ChatLoginCallback and LoginSyncTask:
            // close the dialog, save credentials, set the picture size from screen density, sync
            // contacts, open main.
            activity.closeProgressDialog();
            getApp().saveLogin(userName, password, response.getObject().toString());
            int picSize = getApp().getScreenDensityLevel(activity);
            getApp().setPicSize(picSize);
            ContactSync.syncAll(activity);
            getApp().openMain(activity);
        } else {
            // On chat login failure, the login is not saved and the main screen is not opened.
            getApp().imManager.login(userInfo.getUserCode(), userInfo.getRefrenceId(), new ChatLoginCallback(this, activity, userName, password, response));
        }
    }

    /**
     * 获取当前的StoreApp实例
     */
    public static StoreApp getApp() {
        // Casts the base class's shared instance; this throws ClassCastException if the running
        // application is not a StoreApp.
        return (StoreApp) instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The app's hooks are installed after the base setup in super.onCreate.
        config = new StoreCallbacks();
    }

    /**
     * Both directories are resolved from string resources through getOrCreateDir; video passes
     * true and pictures pass false.
     */
    public File getVideoDir() {
        return getOrCreateDir(getString(R.string.video_path), true);
    }

    @Override
    public File getPicDir() {
        return getOrCreateDir(getString(R.string.pic_path), false);
    }

    public boolean isFirstOpenShopHome() {
        // Reads the per-user flag first_open_shop_home, passing true as its fallback value.
        return PreferenceUtil.getBooleanFromFile(this, this.getUserSettingsFileName(), "first_open_shop_home", true);
    }

    public void setFirstOpenShopHome(boolean open) {
        PreferenceUtil.put(getApplicationContext(), getUserSettingsFileName(), "first_open_shop_home", open);
    }

    public void loginHxServer(final BaseActivity activity, final String userName, final String password) {
        // Step one of login: shop login, then the app-power check (the camera authorisation), then
        // handleLoginResponse, then chat login when a shop exists.
        ShopHttpApi.login(userName, password, new ShopLoginCallback(this, activity, userName, password));
    }

    /**
     * Chat login on its own; unlike handleLoginResponse it reports to ImLoginCallback and saves no
     * credentials here.
     */
    public void loginIm(UserInfo userInfo) {
        getApp().imManager.login(userInfo.getUserCode(), userInfo.getRefrenceId(), new ImLoginCallback(this));
    }

    public String getCameraAuthInfo() {
        // The key camara_authinfo must match setCameraAuthInfo exactly; an empty string is passed
        // as the fallback.
        return PreferenceUtil.getStringFromFile(this, this.getUserSettingsFileName(), "camara_authinfo", "");
    }

    public void setCameraAuthInfo(String jsonInfo) {
        // Filled by ShopResponseCallback with the string returned by the app-power check.
        PreferenceUtil.put(getApplicationContext(), getUserSettingsFileName(), "camara_authinfo", jsonInfo);
    }

    public void openLoginActivity(Activity activity) {
        // Opens login with no extras, unlike openLogin, which sets obj to true and passes the
        // type.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }


    public void logout() {
        // Both requests go out without waiting for each other; only the chat logout's callback
        // moves the user to the login screen.
        ShopHttpApi.logout(getLoginAccount(), new EmptyShopCallback(this));
        imManager.logout(new LogoutSuccessCallback(this));
    }

    public void logoutAndOpenLogin(final int type) {
        // Same as logout, except that the chat callback reopens login through openLogin with this
        // type.
        ShopHttpApi.logout(getLoginAccount(), new EmptyImCallback(this));
        imManager.logout(new LogoutRedirectCallback(this, type));
    }


    public void openLogin(Context context, int type) {
        // LoginActivity gets obj as boolean true and extra as the int type; the other openers use
        // the same keys with other value types, so each target screen must read the type it
        // expects.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("obj", true);
        intent.putExtra("extra", type);
        context.startActivity(intent);
    }

    public void openMessages(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // The openMessages and openMain openers differ only in this obj value, message here and
        // home there.
        intent.putExtra("obj", "message");
        activity.startActivity(intent);
    }

    public void openMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("obj", "home");
        activity.startActivity(intent);
    }


    public void openShopManagerWithInfo(Activity activity, boolean edit, SmartShopManagerInfo info) {
        Intent intent = new Intent(activity, ShopManagerActivity.class);
        // Here obj carries the edit flag and extra the manager info; openShopManager sets only
        // extra, to a city Area, so ShopManagerActivity can get extra as either type.
        intent.putExtra("obj", edit);
        intent.putExtra("extra", info);
        activity.startActivity(intent);
    }

    public void openCitySelect(Activity activity, Area province) {
        Intent intent = new Intent(activity, CitySelectActivity.class);
        intent.putExtra("obj", province);
        activity.startActivity(intent);
    }

    public void openShopManager(Activity activity, Area city) {
        Intent intent = new Intent(activity, ShopManagerActivity.class);
        intent.putExtra("extra", city);
        activity.startActivity(intent);
    }


    public void openShopType(Activity activity, ArrayList<WShopCategory> selectedCategories) {
        Intent intent = new Intent(activity, ShopTypeActivity.class);
        intent.putExtra("obj", selectedCategories);
        // Request code 102 must match the caller's onActivityResult; openProductType and
        // openOrderDetail use 100, and openCropPic uses 101.
        activity.startActivityForResult(intent, 102);
    }

    public void openShopNews(Activity activity) {
        activity.startActivity(new Intent(activity, ShopNewsActivity.class));
    }

    public void openProductType(Activity activity) {
        activity.startActivityForResult(new Intent(this, ProductTypeActivity.class), 100);
    }

    public void openOrderDetail(Activity activity, String orderId) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("obj", orderId);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Same extra as openOrderDetail, but started without a request code, so no result comes back.
     */
    public void openOrderDetailFromContext(Context context, String orderId) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("obj", orderId);
        context.startActivity(intent);
    }

    public void openUpdatePrice(Context context, SmartShopOrderDetail detail) {
        // The whole order detail goes in the obj extra; openSendGoods passes it the same way.
        Intent intent = new Intent(this, UpdatePricrActivity.class);
        intent.putExtra("obj", detail);
        context.startActivity(intent);
    }

    public void openSendGoods(Activity activity, SmartShopOrderDetail detail) {
        Intent intent = new Intent(this, SendGoodsActivity.class);
        intent.putExtra("obj", detail);
        activity.startActivity(intent);
    }

    public void openScanQCode(Activity activity) {
        activity.startActivity(new Intent(this, ScanQCodeActivity.class));
    }

    public void openAddFriends(Activity activity) {
        activity.startActivity(new Intent(this, AddFriendsActivity.class));
    }

    public void openProductCreate(Activity activity, String productId) {
        Intent intent = new Intent(this, ProductCreateActivity.class);
        intent.putExtra("obj", productId);
        activity.startActivity(intent);
    }


    public void openCropPic(Activity activity, String path) {
        Intent intent = new Intent(this, CropPicActivity.class);
        intent.putExtra("obj", path);
        // The image path goes in obj, and request code 101 tells the calling activity which result
        // is the crop.
        activity.startActivityForResult(intent, 101);
    }


}
