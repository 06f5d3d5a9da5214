/*
 * Logs in as the shop owner and drives the order tab's lists, the order detail screen, and the
 * price-change and send-goods screens, checking the rows and texts shown and the order JSON in
 * server.state(). tab() opens one list by tapping the main order tab and an indicator entry, then
 * waits for rows. row() and footer() inflate fresh views from the adapter, so taps on them run the
 * adapter's own listeners. When a detail is started for a result, it is built from the recorded
 * intent and its result is fed back to MainActivity with the same request code, so the list's
 * update can be checked.
 */
package com.cydelin.android.store.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.message.manager.VoiceRecorder;
import com.cydelin.android.ge.message.ui.MsgActivity;
import com.cydelin.android.ge.user.view.WheelView;
import com.cydelin.android.im.entity.MessageType;
import com.cydelin.android.im.entity.SessionType;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreAppTest;
import com.cydelin.android.store.home.ui.MainActivity;
import com.cydelin.android.store.order.view.RemarkAudioView;
import com.cydelin.android.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The orders jobs from the start, as the shop owner (shop s1001: one order in each state 1-6). */
public class OrderJobsTest extends StoreAppTest {

    // the "全部" tab, newest first: o1002 (state 2), o1001 (1), o1003 (3), o1004 (4), o1005 (5), o1006 (6)

    @Test
    public void orderTabShowsEachStateWithItsAction() {
        MainActivity main = loginAsOwner();
        OrderListFragment2 all = tab(main, 0);
        assertEquals(6, all.adapter.getCount());
        // By the row order above, row 0 (state 2) offers sending and row 1 (state 1) offers a
        // price change. Rows 2 and 3 (states 3 and 4) offer tracking, and rows 4 and 5 (states 5
        // and 6) hide the button.
        String[] actions = {"发货", "修改价格", "查看物流", "查看物流", null, null};
        for (int i = 0; i < 6; i++) {
            View button = row(all, i).findViewById(R.id.order_deleteOrderBtn);
            assertEquals(actions[i] == null ? View.GONE : View.VISIBLE, button.getVisibility());
            if (actions[i] != null) {
                assertEquals(actions[i], ((TextView) button).getText().toString());
            }
        }
        View unpaid = row(all, 1);
        assertEquals("201601050001", text(unpaid, R.id.orderId));
        assertEquals("待付款", text(unpaid, R.id.order_orderState));
        assertEquals("￥123.00", text(unpaid, R.id.order_totalPrice)); // 88 + 2 x 12.50 + freight 10

        // the "待发货" tab lists the paid order only; its action opens send goods
        OrderListFragment2 unsent = tab(main, 2);
        assertEquals(1, unsent.adapter.getCount());
        // Index 2 of the indicator is the list of orders waiting to be sent. Its only row is
        // o1002, whose action opens SendGoodsActivity for that order.
        tap(row(unsent, 0).findViewById(R.id.order_deleteOrderBtn));
        assertEquals("o1002", follow(SendGoodsActivity.class).detail.getShopOrder().getRefrenceId());
        // a shipped order's action is the carrier's tracking page for its waybill
        tap(row(all, 2).findViewById(R.id.order_deleteOrderBtn));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The URL itself is the failure message, so a wrong carrier code or waybill shows in the
        // report.
        assertTrue(web.getStringExtra("url_link"), web.getStringExtra("url_link").contains("type=shunfeng&postid=SF1234567890"));
        // the row body opens the detail
        tap(row(all, 1).findViewById(R.id.order_list_orderDetailLayout));
        assertEquals("o1001", follow(OrderDetailActivity.class).orderId);
    }

    @Test
    public void pullToRefreshAndLoadMorePage() {
        MainActivity main = loginAsOwner();
        OrderListFragment2 all = tab(main, 0);
        // 20 more orders arrive: a pull shows the first page of 20, the footer loads the other 6
        JSONObject seed = (JSONObject) server.state().getJSONArray("orders").get(0);
        for (int i = 0; i < 20; i++) {
            JSONObject order = (JSONObject) seed.clone();
            // Each copy gets its own ids and a createTime 1 ms apart, so X19 has the largest
            // createTime of the copies and is expected first.
            order.put("shopOrder", seed.getJSONObject("shopOrder").clone().fluentPut("refrenceId", "x" + i)
                    .fluentPut("orderId", "X" + i).fluentPut("createTime", 1460000000000L + i));
            server.state().getJSONArray("orders").add(order);
        }
        // the user scrolls back to the top of the list and pulls it down
        ((ListView) all.rootView.findViewById(R.id.listview)).setSelection(0);
        idle();
        pull(all.refreshLayout);
        await(() -> all.adapter.getCount() == 20);
        assertEquals("X19", text(row(all, 0), R.id.orderId));
        TextView footer = footer(all);
        assertEquals("点击加载更多", footer.getText().toString());
        tap(footer);
        await(() -> all.adapter.getCount() == 26);
        // Row 25 is the last of the 26 rows.
        assertEquals("201601010001", text(row(all, 25), R.id.orderId));
        assertEquals("没有更多了", footer.getText().toString());
    }

    @Test
    public void orderDetailRemarkCloseAndBuyer() {
        MainActivity main = loginAsOwner();
        OrderListFragment2 all = tab(main, 0);
        tap(row(all, 1).findViewById(R.id.order_list_orderDetailLayout));
        IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        // The started intent is only recorded, not run, so the detail is built from it here, and
        // its request code is kept for handing the result back later.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, opened.intent).setup().get();
        await(() -> detail.orderDetail != null);
        String shown = texts(detail.getWindow().getDecorView());
        // The detail shows the goods total 88 + 2 x 12.50 = 113.00 with the freight of 10.00
        // apart, while the list row shows 123.00 with the freight included.
        for (String part : new String[] {"待付款", "201601050001", "¥113.00(运费：¥10.00)", "赵买家", "13800138004",
                "收货地址：上海市黄浦区南京东路1号", "在线支付", "请包装好", "坚果礼盒", "鲜榨橙汁 1L", "数量：2"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        // the seller's remark: unlock, type, submit
        tap(detail.editMarkButton);
        assertTrue(detail.sellerMarkEdit.isEnabled());
        type(detail, R.id.sell_leavemessage, "周五前发");
        tap(detail.editMarkButton);
        await(() -> !detail.sellerMarkEdit.isEnabled());
        assertEquals("周五前发", serverOrder("o1001").getString("sellerMark"));
        // contacting the buyer opens the chat with him
        tap(detail.findViewById(R.id.orderDetail_contactService));
        Intent chat = nextStarted();
        assertEquals(MsgActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("80001004", chat.getStringExtra("sessionId"));
        // closing the unpaid order
        tap(detail.findViewById(R.id.orderDetail_rightBtn));
        await(() -> detail.buttonsLayout.getVisibility() == View.GONE);
        // Closing the unpaid order sets its state to 5 on the server and hides the detail's
        // buttons.
        assertEquals(5, serverOrder("o1001").getIntValue("orderState"));
        assertEquals("订单状态：已取消\n", texts((View) detail.orderStateView.getParent())); // the whole line, label once
        // back: the list shows the order as the detail left it
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        // The detail's result code and intent are passed to MainActivity under the original
        // request code, and the list row must then show the cancelled state.
        shadowOf(main).callOnActivityResult(opened.requestCode, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("已取消", text(row(all, 1), R.id.order_orderState));
    }

    @Test
    public void voiceRemarkIsFetchedAndPlayed() {
        loginAsOwner();
        OrderDetailActivity detail = detail("o1002");
        RemarkAudioView audio = (RemarkAudioView) detail.findViewById(R.id.audioView);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.audioViewLayout).getVisibility());
        // the device plays any sound file for 3 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        tap(audio);
        await(() -> VoiceRecorder.getInstance().isPlaying());
        // The played file is not empty, so the voice remark was fetched before playback started.
        assertTrue(new File(RemarkAudioView.playingPath).length() > 0);
        // a second tap stops it
        tap(audio);
        assertFalse(VoiceRecorder.getInstance().isPlaying());
    }

    @Test
    public void chatTabShowsTheBuyersHistory() {
        loginAsOwner();
        MessageDao dao = new MessageDao(app);
        dao.saveMessage(message("80001003", "衣服什么时候到？"), false);
        dao.saveMessage(message("80001004", "能便宜点吗"), false);
        ActivityController<OrderDetailActivity> controller = detailController("o1003");
        OrderDetailActivity detail = controller.get();
        assertTrue(texts(detail.findViewById(R.id.act_order_fragment)).contains("衣服什么时候到？"));
        // another order's notice opens this screen again (singleTask): its buyer's history shows
        controller.newIntent(new Intent(app, OrderDetailActivity.class).putExtra("obj", "o1001"));
        await(() -> "o1001".equals(detail.orderDetail.getShopOrder().getRefrenceId()));
        idle();
        String chat = texts(detail.findViewById(R.id.act_order_fragment));
        assertTrue(chat, chat.contains("能便宜点吗"));
        assertFalse(chat, chat.contains("衣服什么时候到？"));
    }

    @Test
    public void changePriceFromTheDetail() {
        MainActivity main = loginAsOwner();
        OrderListFragment2 all = tab(main, 0);
        tap(row(all, 1).findViewById(R.id.order_list_orderDetailLayout));
        IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        ActivityController<OrderDetailActivity> controller = Robolectric.buildActivity(OrderDetailActivity.class, opened.intent).setup();
        OrderDetailActivity detail = controller.get();
        await(() -> detail.orderDetail != null);
        tap(detail.findViewById(R.id.orderDetail_leftBtn));
        UpdatePricrActivity price = follow(UpdatePricrActivity.class);
        assertEquals("123.00", text(price, R.id.update_price_payPrice));
        ViewGroup rows = price.itemsLayout;
        keys((TextView) rows.getChildAt(0).findViewById(R.id.update_price_item_edit_price), "8");
        // The first line costs 88 x 1, so a discount of 8 leaves 80.00.
        assertEquals("￥80.00", text(rows.getChildAt(0), R.id.update_price_item_new_price));
        keys((TextView) price.findViewById(R.id.update_price_edit_freight), "6");
        assertEquals("111.00", text(price, R.id.update_price_payPrice)); // 6 + 113 - 8
        tap(price.submitButton);
        await(price::isFinishing);
        // After submitting, the price screen starts OrderDetailActivity again, and the open detail
        // receives that intent below through controller.newIntent.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        JSONObject order = serverOrder("o1001");
        assertEquals("6.00", order.getString("newFreight"));
        // The server's new total is 113 - 8 = 105.00 without the freight. The list at the end
        // shows 105 + 6 = 111.00.
        assertEquals("105.00", order.getString("newTotalPrice"));
        // the detail below (singleTask) reloads, then hands the new price back to the list
        controller.newIntent(next);
        await(() -> "105.00".equals(detail.orderDetail.getShopOrder().getNewTotalPrice()));
        assertEquals("¥105.00(运费：¥6.00)", text(detail, R.id.order_detail_totalPrice));
        assertEquals("订单状态：待付款\n", texts((View) detail.orderStateView.getParent()));
        detail.onBackPressed();
        shadowOf(main).callOnActivityResult(opened.requestCode, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("￥111.00", text(row(all, 1), R.id.order_totalPrice));
    }

    @Test
    public void sendGoodsWithTheChosenCarrierAndWaybill() {
        MainActivity main = loginAsOwner();
        OrderListFragment2 all = tab(main, 0);
        tap(row(all, 0).findViewById(R.id.order_deleteOrderBtn));
        SendGoodsActivity send = follow(SendGoodsActivity.class);
        // nothing chosen yet: a dialog asks for the carrier, nothing is sent
        tap(send.confirmButton);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请选择物流公司"));
        // The refused send leaves o1002 in state 2.
        assertEquals(2, serverOrder("o1002").getIntValue("orderState"));
        tap(send.expressText);
        await(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) popup.getBackground()).getColor());
        ((WheelView) popup.getContentView().findViewById(R.id.pop_express)).setCurrentItem(1);
        tap(popup.getContentView().findViewById(R.id.btn_ok));
        assertEquals("圆通速递", send.expressText.getText().toString());
        type(send, R.id.expressNo, "YT0000012345");
        tap(send.confirmButton);
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        JSONObject order = serverOrder("o1002");
        // Sending moves the order from state 2 to state 3 and stores the carrier code and the
        // waybill.
        assertEquals(3, order.getIntValue("orderState"));
        assertEquals("yuantong", order.getString("expressCode"));
        assertEquals("YT0000012345", order.getString("waybillNum"));
        await(() -> detail.orderDetail != null);
        assertEquals("订单状态：已发货\n", texts((View) detail.orderStateView.getParent()));
        assertEquals("查看物流", text(detail, R.id.orderDetail_rightBtn));
    }

    // ---- rules and error paths

    @Test
    public void priceChangeRules() {
        MainActivity main = loginAsOwner();
        // Index 1 of the indicator lists the unpaid orders, whose first row, o1001, opens the
        // price screen.
        tap(row(tab(main, 1), 0).findViewById(R.id.order_deleteOrderBtn));
        UpdatePricrActivity price = follow(UpdatePricrActivity.class);
        // nothing changed: nothing is sent
        tap(price.submitButton);
        assertEquals("价格没有发生变化！请确认...", ShadowToast.getTextOfLatestToast());
        // amounts keep six integer digits and two decimals
        TextView discount = (TextView) price.itemsLayout.getChildAt(0).findViewById(R.id.update_price_item_edit_price);
        TextView freight = (TextView) price.findViewById(R.id.update_price_edit_freight);
        keys(freight, "1234567");
        // With the keys typed one at a time, the seventh integer digit is dropped, so "1234567"
        // becomes "123456".
        assertEquals("123456", freight.getText().toString());
        freight.setText("10.00");
        keys(discount, "12.345");
        // The third decimal is refused the same way, so "12.345" keeps "12.34".
        assertEquals("12.34", discount.getText().toString());
        // a character that breaks the amount is taken out where it went in; a lone point counts as no discount
        ((Editable) discount.getText()).insert(3, "9");
        assertEquals("12.34", discount.getText().toString());
        assertEquals("￥75.66", text(price.itemsLayout.getChildAt(0), R.id.update_price_item_new_price));
        ((Editable) discount.getText()).replace(0, 5, ".");
        assertEquals("￥88.00", text(price.itemsLayout.getChildAt(0), R.id.update_price_item_new_price));
        // a discount as large as the line's price x quantity (88 x 1) is refused
        discount.setText("88");
        // A discount of 88 equals 88 x 1, so the line shows 0.00 and the submit is refused before
        // anything is sent.
        assertEquals("￥0.00", text(price.itemsLayout.getChildAt(0), R.id.update_price_item_new_price));
        tap(price.submitButton);
        assertEquals("输入错误,优惠必须小于原价", ShadowToast.getTextOfLatestToast());
        // The server's first order still has a privilege of 0.00 on its first line, so nothing was
        // sent.
        assertEquals("0.00", server.state().getJSONArray("orders").getJSONObject(0).getJSONArray("ordersList")
                .getJSONObject(0).getString("privilege"));
        // the buyer paid meanwhile: the server's refusal is shown and the screen stays
        discount.setText("87.99");
        // The server now has the order in state 2, so it refuses the next valid discount, and the
        // screen must show that message and stay open.
        serverOrder("o1001").put("orderState", 2);
        tap(price.submitButton);
        await(() -> "只能修改待付款订单的价格".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(price.isFinishing());
    }

    @Test
    public void detailActionsFollowTheState() {
        loginAsOwner();
        // In state 2 the detail hides the left button and its right button opens send goods. In
        // state 4 the right button opens tracking. In state 6 no buttons show.
        OrderDetailActivity unsent = detail("o1002");
        assertEquals(View.GONE, unsent.findViewById(R.id.orderDetail_leftBtn).getVisibility());
        tap(unsent.findViewById(R.id.orderDetail_rightBtn));
        assertEquals("o1002", follow(SendGoodsActivity.class).detail.getShopOrder().getRefrenceId());
        OrderDetailActivity finished = detail("o1004");
        assertEquals("查看物流", text(finished, R.id.orderDetail_rightBtn));
        tap(finished.findViewById(R.id.orderDetail_rightBtn));
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("url_link").contains("type=yuantong&postid=YT9876543210"));
        assertEquals(View.GONE, detail("o1006").buttonsLayout.getVisibility());
    }

    @Test
    public void offlineEmptyRemarkAndMissingOrder() {
        loginAsOwner();
        OrderDetailActivity detail = detail("o1001");
        // Unlocking and submitting an empty remark is refused with a toast and sends nothing.
        tap(detail.editMarkButton);
        tap(detail.editMarkButton);
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        // offline: closing is not sent, and no progress dialog is left open
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(detail.findViewById(R.id.orderDetail_rightBtn));
        assertEquals("操作失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.mProgressDialog != null && detail.mProgressDialog.isShowing());
        assertEquals(1, serverOrder("o1001").getIntValue("orderState"));
        // the price and shipping screens without an order only close
        assertTrue(launch(UpdatePricrActivity.class, null).isFinishing());
        assertTrue(launch(SendGoodsActivity.class, null).isFinishing());
    }

    // ---- helpers

    private OrderListFragment2 tab(MainActivity main, int index) {
        // The main order tab is tapped first so the "order" fragment and its indicator exist
        // before a page is chosen.
        tap(main.findViewById(R.id.act_main_tab_order));
        OrderListFragment tabs = (OrderListFragment) main.getSupportFragmentManager().findFragmentByTag("order");
        tap(((ViewGroup) ((ViewGroup) tabs.rootView.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(index));
        OrderListFragment2 list = (OrderListFragment2) tabs.tabFragments[index];
        // The wait ends only when the list has rows, so a tab that stays empty is never returned.
        await(() -> list.adapter.getCount() > 0);
        return list;
    }

    private static View row(OrderListFragment2 list, int position) {
        ListView view = (ListView) list.rootView.findViewById(R.id.listview);
        // A null convertView makes the adapter inflate a new row from its current data each time,
        // detached from the on-screen list.
        return list.adapter.getView(position, null, view);
    }

    private static TextView footer(OrderListFragment2 list) {
        ListView view = (ListView) list.rootView.findViewById(R.id.listview);
        // The ListView's own adapter includes the footer, so its last item is the footer and not
        // an order.
        return (TextView) view.getAdapter().getView(view.getAdapter().getCount() - 1, null, view);
    }

    private OrderDetailActivity detail(String orderId) {
        return detailController(orderId).get();
    }

    private ActivityController<OrderDetailActivity> detailController(String orderId) {
        ActivityController<OrderDetailActivity> controller = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("obj", orderId)).setup();
        await(() -> controller.get().orderDetail != null);
        idle();
        return controller;
    }

    private JSONObject serverOrder(String id) {
        for (Object o : server.state().getJSONArray("orders")) {
            JSONObject so = ((JSONObject) o).getJSONObject("shopOrder");
            // The match is on the inner "shopOrder" object, and that object is returned, so a put
            // on it changes the server's live state.
            if (id.equals(so.getString("refrenceId"))) {
                return so;
            }
        }
        // A missing id fails the test and names that id.
        throw new AssertionError(id);
    }

    private static Msg message(String from, String text) {
        Msg msg = new Msg();
        // The message id depends only on the sender, so each sender gets one message id, and the
        // sender is also the session.
        msg.setMsgId("m-" + from);
        msg.setSessionId(from);
        msg.setFromId(from);
        msg.setSessionTypeEnum(SessionType.NORMAL);
        msg.setMessageType(MessageType.TXT);
        msg.setContent(text);
        msg.setAttachstr(text);
        msg.setDirect(1);
        msg.setTime(System.currentTimeMillis());
        return msg;
    }

    /** Every text the view tree shows, one a line. */
    static String texts(View view) {
        // A TextView returns at once, so its text counts once. Views that are neither a TextView
        // nor a ViewGroup add nothing, and children are read depth-first in index order.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** A finger pulls the list down by 400 px and lets go. */
    static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        // The finger moves down from y 10 to 410 at x 50, one event every 20 ms, and lifts at 100
        // ms, so the events run DOWN, three MOVEs, then UP.
        float[] ys = {10, 60, 200, 410};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 50, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 410, 0));
        idle();
    }

    /** Types as the keyboard does, one character at a time at the end. */
    static void keys(TextView field, String typed) {
        field.setText("");
        for (char c : typed.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    static void tap(View view) {
        // A missing view fails the test here instead of throwing inside the click, and idle runs
        // the work the click posted.
        assertNotNull(view);
        view.performClick();
        idle();
    }
}
