package com.cydelin.android.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Part of the replacement of the app's server (a stand-in, stubs/server): the small web pages the
 * app opens in its WebViews (product detail, shop, shop news, cart, order detail, data report).
 * They call the app's JS bridge object zttxJSInterface where the app expects it.
 */
final class WebPages {

    private WebPages() {
    }

    /** The page for a GET path, or null. */
    static String page(StoreServer server, String path, Map<String, String> q) {
        JSONObject db = server.db;
        String[] seg = path.split("/");
        if (path.startsWith("/common/detailProduct/") && seg.length >= 6) {
            return productPage(server, seg[3], seg[5]);
        }
        if (path.startsWith("/wshop/shop/") && seg.length >= 4) {
            return shopPage(server, seg[3], "true".equals(q.get("isNative")));
        }
        switch (path) {
            case "/wshop/helper/wshop/viewNewsList":
                return newsPage(server, q.get("wshopId"), "true".equals(q.get("isNative")));
            case "/wshop/shoping_cart":
                return html("购物车", "<p>购物车中有 " + db.getJSONObject("cart").getIntValue(q.get("buyUserId"))
                        + " 件商品</p>" + button("返回", "backUp()"));
            case "/wshop/order/detail":
                return orderPage(server, q.get("orderId"), q.get("buyUserId"));
            case "/common/erp/dealer/report/index":
                return reportPage(server, q.get("userCode"));
            default:
                return null;
        }
    }

    private static String productPage(StoreServer server, String productId, String shopId) {
        JSONObject p = server.api.product(productId);
        JSONObject s = server.api.shop(shopId);
        if (p == null || s == null) {
            return html("商品不存在", "<p>商品不存在或已删除</p>" + button("返回", "backUp()"));
        }
        String[][] inputs = {{"userId", s.getString("userId")}, {"productId", productId}, {"shopName", s.getString("shopName")},
            {"shopId", shopId}, {"zttxDealerId", ""}, {"salePrice", p.getString("salePrice")},
            {"share_title", p.getString("productTitle")}, {"share_content", p.getString("productNo")},
            {"share_imageUrl", p.getString("productImage")}, {"share_actionUrl", "/common/detailProduct/" + productId + "/0/" + shopId}};
        StringBuilder b = new StringBuilder();
        for (String[] in : inputs) {
            b.append("<input type=\"hidden\" id=\"").append(in[0]).append("\" value=\"").append(esc(in[1])).append("\">");
        }
        b.append("<img src=\"").append(esc(p.getString("productImage"))).append("\" width=\"96\">")
                .append("<h3>").append(esc(p.getString("productTitle"))).append("</h3><p>¥").append(esc(p.getString("salePrice")))
                .append(p.getIntValue("productState") == 0 ? "" : "（已下架）").append("</p><p>库存 ")
                .append(p.getIntValue("productStore")).append("</p>").append(p.getString("mobileMetaDesc"))
                .append("<p>").append(link(s.getString("shopName"), "gotoWShop('" + shopId + "')")).append(" ")
                .append(link("联系店主", "chatTo('" + s.getString("userId") + "')")).append("</p>");
        return html(p.getString("productTitle"), b.toString());
    }

    /** The shop's products on the shelf; from a chat (isNative) each can be sent as CHAT_PRODUCT. */
    private static String shopPage(StoreServer server, String shopId, boolean fromChat) {
        JSONObject s = server.api.shop(shopId);
        if (s == null) {
            return html("店铺不存在", "<p>店铺不存在</p>");
        }
        StringBuilder b = new StringBuilder("<p>" + esc(s.getString("shopMark")) + "</p><ul>");
        for (Object o : server.db.getJSONArray("products")) {
            JSONObject p = (JSONObject) o;
            if (!shopId.equals(p.getString("shopId")) || p.getIntValue("productState") != 0) {
                continue;
            }
            String item = new JSONObject(true).fluentPut("productId", p.get("refrenceId")).fluentPut("shopId", shopId)
                    .fluentPut("shopName", s.get("shopName")).fluentPut("title", p.get("productTitle"))
                    .fluentPut("photo", p.get("productImage")).fluentPut("price", p.get("salePrice")).toJSONString();
            b.append("<li>").append(link(p.getString("productTitle"), "gotoProductDetail('" + p.get("refrenceId") + "','" + shopId + "')"))
                    .append(" ¥").append(esc(p.getString("salePrice")));
            if (fromChat) {
                b.append(" ").append(dataButton("发送", "sendProduct", item));
            }
            b.append("</li>");
        }
        return html(s.getString("shopName"), b.append("</ul>").toString());
    }

    /** The shop's news; from a chat (isNative) each can be sent as CHAT_NEWS. */
    private static String newsPage(StoreServer server, String shopId, boolean fromChat) {
        StringBuilder b = new StringBuilder("<ul>");
        for (Object o : server.db.getJSONArray("news")) {
            JSONObject n = (JSONObject) o;
            if (!String.valueOf(shopId).equals(n.getString("shopId"))) {
                continue;
            }
            b.append("<li><h4>").append(esc(n.getString("title"))).append("</h4><p>").append(esc(n.getString("newMark"))).append("</p>");
            if (n.getString("newsImg") != null) {
                b.append("<img src=\"").append(esc(n.getString("newsImg"))).append("\" width=\"96\">");
            }
            if (fromChat) {
                b.append(dataButton("发送", "sendNews", n.toJSONString()));
            }
            b.append("</li>");
        }
        return html("店铺动态", b.append("</ul>").toString());
    }

    /** An order as its buyer (or its seller) sees it. */
    private static String orderPage(StoreServer server, String orderId, String viewer) {
        JSONObject o = server.api.order(orderId);
        if (o == null) {
            return html("订单详情", "<p>订单不存在</p>");
        }
        JSONObject so = o.getJSONObject("shopOrder");
        if (!String.valueOf(viewer).equals(so.getString("buyUserId")) && !String.valueOf(viewer).equals(so.getString("userId"))) {
            return html("订单详情", "<p>无权查看该订单</p>");
        }
        boolean changed = so.getBooleanValue("payAmountChang");
        StringBuilder b = new StringBuilder("<p>订单号 " + esc(so.getString("orderId")) + "</p><p>状态 "
                + STATES[so.getIntValue("orderState")] + "</p><ul>");
        for (Object i : o.getJSONArray("ordersList")) {
            JSONObject item = (JSONObject) i;
            b.append("<li>").append(esc(item.getString("productTitle"))).append(" ¥").append(esc(item.getString("price")))
                    .append(" x").append(item.getIntValue("quantity")).append(" 优惠 ¥").append(esc(item.getString("privilege")))
                    .append("</li>");
        }
        b.append("</ul><p>商品 ¥").append(esc(so.getString(changed ? "newTotalPrice" : "totalPrice")))
                .append(" 运费 ¥").append(esc(so.getString(changed ? "newFreight" : "freight"))).append("</p><p>收货人 ")
                .append(esc(so.getString("shipName"))).append(" ").append(esc(so.getString("shipMobile"))).append(" ")
                .append(esc(so.getString("shipAddress"))).append("</p>");
        return html("订单详情", b.append(button("返回", "backUp()")).toString());
    }

    private static final String[] STATES = {"", "待付款", "待发货", "已发货", "已完成", "已取消", "已关闭"};

    /** The shop's figures for its owner: orders by state, the sum of completed orders, visits. */
    private static String reportPage(StoreServer server, String userCode) {
        JSONObject u = server.api.userByCode(userCode);
        JSONObject s = u == null ? null : server.api.shop(u.getString("wshopId"));
        if (s == null) {
            return html("门店报表", "<p>没有店铺数据</p>");
        }
        int[] count = new int[STATES.length];
        java.math.BigDecimal sales = java.math.BigDecimal.ZERO;
        for (Object o : server.db.getJSONArray("orders")) {
            JSONObject so = ((JSONObject) o).getJSONObject("shopOrder");
            if (s.getString("refrenceId").equals(so.getString("shopId"))) {
                count[so.getIntValue("orderState")]++;
                if (so.getIntValue("orderState") == 4) {
                    sales = sales.add(new java.math.BigDecimal(so.getString(so.getBooleanValue("payAmountChang") ? "newTotalPrice" : "totalPrice")));
                }
            }
        }
        StringBuilder b = new StringBuilder("<h3>" + esc(s.getString("shopName")) + "</h3><table>");
        for (int i = 1; i < STATES.length; i++) {
            b.append("<tr><td>").append(STATES[i]).append("</td><td>").append(count[i]).append("</td></tr>");
        }
        b.append("<tr><td>成交金额</td><td>¥").append(sales.setScale(2).toPlainString()).append("</td></tr><tr><td>访问量</td><td>")
                .append(s.getIntValue("visitCount")).append("</td></tr><tr><td>咨询量</td><td>").append(s.getIntValue("askCount"))
                .append("</td></tr></table>");
        return html("门店报表", b.toString());
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    private static String button(String text, String call) {
        return "<button onclick=\"window.zttxJSInterface." + call + "\">" + esc(text) + "</button>";
    }

    private static String link(String text, String call) {
        return "<a href=\"javascript:window.zttxJSInterface." + call + "\">" + esc(text) + "</a>";
    }

    /** A button handing a JSON text to a bridge method (the JSON rides in an attribute). */
    private static String dataButton(String text, String method, String json) {
        return "<button data-json=\"" + esc(json) + "\" onclick=\"window.zttxJSInterface." + method
                + "(this.getAttribute('data-json'))\">" + esc(text) + "</button>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
