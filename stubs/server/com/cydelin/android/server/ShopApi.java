package com.cydelin.android.server;

import static com.cydelin.android.server.StoreServer.BAD_PARAM;
import static com.cydelin.android.server.StoreServer.BAD_SIGN;
import static com.cydelin.android.server.StoreServer.BLACKLISTED;
import static com.cydelin.android.server.StoreServer.NOT_FOUND;
import static com.cydelin.android.server.StoreServer.NOT_IN_LIST;
import static com.cydelin.android.server.StoreServer.NO_POWER;
import static com.cydelin.android.server.StoreServer.NO_USER;
import static com.cydelin.android.server.StoreServer.OK;
import static com.cydelin.android.server.StoreServer.WRONG_PASSWORD;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cydelin.android.server.StoreServer.Part;
import com.cydelin.android.server.StoreServer.Req;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Part of the replacement of the app's server (a stand-in, stubs/server): every POST endpoint the
 * app calls, doing the work on the in-memory state. Answers are {code, message, object} or
 * {code, message, rows, total}; 121000 is success.
 */
final class ShopApi {

    private final StoreServer server;

    ShopApi(StoreServer server) {
        this.server = server;
    }

    // ---- state access

    private JSONArray list(String name) {
        return server.db.getJSONArray(name);
    }

    private JSONObject find(String listName, String key, String value) {
        if (value == null) {
            return null;
        }
        for (Object o : list(listName)) {
            if (value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private List<JSONObject> filter(String listName, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list(listName)) {
            if (test.test((JSONObject) o)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /** A relation list (friends, blacklist by user id; fans by shop id), created when missing. */
    private JSONArray rel(String name, String owner) {
        JSONObject map = server.db.getJSONObject(name);
        if (map.getJSONArray(owner) == null) {
            map.put(owner, new JSONArray());
        }
        return map.getJSONArray(owner);
    }

    JSONObject user(String id) {
        return find("users", "refrenceId", id);
    }

    JSONObject userByCode(String code) {
        return find("users", "userCode", code);
    }

    private JSONObject userByAccount(String account) {
        return find("users", "userAccount", account);
    }

    JSONObject shop(String id) {
        return find("shops", "refrenceId", id);
    }

    JSONObject product(String id) {
        return find("products", "refrenceId", id);
    }

    JSONObject order(String id) {
        for (Object o : list("orders")) {
            JSONObject so = ((JSONObject) o).getJSONObject("shopOrder");
            if (so.getString("refrenceId").equals(id) || so.getString("orderId").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** UserInfo as the app parses it (no password). */
    private JSONObject userInfo(JSONObject u) {
        JSONObject info = u.clone();
        info.remove("password");
        return info;
    }

    private List<JSONObject> users(JSONArray ids) {
        List<JSONObject> out = new ArrayList<>();
        for (Object id : ids) {
            JSONObject u = user((String) id);
            if (u != null) {
                out.add(userInfo(u));
            }
        }
        return out;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal dec(String v) {
        return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    // ---- answers

    private static JSONObject answer(int code, String message) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("message", message);
    }

    private static JSONObject ok(Object object) {
        return answer(OK, "成功").fluentPut("object", object);
    }

    private static JSONObject rows(List<?> rows, int total) {
        return answer(OK, "成功").fluentPut("rows", rows).fluentPut("total", total);
    }

    private static JSONObject rows(List<?> rows) {
        return rows(rows, rows.size());
    }

    /** One page (currentPage from 1, pageSize) of the rows, with the total of all. */
    private static JSONObject page(List<?> all, Req r) {
        int size = Math.max(1, r.i("pageSize", 20));
        int from = Math.max(0, (r.i("currentPage", 1) - 1) * size);
        return rows(new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))), all.size());
    }

    private static JSONObject err(int code, String message) {
        return answer(code, message);
    }

    private static List<String> ids(Req r, String key) {
        String json = r.s(key);
        return json == null ? new ArrayList<>() : JSON.parseArray(json, String.class);
    }

    // ---- load: derived order totals

    void load() {
        for (Object o : list("orders")) {
            JSONObject detail = (JSONObject) o;
            for (Object i : detail.getJSONArray("ordersList")) {
                JSONObject item = (JSONObject) i;
                JSONObject p = product(item.getString("productId"));
                item.putIfAbsent("productTitle", p.getString("productTitle"));
                item.putIfAbsent("productImage", p.getString("productImage"));
                item.putIfAbsent("productNo", p.getString("productNo"));
                item.putIfAbsent("price", p.getString("salePrice"));
                item.putIfAbsent("salePrice", p.getString("salePrice"));
                item.putIfAbsent("productStore", p.getIntValue("productStore"));
                item.putIfAbsent("privilege", "0.00");
                item.putIfAbsent("allAttrbuteAppendStr", "规格：标准");
                item.putIfAbsent("linkUrl", "/common/detailProduct/" + p.getString("refrenceId") + "/"
                        + detail.getJSONObject("shopOrder").getString("buyUserId") + "/" + p.getString("shopId"));
            }
            JSONObject so = detail.getJSONObject("shopOrder");
            so.putIfAbsent("newFreight", so.getString("freight"));
            so.putIfAbsent("payAmountChang", false);
            totals(detail);
            notice(detail);
        }
    }

    /** An order waiting on the seller: STORE_ORDERINFO (19) from "admin", queued for the shop owner. */
    private void notice(JSONObject detail) {
        JSONObject so = detail.getJSONObject("shopOrder");
        int state = so.getIntValue("orderState");
        JSONObject s = shop(so.getString("shopId"));
        JSONObject owner = s == null ? null : user(s.getString("userId"));
        if ((state == 1 || state == 2) && owner != null) {
            server.im.push("admin", owner.getString("userCode"), 19, new JSONObject(true)
                    .fluentPut("id", so.getString("refrenceId"))
                    .fluentPut("c", so.getString("buyUserName") + (state == 1 ? "下了新订单，等待付款" : "已付款，请尽快发货"))
                    .fluentPut("p", detail.getJSONArray("ordersList").getJSONObject(0).getString("productImage"))
                    .fluentPut("t", "订单" + so.getString("orderId")));
        }
    }

    /** totalPrice = sum of price x quantity; newTotalPrice = that less the privileges. */
    private static void totals(JSONObject detail) {
        BigDecimal total = BigDecimal.ZERO, privilege = BigDecimal.ZERO;
        int num = 0;
        for (Object i : detail.getJSONArray("ordersList")) {
            JSONObject item = (JSONObject) i;
            total = total.add(dec(item.getString("price")).multiply(BigDecimal.valueOf(item.getIntValue("quantity"))));
            privilege = privilege.add(dec(item.getString("privilege")));
            num += item.getIntValue("quantity");
        }
        JSONObject so = detail.getJSONObject("shopOrder");
        so.put("totalPrice", money(total));
        so.put("newTotalPrice", money(total.subtract(privilege)));
        so.put("productNum", num);
    }

    // ---- dispatch

    JSONObject handle(String path, Req r) throws IOException {
        if (!StoreServer.decode(r)) {
            return err(BAD_SIGN, "签名校验失败");
        }
        switch (path) {
            case "/common/user/login": return login(r);
            case "/common/user/logout":
                return userByAccount(r.s("userAccount")) == null ? err(NO_USER, "用户不存在") : ok(null);
            case "/common/app/power/verify": return verifyPower(r);
            case "/common/user/getUserInfoById": {
                JSONObject u = user(r.s("userId"));
                return u == null ? err(NOT_FOUND, "用户不存在") : ok(userInfo(u));
            }
            case "/common/user/searchAccurate": return searchAccurate(r);
            case "/common/wander/categories": return rows(list("categories"));
            case "/common/version/upgrade": {
                JSONObject v = server.db.getJSONObject("version");
                if (!v.getString("appPack").equals(r.s("appPack"))) {
                    return err(NOT_FOUND, "没有该应用的版本");
                }
                // a record with no MD5 gives that of the package it serves
                return ok(v.getString("appMd5").isEmpty() ? v.clone().fluentPut("appMd5", server.md5(v.getString("appPath"))) : v);
            }
            case "/common/user/savename": return saveUser(r, "userName");
            case "/common/user/savegender": return saveUser(r, "userGender");
            case "/common/user/savebirthday": return saveUser(r, "birthday");
            case "/common/user/savesign": return saveUser(r, "userSign");
            case "/common/user/savearea": return saveUser(r, "areaNo");
            case "/common/user/upload": return uploadPhoto(r);
            case "/common/delivery/findAll": {
                List<JSONObject> all = filter("addresses", a -> a.getString("buyUserId").equals(r.s("buyUserId")));
                all.forEach(a -> area(a, a.getString("areaNo")));
                all.sort(Comparator.comparing((JSONObject a) -> !a.getBooleanValue("isDefault")));
                return page(all, r);
            }
            case "/common/delivery/saveOrUpdate": return saveAddress(r);
            case "/common/delivery/delete": {
                List<String> ids = ids(r, "refrenceIds");
                int before = list("addresses").size();
                list("addresses").removeIf(a -> ids.contains(((JSONObject) a).getString("refrenceId"))
                        && ((JSONObject) a).getString("buyUserId").equals(r.s("buyUserId")));
                return ok(before - list("addresses").size());
            }
            case "/common/list/product/byshop/bycategory": return productsByCategory(r);
            case "/common/shop/getShopHome": return shopHome(r);
            case "/common/helper/wshop/addVisitCount": return addCount(r, "visitCount");
            case "/common/helper/wshop/addAskCount": return addCount(r, "askCount");
            case "/common/shopping_cart/findCount":
                return ok(server.db.getJSONObject("cart").getIntValue(r.s("buyUserId")));
            case "/common/user/getBlackList": return rows(users(rel("blacklist", r.s("userId"))));
            case "/common/user/addBlackList": {
                JSONArray black = rel("blacklist", r.s("userId"));
                for (String id : ids(r, "friendId")) {
                    if (user(id) != null && !black.contains(id)) {
                        black.add(id);
                    }
                }
                return ok("");
            }
            case "/common/user/removeBlackList":
                return rel("blacklist", r.s("userId")).removeAll(ids(r, "friendId"))
                        ? ok("") : err(NOT_IN_LIST, "不在黑名单中");
            case "/common/user/delFriend": {
                boolean removed = false;
                for (String id : ids(r, "friendId")) {
                    removed |= rel("friends", r.s("userId")).remove(id);
                    rel("friends", id).remove(r.s("userId"));
                }
                return removed ? ok("") : err(NOT_IN_LIST, "不是好友");
            }
            case "/common/friends/execute": return friendRequests(r);
            case "/common/user/confirmFriendInvite": return confirmFriend(r);
            case "/common/address/execute": return matchContacts(r);
            case "/common/favorite/MsgSave": return saveFavorite(r);
            case "/common/favorite/find": return favorites(r);
            case "/common/favorite/delete": {
                List<String> ids = ids(r, "favIds");
                list("favorites").removeIf(f -> ids.contains(((JSONObject) f).getString("refrenceId"))
                        && ((JSONObject) f).getString("userId").equals(r.s("userId")));
                return ok("");
            }
            case "/common/chat/uploadChatImg": return chatFile(r, 2);
            case "/common/chat/uploadChatvid": return chatFile(r, 3);
            case "/common/helper/wshop/detail": return shopStats(r);
            case "/common/helper/wshop/shopDetail": {
                JSONObject s = shop(r.s("wshopId"));
                return s == null ? err(NOT_FOUND, "店铺不存在") : ok(shopInfo(s));
            }
            case "/common/wshop/helper/register": return registerShop(r);
            case "/common/helper/wshop/updateShop": return updateShop(r);
            case "/common/helper/wshop/publishNews": return publishNews(r);
            case "/common/helper/wshop/newsList": {
                List<JSONObject> news = filter("news", n -> n.getString("shopId").equals(r.s("wshopId")));
                news.sort(Comparator.comparing((JSONObject n) -> -n.getLongValue("createTime")));
                return page(news, r);
            }
            case "/common/helper/wshop/findFansAndFriends":
                return ok(new JSONObject(true).fluentPut("friends", users(rel("friends", r.s("userId"))))
                        .fluentPut("fans", users(rel("fans", r.s("wshopId")))));
            case "/common/helper/wshop/productStore": {
                int state = r.i("productState", 0);
                List<JSONObject> items = new ArrayList<>();
                for (JSONObject p : filter("products", p -> p.getString("shopId").equals(r.s("wshopId"))
                        && p.getIntValue("productState") == state)) {
                    items.add(listItem(p));
                }
                return page(items, r);
            }
            case "/common/helper/wshop/changeState": return batch(r, false);
            case "/common/helper/wshop/deleteProduct": return batch(r, true);
            case "/common/helper/wshop/SAproductDetail": {
                JSONObject p = product(r.s("productId"));
                return p == null || !p.getString("shopId").equals(r.s("wshopId"))
                        ? err(NOT_FOUND, "商品不存在") : ok(productDetail(p));
            }
            case "/common/helper/wshop/SAsearchProduct": {
                String kw = r.s("keyword") == null ? "" : r.s("keyword").trim();
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject p : filter("products", p -> p.getString("shopId").equals(r.s("shopId"))
                        && (p.getString("productTitle").contains(kw) || p.getString("productNo").contains(kw)))) {
                    found.add(productDetail(p));
                }
                return rows(found);
            }
            case "/common/helper/wshop/orderList": {
                int state = r.i("searchState", 0);
                List<JSONObject> orders = filter("orders", o -> {
                    JSONObject so = o.getJSONObject("shopOrder");
                    return so.getString("shopId").equals(r.s("shopId")) && (state == 0 || so.getIntValue("orderState") == state);
                });
                orders.sort(Comparator.comparing((JSONObject o) -> -o.getJSONObject("shopOrder").getLongValue("createTime")));
                return page(orders, r);
            }
            case "/common/helper/wshop/orderDetail": {
                JSONObject o = order(r.s("orderId"));
                return o == null ? err(NOT_FOUND, "订单不存在") : ok(o);
            }
            case "/common/helper/wshop/dealOrder": return dealOrder(r);
            case "/common/helper/wshop/order/changePrice": return changePrice(r);
            case "/common/order/expressInfo/list": return rows(list("express"));
            default:
                return null;
        }
    }

    // ---- users

    private JSONObject login(Req r) {
        JSONObject u = userByAccount(r.s("userAccount"));
        if (u == null) {
            return err(NO_USER, "用户不存在");
        }
        String sent = r.s("userPassword") == null ? "" : new StringBuilder(r.s("userPassword")).reverse().toString();
        return sent.equals(u.getString("password")) ? ok(userInfo(u)) : err(WRONG_PASSWORD, "密码错误");
    }

    /** The dealers of a user whose modules include the app code; the body is DealerResponse. */
    private JSONObject verifyPower(Req r) {
        JSONArray dealers = server.db.getJSONObject("power").getJSONArray(r.s("userCode"));
        List<Object> granted = new ArrayList<>();
        for (Object d : dealers == null ? new JSONArray() : dealers) {
            for (Object m : ((JSONObject) d).getJSONArray("modules")) {
                if (((JSONObject) m).getString("moduleId").equals(r.s("appCode"))) {
                    granted.add(d);
                    break;
                }
            }
        }
        return granted.isEmpty() ? err(NO_POWER, "未开通智慧门店") : rows(granted);
    }

    private JSONObject saveUser(Req r, String field) {
        JSONObject u = userByAccount(r.s("userAccount"));
        if (u == null) {
            return err(NO_USER, "用户不存在");
        }
        if ("userGender".equals(field)) {
            u.put(field, r.i(field, 0));
        } else {
            u.put(field, r.s(field));
        }
        return ok(userInfo(u));
    }

    private JSONObject uploadPhoto(Req r) throws IOException {
        JSONObject u = userByAccount(r.s("userAccount"));
        Part photo = r.file("userPhoto");
        if (u == null) {
            return err(NO_USER, "用户不存在");
        }
        if (photo == null) {
            return err(BAD_PARAM, "没有上传头像");
        }
        u.put("userPhoto", server.keep(photo));
        return ok(userInfo(u));
    }

    /** By userCode, account, mobile or id, or a shop id (the QR text): the user and their shop. */
    private JSONObject searchAccurate(Req r) {
        String kw = r.s("keyWord");
        JSONObject u = userByCode(kw);
        for (String key : new String[] {"userAccount", "userMobile", "refrenceId", "wshopId"}) {
            u = u != null ? u : find("users", key, kw);
        }
        if (u == null) {
            return err(NOT_FOUND, "用户不存在");
        }
        JSONObject s = shop(u.getString("wshopId"));
        return ok(new JSONObject(true).fluentPut("mobileUserm", userInfo(u))
                .fluentPut("dealerShop", s == null ? null : shopInfo(s)));
    }

    private JSONObject friendRequests(Req r) {
        JSONObject from = user(r.s("userId"));
        if (from == null) {
            return err(NO_USER, "用户不存在");
        }
        for (String id : ids(r, "friends")) {
            JSONObject to = user(id);
            if (to != null && !rel("friends", id).contains(from.getString("refrenceId"))
                    && !rel("blacklist", id).contains(from.getString("refrenceId"))) {
                server.im.push("admin", to.getString("userCode"), 15, friendRequest(from, 0));
            }
        }
        return ok("");
    }

    private JSONObject confirmFriend(Req r) {
        JSONObject self = user(r.s("friendId")), requester = user(r.s("userId"));
        if (self == null || requester == null) {
            return err(NO_USER, "用户不存在");
        }
        if ("1".equals(r.s("acceptState"))) {
            if (!rel("friends", self.getString("refrenceId")).contains(requester.getString("refrenceId"))) {
                rel("friends", self.getString("refrenceId")).add(requester.getString("refrenceId"));
                rel("friends", requester.getString("refrenceId")).add(self.getString("refrenceId"));
            }
            server.im.push("admin", requester.getString("userCode"), 16, friendRequest(self, 1));
        }
        return ok("");
    }

    /** MFriendRequest {id, n, h, type}. */
    private static JSONObject friendRequest(JSONObject u, int type) {
        return new JSONObject(true).fluentPut("id", u.getString("refrenceId")).fluentPut("n", u.getString("userName"))
                .fluentPut("h", u.getString("userPhoto")).fluentPut("type", type);
    }

    /** Phone contacts against the users: telState 0 can add, 1 invite, 2 friend, 3 blacklisted. */
    private JSONObject matchContacts(Req r) {
        String self = r.s("userId");
        List<JSONObject> out = new ArrayList<>();
        // the user's phone book as uploaded: tel -> name, a contact sent with del=1 leaves it
        JSONObject books = (JSONObject) server.db.computeIfAbsent("phoneBooks", k -> new JSONObject(true));
        JSONObject book = (JSONObject) books.computeIfAbsent(self, k -> new JSONObject(true));
        for (Object o : JSON.parseArray(r.s("friends") == null ? "[]" : r.s("friends"))) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("del") != 0) {
                book.remove(c.getString("tel"));
                continue;
            }
            book.put(c.getString("tel"), c.getString("name"));
            JSONObject u = find("users", "userMobile", c.getString("tel"));
            JSONObject pojo = new JSONObject(true).fluentPut("friendName", c.getString("name"))
                    .fluentPut("friendTel", c.getString("tel"));
            if (u == null) {
                pojo.put("telState", 1);
            } else {
                String id = u.getString("refrenceId");
                pojo.fluentPut("friendId", id).fluentPut("refrenceId", id);
                pojo.put("telState", rel("blacklist", self).contains(id) ? 3 : rel("friends", self).contains(id) ? 2 : 0);
            }
            out.add(pojo);
        }
        return rows(out);
    }

    // ---- addresses

    private JSONObject saveAddress(Req r) {
        String owner = r.s("buyUserId");
        if (user(owner) == null) {
            return err(NO_USER, "用户不存在");
        }
        JSONObject a = find("addresses", "refrenceId", r.s("refrenceId"));
        if (a == null) {
            a = new JSONObject(true).fluentPut("refrenceId", StoreServer.newId()).fluentPut("buyUserId", owner)
                    .fluentPut("createTime", now());
            list("addresses").add(a);
        } else if (!owner.equals(a.getString("buyUserId"))) {
            return err(NOT_FOUND, "地址不存在");
        }
        for (String k : new String[] {"deliveryUser", "address", "mobile", "telephone", "zipCode"}) {
            a.put(k, r.s(k));
        }
        a.put("areaNo", r.i("areaNo", 0));
        a.put("updateTime", now());
        boolean isDefault = "true".equals(r.s("isDefault"));
        a.put("isDefault", isDefault);
        if (isDefault) {
            for (JSONObject other : filter("addresses", o -> owner.equals(o.getString("buyUserId")))) {
                other.put("isDefault", other == a);
            }
        }
        area(a, a.getString("areaNo"));
        return ok(a.getString("refrenceId"));
    }

    /** provinceName, cityName, areaName of an area code (from the seed's small table). */
    private void area(JSONObject target, String areaNo) {
        JSONArray names = server.db.getJSONObject("areas").getJSONArray(areaNo);
        if (names != null) {
            target.fluentPut("provinceName", names.getString(0)).fluentPut("cityName", names.getString(1))
                    .fluentPut("areaName", names.getString(2));
        }
    }

    // ---- favourites

    private JSONObject saveFavorite(Req r) throws IOException {
        JSONObject u = user(r.s("userId"));
        if (u == null) {
            return err(NO_USER, "用户不存在");
        }
        String context = r.s("context");
        Part file = r.file("file");
        if (file != null && context != null && context.startsWith("{")) {
            context = JSON.parseObject(context).fluentPut("url", server.keep(file)).toJSONString();
        }
        JSONObject f = new JSONObject(true).fluentPut("refrenceId", StoreServer.newId()).fluentPut("userId", u.getString("refrenceId"))
                .fluentPut("flag", 3).fluentPut("friendId", r.s("friendId")).fluentPut("contextType", r.i("contextType", 1))
                .fluentPut("context", context).fluentPut("collectTime", now());
        list("favorites").add(f);
        return ok(f.getString("refrenceId"));
    }

    /** flag 1: CollectProduct rows; flag 3: CollectMessage rows; newest first. */
    private JSONObject favorites(Req r) {
        int flag = r.i("flag", 1);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : filter("favorites", f -> f.getString("userId").equals(r.s("userId")) && f.getIntValue("flag") == flag)) {
            JSONObject row = f.clone();
            if (flag == 1) {
                JSONObject p = product(f.getString("productId"));
                JSONObject s = p == null ? null : shop(p.getString("shopId"));
                if (s == null) {
                    continue;
                }
                row.fluentPut("shopId", s.getString("refrenceId")).fluentPut("shopName", s.getString("shopName"))
                        .fluentPut("productTitle", p.getString("productTitle")).fluentPut("productImage", p.getString("productImage"))
                        .fluentPut("salePrice", p.getString("salePrice"));
            } else {
                JSONObject author = user(f.getString("friendId"));
                row.put("msgId", f.getString("refrenceId"));
                if (author != null) {
                    row.fluentPut("userName", author.getString("userName")).fluentPut("userPhoto", author.getString("userPhoto"));
                }
            }
            out.add(row);
        }
        out.sort(Comparator.comparing((JSONObject f) -> -f.getLongValue("collectTime")));
        return page(out, r);
    }

    // ---- chat files: kept, then pushed to the receiver as IMAGE (2) or AUDIO (3)

    private JSONObject chatFile(Req r, int type) throws IOException {
        JSONObject from = user(r.s("userId")), to = user(r.s("receiverId"));
        Part file = r.file("file");
        if (from == null || to == null) {
            return err(NO_USER, "用户不存在");
        }
        if (file == null) {
            return err(BAD_PARAM, "没有上传文件");
        }
        if (rel("blacklist", to.getString("refrenceId")).contains(from.getString("refrenceId"))) {
            return err(BLACKLISTED, "对方已将你加入黑名单");
        }
        JSONObject o = new JSONObject(true).fluentPut("url", server.keep(file)).fluentPut("fileName", file.filename);
        if (type == 3) {
            o.put("length", r.s("length"));
        }
        server.im.push(from.getString("userCode"), to.getString("userCode"), type, o);
        return ok(o.getString("url"));
    }

    // ---- shops

    /** SmartShopManagerInfo / DealerShop: the shop with its categories and area names. */
    private JSONObject shopInfo(JSONObject s) {
        JSONObject info = s.clone();
        info.remove("dealNos");
        JSONArray cats = new JSONArray();
        for (Object c : list("categories")) {
            List<Object> level = new ArrayList<>(((JSONObject) c).getJSONArray("children"));
            level.add(0, c);
            for (Object cat : level) {
                if (s.getJSONArray("dealNos").contains(((JSONObject) cat).getIntValue("dealNo"))) {
                    cats.add(cat);
                }
            }
        }
        info.put("dealerShopCategorys", cats);
        area(info, s.getString("areaNo"));
        return info;
    }

    private JSONObject shopStats(Req r) {
        JSONObject u = user(r.s("userId"));
        JSONObject s = u == null ? null : shop(u.getString("wshopId"));
        if (s == null) {
            return err(NOT_FOUND, "店铺不存在");
        }
        String id = s.getString("refrenceId");
        int[] byState = new int[7];
        int all = 0, voice = 0;
        for (JSONObject o : filter("orders", o -> o.getJSONObject("shopOrder").getString("shopId").equals(id))) {
            JSONObject so = o.getJSONObject("shopOrder");
            byState[so.getIntValue("orderState")]++;
            all++;
            voice += String.valueOf(so.getString("buyMark")).endsWith(".amr") ? 1 : 0;
        }
        int news = filter("news", n -> n.getString("shopId").equals(id)).size();
        int sent = filter("news", n -> n.getString("shopId").equals(id) && n.getIntValue("published") == 1).size();
        return ok(new JSONObject(true).fluentPut("wshopId", id).fluentPut("wshopName", s.getString("shopName"))
                .fluentPut("wshopLogo", s.getString("shopLogo")).fluentPut("allOrderCount", all)
                .fluentPut("newOrderCount", byState[1]).fluentPut("unHandledOrderCount", byState[2])
                .fluentPut("handledOrderCount", byState[3]).fluentPut("successOrderCount", byState[4])
                .fluentPut("voiceOrderCount", voice).fluentPut("followCount", rel("fans", id).size())
                .fluentPut("visitCount", s.getIntValue("visitCount")).fluentPut("askCount", s.getIntValue("askCount"))
                .fluentPut("shopNewsCount", news).fluentPut("shopNewsSended", sent)
                .fluentPut("shopAge", (int) ((now() - s.getLongValue("createTime")) / 86400000L)));
    }

    private JSONObject registerShop(Req r) throws IOException {
        JSONObject u = userByAccount(r.s("userAccount"));
        if (u == null) {
            return err(NO_USER, "用户不存在");
        }
        if (shop(u.getString("wshopId")) != null) {
            return err(BAD_PARAM, "已开通微店");
        }
        JSONObject s = new JSONObject(true).fluentPut("refrenceId", StoreServer.newId()).fluentPut("userId", u.getString("refrenceId"))
                .fluentPut("shopState", 1).fluentPut("approveState", 0).fluentPut("delState", 0).fluentPut("createTime", now())
                .fluentPut("visitCount", 0).fluentPut("askCount", 0).fluentPut("gpsX", r.s("gpsX")).fluentPut("gpsY", r.s("gpsY"));
        shopFields(s, r);
        list("shops").add(s);
        u.put("wshopId", s.getString("refrenceId"));
        return ok(new JSONObject().fluentPut("shopId", s.getString("refrenceId")));
    }

    private JSONObject updateShop(Req r) throws IOException {
        JSONObject s = shop(r.s("wshopId"));
        if (s == null || !s.getString("userId").equals(r.s("userId"))) {
            return err(NOT_FOUND, "店铺不存在");
        }
        shopFields(s, r);
        if (r.file("backImage") != null) {
            s.put("backImage", server.keep(r.file("backImage")));
        }
        return ok("");
    }

    private void shopFields(JSONObject s, Req r) throws IOException {
        s.fluentPut("shopName", r.s("shopName")).fluentPut("hotline", r.s("hotLine")).fluentPut("address", r.s("address"))
                .fluentPut("areaNo", r.s("areaNo"));
        s.put("dealNos", JSON.parseArray(r.s("dealNos") == null ? "[]" : r.s("dealNos")));
        if (r.file("shopLogo") != null) {
            s.put("shopLogo", server.keep(r.file("shopLogo")));
        }
    }

    /** A news item; pushed as NEWS (17) to the shop's fans and the owner's friends. */
    private JSONObject publishNews(Req r) throws IOException {
        JSONObject s = shop(r.s("wshopId")), u = user(r.s("userId"));
        if (s == null || u == null || !s.getString("userId").equals(u.getString("refrenceId"))) {
            return err(NOT_FOUND, "店铺不存在");
        }
        String id = StoreServer.newId();
        Part image = r.file("images");
        JSONObject n = new JSONObject(true).fluentPut("refrenceId", id).fluentPut("shopId", s.getString("refrenceId"))
                .fluentPut("userId", u.getString("refrenceId")).fluentPut("title", r.s("title")).fluentPut("newMark", r.s("newMark"))
                .fluentPut("newsImg", image == null ? null : server.keep(image)).fluentPut("author", u.getString("userName"))
                .fluentPut("linkUrl", "/wshop/helper/wshop/viewNewsList?wshopId=" + s.getString("refrenceId") + "&isNative=false")
                .fluentPut("published", 1).fluentPut("delState", false).fluentPut("createTime", now());
        list("news").add(n);
        JSONObject item = new JSONObject(true).fluentPut("shopId", n.get("shopId")).fluentPut("title", n.get("title"))
                .fluentPut("newsImg", n.get("newsImg")).fluentPut("linkUrl", n.get("linkUrl")).fluentPut("time", n.get("createTime"));
        JSONObject dynamic = new JSONObject(true).fluentPut("rshopId", s.getString("refrenceId"))
                .fluentPut("newsList", new JSONArray().fluentAdd(item));
        Set<Object> to = new HashSet<>(rel("fans", s.getString("refrenceId")));
        to.addAll(rel("friends", u.getString("refrenceId")));
        for (Object id2 : to) {
            JSONObject target = user((String) id2);
            if (target != null) {
                server.im.push(u.getString("userCode"), target.getString("userCode"), 17, dynamic);
            }
        }
        return ok(id);
    }

    private JSONObject addCount(Req r, String field) {
        JSONObject s = shop(r.s("wshopId"));
        if (s == null) {
            return err(NOT_FOUND, "店铺不存在");
        }
        s.put(field, s.getIntValue(field) + r.i("addCount", 1));
        return ok(s.getIntValue(field));
    }

    // ---- products

    /** SmartShopProductListItem. */
    private static JSONObject listItem(JSONObject p) {
        JSONObject item = new JSONObject(true);
        for (String k : new String[] {"refrenceId", "productTitle", "productImage", "productNo", "productState",
                "productStore", "salePrice", "brandsName"}) {
            item.put(k, p.get(k));
        }
        item.put("isImport", false);
        return item;
    }

    /** WShopProductListEntity. */
    private JSONObject shopItem(JSONObject p) {
        return new JSONObject(true).fluentPut("refrenceId", p.get("refrenceId")).fluentPut("shopId", p.get("shopId"))
                .fluentPut("imageUrl", p.get("productImage")).fluentPut("name", p.get("productTitle"))
                .fluentPut("price", p.get("salePrice")).fluentPut("shopName", shop(p.getString("shopId")).getString("shopName"));
    }

    /** ProductDetail: the product with its image list (its own, or its main image), stock info and category. */
    JSONObject productDetail(JSONObject p) {
        JSONObject d = p.clone();
        d.putIfAbsent("productImageList", new JSONArray().fluentAdd(new JSONObject(true).fluentPut("productId", p.get("refrenceId"))
                .fluentPut("imageName", p.get("productImage")).fluentPut("main", true).fluentPut("orderId", 0)));
        d.put("productExtInfo", new JSONObject().fluentPut("productStore", p.getIntValue("productStore")));
        for (Object c : list("categories")) {
            for (Object child : ((JSONObject) c).getJSONArray("children")) {
                if (((JSONObject) child).getIntValue("dealNo") == p.getIntValue("dealNo")) {
                    d.put("dealDic", child);
                }
            }
        }
        return d;
    }

    private JSONObject productsByCategory(Req r) {
        Set<Integer> dealNos = new HashSet<>();
        for (Object c : list("categories")) {
            JSONObject cat = (JSONObject) c;
            for (Object child : cat.getJSONArray("children")) {
                JSONObject ch = (JSONObject) child;
                if (cat.getString("refrenceId").equals(r.s("categoryId")) || ch.getString("refrenceId").equals(r.s("categoryId"))) {
                    dealNos.add(ch.getIntValue("dealNo"));
                }
            }
        }
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject p : filter("products", p -> p.getString("shopId").equals(r.s("shopId"))
                && p.getIntValue("productState") == 0 && dealNos.contains(p.getIntValue("dealNo")))) {
            items.add(shopItem(p));
        }
        return page(items, r);
    }

    /** The shop (WShopListEntity) and a page of its products on the shelf matching keyWord. */
    private JSONObject shopHome(Req r) {
        JSONObject s = shop(r.s("wshopId"));
        if (s == null) {
            return err(NOT_FOUND, "店铺不存在");
        }
        JSONObject owner = user(s.getString("userId"));
        String kw = r.s("keyWord") == null ? "" : r.s("keyWord").trim();
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject p : filter("products", p -> p.getString("shopId").equals(s.getString("refrenceId"))
                && p.getIntValue("productState") == 0 && p.getString("productTitle").contains(kw))) {
            items.add(shopItem(p));
        }
        List<JSONObject> news = filter("news", n -> n.getString("shopId").equals(s.getString("refrenceId")));
        news.sort(Comparator.comparing((JSONObject n) -> -n.getLongValue("createTime")));
        JSONObject entity = new JSONObject(true).fluentPut("refrenceId", s.get("refrenceId")).fluentPut("shopName", s.get("shopName"))
                .fluentPut("shopLogo", s.get("shopLogo")).fluentPut("userId", s.get("userId"))
                .fluentPut("userCode", owner.get("userCode")).fluentPut("gpsX", s.get("gpsX")).fluentPut("gpsY", s.get("gpsY"))
                .fluentPut("shopAddress", s.get("address")).fluentPut("isFollow", 0);
        if (!news.isEmpty()) {
            entity.fluentPut("shopNews", news.get(0).get("title")).fluentPut("newTimes", news.get(0).get("createTime"));
        }
        return page(items, r).fluentPut("object", entity);
    }

    /** Shelf change or delete of the shop's products; rows are the ids that failed. */
    private JSONObject batch(Req r, boolean delete) {
        List<JSONObject> failed = new ArrayList<>();
        int state = r.i("productState", -1);
        if (!delete && state != 0 && state != 1) {
            return err(BAD_PARAM, "商品状态错误");
        }
        for (String id : ids(r, "productIds")) {
            JSONObject p = product(id);
            if (p == null || !p.getString("shopId").equals(r.s("wshopId"))) {
                failed.add(new JSONObject(true).fluentPut("refrenceId", id).fluentPut("message", "商品不存在"));
            } else if (delete) {
                list("products").remove(p);
            } else {
                p.put("productState", state);
            }
        }
        return rows(failed);
    }

    // ---- orders

    /** event 5 closes an unpaid order, 6 ships a paid one, 9 saves the seller's remark. */
    private JSONObject dealOrder(Req r) {
        JSONObject o = order(r.s("orderId"));
        if (o == null || !o.getJSONObject("shopOrder").getString("shopId").equals(r.s("shopId"))) {
            return err(NOT_FOUND, "订单不存在");
        }
        JSONObject so = o.getJSONObject("shopOrder");
        int state = so.getIntValue("orderState");
        switch (r.i("event", 0)) {
            case 5:
                if (state != 1) {
                    return err(BAD_PARAM, "订单状态不允许关闭");
                }
                so.put("orderState", 5);
                break;
            case 6:
                if (state != 2) {
                    return err(BAD_PARAM, "订单状态不允许发货");
                }
                if (r.s("expressCode") == null || r.s("waybillNum") == null) {
                    return err(BAD_PARAM, "请填写物流公司和运单号");
                }
                so.fluentPut("orderState", 3).fluentPut("expressCode", r.s("expressCode")).fluentPut("waybillNum", r.s("waybillNum"));
                break;
            case 9:
                so.put("sellerMark", r.s("sellerMark") == null ? "" : r.s("sellerMark"));
                break;
            default:
                return err(BAD_PARAM, "未知的操作");
        }
        so.put("updateTime", now());
        return ok("");
    }

    /** Privileges per item and a new freight on an unpaid order; the buyer gets ORDERPRICE_UPDATE (8). */
    private JSONObject changePrice(Req r) {
        JSONObject param = r.s("shopOrder") == null ? null : JSON.parseObject(r.s("shopOrder"));
        JSONObject o = param == null ? null : order(param.getString("refrenceId"));
        if (o == null) {
            return err(NOT_FOUND, "订单不存在");
        }
        JSONObject so = o.getJSONObject("shopOrder");
        if (so.getIntValue("orderState") != 1) {
            return err(BAD_PARAM, "只能修改待付款订单的价格");
        }
        JSONArray items = JSON.parseArray(r.s("ordersList") == null ? "[]" : r.s("ordersList"));
        for (Object i : o.getJSONArray("ordersList")) {
            JSONObject item = (JSONObject) i;
            for (Object c : items) {
                JSONObject change = (JSONObject) c;
                if (item.getString("refrenceId").equals(change.getString("refrenceId")) && change.getString("privilege") != null) {
                    BigDecimal privilege = dec(change.getString("privilege"));
                    BigDecimal line = dec(item.getString("price")).multiply(BigDecimal.valueOf(item.getIntValue("quantity")));
                    if (privilege.signum() < 0 || privilege.compareTo(line) >= 0) {
                        return err(BAD_PARAM, "优惠金额不正确");
                    }
                    item.put("privilege", money(privilege));
                }
            }
        }
        if (param.getString("newFreight") != null) {
            so.put("newFreight", money(dec(param.getString("newFreight"))));
        }
        totals(o);
        so.fluentPut("payAmountChang", true).fluentPut("updateTime", now());
        String pay = money(dec(so.getString("newTotalPrice")).add(dec(so.getString("newFreight"))));
        JSONObject seller = user(so.getString("userId")), buyer = user(so.getString("buyUserId"));
        if (seller != null && buyer != null) {
            server.im.push(seller.getString("userCode"), buyer.getString("userCode"), 8, new JSONObject(true)
                    .fluentPut("c", "订单" + so.getString("orderId") + "的价格已修改为¥" + pay).fluentPut("id", so.getString("refrenceId")));
        }
        return ok("");
    }
}
