package com.cydelin.android.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.cydelin.android.ge.GeScreenTest;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.ge.message.ui.MsgActivity;
import com.cydelin.android.ge.wshop.ui.WShopHomeActivity;
import com.cydelin.android.ge.wshop.ui.WShopProductDetailActivity;
import com.cydelin.android.store.R;
import com.cydelin.android.store.home.ui.MainActivity;
import com.cydelin.android.util.HexCodec;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The in-app web page: the server's pages in the app's WebView, and their calls of the app's bridge zttxJSInterface. */
public class WebPagesTest extends GeScreenTest {

    static final String TEA = "a1000000000000000000000000000006";

    /** In a chat, 商品 and 动态 open the shops' pages; a page's 发送 hands a product or news card back, and the chat sends it. */
    @Test
    public void pageSendsCardsToChat() throws Exception {
        MsgActivity chat = chatWithFriend();
        tap(chat, "商品");
        // two shops: the chat asks whose
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_bottom).performClick();
        WebViewActivity web = follow(WebViewActivity.class);
        WebView view = web.findViewById(100);
        String url = shadowOf(view).getLastLoadedUrl();
        String page = get(url);

        // loading: the progress shows; loaded: the page's title goes to the title bar
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, ((ProgressWebView) view).progressBar.getVisibility());
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, ((ProgressWebView) view).progressBar.getVisibility());
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("zttxJSInterface.initTitle("));
        bridge(view).initTitle(match(page, "<title>(.*)</title>"));
        idle();
        assertEquals("李记茶行", text(web, R.id.titlebar_title));

        bridge(view).sendProduct(dataJson(page, "sendProduct"));
        idle();
        returnResult(web, chat);
        JSONObject card = await(5, "80001002");
        assertEquals(TEA, card.getJSONObject("o").getString("productId"));

        click(chat, R.id.act_chat_typeSelect_btn);
        tap(chat, "动态");
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_top).performClick();
        WebViewActivity news = follow(WebViewActivity.class);
        view = news.findViewById(100);
        bridge(view).sendNews(dataJson(get(shadowOf(view).getLastLoadedUrl()), "sendNews"));
        idle();
        returnResult(news, chat);
        card = await(6, "80001002");
        assertEquals("新品上架：坚果礼盒", card.getJSONObject("o").getJSONArray("newsList").getJSONObject(0).getString("title"));
    }

    /** A product page's links open the shop (its visit counted), the product, and a chat with the shop's owner. */
    @Test
    public void pageOpensShopProductAndChat() throws Exception {
        MainActivity main = loginAsOwner();
        app.openWebView(main, ApiRequests.getProductDetailUrl(TEA, "s1002"), false, null);
        WebViewActivity web = follow(WebViewActivity.class);
        WebView view = web.findViewById(100);
        String page = get(shadowOf(view).getLastLoadedUrl());

        assertTrue(page.contains("gotoWShop('s1002')"));
        bridge(view).gotoWShop("s1002");
        idle();
        WShopHomeActivity shop = follow(WShopHomeActivity.class);
        await(() -> shop.findViewById(R.id.shopInfo_layout).getVisibility() == View.VISIBLE);
        assertEquals("李记茶行", text(shop, R.id.shop_name));
        later(100);
        await(() -> server.state().getJSONArray("shops").getJSONObject(1).getIntValue("visitCount") == 41);

        bridge(view).gotoProductDetail(TEA, "s1002");
        idle();
        Intent product = shadowOf(app).getNextStartedActivity();
        assertEquals(WShopProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("s1002", product.getStringExtra("extra"));

        assertTrue(page.contains("chatTo('u1002')"));
        bridge(view).chatTo("u1002");
        idle();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(MsgActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("80001002", chat.getStringExtra("sessionId"));
        assertFalse(web.isFinishing());
    }

    /** A user not among the contacts is fetched and kept before the chat opens; contactTo leaves the page; bad calls open nothing. */
    @Test
    public void bridgeRules() {
        MainActivity main = loginAsOwner();
        app.openWebView(main, ApiRequests.getShopUrl("s1002"), false, null);
        WebViewActivity web = follow(WebViewActivity.class);
        AbstractWebViewActivity bridge = bridge(web.findViewById(100));

        bridge.contactTo("u1006");
        idle();
        Intent chat = nextStarted();
        assertEquals("80001006", chat.getStringExtra("sessionId"));
        assertEquals("孙新人", new MessageDao(app).findContactById("u1006").getName());
        assertTrue(web.isFinishing());

        bridge.gotoWShop("");
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());

        // a page's own paths are the server's; a full address, https too, is kept
        bridge.previewWebView("https://m.example/news/1");
        idle();
        assertEquals("https://m.example/news/1", shadowOf(app).getNextStartedActivity().getStringExtra("url_link"));
        bridge.previewWebView("/wshop/shoping_cart");
        idle();
        assertEquals("http://127.0.0.1:18089/wshop/shoping_cart", shadowOf(app).getNextStartedActivity().getStringExtra("url_link"));
    }

    /** A tile of the chat's extra picker. */
    private static void tap(MsgActivity chat, String tile) {
        chat.getWindow().getDecorView().findViewWithTag(tile).performClick();
        idle();
    }

    private static AbstractWebViewActivity bridge(WebView view) {
        return (AbstractWebViewActivity) shadowOf(view).getJavascriptInterface("zttxJSInterface");
    }

    private static String match(String page, String regex) {
        Matcher m = Pattern.compile(regex).matcher(page);
        assertTrue(regex, m.find());
        return m.group(1);
    }

    /** The JSON a page's 发送 button hands to the bridge method. */
    private static String dataJson(String page, String method) {
        return match(page, "data-json=\"([^\"]*)\" onclick=\"window.zttxJSInterface." + method)
                .replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    /** The card of type t the chat sent to the user, as the server relays it (hex JSON {"t":..,"o":..}). */
    private JSONObject await(int t, String userCode) {
        JSONObject[] card = new JSONObject[1];
        await(() -> {
            List<JSONObject> pending = server.pending(userCode);
            for (JSONObject m : pending) {
                String hex = m.getJSONObject("attrs").getString(app.getString(R.string.content));
                JSONObject c = JSONObject.parseObject(HexCodec.hexDecode(hex));
                if (c.getIntValue("t") == t) {
                    card[0] = c;
                }
            }
            return card[0] != null;
        });
        return card[0];
    }
}
