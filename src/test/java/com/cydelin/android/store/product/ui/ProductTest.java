/*
 * Drives the products tab and the product form under Robolectric against a fake server, whose
 * state() the tests edit before acting and read afterwards to check what was sent. The helpers
 * wait for list pages while advancing the main looper's clock, build pull and touch gestures from
 * raw MotionEvents, and read rows, check boxes and tab labels the way the widgets draw them. The
 * form tests open the form and add images by answering its result requests with files the test
 * writes itself, passing through the crop screen. They hand results back with returnResult. Login,
 * screen following, idling and the server come from the base test class.
 */
package com.cydelin.android.store.product.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cydelin.android.ge.wshop.ui.WShopProductDetailActivity;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreAppTest;
import com.cydelin.android.store.home.ui.CropPicActivity;
import com.cydelin.android.store.home.ui.MainActivity;
import com.cydelin.android.store.product.view.ImageDragGrid;
import com.cydelin.android.store.product.view.ProductAttrView;
import com.cydelin.android.touchgallery.GalleryFileActivity;
import com.cydelin.android.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The products tab (shelf lists, batch shelving and deleting, keyword search) and the product form. */
public class ProductTest extends StoreAppTest {

    /**
     * Two product ids of the owner's shop: the tests show P1 as the first on-shelf row (坚果礼盒) and
     * P2 as the one titled 鲜榨橙汁 1L.
     */
    static final String P1 = "a1000000000000000000000000000001", P2 = "a1000000000000000000000000000002";

    /** A phone is in touch mode (lists then keep their place when rows arrive). */
    @Before
    public void touchMode() {
        // Runs before every test, so each starts in touch mode.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    /** await, with the app's clock running too (its lists load after a delay and animate). */
    static void waitFor(BooleanSupplier done) {
        // Each poll first moves fake time on by 100 ms, so the app's delayed loads and animation
        // steps run between checks; without that the condition could never change.
        await(() -> {
            // idleFor runs everything posted to the main looper within that window, including
            // delayed messages now due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** Waits until the list has answered for a page and shown it. */
    static void loaded(ProductListFragment list, int page) {
        // pageIndex already points at the next page to ask for once a page is answered: after page
        // 1 it is 2. The extra second then lets the rows be shown.
        waitFor(() -> list.pageIndex == page + 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the products tab and waits for both shelves. */
    static ProductManageFragment openProducts(MainActivity main) {
        main.findViewById(R.id.act_main_tab_product).performClick();
        idle();
        // The tab is looked up by its fragment tag and holds the two shelf lists: index 0 is on
        // the shelf and index 1 is off it.
        ProductManageFragment tab = (ProductManageFragment) main.getSupportFragmentManager().findFragmentByTag("product");
        // The shelf fragments are created after the tab shows, so the list is awaited before
        // either is read.
        waitFor(() -> tab.fragments != null);
        loaded(tab.fragments.get(0), 1);
        loaded(tab.fragments.get(1), 1);
        return tab;
    }

    /** Pulls the list down past its header and lets go, then waits for the new first page. */
    static void pull(ProductListFragment list) {
        // One gesture with a shared down time: DOWN at y 10, MOVEs to 60, 200 and 500 one
        // millisecond apart, then UP at 500 at +9 ms. The x stays at 50.
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 60, 200, 500};
        for (int k = 0; k < ys.length; k++) {
            list.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + k,
                    k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 50, ys[k], 0));
        }
        list.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, 50, 500, 0));
        // Checked right after the UP, before any answer arrives: releasing the pull resets
        // pageIndex to 1 at once, and loaded then waits for it to reach 2.
        assertEquals("the pull asked for the first page", 1, list.pageIndex);
        loaded(list, 1);
    }

    static List<String> titles(ProductListFragment list) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's own item list up to its count, so this gives the loaded order, not
        // the visible rows.
        for (int k = 0; k < list.adapter.getCount(); k++) {
            titles.add(list.adapter.items.get(k).getProductTitle());
        }
        return titles;
    }

    /** The row's check box as the list draws it. */
    static boolean ticked(ProductListFragment list, int row) {
        // With a null convertView the adapter inflates a fresh row for that position. A check box
        // that is hidden, as outside edit mode, counts as not ticked.
        View view = list.adapter.getView(row, null, list.listView);
        return view.findViewById(R.id.cb_select).getVisibility() == View.VISIBLE
                && ((CheckBox) view.findViewById(R.id.cb_select)).isChecked();
    }

    static void tapRow(ProductListFragment list, int row) {
        // The item click carries no view and an id of 0. Only the position reaches the list's
        // listener.
        list.listView.performItemClick(null, row, 0);
        idle();
    }

    static void tap(View view) {
        // isShown needs the view and all its ancestors to be visible, so a tap on a hidden control
        // fails the test instead of passing unseen.
        assertTrue("a user sees what he taps", view.isShown());
        view.performClick();
        idle();
    }

    /** The server's shelf state of a product, or null once it is deleted. */
    Integer state(String id) {
        // The product is looked up twice. A missing product gives null before getInteger is
        // reached.
        return product(id) == null ? null : product(id).getInteger("productState");
    }

    void setShelf(int from, int to) {
        // Moves only shop s1001's products that are in state `from`. In these tests 0 means on the
        // shelf and 1 means off it.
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
        // Each tab label carries its shelf's total in parentheses: 3 on the shelf and 2 off it.
        assertTrue(html(tab, 0), html(tab, 0).contains("(3)") && html(tab, 1).contains("(2)"));

        // 21 more on the shelf: a pull shows the first page of 20, the footer the rest
        for (int k = 0; k < 21; k++) {
            // The ordered JSONObject keeps the fields in insertion order. All 21 products are on
            // the shelf in shop s1001, giving 3 + 21 = 24.
            server.state().getJSONArray("products").add(new JSONObject(true).fluentPut("refrenceId", "new" + k)
                    .fluentPut("shopId", "s1001").fluentPut("productState", 0).fluentPut("productTitle", "新品" + k)
                    .fluentPut("productNo", "N" + k).fluentPut("productStore", 1).fluentPut("salePrice", "1.00"));
        }
        pull(online);
        assertEquals(20, online.adapter.getCount());
        // The label shows the server's total of 24 while only 20 rows are loaded.
        assertTrue(html(tab, 0).contains("(24)"));
        // The footer is the last item of the ListView's own adapter, which wraps the product rows.
        TextView footer = footer(online);
        assertEquals("点击加载更多", footer.getText().toString());
        // Scrolls to the footer first, because tap() only accepts a view the user can see.
        online.listView.setSelection(online.listView.getCount() - 1);
        idle();
        tap(footer);
        // The second page brings the last 4 rows: 20 + 4 = 24. pageIndex then reads 3 and the
        // footer changes to 没有更多了.
        loaded(online, 2);
        assertEquals(24, online.adapter.getCount());
        assertEquals("没有更多了", footer.getText().toString());
    }

    static String html(ProductManageFragment tab, int page) {
        // The indicator's first child holds one view per tab, in the same order as the fragments.
        View tabView = ((ViewGroup) tab.tabIndicator.getChildAt(0)).getChildAt(page);
        return ((TextView) tabView.findViewById(R.id.tabText)).getText().toString();
    }

    static TextView footer(ProductListFragment list) {
        ListView listView = list.listView;
        // Like footer(), this asks the wrapping adapter for its last position, here with a fresh
        // view.
        return (TextView) listView.getAdapter().getView(listView.getAdapter().getCount() - 1, null, listView);
    }

    @Test
    public void emptyShelfShowsTheHintThenTheListAgain() {
        ProductManageFragment tab = openProducts(loginAsOwner());
        ProductListFragment online = tab.fragments.get(0);
        // Moves all 3 on-shelf products off, so the refreshed list is empty and its hint replaces
        // it.
        setShelf(0, 1);
        pull(online);
        assertEquals(View.VISIBLE, online.emptyView.getVisibility());
        assertEquals(View.GONE, online.listView.getVisibility());
        // Moves all 5 off-shelf products (the 3 just moved and the 2 already there) back on, so
        // the list shows 5.
        setShelf(1, 0);
        pull(online);
        assertEquals(View.GONE, online.emptyView.getVisibility());
        assertEquals(View.VISIBLE, online.listView.getVisibility());
        assertEquals(5, online.adapter.getCount());
    }

    /** The next screen the app opened, checked to be the one expected (not started here). */
    Intent started(Class<? extends Activity> screen) {
        // Takes the next started intent and checks which screen it targets.
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void batchShelveAndDelete() {
        ProductManageFragment tab = openProducts(loginAsOwner());
        ProductListFragment online = tab.fragments.get(0), offline = tab.fragments.get(1);
        // The left title button toggles edit mode, which shows the bar holding select-all, shelve
        // and delete.
        tap(tab.rootView.findViewById(R.id.titlebar_left));
        assertEquals(View.VISIBLE, online.operateLayout.getVisibility());
        tapRow(online, 0);
        tapRow(online, 1);
        assertTrue(ticked(online, 0) && ticked(online, 1) && !ticked(online, 2));
        tap(online.onOfflineButton);
        // The two shelved rows leave the list at once, leaving 1 of 3. The server then holds state
        // 1 for both.
        waitFor(() -> online.adapter.getCount() == 1);
        assertEquals("下架成功2条", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(1), state(P1));
        assertEquals(Integer.valueOf(1), state(P2));
        // The off-shelf list shows its 2 old products and the 2 just moved only after a pull.
        pull(offline);
        assertEquals(4, offline.adapter.getCount());

        tap(offline.selectAllBox);
        // Select-all ticks every row of the off-shelf list, first (0) to last (3).
        assertTrue(ticked(offline, 0) && ticked(offline, 3));
        tap(offline.deleteButton);
        waitFor(() -> offline.adapter.getCount() == 0);
        assertEquals("删除成功4条", ShadowToast.getTextOfLatestToast());
        assertNull(state(P1));
        // The product that stayed on the shelf is untouched by either batch.
        assertEquals(Integer.valueOf(0), state("a1000000000000000000000000000003"));
    }

    @Test
    public void selectionRules() {
        ProductManageFragment tab = openProducts(loginAsOwner());
        ProductListFragment online = tab.fragments.get(0);
        // out of edit mode a row opens the product's page
        tapRow(online, 1);
        assertEquals(P2, started(WShopProductDetailActivity.class).getStringExtra("obj"));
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
        // Removes the server's second product after all three rows were selected. Deleting then
        // reports 2 done and 1 failed, and only the failed row stays in the list, still ticked.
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
        // Tapping the search field opens a separate search screen, which the test follows.
        ProductSearchActivity search = follow(ProductSearchActivity.class);
        type(search, R.id.act_search_edit, "橙汁");
        click(search, R.id.act_search_doSearch);
        waitFor(() -> search.results != null);
        // Only the one product whose title contains the keyword matches.
        assertEquals(1, search.resultList.getCount());
        assertEquals("鲜榨橙汁 1L", search.results.get(0).productTitle);
        // A result tap opens the same detail screen as a list row, again keyed by the obj extra.
        search.resultList.performItemClick(null, 0, 0);
        assertEquals(P2, started(WShopProductDetailActivity.class).getStringExtra("obj"));
    }

    @Test
    public void searchNeedsAKeywordAndSaysWhenNothingIsFound() {
        loginAsOwner();
        ProductSearchActivity search = launch(ProductSearchActivity.class, null);
        // An empty search field only gives the toast and sends no request.
        click(search, R.id.act_search_doSearch);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // another shop's product is not found
        type(search, R.id.act_search_edit, "龙井");
        click(search, R.id.act_search_doSearch);
        waitFor(() -> search.results != null);
        // An empty result shows the no-data view in place of the list.
        assertEquals(View.VISIBLE, search.findViewById(R.id.hasNoSearchData).getVisibility());
        assertEquals(View.GONE, search.resultList.getVisibility());
    }

    // ---- the product form

    /** Taps the dialog's button (CommonDialog's ok or cancel). */
    static void answer(int button) {
        // Finds the button by id in the latest dialog and taps it, with tap's visibility check.
        tap(ShadowDialog.getLatestDialog().findViewById(button));
    }

    /** A small picture in a file, as the camera or the album leaves one. */
    static void picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        // A 240×240 bitmap filled red and written as a PNG at full quality. Missing parent folders
        // are created first.
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Adds an image through the placeholder's menu (camera or album) and the crop screen. */
    void addImage(ProductCreateActivity form, boolean camera) throws Exception {
        // The camera branch checks external storage; formRules removes it to get the other case.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The grid's last cell is the add placeholder, and its click opens the image menu.
        form.imageGrid.performItemClick(null, form.imageGrid.getCount() - 1, 0);
        // The menu's top button is the camera and its bottom button the album, as the asserted
        // actions show.
        tap(camera ? form.imageMenu.btnTop : form.imageMenu.btnBottom);
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        Intent data = null;
        File photo;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
            // For the camera the test writes the picture to the file the app named in
            // EXTRA_OUTPUT, and the result carries no data.
            photo = new File(FileUtils.getPathFromUri(form, (Uri) request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        } else {
            assertEquals(Intent.ACTION_PICK, request.intent.getAction());
            // For the album the picture goes to the app's temp folder, and its file Uri comes back
            // as the result data.
            photo = new File(app.getTempDir(), "album.png");
            data = new Intent().setData(Uri.fromFile(photo));
        }
        picture(photo);
        // The picture is written before the result is delivered, because the app goes on to the
        // crop screen with that file's path.
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, data);
        idle();
        CropPicActivity crop = follow(CropPicActivity.class);
        assertEquals(photo.getPath(), crop.getIntent().getStringExtra("obj"));
        // the screen is drawn (its crop frame measures itself then), and the user takes the crop
        View screen = crop.getWindow().getDecorView();
        // Drawing the whole window once into an offscreen bitmap of the same size measures the
        // crop frame. Only then does the confirm button produce a crop.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        click(crop, R.id.titlebar_right);
        // The latest toast is the failure message, so a failed crop shows the app's own reason.
        assertEquals(ShadowToast.getTextOfLatestToast(), Activity.RESULT_OK, shadowOf(crop).getResultCode());
        returnResult(crop, form);
    }

    @Test
    public void newProductFormTakesImagesAndACategory() throws Exception {
        // 李老板's shop is not bound to the store system, so 新建 opens the form
        ProductManageFragment tab = openProducts(loginAs("13800138002", PASSWORD));
        tap(tab.rootView.findViewById(R.id.titlebar_right));
        ProductCreateActivity form = follow(ProductCreateActivity.class);
        // A new form holds only the placeholder. Each added image adds one cell, so two images
        // give 3.
        assertEquals(1, form.imageGrid.getCount());
        addImage(form, false);
        addImage(form, true);
        assertEquals(3, form.imageGrid.getCount());
        // The stored image name is that of the cropped file, which contains "cropicon".
        assertTrue(form.imageList.get(1).imageName.contains("cropicon"));

        // an image opens the gallery of them all
        form.imageGrid.performItemClick(null, 1, 0);
        Intent gallery = started(GalleryFileActivity.class);
        assertEquals(2, gallery.getStringArrayListExtra("picPaths").size());
        assertEquals(1, gallery.getIntExtra("currentIndex", -1));
        // its badge removes it once confirmed
        String second = form.imageList.get(1).imageName;
        // The first cell's badge asks for confirmation. After ok the second image moves to index 0
        // and the grid drops to 2.
        tap(form.imageGrid.getChildAt(0).findViewById(R.id.item_delete));
        answer(R.id.tv_ok);
        assertEquals(2, form.imageGrid.getCount());
        assertEquals(second, form.imageList.get(0).imageName);

        // the category picked is shown
        tap(form.typeEdit);
        ProductTypeActivity types = follow(ProductTypeActivity.class);
        ArrayList<View> chips = new ArrayList<>();
        // findViewsWithText appends matches to chips on each poll. Polling ends once the category
        // list has loaded and any view shows 饮料.
        waitFor(() -> {
            types.getWindow().getDecorView().findViewsWithText(chips, "饮料", View.FIND_VIEWS_WITH_TEXT);
            return !chips.isEmpty();
        });
        tap(chips.get(0));
        returnResult(types, form);
        assertEquals("饮料", form.typeEdit.getText().toString());
    }

    /**
     * Linear scan by refrenceId. It returns the server's own object, so a put on it changes what
     * the server answers.
     */
    JSONObject product(String id) {
        for (Object p : server.state().getJSONArray("products")) {
            if (((JSONObject) p).getString("refrenceId").equals(id)) {
                return (JSONObject) p;
            }
        }
        return null;
    }

    /** Opens the form on one of the owner's products, as StoreApp.openProductCreate does. */
    ProductCreateActivity openForm(String productId) {
        app.openProductCreate(loginAsOwner(), productId);
        ProductCreateActivity form = follow(ProductCreateActivity.class);
        // The form fills itself from a request, and productDetail is set once that answer arrives.
        waitFor(() -> form.productDetail != null);
        return form;
    }

    /**
     * Collects text depth-first in child order. EditTexts count too, so an empty field appears as
     * "".
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(k)));
            }
        }
        return texts;
    }

    @Test
    public void editFormIsFilledFromTheServerAndItsSpecRowsTakeOnePrice() {
        // Two SKUs, each linked to its attribute value by productSkuId: k1 小盒 at 88.00 with 30,
        // and k2 大盒 at 168.00 with 20.
        product(P1).fluentPut("productSkuList", JSON.parseArray("[{refrenceId:'k1',ygPrice:'88.00',quantity:30},"
                + "{refrenceId:'k2',ygPrice:'168.00',quantity:20}]")).fluentPut("productAttrValueList", JSON.parseArray(
                "[{productSkuId:'k1',attributeItemId:'v1',extAttributeValue:'小盒'},"
                + "{productSkuId:'k2',attributeItemId:'v2',extAttributeValue:'大盒'}]"));
        ProductCreateActivity form = openForm(P1);
        assertEquals(List.of("坚果礼盒", "WJ-001", "王记", "50", "六种坚果，每日一包"),
                List.of(form.titleEdit.getText().toString(),
                form.productNoEdit.getText().toString(), form.brandEdit.getText().toString(),
                form.storeEdit.getText().toString(), form.desEdit.getText().toString().trim()));
        // 2 cells: the product's stored image plus the placeholder.
        assertEquals(2, form.imageGrid.getCount());

        // the arrow opens the spec section: a row per SKU, with its values
        tap(form.attrArrow);
        ProductAttrView spec = (ProductAttrView) form.attrContainer;
        assertEquals(View.VISIBLE, spec.getVisibility());
        View rows = spec.findViewById(R.id.layout_attr_price_and_store);
        // Each SKU row gives four texts: its quoted value, ygPrice, dpPrice (empty here) and
        // stock.
        assertEquals(List.of("“小盒” ", "88.00", "", "30", "“大盒” ", "168.00", "", "20"), texts(rows));
        // the price dialog gives every row the same values
        tap(spec.findViewById(R.id.tvSetPriceAndStore));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_ygPrice)).setText("10");
        ((TextView) dialog.findViewById(R.id.et_dpPrice)).setText("8");
        ((TextView) dialog.findViewById(R.id.et_store)).setText("5");
        // After ok the dialog closes and its three values are copied into every row and into the
        // view's info list.
        tap(dialog.findViewById(R.id.tv_ok));
        assertFalse(dialog.isShowing());
        assertEquals(List.of("“小盒” ", "10", "8", "5", "“大盒” ", "10", "8", "5"), texts(rows));
        assertEquals("5", spec.getPriceAndStoreInfoList().get(1).store);
        // a row's own field is typed into: that row's item takes the value
        ((TextView) ((ViewGroup) ((ViewGroup) rows).getChildAt(2)).getChildAt(2)).setText("7");
        assertEquals("7", spec.getPriceAndStoreInfoList().get(0).store);
    }

    @Test
    public void actionMenuViewsTakesOffAndDeletesTheProduct() {
        ProductCreateActivity form = openForm(P1);
        // The right title button opens the action popup: top views, centre takes off the shelf,
        // bottom deletes.
        click(form, R.id.titlebar_right);
        tap(form.actionPopup.btnTop);
        assertEquals(P1, started(WShopProductDetailActivity.class).getStringExtra("obj"));
        assertFalse(form.actionPopup.isShowing());
        click(form, R.id.titlebar_right);
        tap(form.actionPopup.btnCenterOne);
        // Taking off the shelf keeps the form open and only sets state 1 on the server.
        waitFor(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Integer.valueOf(1), state(P1));
        click(form, R.id.titlebar_right);
        tap(form.actionPopup.btnBottom);
        // Deleting needs the dialog's ok, then the form finishes and the server holds no P1.
        answer(R.id.tv_ok);
        waitFor(form::isFinishing);
        assertNull(state(P1));
    }

    @Test
    public void storeSystemShopsAddNoProductHere() {
        // the owner's shop is bound to the store system (the login keeps its camera rights)
        ProductManageFragment tab = openProducts(loginAsOwner());
        tap(tab.rootView.findViewById(R.id.titlebar_right));
        // For a bound shop the right title button shows a dialog instead of the form, and
        // cancelling starts nothing.
        assertEquals("该约逛店铺绑定了智慧门店系统，请登录智慧门店系统新增商品",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        answer(R.id.tv_cancel);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tenImagesShowNineAndTheFullPlaceholder() {
        JSONArray images = new JSONArray();
        for (int k = 0; k < 10; k++) {
            // Ten entries with names cycling through p1 to p6: k = 6 gives p1 again.
            images.add(new JSONObject().fluentPut("imageName", "/files/p" + (k % 6 + 1) + ".png"));
        }
        product(P1).put("productImageList", images);
        ProductCreateActivity form = openForm(P1);
        // 10 cells are 9 images plus the placeholder, so the tenth image has no cell.
        assertEquals(10, form.imageGrid.getCount());
        ListAdapter cells = form.imageGrid.getAdapter();
        assertEquals(View.VISIBLE, cells.getView(8, null, form.imageGrid).findViewById(R.id.item_delete).getVisibility());
        // Cell 8 is an image with a delete badge. Cell 9 is the placeholder, whose badge is
        // hidden.
        assertEquals(View.GONE, cells.getView(9, null, form.imageGrid).findViewById(R.id.item_delete).getVisibility());
        // nine images are all a product takes: the placeholder offers no more until one goes
        form.imageGrid.performItemClick(null, 9, 0);
        // With nine images the placeholder's click builds no menu at all, so imageMenu stays null.
        assertNull(form.imageMenu);
        tap(form.imageGrid.getChildAt(0).findViewById(R.id.item_delete));
        answer(R.id.tv_ok);
        // One image deleted leaves 8 plus the placeholder, now at index 8, and its click shows the
        // menu.
        assertEquals(9, form.imageGrid.getCount());
        form.imageGrid.performItemClick(null, 8, 0);
        assertTrue(form.imageMenu.isShowing());
    }

    @Test
    public void formRules() {
        MainActivity main = loginAsOwner();
        // another shop's product is not this shop's to edit: the form says so and closes
        app.openProductCreate(main, "a1000000000000000000000000000006");
        ProductCreateActivity gone = follow(ProductCreateActivity.class);
        waitFor(gone::isFinishing);
        // A product outside the shop closes the form with this toast.
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
        // without a card for the camera's file the camera is not opened
        app.openProductCreate(main, null);
        ProductCreateActivity form = follow(ProductCreateActivity.class);
        // With storage removed the camera choice only shows the noSdcard toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        form.imageGrid.performItemClick(null, 0, 0);
        tap(form.imageMenu.btnTop);
        assertEquals(form.getString(R.string.noSdcard), ShadowToast.getTextOfLatestToast());
        // (the last screen asked for is still the form itself)
        assertEquals(ProductCreateActivity.class.getName(),
                shadowOf(form).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // leaving asks first: 继续编辑 stays, 放弃 leaves
        form.onBackPressed();
        answer(R.id.tv_cancel);
        assertFalse(form.isFinishing());
        form.onBackPressed();
        answer(R.id.tv_ok);
        assertTrue(form.isFinishing());
    }

    static void touch(View view, int action, View at) {
        long t = SystemClock.uptimeMillis();
        // getLeft and getTop are relative to the parent, so this is the centre of `at` in the
        // grid's own coordinates.
        float x = (at.getLeft() + at.getRight()) / 2f, y = (at.getTop() + at.getBottom()) / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void dragMovesAnImageAcrossARow() {
        JSONArray images = new JSONArray();
        for (int k = 0; k < 6; k++) {
            images.add(new JSONObject().fluentPut("imageName", "/files/p" + (k + 1) + ".png"));
        }
        product(P1).put("productImageList", images);
        ProductCreateActivity form = openForm(P1);
        ImageDragGrid grid = form.imageGrid;
        // 6 images plus the placeholder make 7 children once the grid is laid out.
        waitFor(() -> grid.getChildCount() == 7);
        // a long press on the last image of the first row, then over the first cell of the second
        View last = grid.getChildAt(4), next = grid.getChildAt(5);
        touch(grid, MotionEvent.ACTION_DOWN, last);
        // A second without moving turns the press into a long press, which starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(grid, MotionEvent.ACTION_MOVE, next);
        // that cell slides back to the end of the row above
        Animation slide = next.getAnimation();
        Transformation moved = new Transformation();
        // The animation must know the sizes before it can be evaluated. Evaluating it at its start
        // and then its end gives the final translation.
        slide.initialize(next.getWidth(), next.getHeight(), grid.getWidth(), grid.getHeight());
        slide.getTransformation(0, moved);
        slide.getTransformation(slide.getStartTime() + slide.getDuration(), moved);
        float[] m = new float[9];
        moved.getMatrix().getValues(m);
        // The moved cell's end offset equals the gap to the dragged cell's old place, within 2 px.
        assertEquals(last.getLeft() - next.getLeft(), m[Matrix.MTRANS_X], 2);
        assertEquals(last.getTop() - next.getTop(), m[Matrix.MTRANS_Y], 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(grid, MotionEvent.ACTION_UP, next);
        idle();
        List<String> names = new ArrayList<>();
        for (int k = 0; k < 6; k++) {
            names.add(form.imageList.get(k).imageName);
        }
        // Lifting over the fifth image's neighbour swaps them: p5 and p6 trade places and the
        // other four keep their order.
        assertEquals(List.of("/files/p1.png", "/files/p2.png", "/files/p3.png", "/files/p4.png", "/files/p6.png",
                "/files/p5.png"), names);
    }
}
