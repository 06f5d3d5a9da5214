/*
 * Drives the shop camera screens as a user would: log in, the camera tab, the camera list and the
 * live play screen, reading results from views, dialogs, toasts, started intents and files. The
 * test stands in for the camera SDK by calling the bridge service's forwarding methods: a status
 * notice, a relay notice or a blank video frame, each followed by idle so the screen handles it on
 * the main looper. The server's seeded power gives the owner one camera, SN under the shop SHOP;
 * two tests change that power before logging in. Before each test the SDK is released and the
 * singleton image loader is rebuilt on this test's app, whose memory cache the snapshot checks
 * read.
 */
package com.cydelin.android.store.camara.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreAppTest;
import com.cydelin.android.store.camara.ImageStorage;
import com.cydelin.android.store.entity.MacsEntity;
import com.cydelin.android.store.home.ui.MainActivity;
import com.cydelin.android.store.service.BridgeService;
import com.cydelin.android.webview.WebViewActivity;
import com.cydelin.android.widget.GridViewEx;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;

import vstc2.nativecaller.NativeCaller;

/** The shop camera: the camera tab, the camera list, the live view (frames are drawn: native graphics). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest extends StoreAppTest {

    /**
     * The serial and the dealer-shop title of the owner's single camera in the server's seeded
     * state; the list row, the play title and the snapshot file all use them.
     */
    private static final String SN = "VSTC000001ABCDE", SHOP = "王记杂货铺-王记杂货铺(文三路店)";

    /** A camera that answers: the test plays the SDK's part through the bridge's forwarding methods. */
    private final BridgeService camera = new BridgeService();

    @Before
    public void releaseSdkAndImageLoader() throws Exception {
        // the last test's list may not have closed (which releases the SDK)
        NativeCaller.Free();
        // the image loader is a singleton: it is to use this test's app and its memory cache
        ImageLoader.getInstance().destroy();
        // initImageLoader is looked up as a declared method and made accessible before it is
        // invoked on this app.
        Method init = GeApplication.class.getDeclaredMethod("initImageLoader");
        init.setAccessible(true);
        init.invoke(app);
    }

    @Test
    public void cameraTabShowsTheAuthorisedEntriesAndOpensTheReport() {
        // The owner has camera power, so the camera tab shows its layout and hides the tip.
        MainActivity main = loginAsOwner();
        check(main, R.id.act_main_tab_camara);
        assertEquals(View.VISIBLE, main.findViewById(R.id.camaraLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tip).getVisibility());
        click(main, R.id.dataReportBtn);
        // nextStarted only reads the intent; the report screen is not launched, its URL and title
        // extras are checked instead.
        Intent report = nextStarted();
        assertEquals(WebViewActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18089/common/erp/dealer/report/index?userCode=80001001", report.getStringExtra("url_link"));
        assertEquals("门店报表", report.getStringExtra("keyword"));
    }

    @Test
    public void cameraListShowsEachCameraWithItsSnapshotAndOpensIt() {
        // A 64x48 picture saved under the serial before the list opens becomes the row's snapshot.
        ImageStorage.saveImage(app, Bitmap.createBitmap(64, 48, Bitmap.Config.RGB_565), SN);
        ActivityController<ControlMainActivity> list = openCameraList();
        ListView rows = (ListView) list.get().findViewById(R.id.listview);
        assertEquals(1, rows.getCount());
        View row = rows.getChildAt(0);
        assertEquals(SHOP, text(row, R.id.shopName));
        assertEquals("收银台", text(row, R.id.camaraName));
        assertEquals(View.VISIBLE, row.findViewById(R.id.image).getVisibility());
        String uri = "file://" + ImageStorage.getImagePath(SN);
        // Keys of the memory cache begin with the file URI, so the wait ends once the loader has
        // decoded the snapshot.
        await(() -> cachedSnapshot(uri));

        // The play screen is started from the intent the row tap produced; pausing and stopping
        // the list afterwards matches leaving it behind.
        ControlPlayActivity play = launch(ControlPlayActivity.class, tapCamera(list));
        list.pause().stop();
        assertEquals(SHOP, text(play, R.id.titlebar_title));
        assertEquals(SN, play.cameraId);
        // the snapshot the play screen saves on exit is read anew when the list shows again
        assertFalse(cachedSnapshot(uri));
    }

    /**
     * No status notice is sent, so the connection never succeeds and the play screen ends up
     * offering to quit.
     */
    @Test
    public void liveViewOfACameraTheSdkCannotReachEndsOffline() {
        ActivityController<ControlMainActivity> list = openCameraList();
        // the system starts the service the list asked for; the SDK reports through it
        Robolectric.buildService(BridgeService.class, shadowOf(app).getNextStartedService()).create();
        ControlPlayActivity play = launch(ControlPlayActivity.class, tapCamera(list));
        // Until a status arrives, the progress layout shows and the listen button stays disabled.
        assertEquals(View.VISIBLE, play.findViewById(R.id.progressLayout).getVisibility());
        assertFalse(play.findViewById(R.id.btn_listen_bottom).isEnabled());
        // The progress dialog comes first; the wait lasts until a different dialog is on top.
        await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("设备不在线,是否退出监控？", shadowOf(exit).getMessage().toString());
        // The offline dialog has only the positive button, and pressing it finishes the play
        // screen.
        assertEquals(View.GONE, exit.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(play.isFinishing());
    }

    /**
     * Walks one play session through each control in order, then reopens the same camera to see a
     * saved choice.
     */
    @Test
    public void anOnlineCameraPlaysAndItsControlsWork() {
        Intent open = tapCamera(openCameraList());
        ControlPlayActivity play = launch(ControlPlayActivity.class, open);
        // Status 2 on channel 0 is what these tests send to make the camera count as connected:
        // the surface becomes visible.
        camera.BSMsgNotifyData(SN, 0, 2);
        idle();
        assertEquals(View.VISIBLE, play.findViewById(R.id.playSurface).getVisibility());
        // The first frame hides the progress layout, enables listening and fills the timestamp.
        frame();
        assertEquals(View.INVISIBLE, play.findViewById(R.id.progressLayout).getVisibility());
        assertTrue(play.findViewById(R.id.btn_listen_bottom).isEnabled());
        assertFalse(text(play, R.id.textTimeStamp).isEmpty());

        // resolution: the saved one (none yet: the phone's) is marked; a choice is saved for this camera
        click(play, R.id.btn_resolution_bottom);
        // No resolution is saved yet, so the phone option is the one marked.
        assertTrue(marked(R.id.resolution_phone));
        popupClick(R.id.resolution_high);
        // Choosing high stores 1 under the serial in the app's settings; a progress dialog then
        // shows and is gone once the clock has run on 10 seconds.
        assertEquals(1, app.getSettingInt(SN));
        assertTrue(play.progressDialog.isShowing());
        later(10000);
        assertFalse(play.progressDialog.isShowing());

        // patrols on and off
        click(play, R.id.btn_horizontal_bottom);
        // A toggled control turns its text blue; a second click turns it back.
        int blue = play.getResources().getColor(R.color.color_blue);
        assertEquals(blue, ((TextView) play.findViewById(R.id.btn_horizontal_bottom)).getCurrentTextColor());
        click(play, R.id.btn_horizontal_bottom);
        assertFalse(blue == ((TextView) play.findViewById(R.id.btn_horizontal_bottom)).getCurrentTextColor());

        // listen, then talk: talking stops the listening
        click(play, R.id.btn_listen_bottom);
        assertEquals(blue, ((TextView) play.findViewById(R.id.btn_listen_bottom)).getCurrentTextColor());
        // Turning talk on turns listening off: listen loses the blue while chat gains it.
        click(play, R.id.btn_chat_bottom);
        assertFalse(blue == ((TextView) play.findViewById(R.id.btn_listen_bottom)).getCurrentTextColor());
        assertEquals(blue, ((TextView) play.findViewById(R.id.btn_chat_bottom)).getCurrentTextColor());

        // a preset keeps a thumbnail of the picture; a capture saves the next frame
        click(play, R.id.btn_set_position_bottom);
        // Setting preset 1 writes that preset's thumbnail file.
        popupClick(R.id.set_position_1);
        assertTrue(new File(play.getPositionImagePath(1)).exists());
        File dir = app.getVideoDir();
        int before = dir.list().length;
        // The capture click alone writes nothing; the file appears with the next frame, so the
        // count grows by exactly 1.
        click(play, R.id.btn_camera_bottom);
        frame();
        assertEquals(before + 1, dir.list().length);

        // a swipe across the picture turns the camera; the screen is not held while it does
        View picture = play.findViewById(R.id.playSurface);
        // Four events move one finger from x 400 to x 100 at y 200; the whole dispatch must return
        // within half a second of real time.
        long start = System.nanoTime();
        for (int k = 0; k < 4; k++) {
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            picture.dispatchTouchEvent(MotionEvent.obtain(0, k * 16, action, 400 - k * 100, 200, 0));
        }
        assertTrue(System.nanoTime() - start < 500_000_000L);
        // The clock runs on 1 s so that what the swipe posted runs before the next step.
        later(1000);

        // full screen: landscape, no title bar
        click(play, R.id.act_preview);
        // Full screen asks for landscape, hides the title bar and shows the top controls instead.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());
        assertEquals(View.GONE, play.findViewById(R.id.titlebar).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.layout_top_operate).getVisibility());

        // back asks; OK leaves and keeps the last picture as the camera's snapshot
        play.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(play.isFinishing());
        // Leaving through OK writes the last picture as the camera's snapshot file.
        assertTrue(new File(ImageStorage.getImagePath(SN)).exists());

        // the same camera again: its saved resolution is the one marked
        ControlPlayActivity again = launch(ControlPlayActivity.class, open);
        camera.BSMsgNotifyData(SN, 0, 2);
        idle();
        click(again, R.id.btn_resolution_bottom);
        assertTrue(marked(R.id.resolution_high));
    }

    @Test
    public void theStatesACameraReportsEndThePlayAsTheCodeSays() {
        Intent open = tapCamera(openCameraList());
        ControlPlayActivity play = launch(ControlPlayActivity.class, open);
        // Status 8 brings the password-error dialog instead of playing.
        camera.BSMsgNotifyData(SN, 0, 8);
        idle();
        assertEquals("设备密码错误,是否退出监控？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        // A fresh play screen, as the first one's dialog was left open.
        play = launch(ControlPlayActivity.class, open);
        // back, then cancel: the play goes on and hears the camera again
        play.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // A notice of 0 on channel 0 shows the disconnect toast and finishes the screen.
        camera.callBackMessageNotify(SN, 0, 0);
        idle();
        assertEquals("连接已断开", ShadowToast.getTextOfLatestToast());
        assertTrue(play.isFinishing());
    }

    @Test
    public void aRelayedPlayCountsDownAndEnds() {
        ControlPlayActivity play = launch(ControlPlayActivity.class, tapCamera(openCameraList()));
        camera.BSMsgNotifyData(SN, 0, 2);
        // A notice of 2 on channel 2 after status 2 switches to relay viewing, which carries a 180
        // s limit shown after the first frame.
        camera.callBackMessageNotify(SN, 2, 2);
        idle();
        frame();
        assertEquals("转发模式观看将在180秒后结束", text(play, R.id.textTimeout));
        // After 30.5 s the display reads 150: whole seconds are counted, 180 - 30 = 150.
        later(30500);
        assertEquals("转发模式观看将在150秒后结束", text(play, R.id.textTimeout));
        // 160 s more makes 190.5 s in all, past the 180 s limit, so the time-up toast shows and
        // the screen finishes.
        later(160000);
        assertEquals("观看时间已到", ShadowToast.getTextOfLatestToast());
        assertTrue(play.isFinishing());
    }

    @Test
    public void tenOrMoreCamerasAreGroupedByDealer() {
        // Nine cameras for a second dealer; with the owner's seeded camera that makes ten.
        JSONArray macs = new JSONArray();
        for (int i = 0; i < 9; i++) {
            macs.add(new JSONObject().fluentPut("sn", "VSTC00000" + i + "XYZAB").fluentPut("snName", "货架" + i)
                    .fluentPut("name", "admin").fluentPut("pswd", "888888"));
        }
        // The new dealer has module 102 and one shop, added to the owner's power on the server
        // before he logs in.
        server.state().getJSONObject("power").getJSONArray("80001001").add(new JSONObject().fluentPut("dealerId", "d1002")
                .fluentPut("dealerName", "Lee商贸").fluentPut("modules", new JSONArray().fluentAdd(new JSONObject().fluentPut("moduleId", "102")))
                .fluentPut("shops", new JSONArray().fluentAdd(new JSONObject().fluentPut("shopId", "r1002")
                        .fluentPut("shopName", "总店").fluentPut("macs", macs))));
        ControlMainActivity list = openCameraList().get();
        // Ten cameras open in the grouped view: the plain list layout is hidden and the expandable
        // list has one group per dealer.
        assertEquals(View.GONE, list.findViewById(R.id.layout1).getVisibility());
        ExpandableListView dealers = (ExpandableListView) list.findViewById(R.id.expendlistview);
        assertEquals(2, dealers.getExpandableListAdapter().getGroupCount());
        // the title's right button flips to the plain list of all cameras and back
        click(list, R.id.titlebar_right);
        // Each flip of the view is checked after the clock runs on 1 s.
        later(1000);
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout1).getVisibility());
        // The plain list holds every camera of both dealers, 1 + 9.
        assertEquals(10, ((ListView) list.findViewById(R.id.listview)).getCount());
        click(list, R.id.titlebar_right);
        later(1000);
        assertEquals(View.GONE, list.findViewById(R.id.layout1).getVisibility());
        // the text is matched as typed
        type(list, R.id.search_edit, "(");
        assertEquals(0, dealers.getExpandableListAdapter().getGroupCount());
        // Lowercase lee matches the dealer named Lee, so the match ignores case.
        type(list, R.id.search_edit, "lee");
        assertEquals(1, dealers.getExpandableListAdapter().getGroupCount());
        idle();
        // The group header shows the dealer's name with its shop count.
        assertEquals("Lee商贸(1家店)", ((TextView) dealers.getChildAt(0)).getText().toString());
        dealers.expandGroup(0);
        idle();
        // With the group expanded, child 1 of the list view is the row holding that dealer's shop
        // grid.
        GridViewEx shops = (GridViewEx) dealers.getChildAt(1).findViewById(R.id.gridview);
        shadowOf(shops).performItemClick(0);
        // Tapping the shop opens a popup listing its nine cameras; tapping index 3 opens the
        // fourth one.
        ListView cameras = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        assertEquals(9, cameras.getCount());
        shadowOf(cameras).performItemClick(3);
        Intent open = nextStarted();
        // The started intent carries dealer and shop joined by a dash and the chosen camera's
        // entity.
        assertEquals("Lee商贸-总店", open.getStringExtra("obj"));
        assertEquals("VSTC000003XYZAB", ((MacsEntity) open.getParcelableExtra("macsEntity")).getSn());
    }

    @Test
    public void whatThePowerLacksIsRefused() {
        // the dealer has the cameras but neither the data report nor the patrol and voice modules
        JSONArray modules = server.state().getJSONObject("power").getJSONArray("80001001").getJSONObject(0).getJSONArray("modules");
        // Only the first module of the owner's dealer is kept; all the others are removed before
        // login.
        modules.subList(1, modules.size()).clear();
        MainActivity main = loginAsOwner();
        check(main, R.id.act_main_tab_camara);
        click(main, R.id.dataReportBtn);
        // The report button first shows a progress dialog; the wait ends when a different dialog
        // replaces it.
        await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("请先前往官网开通智慧门店\n地址：www.shop-portal.example/soft/erp", text(notice.getWindow().getDecorView(), R.id.message));
        notice.findViewById(R.id.tv_ok).performClick();
        // OK on the notice only closes it: no screen is started.
        assertFalse(notice.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        ControlPlayActivity play = launch(ControlPlayActivity.class, tapCamera(openCameraList(main)));
        camera.BSMsgNotifyData(SN, 0, 2);
        idle();
        frame();
        // Both the vertical patrol and listening are refused with the same toast.
        click(play, R.id.btn_vertical_bottom);
        assertEquals("没有操作权限", ShadowToast.getTextOfLatestToast());
        // Resetting the toasts makes the second assertion read a toast the listen click showed,
        // not the earlier one.
        ShadowToast.reset();
        click(play, R.id.btn_listen_bottom);
        assertEquals("没有操作权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUserWithoutCameraPowerSeesTheTip() {
        // This account logs in without camera power, so the tab shows only the tip.
        MainActivity main = loginAs("13800138002", PASSWORD);
        check(main, R.id.act_main_tab_camara);
        assertEquals(View.GONE, main.findViewById(R.id.camaraLayout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tip).getVisibility());
    }

    /**
     * Logs in as the owner and opens the camera tab before opening the list.
     */
    private ActivityController<ControlMainActivity> openCameraList() {
        MainActivity main = loginAsOwner();
        check(main, R.id.act_main_tab_camara);
        return openCameraList(main);
    }

    /**
     * The camera button's started intent is run through create, start and resume; the controller
     * is returned so callers can pause or stop the list later.
     */
    private ActivityController<ControlMainActivity> openCameraList(MainActivity main) {
        click(main, R.id.camaraBtn);
        return Robolectric.buildActivity(ControlMainActivity.class, nextStarted()).setup();
    }

    /**
     * Taps the first row of the list and returns the play intent it started, without launching it.
     */
    private Intent tapCamera(ActivityController<ControlMainActivity> list) {
        shadowOf((ListView) list.get().findViewById(R.id.listview)).performItemClick(0);
        return nextStarted();
    }

    /**
     * A blank 640x480 frame of 1.5 bytes per pixel: 640 * 480 * 3 / 2 = 460800 bytes, all zero.
     */
    private void frame() {
        int size = 640 * 480 * 3 / 2;
        camera.callBaceVideoData(new byte[size], 1, size, 640, 480);
        idle();
    }

    /**
     * Any key that begins with the URI counts, as a cached key may carry more after it.
     */
    private boolean cachedSnapshot(String uri) {
        for (String key : app.getMemoryCache().keys()) {
            if (key.startsWith(uri)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An option counts as marked when its background is a plain color equal to color_blue in the
     * latest popup.
     */
    private boolean marked(int option) {
        View view = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(option);
        return view.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) view.getBackground()).getColor() == app.getResources().getColor(R.color.color_blue);
    }
}
