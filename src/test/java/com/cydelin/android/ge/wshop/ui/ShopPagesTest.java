package com.cydelin.android.ge.wshop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cydelin.android.ge.GeScreenTest;
import com.cydelin.android.store.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The shop's own pages: its home, the category filter, the product search and the product detail page. */
public class ShopPagesTest extends GeScreenTest {

    static final String NUTS = "a1000000000000000000000000000001";

    /** Home tab, 预览微铺: the header and products from the server; pull down reloads, pull up at the end loads the next page. */
    @Test
    public void shopHome() {
        WShopHomeActivity home = openOwnShop();
        later(200);
        assertEquals("王记杂货铺", text(home, R.id.shop_name));
        assertEquals("文三路100号", text(home, R.id.shop_address));
        assertEquals("元旦满百包邮", text(home, R.id.active_content));
        assertEquals(3, home.list.size());
        ImageView logo = home.findViewById(R.id.shop_logo);
        await(() -> "http://127.0.0.1:18089/files/s1001.png".equals(logo.getTag()));

        addProducts(22);
        drag(home, 100, 500);
        await(() -> home.list.size() == 20);
        ListView list = home.findViewById(R.id.mListView);
        list.setSelection(list.getCount() - 1);
        idle();
        drag(home, 400, 100);
        await(() -> home.list.size() == 25);
        // a visit to one's own shop is not counted
        assertEquals(128, shop("s1001").getIntValue("visitCount"));
    }

    /** 分类: a tag of the server's categories narrows the list; the categories are kept; 取消筛选 shows all again. */
    @Test
    public void categoryFilter() {
        WShopHomeActivity home = openOwnShop();
        click(home, R.id.classify);
        WShopProductFilterActivity filter = follow(WShopProductFilterActivity.class);
        await(() -> find(filter, "零食")).performClick();
        returnResult(filter, home);
        await(() -> home.list.size() == 1);
        assertEquals("坚果礼盒", home.list.get(0).name);

        server.state().getJSONArray("categories").clear();
        click(home, R.id.classify);
        WShopProductFilterActivity again = follow(WShopProductFilterActivity.class);
        assertNotNull(find(again, "饮料"));
        click(again, R.id.titlebar_right);
        returnResult(again, home);
        await(() -> home.list.size() == 3);
    }

    /** The title's search box: each change of the text searches the shop anew; more pages load at the end. */
    @Test
    public void searchAsTyping() {
        WShopHomeActivity home = openOwnShop();
        addProducts(22);
        click(home, R.id.titlebar_edit);
        SearchProductListActivity search = follow(SearchProductListActivity.class);
        type(search, R.id.act_search_edit, "坚");
        await(() -> search.list != null && search.list.size() == 1);
        type(search, R.id.act_search_edit, "清洁布");
        await(() -> search.list.size() == 20 && search.list.get(0).name.startsWith("清洁布"));
        ListView list = search.findViewById(R.id.mListView);
        list.setSelection(list.getCount() - 1);
        idle();
        drag(search, 400, 100);
        await(() -> search.list.size() == 22);
        type(search, R.id.act_search_edit, "");
        assertEquals(View.GONE, search.findViewById(R.id.act_search_layout_list).getVisibility());
    }

    /** A product on the shop home: the server's page loads, and the values the page hands back show its buttons. */
    @Test
    public void productDetail() throws Exception {
        WShopHomeActivity home = openOwnShop();
        ListView list = home.findViewById(R.id.mListView);
        list.getChildAt(1).findViewById(R.id.contentLayout1).performClick();
        WShopProductDetailActivity detail = follow(WShopProductDetailActivity.class);
        WebView view = detail.findViewById(100);
        String url = shadowOf(view).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:18089/common/detailProduct/" + NUTS + "/u1001/s1001", url);

        String[] values = pageValues(get(url));
        assertEquals(NUTS, values[1]);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("javascript:window.zttxJSInterface.initParam("));
        initParam(detail, url, values);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_back_up).getVisibility());
        // the shop-keeper app sells nothing: no cart or buy bar
        assertEquals(View.GONE, detail.findViewById(R.id.bottomLayout).getVisibility());
    }

    /** Only the product page itself, with a product id of 32 characters, may set the page's values. */
    @Test
    public void productValuesOnlyFromItsPage() throws Exception {
        WShopHomeActivity home = openOwnShop();
        app.openWShopProductDetail(home, NUTS, "s1001");
        WShopProductDetailActivity detail = follow(WShopProductDetailActivity.class);
        String url = shadowOf((WebView) detail.findViewById(100)).getLastLoadedUrl();
        String[] values = pageValues(get(url));
        initParam(detail, "http://pages.example/common/detailProduct/" + NUTS, values);
        assertEquals(View.GONE, detail.findViewById(R.id.btn_back_up).getVisibility());
        values[1] = NUTS.substring(1);
        initParam(detail, url, values);
        assertEquals(View.GONE, detail.findViewById(R.id.btn_back_up).getVisibility());
    }

    private WShopHomeActivity openOwnShop() {
        click(loginAsOwner(), R.id.img_previewWShop);
        WShopHomeActivity home = follow(WShopHomeActivity.class);
        await(() -> home.list != null);
        return home;
    }

    private JSONObject shop(String id) {
        for (Object s : server.state().getJSONArray("shops")) {
            if (((JSONObject) s).getString("refrenceId").equals(id)) {
                return (JSONObject) s;
            }
        }
        throw new AssertionError(id);
    }

    /** More products on the shop's shelf: 清洁布 1.. */
    private void addProducts(int count) {
        JSONArray products = server.state().getJSONArray("products");
        for (int i = 1; i <= count; i++) {
            JSONObject p = products.getJSONObject(2).clone();
            p.put("refrenceId", String.format("b%031d", i));
            p.put("productTitle", "清洁布 " + i);
            products.add(p);
        }
    }

    /** The ten values the app's script reads from the page's elements, in the order of initParam. */
    private static String[] pageValues(String page) {
        Map<String, String> inputs = new LinkedHashMap<>();
        Matcher m = Pattern.compile("id=\"(\\w+)\" value=\"([^\"]*)\"").matcher(page);
        while (m.find()) {
            inputs.put(m.group(1), m.group(2));
        }
        String[] ids = {"userId", "productId", "shopName", "shopId", "zttxDealerId", "salePrice", "share_title",
            "share_content", "share_imageUrl", "share_actionUrl"};
        String[] values = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            values[i] = inputs.get(ids[i]);
            assertNotNull(ids[i], values[i]);
        }
        return values;
    }

    /** The page's call of the bridge, made while the web view shows pageUrl. */
    private static void initParam(WShopProductDetailActivity detail, String pageUrl, String[] v) {
        WebView view = detail.findViewById(100);
        // Robolectric's WebView takes a javascript: URL for the page shown; a real one stays on its page
        ReflectionHelpers.setField(shadowOf(view), "originalUrl", pageUrl);
        WShopProductDetailActivity bridge = (WShopProductDetailActivity) shadowOf(view).getJavascriptInterface("zttxJSInterface");
        bridge.initParam(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9]);
        idle();
    }

    static <T> T await(Supplier<T> value) {
        ArrayList<T> got = new ArrayList<>();
        await(() -> got.add(value.get()) && got.get(got.size() - 1) != null);
        return got.get(got.size() - 1);
    }

    static TextView find(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    /** A finger pulled over the list frame from one height to another. */
    static void drag(Activity screen, float fromY, float toY) {
        View frame = screen.findViewById(R.id.ptr_frame);
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int k = 1; k <= 10; k++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * k / 10, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, toY, 0));
        idle();
    }
}
