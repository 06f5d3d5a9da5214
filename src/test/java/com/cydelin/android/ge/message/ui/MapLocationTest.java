package com.cydelin.android.ge.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.cydelin.android.ge.GeScreenTest;
import com.cydelin.android.ge.wshop.ui.WShopHomeActivity;
import com.cydelin.android.store.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Places on the map stand-in: picking one to send in a chat, and showing one. The fixed position is the manifest's. */
public class MapLocationTest extends GeScreenTest {

    static final String HERE = "上海市黄浦区南京东路";

    /** 位置 in a chat: the map centres on this device's position with its address; 发送 sends that place. */
    @Test
    public void pickPlaceForChat() {
        MsgActivity chat = chatWithFriend();
        LocationSelectActivity pick = pick(chat, "位置", LocationSelectActivity.class).get();
        await(() -> pick.progressBar.getVisibility() == View.GONE && pick.nearbyLocations.size() == 1);
        assertEquals(HERE, pick.addressText.getText().toString());
        assertEquals("南京东路", pick.nearbyLocations.get(0).name);
        // one marker for this device's position, one for the place picked
        assertEquals(2, ((List<?>) ReflectionHelpers.getField(pick.baiduMap, "markers")).size());

        // a nearby place picked, then the map dragged on: the place now at the centre has no name of the one picked
        shadowOf(pick.listView).performItemClick(1);
        idle();
        pick.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(31.25, 121.49)));
        idle();
        assertEquals("31.25", pick.selectedLocation.latitude);
        assertNull(pick.selectedLocation.name);
        click(pick, R.id.mylocation);

        click(pick, R.id.titlebar_right);
        assertEquals("31.2397", pick.selectedLocation.latitude);
        returnResult(pick, chat);
        await(() -> server.pending("80001002").stream().anyMatch(m -> "[位置]".equals(m.getString("body"))));
    }

    /** The shop's address on its home opens the map at the place the geocoder finds; a position is shown as given. */
    @Test
    public void showPlace() {
        click(loginAsOwner(), R.id.img_previewWShop);
        WShopHomeActivity home = follow(WShopHomeActivity.class);
        await(() -> home.findViewById(R.id.shopInfo_layout).getVisibility() == View.VISIBLE);
        click(home, R.id.shop_address);
        MapActivity map = follow(MapActivity.class);
        assertEquals("文三路100号", map.getIntent().getStringExtra("obj"));
        await(() -> "所在位置".equals(title(map)));
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(map.mBaiduMap, "markers")).size());
        assertNull(ShadowToast.getTextOfLatestToast());

        // a chat's location card gives the position: no address is looked up
        app.openMapAtLocation(home, "", "30.28", "120.13");
        MapActivity at = follow(MapActivity.class);
        assertEquals("所在位置", title(at));
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(at.mBaiduMap, "markers")).size());

        // no address and no position: nothing to show
        app.openMap(home, "");
        MapActivity none = follow(MapActivity.class);
        idle();
        assertEquals(app.getString(R.string.toast_no_location), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((List<?>) ReflectionHelpers.getField(none.mBaiduMap, "markers")).size());
    }

    private static String title(MapActivity map) {
        return text(map, R.id.titlebar_title);
    }
}
