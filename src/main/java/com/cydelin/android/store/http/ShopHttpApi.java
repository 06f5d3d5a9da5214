/*
 * Builds and sends the store-side requests: login and logout, shop registration and updates,
 * product and order operations, news publishing and several lookups. Most methods fill a map of
 * form fields, often taking user and shop ids from the StoreApp singleton at call time. They turn
 * the map into RequestParams with RequestParamsBuilder.buildParams and a fixed key, then post it
 * with HttpClientHelper to a path resolved by buildUrl. A handler wrapping the caller's
 * ResponseCallback then decides which callback method fires, so these methods return before any
 * result arrives.
 */
package com.cydelin.android.store.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.loopj.android.http.RequestParams;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.net.callback.HttpClientHelper;
import com.cydelin.android.net.callback.RequestParamsBuilder;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.entity.smart.OrdersListParam;
import com.cydelin.android.store.entity.smart.ShopOrderParam;
import com.cydelin.android.store.entity.smart.SmartShopOrderDetail;
import com.cydelin.android.store.entity.smart.SmartShopOrderItem;
import com.cydelin.android.utils.FileUtils;
import com.cydelin.android.utils.Validator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 执行与店铺相关的网络操作，包括创建、更新店铺，获取店铺信息，处理订单、商品，以及发布新品资讯等
 */
public class ShopHttpApi extends ApiRequests {

    /**
     * 修改价格
     */
    public static void changePrice(SmartShopOrderDetail smartShopOrderDetail,
                                   final ResponseCallback responseCallback) {
        // Both the item list and the order header are sent as JSON strings inside ordinary form
        // fields, not as a JSON body.
        Map<String, Object> map = new HashMap<String, Object>();
        List<OrdersListParam> ordersParams = new ArrayList<OrdersListParam>();
        // smartShopOrderDetail must be non-null, since this getter call dereferences it before any
        // check.
        ArrayList<SmartShopOrderItem> smartShopOrderItems = smartShopOrderDetail.getOrdersList();
        // A null or empty item list still sends the ordersList field, serialized as an empty array
        // "[]".
        if (smartShopOrderItems != null && smartShopOrderItems.size() > 0) {
            for (SmartShopOrderItem item : smartShopOrderItems) {
                // Each item keeps only its reference id and privilege; for example, two items
                // yield a two-element JSON array with one object per item.
                OrdersListParam param = new OrdersListParam();
                param.refrenceId = item.getRefrenceId();
                param.privilege = item.getPrivilege();
                ordersParams.add(param);
            }
        }
        ShopOrderParam shopOrderParam = new ShopOrderParam();
        // Without a shop order the param keeps its default field values, and WriteMapNullValue
        // writes any null field as an explicit null rather than dropping it.
        if (smartShopOrderDetail.getShopOrder() != null) {
            shopOrderParam.refrenceId = smartShopOrderDetail.getShopOrder().getRefrenceId();
            shopOrderParam.newFreight = smartShopOrderDetail.getShopOrder().getNewFreight();
            shopOrderParam.userId = smartShopOrderDetail.getShopOrder().getUserId();
        }

        map.put("ordersList",
                JSON.toJSONString(ordersParams, SerializerFeature.WriteMapNullValue));
        map.put("shopOrder", JSON.toJSONString(shopOrderParam,
                SerializerFeature.WriteMapNullValue));

        RequestParams params = RequestParamsBuilder.buildParams(map,
                "ACCESS_KEY_PLACEHOLDER");
        // The reply goes through OrderFlowResponseHandler, so success reports an empty string
        // rather than updated order data.
        HttpClientHelper.post(buildUrl("/common/helper/wshop/order/changePrice"), params,
                new OrderFlowResponseHandler(responseCallback));
    }

    /**
     * 订单处理
     */
    public static void dealOrder(String orderId, int event, String sellerMark, String expressCode,
                                 String waybillNum, final ResponseCallback responseCallback) {
        // userId and shopId are read from StoreApp when the call is made, so whatever values it
        // holds at that moment are sent.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", StoreApp.getApp().getReferenceId());
        map.put("orderId", orderId);
        map.put("shopId", StoreApp.getApp().getWshopId());
        // The event code is sent as its decimal string; for example 3 becomes "3".
        map.put("event", String.valueOf(event));
        map.put("sellerMark", sellerMark);
        map.put("expressCode", expressCode);
        map.put("waybillNum", waybillNum);

        RequestParams params = RequestParamsBuilder.buildParams(map,
                "ACCESS_KEY_PLACEHOLDER");
        // DealOrderResponseHandler reports success with an empty string.
        HttpClientHelper.post(buildUrl("/common/helper/wshop/dealOrder"), params,
                new DealOrderResponseHandler(responseCallback));
    }

    /**
     * 用户登录
     *
     * @param userAccount      用户登录名
     * @param userPassword     用户登录密码
     * @param responseCallback
     */
    public static void login(String userAccount, String userPassword,
                             final ResponseCallback responseCallback) {
        // The password is not sent as typed: for example "abc123" goes out as "321cba". A null
        // userPassword makes the StringBuffer constructor throw a NullPointerException before any
        // request is built.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userAccount", userAccount);
        // 密码按字符倒序后提交
        map.put("userPassword", new StringBuffer(userPassword).reverse().toString());
        // The device UUID is sent as deviceToken, the same field logout sends.
        map.put("deviceToken", StoreApp.getApp().getDeviceUuid());

        RequestParams params = RequestParamsBuilder.buildParams(map,
                "ACCESS_KEY_PLACEHOLDER");
        // LoginResponseHandler passes the whole parsed response to onSuccess on code 121000.
        HttpClientHelper.post(buildUrl("/common/user/login"), params,
                new LoginResponseHandler(responseCallback));
    }

    /**
     * 发布新品资讯
     *
     * @param title            资讯标题
     * @param images           需要上传的图片
     * @param newMark          文字插图的json数据
     * @param responseCallback
     */
    public static void publishNews(String title, String images, String newMark,
                                   final ResponseCallback responseCallback) {
        Map<String, Object> realParams = new HashMap<String, Object>();
        realParams.put("wshopId", StoreApp.getApp().getWshopId());
        realParams.put("userId", StoreApp.getApp().getReferenceId());
        realParams.put("title", title);
        realParams.put("newMark", newMark);
        RequestParams params = RequestParamsBuilder.buildParams(realParams, "ACCESS_KEY_PLACEHOLDER");

        // The upload copy gets a generated name plus the extension of images and lives in the app
        // temp dir. Only the File object is built here; nothing is written unless the copy below
        // runs.
        File iconFile = StoreApp.getApp().getTempDir();
        File tempFile = new File(iconFile.getAbsolutePath() + File.separator
                + FileUtils.generateFileName()
                + FileUtils.getFileExtension(images));
        try {
            // There are three outcomes. An existing file at the given path is copied and the copy
            // is uploaded. A missing file, or images rejected by Validator.isEmpty, uploads the
            // empty temp-dir file named null, so the images part is always present.
            if(!Validator.isEmpty(images)) {
                File smeFile = new File(images);
                if (smeFile.exists()) {
                    // The copy, not the original, is attached, so the picked file itself is never
                    // handed to the upload.
                    FileUtils.copyFile(smeFile.getPath(), tempFile.getPath());
                    params.put("images", tempFile);
                } else {
                    // 图片不存在时上传名为 null 的空文件
                    smeFile = new File(StoreApp.getApp().getTempDir() + File.separator + "null");
                    // createNewFile returns false without error when the file already exists, so
                    // repeated calls reuse the same null file.
                    smeFile.createNewFile();
                    params.put("images", smeFile);
                }
            } else {
                File smeFile = new File(StoreApp.getApp().getTempDir() + File.separator + "null");
                smeFile.createNewFile();
                params.put("images", smeFile);
            }
            // The post is inside the try, so if copying or file creation throws, nothing is sent
            // and responseCallback is not called. PublicNewsHandler also receives tempFile.
            HttpClientHelper.post(buildUrl("/common/helper/wshop/publishNews"), params,
                    new PublicNewsHandler(tempFile, responseCallback));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册店铺
     *
     * @param gpsX             店铺地理位置的经度
     * @param gpsY             店铺地理位置的纬度
     * @param shopName         店铺名称
     * @param hotLine          店铺电话
     * @param areaNo           区域码
     * @param address          店铺地址
     * @param iconFile         图标路径
     * @param responseCallback
     */
    public static void registerShop(String gpsX, String gpsY, String shopName, String hotLine,
                                    String areaNo, String address, String iconFile, ArrayList<Integer> dealNos,
                                    final ResponseCallback responseCallback) {
        Map<String, Object> realParams = new HashMap<String, Object>();
        // Double.valueOf throws NullPointerException on null and NumberFormatException on
        // non-numeric text. Integer.valueOf below throws NumberFormatException in both cases.
        // Either stops the call before anything is sent; "121.47" becomes 121.47.
        realParams.put("gpsX", Double.valueOf(gpsX));
        realParams.put("gpsY", Double.valueOf(gpsY));
        // This call sends the login account instead of the user reference id that the other shop
        // calls send.
        realParams.put("userAccount", StoreApp.getApp().getLoginAccount());
        // dealNos is sent as a JSON array string; for example a list of 1 and 5 becomes "[1,5]".
        realParams.put("dealNos", JSON.toJSONString(dealNos, SerializerFeature.WriteMapNullValue));
        realParams.put("shopName", shopName);
        realParams.put("hotLine", hotLine);
        realParams.put("areaNo", Integer.valueOf(areaNo));
        realParams.put("address", address);
        RequestParams params = RequestParamsBuilder.buildParams(realParams, "ACCESS_KEY_PLACEHOLDER");

        File iconDir = StoreApp.getApp().getTempDir();
        // Unlike publishNews, the logo is attached directly below and tempFile is only passed on
        // to CreateShopHandler.
        File tempFile = new File(iconDir.getAbsolutePath() + File.separator
                + FileUtils.generateFileName()
                + FileUtils.getFileExtension(iconFile));
        // A null iconFile leaves out the shopLogo part entirely. A path to a missing file sends
        // the empty temp-dir file named null instead.
        if (iconFile != null) {
            File smeFile = new File(iconFile);
            try {
                if (smeFile.exists()) {
                    params.put("shopLogo", smeFile);
                } else {
                    smeFile = new File(StoreApp.getApp().getTempDir() + File.separator + "null");
                    smeFile.createNewFile();
                    params.put("shopLogo", smeFile);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The post is outside the try, so the request is still sent if creating the placeholder
        // fails, just without shopLogo.
        HttpClientHelper.post(buildUrl("/common/wshop/helper/register"), params,
                new CreateShopHandler(tempFile, responseCallback));
    }

    /**
     * 更新店铺
     *
     * @param shopName         店铺名称
     * @param hotLine          店铺电话
     * @param areaNo           区域码
     * @param address          店铺地址
     * @param iconFile         图标路径
     * @param responseCallback
     */
    public static void updateShop(String shopName, String hotLine, String areaNo, String address,
                                  String iconFile, ArrayList<Integer> dealNos, final ResponseCallback responseCallback) {
        // Sends the same fields as registerShop, except that wshopId and userId come from StoreApp
        // and no coordinates or login account are sent.
        Map<String, Object> realParams = new HashMap<String, Object>();
        realParams.put("wshopId", StoreApp.getApp().getWshopId());
        realParams.put("userId", StoreApp.getApp().getReferenceId());
        realParams.put("dealNos", JSON.toJSONString(dealNos, SerializerFeature.WriteMapNullValue));
        realParams.put("shopName", shopName);
        realParams.put("hotLine", hotLine);
        realParams.put("areaNo", Integer.valueOf(areaNo));
        realParams.put("address", address);
        RequestParams params = RequestParamsBuilder.buildParams(realParams, "ACCESS_KEY_PLACEHOLDER");

        File iconDir = StoreApp.getApp().getTempDir();
        // Logo handling matches registerShop: no part for null, the null-named file for a missing
        // path.
        if (iconFile != null) {
            File smeFile = new File(iconFile);
            try {
                if (smeFile.exists()) {
                    params.put("shopLogo", smeFile);
                } else {
                    smeFile = new File(StoreApp.getApp().getTempDir() + File.separator + "null");
                    smeFile.createNewFile();
                    params.put("shopLogo", smeFile);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 背景图上传一个新建的空文件
        File tempFile = new File(iconDir.getAbsolutePath() + File.separator + FileUtils.generateFileName());
        // The generated name has no extension, unlike the temp files of publishNews and
        // registerShop.
        try {
            tempFile.createNewFile();
            params.put("backImage", tempFile);
        } catch (Exception e) {
            // If creating the file fails, the exception is ignored and the request goes out
            // without backImage.
            ;
        }
        // UpdateManagerInfoHandler receives the same tempFile that was attached as backImage.
        HttpClientHelper.post(buildUrl("/common/helper/wshop/updateShop"), params,
                new UpdateManagerInfoHandler(tempFile, responseCallback));
    }

    /**
     * 删除商品
     *
     * @param productIds       需要删除的商品ID列表
     * @param wshopId          当前用户商铺ID
     * @param responseCallback
     */
    public static void deleteProduct(ArrayList<String> productIds, String wshopId,
                                     final ResponseCallback responseCallback) {
        // wshopId comes from the caller here, not from StoreApp. productIds go out as a JSON
        // string array, for example ["a","b"], and DeleteProductHandler interprets the reply.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("productIds",
                JSON.toJSONString(productIds, SerializerFeature.WriteMapNullValue));
        map.put("wshopId", wshopId);

        RequestParams params = RequestParamsBuilder.buildParams(map,
                "ACCESS_KEY_PLACEHOLDER");
        HttpClientHelper.post(buildUrl("/common/helper/wshop/deleteProduct"), params,
                new DeleteProductHandler(responseCallback));
    }

    /**
     * 拼接物流url
     */
    public static String concatPath(String type, String id) {
        // The values are appended without URL encoding, so type "a" and id "42" give the query
        // type=a&postid=42 followed by the fixed callbackurl parameter. An id containing & or #
        // would change the query. Nothing is sent; the string is only returned.
        return "http://m.kuaidi100.com/"
                + "index_all.html?type="
                + type
                + "&postid="
                + id
                + "&callbackurl=javascript:window.zttxJSInterface.backUp()";
    }

    /**
     * 加载批量商品操作
     *
     * @param productState     需要查询的商品状态
     * @param currentPage      当前页码
     * @param responseCallback
     */
    public static void loadProductStore(int productState, int currentPage,
                                        final ResponseCallback responseCallback) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", StoreApp.getApp().getReferenceId());
        map.put("wshopId", StoreApp.getApp().getWshopId());
        map.put("productState", String.valueOf(productState));
        map.put("currentPage", String.valueOf(currentPage));
        // The page size is fixed at 20, so currentPage 3 asks for the third block of 20 products
        // in the given state.
        map.put("pageSize", String.valueOf(20));

        RequestParams params = RequestParamsBuilder.buildParams(map,
                "ACCESS_KEY_PLACEHOLDER");
        // ProductStoreResponseHandler passes the whole ProductListResponse to onSuccess.
        HttpClientHelper.post(buildUrl("/common/helper/wshop/productStore"), params,
                new ProductStoreResponseHandler(responseCallback));
    }

    /**
     * 商品批量操作
     *
     * @param productIds       修改商品ID列表
     * @param productState     需要修改商品的新状态
     * @param responseCallback
     */
    public static void changeState(ArrayList<String> productIds, int productState,
                                   final ResponseCallback responseCallback) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Uses the same JSON encoding of ids as deleteProduct, but wshopId is taken from StoreApp
        // rather than from a parameter.
        map.put("productIds",
                JSON.toJSONString(productIds, SerializerFeature.WriteMapNullValue));
        map.put("wshopId", StoreApp.getApp().getWshopId());
        map.put("productState", String.valueOf(productState));

        RequestParams params = RequestParamsBuilder.buildParams(map,
                "ACCESS_KEY_PLACEHOLDER");
        // ChangeStateResponseHandler hands only the response rows to onSuccess.
        HttpClientHelper.post(buildUrl("/common/helper/wshop/changeState"), params,
                new ChangeStateResponseHandler(responseCallback));
    }

    /**
     * 查询商店最近或历史订单
     *
     * @param searchState      查询的订单状态
     * @param currentPage      页码
     * @param responseCallback
     */
    public static void loadOrderList(int searchState, int currentPage,
                                     final ResponseCallback responseCallback) {
        Map<String, Object> map = new HashMap<String, Object>();
        // searchState and paging values are sent as strings; the page size is the same fixed 20
        // used by loadProductStore.
        map.put("searchState", String.valueOf(searchState));
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(20));
        // The shop id goes under the key shopId here, while the product calls use wshopId.
        map.put("shopId", StoreApp.getApp().getWshopId());
        map.put("userId", StoreApp.getApp().getReferenceId());

        RequestParams params = RequestParamsBuilder.buildParams(map,
                "ACCESS_KEY_PLACEHOLDER");
        HttpClientHelper.post(buildUrl("/common/helper/wshop/orderList"), params,
                new OrderListResponseHandler(responseCallback));
    }

    /**
     * 分页获取商店的新品资讯列表
     *
     * @param currentPage      请求获取的页码
     * @param size             每页条数
     * @param responseCallback 回调接口
     */
    public static void loadNewsList(int currentPage, int size, final ResponseCallback responseCallback) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("wshopId", StoreApp.getApp().getWshopId());
        map.put("userId", StoreApp.getApp().getReferenceId());
        map.put("currentPage", String.valueOf(currentPage));
        // Unlike the product and order lists, the page size here is chosen by the caller.
        map.put("pageSize", String.valueOf(size));
        RequestParams params = RequestParamsBuilder.buildParams(map,
                "ACCESS_KEY_PLACEHOLDER");
        HttpClientHelper.post(buildUrl("/common/helper/wshop/newsList"), params,
                new NewsListHandler(responseCallback));
    }

    /**
     * 获取店铺的粉丝和好友
     *
     * @param responseCallback 回调接口
     */
    public static void loadFansAndFriends(final ResponseCallback responseCallback) {
        // Only the current user and shop ids are sent; FriendFansHandler interprets the reply.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", StoreApp.getApp().getReferenceId());
        map.put("wshopId", StoreApp.getApp().getWshopId());
        RequestParams params = RequestParamsBuilder.buildParams(map,
                "ACCESS_KEY_PLACEHOLDER");
        HttpClientHelper.post(buildUrl("/common/helper/wshop/findFansAndFriends"), params,
                new FriendFansHandler(responseCallback));
    }

    /**
     * 获取微店详细信息
     *
     * @param responseCallback 数据请求回调接口
     */
    public static void loadWshopDetail(final ResponseCallback responseCallback) {
        // Only the user id is sent, with no shop id.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", StoreApp.getApp().getReferenceId());
        RequestParams params = RequestParamsBuilder.buildParams(map,
                "ACCESS_KEY_PLACEHOLDER");
        HttpClientHelper.post(buildUrl("/common/helper/wshop/detail"), params,
                new ShopDetailHandler(responseCallback));
    }

    /**
     * 加载常用物流
     *
     * @param responseCallback
     */
    public static void loadExpressInfoList(final ResponseCallback responseCallback) {
        // The map is empty, so the request carries only what buildParams adds. The path sits under
        // /common/order rather than the wshop helper paths.
        HashMap<String, Object> map = new HashMap<String, Object>();
        RequestParams params = RequestParamsBuilder.buildParams(map,
                "ACCESS_KEY_PLACEHOLDER");
        HttpClientHelper.post(buildUrl("/common/order/expressInfo/list"), params,
                new ExpressInfoHandler(responseCallback));
    }

    /**
     * 获取店铺信息
     *
     * @param responseCallback    回调接口
     */
    public static void loadShopInfo(
            final ResponseCallback responseCallback) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("wshopId", StoreApp.getApp().getWshopId());
        map.put("userId", StoreApp.getApp().getReferenceId());
        RequestParams params = RequestParamsBuilder.buildParams(map,
                "ACCESS_KEY_PLACEHOLDER");
        // Posts to shopDetail with ManagerInfoHandler, a different path and handler from
        // loadWshopDetail.
        HttpClientHelper.post(buildUrl("/common/helper/wshop/shopDetail"), params,
                new ManagerInfoHandler(responseCallback));
    }

    /**
     * 退出登录
     *
     * @param userAccount      用户登录名
     * @param responseCallback
     */
    public static void logout(String userAccount, final ResponseCallback responseCallback) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userAccount", userAccount);
        map.put("deviceToken", StoreApp.getApp().getDeviceUuid());

        RequestParams params = RequestParamsBuilder.buildParams(map,
                "ACCESS_KEY_PLACEHOLDER");
        // Logout replies go to LoginHandler, not LoginResponseHandler. The account and deviceToken
        // fields match login, but no password is sent.
        HttpClientHelper.post(buildUrl("/common/user/logout"), params,
                new LoginHandler(responseCallback));
    }

    /**
     * 加载商品详情
     */
    public static void loadProductDetail(final String productId, final ResponseCallback responseCallback) {
        // Unlike the other methods, this one does not post through HttpClientHelper itself.
        // ProductDetailLoader runs on a new thread with the handler, and the method returns as
        // soon as the thread starts.
        ProductDetailHandler handler = new ProductDetailHandler(responseCallback);
        ProductDetailLoader loader = new ProductDetailLoader(productId, handler);
        Thread thread = new Thread(loader);
        // Each call starts its own thread, so rapid repeated calls run concurrently.
        thread.start();
    }

    /**
     * 加载订单详情的数据请求接口
     *
     * @param orderId          需要加载的订单ID
     * @param responseCallback 数据加载回调接口
     */
    public static void loadOrderDetail(final String orderId,
                                       final ResponseCallback responseCallback) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", StoreApp.getApp().getReferenceId());
        map.put("orderId", orderId);

        RequestParams params = RequestParamsBuilder.buildParams(map,
                "ACCESS_KEY_PLACEHOLDER");
        // OrderDetailResponseHandler passes the whole parsed OrderDetailResponse to onSuccess on
        // code 121000.
        HttpClientHelper.post(buildUrl("/common/helper/wshop/orderDetail"), params,
                new OrderDetailResponseHandler(responseCallback));
    }

    /**
     * 根据关键字搜索商品
     *
     * @param keyword          关键字
     * @param responseCallback 回调接口
     */
    public static void searchProduct(String keyword, final ResponseCallback responseCallback) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("shopId", StoreApp.getApp().getWshopId());
        map.put("keyword", keyword);

        RequestParams params = RequestParamsBuilder.buildParams(map,
                "ACCESS_KEY_PLACEHOLDER");
        // The keyword is sent as given under keyword, with the shop id as shopId;
        // ProductSearchHandler handles the reply.
        HttpClientHelper.post(buildUrl("/common/helper/wshop/SAsearchProduct"), params,
                new ProductSearchHandler(responseCallback));
    }

}
