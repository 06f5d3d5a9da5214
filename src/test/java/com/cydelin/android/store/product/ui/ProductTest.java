package com.cydelin.android.store.product.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cydelin.android.ge.wshop.ui.WShopProductDetailActivity;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreAppTest;
import com.cydelin.android.store.home.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The products tab: the shelf lists, batch shelving and deleting, and the keyword search (#14). */
public class ProductTest extends StoreAppTest {

    static final String P1 = "a1000000000000000000000000000001", P2 = "a1000000000000000000000000000002";

    /** A phone is in touch mode (lists then keep their place when rows arrive). */
    @Before
    public void touchMode() {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    /** Lets the answers still on their way land in this test, not in the next one's new app. */
    @After
    public void drain() throws InterruptedException {
        for (int k = 0; k < 10; k++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** await, with the app's clock running too (its lists load after a delay and animate). */
    static void waitFor(BooleanSupplier done) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** Waits until the list has answered for a page and shown it. */
    static void loaded(ProductListFragment list, int page) {
        waitFor(() -> list.pageIndex == page + 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the products tab and waits for both shelves. */
    static ProductManageFragment openProducts(MainActivity main) {
        main.findViewById(R.id.act_main_tab_product).performClick();
        idle();
        ProductManageFragment tab = (ProductManageFragment) main.getSupportFragmentManager().findFragmentByTag("product");
        waitFor(() -> tab.fragments != null);
        loaded(tab.fragments.get(0), 1);
        loaded(tab.fragments.get(1), 1);
        return tab;
    }

    /** Pulls the list down past its header and lets go, then waits for the new first page. */
    static void pull(ProductListFragment list) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 60, 200, 500};
        for (int k = 0; k < ys.length; k++) {
            list.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + k,
                    k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 50, ys[k], 0));
        }
        list.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, 50, 500, 0));
        assertEquals("the pull asked for the first page", 1, list.pageIndex);
        loaded(list, 1);
    }

    static List<String> titles(ProductListFragment list) {
        List<String> titles = new ArrayList<>();
        for (int k = 0; k < list.adapter.getCount(); k++) {
            titles.add(list.adapter.items.get(k).getProductTitle());
        }
        return titles;
    }

    /** The row's check box as the list draws it. */
    static boolean ticked(ProductListFragment list, int row) {
        View view = list.adapter.getView(row, null, list.listView);
        return view.findViewById(R.id.cb_select).getVisibility() == View.VISIBLE
                && ((android.widget.CheckBox) view.findViewById(R.id.cb_select)).isChecked();
    }

    static void tapRow(ProductListFragment list, int row) {
        list.listView.performItemClick(null, row, 0);
        idle();
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The server's shelf state of a product, or null once it is deleted. */
    Integer state(String id) {
        for (Object p : server.state().getJSONArray("products")) {
            if (((JSONObject) p).getString("refrenceId").equals(id)) {
                return ((JSONObject) p).getInteger("productState");
            }
        }
        return null;
    }

    void setShelf(int from, int to) {
        for (Object p : server.state().getJSONArray("products")) {
            JSONObject product = (JSONObject) p;
            if (product.getString("shopId").equals("s1001") && product.getIntValue("productState") == from) {
                product.put("productState", to);
            }
        }
    }

    @Test
    public void shelvesPageAndRefresh() {
        ProductManageFragment tab = openProducts(loginAsOwner());
        ProductListFragment online = tab.fragments.get(0), offline = tab.fragments.get(1);
        assertEquals(List.of("坚果礼盒", "鲜榨橙汁 1L", "柠檬洗洁精"), titles(online));
        assertEquals(List.of("不锈钢汤锅", "牛肉干"), titles(offline));
        assertTrue(html(tab, 0), html(tab, 0).contains("(3)") && html(tab, 1).contains("(2)"));

        // 21 more on the shelf: a pull shows the first page of 20, the footer the rest
        for (int k = 0; k < 21; k++) {
            server.state().getJSONArray("products").add(new JSONObject(true).fluentPut("refrenceId", "new" + k)
                    .fluentPut("shopId", "s1001").fluentPut("productState", 0).fluentPut("productTitle", "新品" + k)
                    .fluentPut("productNo", "N" + k).fluentPut("productStore", 1).fluentPut("salePrice", "1.00"));
        }
        pull(online);
        assertEquals(20, online.adapter.getCount());
        assertTrue(html(tab, 0).contains("(24)"));
        TextView footer = footer(online);
        assertEquals("点击加载更多", footer.getText().toString());
        tap(footer);
        loaded(online, 2);
        assertEquals(24, online.adapter.getCount());
        assertEquals("没有更多了", footer.getText().toString());
    }

    static String html(ProductManageFragment tab, int page) {
        View tabView = ((android.view.ViewGroup) tab.tabIndicator.getChildAt(0)).getChildAt(page);
        return ((TextView) tabView.findViewById(R.id.tabText)).getText().toString();
    }

    static TextView footer(ProductListFragment list) {
        ListView listView = list.listView;
        return (TextView) listView.getAdapter().getView(listView.getAdapter().getCount() - 1, null, listView);
    }

    @Test
    public void emptyShelfShowsTheHintThenTheListAgain() {
        ProductManageFragment tab = openProducts(loginAsOwner());
        ProductListFragment online = tab.fragments.get(0);
        setShelf(0, 1);
        pull(online);
        assertEquals(View.VISIBLE, online.emptyView.getVisibility());
        assertEquals(View.GONE, online.listView.getVisibility());
        setShelf(1, 0);
        pull(online);
        assertEquals(View.GONE, online.emptyView.getVisibility());
        assertEquals(View.VISIBLE, online.listView.getVisibility());
        assertEquals(5, online.adapter.getCount());
    }

    Intent started() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void batchShelveAndDelete() {
        ProductManageFragment tab = openProducts(loginAsOwner());
        ProductListFragment online = tab.fragments.get(0), offline = tab.fragments.get(1);
        tap(tab.rootView.findViewById(R.id.titlebar_left));
        assertEquals(View.VISIBLE, online.operateLayout.getVisibility());
        tapRow(online, 0);
        tapRow(online, 1);
        assertTrue(ticked(online, 0) && ticked(online, 1) && !ticked(online, 2));
        tap(online.onOfflineButton);
        waitFor(() -> online.adapter.getCount() == 1);
        assertEquals("下架成功2条", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(1), state(P1));
        assertEquals(Integer.valueOf(1), state(P2));
        pull(offline);
        assertEquals(4, offline.adapter.getCount());

        tap(offline.selectAllBox);
        assertTrue(ticked(offline, 0) && ticked(offline, 3));
        tap(offline.deleteButton);
        waitFor(() -> offline.adapter.getCount() == 0);
        assertEquals("删除成功4条", ShadowToast.getTextOfLatestToast());
        assertNull(state(P1));
        assertEquals(Integer.valueOf(0), state("a1000000000000000000000000000003"));
    }

    @Test
    public void selectionRules() {
        ProductManageFragment tab = openProducts(loginAsOwner());
        ProductListFragment online = tab.fragments.get(0);
        // out of edit mode a row opens the product's page
        tapRow(online, 1);
        assertEquals(P2, started().getStringExtra("obj"));
        View edit = tab.rootView.findViewById(R.id.titlebar_left);
        tap(edit);
        // a second tap, or a second 全选, takes the selection back
        tapRow(online, 0);
        tapRow(online, 0);
        assertFalse(ticked(online, 0));
        tap(online.selectAllBox);
        tap(online.selectAllBox);
        assertFalse(ticked(online, 2));
        // with nothing selected nothing is sent
        tap(online.onOfflineButton);
        assertEquals(3, online.adapter.getCount());
        assertNull(ShadowToast.getLatestToast());
        // leaving edit mode drops the selection
        tapRow(online, 0);
        tap(edit);
        tap(edit);
        assertFalse(ticked(online, 0));
        // a product deleted meanwhile fails and stays selected
        tap(online.selectAllBox);
        server.state().getJSONArray("products").remove(server.state().getJSONArray("products").getJSONObject(1));
        tap(online.deleteButton);
        waitFor(() -> online.adapter.getCount() == 1);
        assertEquals("删除成功2条，失败1条", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("鲜榨橙汁 1L"), titles(online));
        assertTrue(ticked(online, 0));
    }

    @Test
    public void searchByKeyword() {
        ProductManageFragment tab = openProducts(loginAsOwner());
        tap(tab.searchEdit);
        ProductSearchActivity search = follow(ProductSearchActivity.class);
        type(search, R.id.act_search_edit, "橙汁");
        click(search, R.id.act_search_doSearch);
        waitFor(() -> search.results != null);
        assertEquals(1, search.resultList.getCount());
        assertEquals("鲜榨橙汁 1L", search.results.get(0).productTitle);
        search.resultList.performItemClick(null, 0, 0);
        assertEquals(P2, started().getStringExtra("obj"));
    }

    @Test
    public void searchNeedsAKeywordAndSaysWhenNothingIsFound() {
        loginAsOwner();
        ProductSearchActivity search = launch(ProductSearchActivity.class, null);
        click(search, R.id.act_search_doSearch);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // another shop's product is not found
        type(search, R.id.act_search_edit, "龙井");
        click(search, R.id.act_search_doSearch);
        waitFor(() -> search.results != null);
        assertEquals(View.VISIBLE, search.findViewById(R.id.hasNoSearchData).getVisibility());
        assertEquals(View.GONE, search.resultList.getVisibility());
    }
}
