/*
 * Drives the home tab and the shop screens through the main screen after logging in, checking both
 * the views and the JSON that server.state() holds. It covers tab switching, the dashboard tiles,
 * the shop form for a new shop and an existing one, the shop news list with its post screen, and
 * the contact sync on first start. Screens the app starts are taken up with follow, and their
 * results go back with returnResult. singleTask screens come back through newIntent, which pauses
 * the screen, hands it the intent it was started with and resumes it. Logo and news images are
 * written as blank PNG files and passed through the crop screen before a form is submitted.
 */
package com.cydelin.android.store.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.message.ui.LocationSelectActivity;
import com.cydelin.android.ge.wshop.ui.WShopHomeActivity;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreAppTest;
import com.cydelin.android.store.login.ui.WelcomeActivity;
import com.cydelin.android.utils.ActivityStack;
import com.cydelin.android.utils.FileUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The home tab and the shop: the main screen's tabs, the dashboard, creating and managing the shop, its news. */
public class HomeShopTest extends StoreAppTest {

    /**
     * Each tab radio is checked in turn, and assertShown requires that exactly that tab's fragment
     * is added and visible while every other one is hidden. Opening the messages or the main
     * screen from elsewhere must then pick the tab named in the intent.
     */
    @Test
    public void tabsSwitchAndTheIntentNamesTheTab() {
        MainActivity main = loginAsOwner();
        assertShown(main, main.homeFragment);
        check(main, R.id.act_main_tab_order);
        assertShown(main, main.orderFragment);
        check(main, R.id.act_main_tab_product);
        assertShown(main, main.productFragment);
        check(main, R.id.act_main_tab_message);
        assertShown(main, main.messageFragment);
        check(main, R.id.act_main_tab_camara);
        assertShown(main, main.cameraFragment);
        // another screen opens the messages (MainActivity is singleTask: it gets the intent anew)
        app.openMessages(main);
        // newIntent first asserts that the intent the app started names MainActivity, then
        // delivers it, so a wrong target fails here rather than showing the wrong tab.
        newIntent(main);
        assertTrue(((RadioButton) main.findViewById(R.id.act_main_tab_message)).isChecked());
        assertShown(main, main.messageFragment);
        app.openMain(main);
        newIntent(main);
        assertShown(main, main.homeFragment);
    }

    @Test
    public void messageTabKeepsItsChildrenWhenRecreated() {
        MainActivity main = loginAsOwner();
        click(main, R.id.layout_subscribeNum);
        check(main, R.id.segment_message);
        assertEquals(2, segments(main).getChildCount());
        main.recreate();
        idle();
        MainActivity again = (MainActivity) ActivityStack.getInstance().currentActivity();
        assertEquals(2, segments(again).getChildCount());
    }

    @Test
    public void withoutAShopOnlyTheCameraTabIsOpen() {
        // a user without a shop who has the camera power, logged in before: the app starts into the camera tab
        app.saveLogin("13800138006", "654321", server.state().getJSONArray("users").getJSONObject(5).clone().fluentRemove("password").toJSONString());
        app.setCameraAuthInfo("{\"code\":121000,\"rows\":[]}");
        launch(WelcomeActivity.class, null);
        // 3000 ms of clock time pass before MainActivity is expected to have been started.
        later(3000);
        MainActivity main = follow(MainActivity.class);
        assertShown(main, main.cameraFragment);
        // The home tab stays disabled for a user without a shop, and the tip view explains this
        // through a toast.
        assertFalse(main.findViewById(R.id.act_main_tab_home).isEnabled());
        click(main, R.id.clickTipView);
        assertEquals("如果您需要开通约逛店铺，请在智慧门店中添加‘非实体店铺’类型的店铺", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dashboardShowsTheShopAndOpensWhatItsTilesName() {
        MainActivity main = loginAsOwner();
        later(300);
        await(() -> "王记杂货铺".equals(text(main, R.id.tv_shopName)));
        assertEquals("王掌柜", text(main, R.id.tv_nickName));
        // all orders, waiting for payment (state 1), waiting to be sent (state 2), fans, visits, questions
        String[] counts = {"6", "1", "1", "2", "128", "6"};
        int[] ids = {R.id.tv_todayOrder, R.id.tv_waitPay, R.id.tv_waitSend, R.id.tv_subscribeNum, R.id.tv_visitNum, R.id.tv_askNum};
        // counts[k] pairs with ids[k], so both arrays must keep the same length and order.
        for (int k = 0; k < ids.length; k++) {
            assertEquals(counts[k], text(main, ids[k]));
        }
        // the first open of the shop's home shows the guide once; a tap closes it for good
        assertEquals(View.VISIBLE, main.guideLayout.getVisibility());
        // comeBack pauses and resumes without a new intent, so the guide must still be GONE after
        // a resume, not only right after the click.
        assertTrue(main.guideLayout.performClick());
        comeBack(main, null);
        assertEquals(View.GONE, main.guideLayout.getVisibility());

        click(main, R.id.layout_waitSend);
        assertShown(main, main.orderFragment);
        // Page 2 of the order ViewPager is the tab for orders waiting to be sent, which is the
        // tile that was clicked.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.act_order_fragment)).getCurrentItem());
        check(main, R.id.act_main_tab_home);
        click(main, R.id.layout_subscribeNum);
        assertShown(main, main.messageFragment);
        assertTrue(main.messageFragment.getChildFragmentManager().findFragmentByTag("fansChild").isVisible());
        check(main, R.id.act_main_tab_home);

        click(main, R.id.img_previewWShop);
        Intent shopHome = shadowOf(app).getNextStartedActivity();
        assertEquals(WShopHomeActivity.class.getName(), shopHome.getComponent().getClassName());
        // The shop preview is told which shop to show through the "obj" extra, which here is the
        // owner's shop id.
        assertEquals("s1001", shopHome.getStringExtra("obj"));
        click(main, R.id.img_pubnishNews);
        assertEquals(ShopNewsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // the owner's shop is bound to the store system: the tile does what 新建 does, a notice and no form
        click(main, R.id.img_pubnishProduct);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("该约逛店铺绑定了智慧门店系统，请登录智慧门店系统新增商品", text(notice.getWindow().getDecorView(), R.id.title));
        notice.findViewById(R.id.tv_cancel).performClick();
        assertFalse(notice.isShowing());
        // Cancelling the notice must start nothing, so the product form is never opened for a shop
        // bound to the store system.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aUserWithoutAShopCreatesOne() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone has its SD card
        MainActivity main = loginAs("13800138006", "654321");
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_tip).getVisibility());
        assertFalse(main.findViewById(R.id.act_main_tab_order).isEnabled());
        click(main, R.id.btn_home_createShop);
        ShopManagerActivity form = follow(ShopManagerActivity.class);
        assertEquals("提交店铺资料", text(form, R.id.comfirmBtn));
        click(form, R.id.comfirmBtn);
        assertEquals(form.getString(R.string.toast_has_null), ShadowToast.getTextOfLatestToast());

        type(form, R.id.tv_name, "孙家小卖部");
        type(form, R.id.tv_phone, "13800138006");
        // the area: province, city, zone; the zone hands the area back to the form
        click(form, R.id.cityLayout);
        for (int level = 0; level < 3; level++) {
            // Each area level opens a new CitySelectActivity and its first item is picked, so the
            // three passes choose a province, a city and a zone.
            ListView list = (ListView) follow(CitySelectActivity.class).findViewById(R.id.listview_country);
            list.performItemClick(null, 0, 0);
            idle();
        }
        // The zone screen returns the area by starting the form again, so it arrives through
        // newIntent and not as an activity result.
        newIntent(form);
        assertFalse(text(form, R.id.tv_city).isEmpty());
        // the categories
        click(form, R.id.typeLayout);
        ShopTypeActivity types = follow(ShopTypeActivity.class);
        ListView typeList = (ListView) types.findViewById(R.id.listview);
        // The category list fills asynchronously, so clicks are only sent after its adapter is
        // set.
        await(() -> typeList.getAdapter() != null);
        // Positions 0 and 2 become dealNos [1,3] on the server and show as "食品/茶叶" in the form.
        typeList.performItemClick(null, 0, 0);
        typeList.performItemClick(null, 2, 2);
        click(types, R.id.titlebar_right);
        returnResult(types, form);
        assertEquals("食品/茶叶", text(form, R.id.tv_type));
        // the logo: a photo from the camera, cropped
        click(form, R.id.headerLayout);
        // btn_top in the photo popup starts the camera capture, while btn_bottom is used for the
        // album in the news test.
        popupClick(R.id.btn_top);
        Intent camera = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 400 x 400 PNG is written where the capture intent's EXTRA_OUTPUT points, as the camera
        // would. The result below carries no data intent, so the app must read the image from that
        // path.
        png(new File(FileUtils.getPathFromUri(app, (Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        crop(form);
        // the position, then the address
        click(form, R.id.addressLayout);
        LocationSelectActivity map = follow(LocationSelectActivity.class);
        // 1500 ms pass on the map screen before its position is confirmed, and that position
        // reaches the server as gpsX and gpsY.
        later(1500);
        click(map, R.id.titlebar_right);
        returnResult(map, form);
        type(form, R.id.tv_address, "南京东路2号");

        click(form, R.id.comfirmBtn);
        await(form::isFinishing);
        JSONObject shop = lastShop();
        assertEquals("孙家小卖部", shop.getString("shopName"));
        assertEquals("13800138006", shop.getString("hotline"));
        assertEquals("南京东路2号", shop.getString("address"));
        assertFalse(shop.getString("areaNo").isEmpty());
        assertEquals("[1,3]", shop.getJSONArray("dealNos").toJSONString());
        assertEquals(121.4837, shop.getDoubleValue("gpsX"), 1e-6); // longitude
        assertEquals(31.2397, shop.getDoubleValue("gpsY"), 1e-6); // latitude
        // The logo is uploaded first and the shop stores the upload's path, which lies under
        // /files/.
        assertTrue(shop.getString("shopLogo").startsWith("/files/"));
        // The app keeps the new shop's id as its own wshop id.
        assertEquals(shop.getString("refrenceId"), app.getWshopId());
        // back on the main screen with the shop, and logged into IM
        newIntent(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_home).getVisibility());
        assertTrue(main.findViewById(R.id.act_main_tab_order).isEnabled());
        // A message pushed to the new user's IM id must be taken from the server's pending queue,
        // which shows the app logged into IM after creating the shop.
        server.push("80001001", "80001006", 1, "欢迎");
        await(() -> server.pending("80001006").isEmpty());
    }

    @Test
    public void theOwnerManagesTheShop() {
        MainActivity main = loginAsOwner();
        click(main, R.id.layout_home_header);
        ShopManagerActivity form = follow(ShopManagerActivity.class);
        assertEquals("保存并返回首页", text(form, R.id.comfirmBtn));
        assertEquals("王记杂货铺", text(form, R.id.tv_name));
        assertEquals("浙江省 杭州市 西湖区", text(form, R.id.tv_city));
        assertEquals("食品/日用", text(form, R.id.tv_type));
        // the categories screen starts from the shop's own; one more is added
        click(form, R.id.typeLayout);
        ShopTypeActivity types = follow(ShopTypeActivity.class);
        ListView typeList = (ListView) types.findViewById(R.id.listview);
        await(() -> typeList.getAdapter() != null);
        assertEquals(2, types.selectedCategories.size());
        // Position 2 is added to the 2 preselected categories, giving dealNos [1,2,3] on save.
        typeList.performItemClick(null, 2, 2);
        click(types, R.id.titlebar_right);
        returnResult(types, form);
        type(form, R.id.tv_name, "王记百货");
        // "12345" fails the hotline check and nothing is saved. "0571-88880009" then passes.
        type(form, R.id.tv_phone, "12345");
        click(form, R.id.comfirmBtn);
        assertEquals(form.getString(R.string.toast_hotline_error), ShadowToast.getTextOfLatestToast());
        type(form, R.id.tv_phone, "0571-88880009");
        click(form, R.id.comfirmBtn);
        await(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JSONObject shop = server.state().getJSONArray("shops").getJSONObject(0);
        assertEquals("王记百货", shop.getString("shopName"));
        assertEquals("0571-88880009", shop.getString("hotline"));
        assertEquals("[1,2,3]", shop.getJSONArray("dealNos").toJSONString());
    }

    @Test
    public void shopNewsPagesAndANewPostAppears() throws Exception {
        JSONArray news = server.state().getJSONArray("news");
        // 20 copies of the first news item are added with ids n0 to n19, so the server holds 22
        // items: a first page of 20 and 2 more behind the footer.
        for (int k = 0; k < 20; k++) {
            news.add(news.getJSONObject(0).clone().fluentPut("refrenceId", "n" + k).fluentPut("title", "动态" + k));
        }
        MainActivity main = loginAsOwner();
        click(main, R.id.img_pubnishNews);
        ShopNewsActivity list = follow(ShopNewsActivity.class);
        later(300);
        await(() -> list.newsList != null && list.newsList.size() == 20);
        // more remain: the footer loads them
        ListView listView = (ListView) list.findViewById(R.id.listview);
        // The footer is the last item of the ListView's adapter, and getView with a null
        // convertView builds it afresh each time.
        TextView footer = (TextView) listView.getAdapter().getView(listView.getAdapter().getCount() - 1, null, listView);
        assertEquals("点击加载更多", footer.getText().toString());
        footer.performClick();
        await(() -> list.newsList.size() == 22);
        later(1000);
        assertEquals("没有更多了", footer.getText().toString());

        click(list, R.id.titlebar_right);
        ShopNewsCreateActivity create = follow(ShopNewsCreateActivity.class);
        type(create, R.id.dynamic_title_edit, "周末特价");
        type(create, R.id.dynamic_content_edit, "全场八折");
        click(create, R.id.publish_news);
        assertEquals(create.getString(R.string.toast_image_null), ShadowToast.getTextOfLatestToast());
        // an image from the album, cropped
        click(create, R.id.dynamic_img);
        popupClick(R.id.btn_bottom);
        Intent album = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The picked image is written to the app's temp dir and returned as a file Uri in the
        // album result's data.
        File picked = new File(app.getTempDir(), "picked.png");
        png(picked);
        shadowOf(create).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(create);
        click(create, R.id.preview_news);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals("动态预览", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(preview.findViewById(R.id.tv_ok).performClick());
        assertFalse(preview.isShowing());
        click(create, R.id.publish_news);
        await(create::isFinishing);
        // The new post is the last element of the server's news array, the same JSONArray object
        // added to above.
        JSONObject posted = news.getJSONObject(news.size() - 1);
        assertEquals("周末特价", posted.getString("title"));
        assertEquals("全场八折", posted.getString("newMark"));
        assertTrue(posted.getString("newsImg").startsWith("/files/"));
        // The create screen's result makes the list reload, so the list drops back to 20 items
        // with the new post first.
        returnResult(create, list);
        later(300);
        await(() -> "周末特价".equals(list.newsList.get(0).getTitle()));
        assertEquals(20, list.newsList.size()); // the first page again
    }

    @Test
    public void firstStartSyncsFriendsFansAndBlacklist() {
        loginAsOwner();
        MessageDao dao = new MessageDao(app);
        await(() -> dao.findContactById("u1005") != null);
        assertEquals(1, dao.findContactById("u1002").getFriendFlag());
        assertEquals(1, dao.findContactById("u1003").getFans());
        assertEquals(1, dao.findContactById("u1004").getFans());
        assertEquals(1, dao.findContactById("u1005").getReceiveFlag());
    }

    @Test
    public void aFailedBlacklistSyncIsToldOnTheScreen() {
        // The blacklist entry for u1001 is replaced by a string that is not a list, so that sync
        // fails on reading.
        server.state().getJSONObject("blacklist").put("u1001", "not a list");
        MainActivity main = loginAsOwner();
        await(() -> main.getString(R.string.synchronizedFail).equals(ShadowToast.getTextOfLatestToast()));
        // The friends sync still stored u1002, so a failed blacklist sync does not undo the other
        // syncs.
        assertEquals(1, new MessageDao(app).findContactById("u1002").getFriendFlag());
    }

    // ---- helpers

    private JSONObject lastShop() {
        // A newly created shop is appended to the server's shops, so the last element is the one
        // just saved.
        JSONArray shops = server.state().getJSONArray("shops");
        return shops.getJSONObject(shops.size() - 1);
    }

    private static ViewGroup segments(MainActivity main) {
        // The message tab is found by its fragment tag "message", and its segment children live in
        // fragment_container.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("message");
        return (ViewGroup) tab.getView().findViewById(R.id.fragment_container);
    }

    private static void assertShown(MainActivity main, Fragment shown) {
        for (Fragment f : main.fragments) {
            // The fragment's class name is the failure message. Every fragment in main.fragments
            // must be visible exactly when it is the one expected.
            assertEquals(f.getClass().getSimpleName(), f == shown, f.isAdded() && !f.isHidden());
        }
    }

    /** The crop screen the app opened: drawn, then "使用"; its result goes back to the caller. */
    private void crop(Activity caller) {
        CropPicActivity crop = follow(CropPicActivity.class);
        View root = crop.getWindow().getDecorView();
        // The decor view is drawn onto a bitmap of its own size so the crop view runs its drawing
        // code before the pinch and the confirm.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        pinchFromCloseFingers(crop.findViewById(R.id.act_croppic_image));
        click(crop, R.id.titlebar_right);
        returnResult(crop, caller);
    }

    /** The system brings a singleTask screen back to the top with the intent started for it. */
    private void newIntent(Activity screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getClass().getName(), intent.getComponent().getClassName());
        comeBack(screen, intent);
    }

    /** A screen goes under another and comes back (with a new intent, if one is given). */
    private static void comeBack(Activity screen, Intent intent) {
        // The calls follow the system's order for a screen brought back to the front: pause, then
        // onNewIntent if there is an intent, then resume. idle then runs whatever the resume
        // posted.
        Instrumentation system = new Instrumentation();
        system.callActivityOnPause(screen);
        if (intent != null) {
            system.callActivityOnNewIntent(screen, intent);
        }
        system.callActivityOnResume(screen);
        idle();
    }

    private static void png(File file) throws Exception {
        // Writes a black 400 x 400 RGB image as PNG and overwrites any existing file.
        ImageIO.write(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB), "png", file);
    }
}
