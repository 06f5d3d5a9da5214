/*
 * Builds backend URLs and sends requests to the app's server. Most request methods fill a HashMap,
 * often with the current user's reference id or account from GeApplication. They turn it into
 * request parameters through RequestParamsBuilder with SECRET_KEY and post it to buildUrl(path)
 * with a handler that wraps the caller's ResponseCallback, so results arrive later through that
 * callback rather than as return values. Lists are flattened into single JSON string parameters
 * with fastjson. The URL getters only return strings, the chat media senders hand a string map to
 * BackgroundExecutor, and the two download methods pick a local file and issue a GET.
 */
package com.cydelin.android.ge.http;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.DeliveryAddress;
import com.cydelin.android.ge.entity.MAudio;
import com.cydelin.android.ge.http.bean.ContactRequestPojo;
import com.cydelin.android.ge.wshop.ui.SearchProductListActivity;
import com.cydelin.android.im.MessageListener2;
import com.cydelin.android.net.callback.HttpClientHelper;
import com.cydelin.android.net.callback.RequestParamsBuilder;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.utils.FileUtils;
import com.cydelin.android.utils.Validator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 封装有关于应用程序后台API调用的常用方法。
 */
public class ApiRequests {

    /** 请求参数签名密钥 */
    private static final String SECRET_KEY = "YOUR_API_SIGN_KEY";

    /**
     * 获得拼接完成后的URL地址
     * 
     * @param path
     *            接口路径
     */
    public static String buildUrl(String path) {
        // The server base is read from GeApplication on every call and joined to path with no
        // separator added, so the slash must come from one side; every path here starts with "/",
        // so a serverUrl of "base" and "/common/version/upgrade" give
        // "base/common/version/upgrade".
        return concatPath(GeApplication.getInstance().serverUrl, path);
    }

    /**
     * Plain string concatenation; a null on either side appears as the text "null".
     */
    private static String concatPath(String left, String right) {
        return left + right;
    }
    

    /**
     * Posts the given userId, not the current user's, to /common/user/getUserInfoById and leaves
     * parsing of the reply to UserInfoHandler.
     */
    public static void getUserInfoById(String userId,ResponseCallback callback) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("userId", userId);
        
        RequestParams requestParams = RequestParamsBuilder.buildParams(param,SECRET_KEY);
        HttpClientHelper.post(buildUrl("/common/user/getUserInfoById"),requestParams,new UserInfoHandler(callback));
    }
    /**
     * Builds a link rather than sending a request; the path already ends in "?", so for WShopId
     * "12" the result is the path, then "wshopId=12&userId=", the current reference id,
     * "&isNative=true&picSize=" and the picture size. Values are concatenated as they are, without
     * URL encoding.
     */
    public static String getNativeNewsListUrl(String WShopId){
        return ApiRequests.buildUrl("/wshop/helper/wshop/viewNewsList?")+"wshopId="
        +WShopId+"&userId="+GeApplication.getInstance().getReferenceId()+"&isNative=true"+"&picSize="+GeApplication.getInstance().getPicSize();
    }
    /**
     * Same link as getNativeNewsListUrl except that isNative is false.
     */
    public static String getNewsListUrl(String WShopId){
        return ApiRequests.buildUrl("/wshop/helper/wshop/viewNewsList?")+"wshopId="
        +WShopId+"&userId="+GeApplication.getInstance().getReferenceId()+"&isNative=false"+"&picSize="+GeApplication.getInstance().getPicSize();
    }
    /**
     * 获取WShop Url
     * @param wShopId
     */
    public static String getShopUrl(String wShopId){
      // On Android File.separator is "/", so for shop id "5" the result is the shop path, "/5/",
      // the current reference id, then "?isNative=true&picSize=" and the picture size.
      return ApiRequests.buildUrl("/wshop/shop")+ File.separator +wShopId + File.separator + GeApplication.getInstance().getReferenceId()+"?isNative=true&picSize="+GeApplication.getInstance().getPicSize();
    }
    /**
     * 获取商品详情 Url
     * @param productId
     * @param shopId
     */
    public static String getProductDetailUrl(String productId,String shopId){
        // Path segments come in the order product id, current reference id, shop id, with no query
        // string, even though shopId is the second argument.
        return ApiRequests.buildUrl("/common/detailProduct")+ File.separator +productId + File.separator +  GeApplication.getInstance().getReferenceId() + File.separator + shopId;
    }
    /**
     * 取得购物车URL
     */
    public static String getShoppingCartUrl(){
        // The current reference id is the only parameter, sent as buyUserId.
        return ApiRequests.buildUrl("/wshop/shoping_cart")+"?buyUserId="+GeApplication.getInstance().getReferenceId();
    }
    public static String getOrderDetailUrl(String orderId){
        // Besides buyer and order id, the device UUID from GeApplication is sent as deviceToken.
        return ApiRequests.buildUrl("/wshop/order/detail")+"?buyUserId="+GeApplication.getInstance().getReferenceId()+"&orderId="+orderId+"&deviceToken="+GeApplication.getInstance().getDeviceUuid();
    }
    
    /**
     * 获得商品类别。
     */
    public static void getWanderCategories(ResponseCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();

        // The map is empty, yet it still goes through RequestParamsBuilder with SECRET_KEY like
        // the other posts in this class.
        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);

        HttpClientHelper.post(buildUrl("/common/wander/categories"),
                requestParams, new WShopCategoryResponseHandler(callback));
    }

    /**
     * 检查版本升级。
     * 
     * @param callback
     */
    public static void checkVersionUpgrade(ResponseCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The server is told which app to check by its package name; no version number is sent
        // from here.
        params.put("appPack", GeApplication.getInstance().getPackageName());

        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);

        HttpClientHelper.post(buildUrl("/common/version/upgrade"),
                requestParams, new VersionInfoHandler(callback));
    }

    /**
     * 保存用户昵称。
     * 
     * @param userName
     * @param callback
     */
    public static void saveUserName(String userName, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        // User profile fields are keyed by getUserAccount, while most other calls identify the
        // user by getReferenceId.
        params.put("userAccount", GeApplication.getInstance().getUserAccount());
        params.put("userName", userName);

        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);

        HttpClientHelper.post(buildUrl("/common/user/savename"), requestParams,
                new GenericResponseHandler(callback));
    }

    /**
     * 保存用户性别。
     * 
     * @param gender
     * @param callback
     */
    public static void saveUserGender(String gender, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userAccount", GeApplication.getInstance().getUserAccount());
        // A null gender leaves the key out, so only userAccount is sent.
        if (gender != null) {
            params.put("userGender", gender);
        }

        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);

        // JsonResultHandler calls onSuccess only for code 121000, onError with the server's
        // message for other codes, and onFailure for network errors, unparsable bodies or a null
        // parse result.
        HttpClientHelper.post(buildUrl("/common/user/savegender"),
                requestParams, new JsonResultHandler(callback));
    }

    /**
     * 保存用户生日。
     * 
     * @param birthday
     * @param callback
     */
    public static void saveBirthday(String birthday, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userAccount", GeApplication.getInstance().getUserAccount());
        // Unlike gender, sign and area, birthday is put into the map even when null.
        params.put("birthday", birthday);

        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);

        HttpClientHelper.post(buildUrl("/common/user/savebirthday"),
                requestParams, new CustomResponseCallbackHandler(callback));
    }

    /**
     * 保存用户签名。
     * 
     * @param sign
     * @param callback
     */
    public static void saveUserSign(String sign, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userAccount", GeApplication.getInstance().getUserAccount());
        // Same null rule as saveUserGender: a null sign omits userSign.
        if (sign != null) {
            params.put("userSign", sign);
        }

        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);

        // ResultHandler routes the reply the same way as JsonResultHandler.
        HttpClientHelper.post(buildUrl("/common/user/savesign"),
                requestParams, new ResultHandler(callback));
    }

    /**
     * 保存用户地区。
     * 
     * @param areaNo
     * @param callback
     */
    public static void saveArea(String areaNo, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userAccount", GeApplication.getInstance().getUserAccount());
        // A null areaNo omits the key, leaving only userAccount.
        if (areaNo != null) {
            params.put("areaNo", areaNo);
        }
        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);

        HttpClientHelper.post(buildUrl("/common/user/savearea"),
                requestParams, new CustomResponseHandler(callback));
    }

    /**
     * 上传用户照片。
     * 
     * @param srcFilePath
     * @param callback
     */
    public static void uploadUserPhoto(String srcFilePath,
            ResponseCallback callback) {
        // With no network the callback fails at once on the calling thread, with a null throwable,
        // and no thread is started.
        if (!DeviceUtils.isNetworkConnected(GeApplication.getInstance())) {
            callback.onFailure("无法连接网络", null);
        } else {
            // The upload runs on a new thread per call, with the callback wrapped in
            // CallbackMessageHandler for the task; no parameters are built here with SECRET_KEY.
            Thread uploadThread = new Thread(new UploadUserPhotoTask(srcFilePath,
                    new CallbackMessageHandler(callback)));
            uploadThread.start();
        }
    }

    /**
     * 删除收货地址
     * 
     * @param callback
     */
    public static void deleteDeliveryAddresses(ArrayList<String> addressIds,
            ResponseCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The buyer is always the current user, whatever ids are passed.
        params.put("buyUserId", GeApplication.getInstance().getReferenceId());
        // The whole id list becomes one parameter, so ids ["7","9"] are sent as the single string
        // ["7","9"] under the key refrenceIds.
        params.put("refrenceIds", JSON.toJSONString(addressIds, SerializerFeature.WriteMapNullValue));
        

        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);

        HttpClientHelper.post(buildUrl("/common/delivery/delete"),
                requestParams, new ObjectResponseHandler(callback));
    }

    /**
     * 获得所有收货地址。
     * 
     * @param callback
     */
    public static void getDeliveryAddresses(ResponseCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("buyUserId", GeApplication.getInstance().getReferenceId());
        // The page size is fixed at 15 and no currentPage is sent.
        params.put("pageSize", String.valueOf(15));

        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);

        HttpClientHelper.post(buildUrl("/common/delivery/findAll"),
                requestParams, new AddressListHandler(callback));
    }

    /**
     * 保存或更新收货地址。
     * 
     * @param address
     * @param callback
     */
    public static void saveDeliveryAddress(DeliveryAddress address,
            ResponseCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        // refrenceId is sent only when it is neither null nor empty, so an address without an id
        // goes to saveOrUpdate with no id at all.
        if (!TextUtils.isEmpty(address.refrenceId)) {
            params.put("refrenceId", address.refrenceId);
        }
        // buyUserId comes from the address object here, not from GeApplication as in the other
        // address calls.
        params.put("buyUserId", address.buyUserId);
        params.put("deliveryUser", address.deliveryUser);
        params.put("areaNo", address.areaNo);
        params.put("address", address.address);
        params.put("mobile", address.mobile);
        params.put("telephone", address.telephone);
        params.put("zipCode", address.zipCode);
        // isDefault is sent as its String.valueOf text.
        params.put("isDefault", String.valueOf(address.isDefault));

        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);

        // The answer's object is the address's reference id, which SaveAddressCallback keeps.
        HttpClientHelper.post(buildUrl("/common/delivery/saveOrUpdate"),
                requestParams, new ObjectResponseHandler(callback));
    }

    /**
     * 取得指定微店下某类商品的商品列表。
     * 
     * @param shopId
     * @param categoryId
     * @param page
     * @param callback
     */
    public static void getShopProductsByCategory(String shopId,String categoryId,
            int page, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("shopId", shopId);
        params.put("categoryId", categoryId);
        // The page number is passed through as given; the page size is fixed at 20.
        params.put("currentPage", String.valueOf(page));
        params.put("pageSize", String.valueOf(20));
        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);
        
        HttpClientHelper.post(buildUrl("/common/list/product/byshop/bycategory"), requestParams,
                new ShopProductListHandler(callback));
    }

    /**
     * 搜索指定微店下的商品列表。
     * 
     * @param wshopId
     * @param keyWord
     * @param pageNow
     * @param callback
     */
    public static void searchShopHome(String wshopId, String keyWord,
            int pageNow, ResponseCallback callback,Activity activity) {
        //终止前一个请求
        if(activity instanceof SearchProductListActivity){
            // Before searching again, the activity's previous request is cancelled, interrupting
            // it if running; the stored handle is cleared only when cancel returns true, and in
            // any case it is replaced below.
            RequestHandle request = ((SearchProductListActivity)activity).getRequest();
            if( request != null && request.cancel(true)){
                ((SearchProductListActivity)activity).setRequest(null);
            }
        }
        
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("wshopId", wshopId);
        params.put("keyWord", keyWord);
        params.put("currentPage", String.valueOf(pageNow));
        params.put("pageSize", String.valueOf(20));
        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);
        
        // post returns a RequestHandle, which is what the next call to this method cancels.
        RequestHandle request = HttpClientHelper.post(buildUrl("/common/shop/getShopHome"),
                requestParams,  new ShopHomeHandler(callback));
        
        // Only a SearchProductListActivity keeps the handle; for any other activity, or null, the
        // search runs without being stored.
        if(activity instanceof SearchProductListActivity){
            ((SearchProductListActivity)activity).setRequest(request);
        }
    }

    /**
     * 按关键字精确搜索用户。
     * 
     * @param keyWord
     * @param callback
     */
    public static void searchAccurate(String keyWord,ResponseCallback callback) {
        
        Map<String, Object> params = new HashMap<String, Object>();
        // The searching user's reference id goes along with the keyword.
        params.put("userId", GeApplication.getInstance().getReferenceId());
        params.put("keyWord", keyWord);
        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);
        
        HttpClientHelper.post(buildUrl("/common/user/searchAccurate"),
                requestParams,
                new ShopDetailHandler(callback));
    }

    /**
     * 验证应用权限。
     * 
     * @param userCode
     * @param appCode
     * @param callback
     */
    public static void verifyAppPower(String userCode, int appCode,
        ResponseCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        // userCode is already a String, so String.valueOf only turns a null into the text "null";
        // appCode becomes its decimal text.
        params.put("userCode", String.valueOf(userCode));
        params.put("appCode", String.valueOf(appCode));
        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);
        HttpClientHelper.post(buildUrl("/common/app/power/verify"),
                requestParams,
                new MicroAppAuthHandler(callback));
    }

    /**
     * 增加微店访问量。
     * 
     * @param wshopId
     * @param addCount
     */
    public static void addVisitCount(String wshopId, int addCount) {
        // There is no callback: AddVisitCountResponseHandler is built without one, so the caller
        // gets no result or error.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("wshopId", wshopId);
        // addCount is put as an Integer, whereas addAskCount converts the same kind of value to a
        // String.
        params.put("addCount", addCount);
        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);

        HttpClientHelper.post(buildUrl("/common/helper/wshop/addVisitCount"),
                requestParams, new AddVisitCountResponseHandler());
    }

    /**
     * 咨询量增加。
     * 
     * @param wshopId
     * @param addCount
     * @param callback
     */
    public static void addAskCount(String wshopId, int addCount,
            ResponseCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("wshopId", wshopId);
        // The count is sent as decimal text, so 1 becomes "1".
        params.put("addCount", String.valueOf(addCount));
        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);

        HttpClientHelper.post(buildUrl("/common/helper/wshop/addAskCount"),
                requestParams, new AskCountResponseHandler(callback));
    }

    /**
     * 获得黑名单列表。
     * 
     * @param callback
     */
    public static void getBlackList(ResponseCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Always the current user's list; this method takes no user argument.
        params.put("userId", GeApplication.getInstance().getReferenceId());
        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);

        HttpClientHelper.post(buildUrl("/common/user/getBlackList"), requestParams,
                new BlackListHandler(callback));
    }

    /**
     * 加入黑名单
     * 
     * @param callback
     */
    public static void addBlackList(ArrayList<String> friendId,
            ResponseCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The list of ids is sent as one JSON array string under the singular key friendId.
        params.put("friendId",
                JSON.toJSONString(friendId, SerializerFeature.WriteMapNullValue));
        // The current user owns the blacklist being changed.
        params.put("userId", GeApplication.getInstance().getReferenceId());
        RequestParams requestParams = RequestParamsBuilder.buildParams(
                params,SECRET_KEY);

        // Adding and removing use different handlers, EmptyResultHandler here and
        // EmptyResultWithCodeHandler in removeBlackList.
        HttpClientHelper.post(buildUrl("/common/user/addBlackList"), requestParams,
                new EmptyResultHandler(callback));
    }

    /**
     * 移出黑名单
     * 
     * @param callback
     */
    public static void removeBlackList(ArrayList<String> friendId,
            ResponseCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Same encoding as addBlackList: a JSON array string of ids under friendId.
        params.put("friendId",
                JSON.toJSONString(friendId, SerializerFeature.WriteMapNullValue));
        params.put("userId", GeApplication.getInstance().getReferenceId());
        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);

        HttpClientHelper.post(buildUrl("/common/user/removeBlackList"), requestParams,
                new EmptyResultWithCodeHandler(callback));
    }

    /**
     * 提交好友列表。
     * 
     * @param addFriendIds
     * @param callback
     */
    public static void executeFriends(ArrayList<String> addFriendIds,ResponseCallback callback){
        Map<String, Object> params = new HashMap<String, Object>();
        // The ids to add are sent as one JSON array string under friends.
        params.put("friends",JSON.toJSONString(addFriendIds, SerializerFeature.WriteMapNullValue));
        params.put("userId", GeApplication.getInstance().getReferenceId());
        
        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);
        
        HttpClientHelper.post(buildUrl("/common/friends/execute"), requestParams,
                new ExecuteFriendsResponseHandler(callback));
    }
    
    /**
     * 确认好友邀请
     */
    public static void confirmFriendInvite(String userId,ResponseCallback callback){
        Map<String, Object> params = new HashMap<String, Object>();
        // Roles are reversed from the other friend calls: the current user is sent as friendId and
        // the inviting user as userId.
        params.put("friendId",GeApplication.getInstance().getReferenceId());
        params.put("userId", userId);
        // acceptState is always "1"; this method has no way to send another value.
        params.put("acceptState", "1");
        
        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);
        
        HttpClientHelper.post(buildUrl("/common/user/confirmFriendInvite"),
                requestParams, new ConfirmFriendInviteResponseHandler(callback));
    }
    
    /**
     * 添加收藏消息
     * @param callback
     */
    public static void saveFavoriteMessage(String msgId, String msgValue,  int msgType, String filePath, ResponseCallback callback){
        
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("userId", GeApplication.getInstance().getReferenceId());
        // msgId is sent under the key friendId and msgValue under context.
        params.put("friendId", msgId);
        params.put("context", msgValue);
        // contextType carries the message type as text, the same number that selects the file
        // handling below.
        params.put("contextType",String.valueOf(msgType));
        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);
        
        File zipFile = GeApplication.getInstance().getTempDir();
        // The temp path is built before any check, named by FileUtils.generateFileName plus the
        // extension of filePath; it is only created when a type-2 file is copied.
        File newFile = new File(zipFile.getAbsolutePath()+File.separator+FileUtils.generateFileName()+FileUtils.getFileExtension(filePath) );
        
        try {
            
            // Three cases: a path to an existing file, a path to a missing file, and no path. The
            // last two attach an empty file named "null" in the temp directory, so the request
            // always carries a file part.
            if(Validator.isEmpty(filePath) == false){
                File file = new File(filePath);
                if(file.exists()){
                    
                    if(msgType == 2){
                        //语音消息先写入临时文件再上传
                        if(newFile.exists() == false){
                            // createNewFile makes the empty target before copyFile fills it; an
                            // existing file is left as it is.
                            newFile.createNewFile();
                        }
                        
                        FileUtils.copyFile(file.getPath(), newFile.getPath());
                        // The copy is attached; newFile is also passed to CollectMessageHandler
                        // below, whichever branch ran.
                        requestParams.put("file",newFile );
                    }
                    else{
                        // Other types upload the original file in place, without a copy.
                        requestParams.put("file",file);
                    }
                }
                else{
                    File newFile2 = new File(GeApplication.getInstance().getTempDir()+File.separator+"null");
                    // createNewFile returns false without error when this placeholder already
                    // exists, so every call shares the same "null" file.
                    newFile2.createNewFile();
                    requestParams.put("file", newFile2);
                }
            }
            else{
                File newFile2 = new File(GeApplication.getInstance().getTempDir()+File.separator+"null");
                newFile2.createNewFile();
                requestParams.put("file", newFile2);
            }
        
            // The post sits inside the try, so it is skipped when creating, copying or attaching a
            // file fails.
            HttpClientHelper.post(buildUrl("/common/favorite/MsgSave"),
                requestParams, new CollectMessageHandler(newFile,callback));
        } catch (FileNotFoundException e) {
            // RequestParams.put(String, File) declares FileNotFoundException, raised when the
            // attached file cannot be opened.
            e.printStackTrace();
            //如果文件存在，删除文件
            if(newFile != null && newFile.exists() == true){
                newFile.delete();
            }
            // The caller gets only the exception's message, with a null throwable, and no request
            // is sent.
            callback.onFailure(e.getMessage(), null);
        } catch (IOException e) {
            // Any other IOException, such as from createNewFile, is handled the same way as the
            // branch above.
            e.printStackTrace();

            //如果文件存在，删除文件
            if(newFile != null && newFile.exists() == true){
                newFile.delete();
            }
            callback.onFailure(e.getMessage(), null);
        }
    }
    
    /**
     * 发送文本消息。
     * 
     * @param msg
     */
    public static void sendImageMessage(Msg msg, String receiverId, String userGroupId, String chatGroupId) {

        // With no network every listener in GeApplication's messageList gets onSendFailed for this
        // msg; the error text is set again on each pass.
        if (!DeviceUtils.isNetworkConnected(GeApplication.getInstance())) {
            
            for (MessageListener2 mlistener : GeApplication.getInstance().messageList) {
                msg.setErrorMsg("无法连接网络");
                mlistener.onSendFailed(msg);
            }
        }
        
        Map<String, Object> params = new HashMap<String, Object>();
        // Empty or null target ids are left out, so only those the caller supplies are sent.
        if (TextUtils.isEmpty(receiverId) == false)
            params.put("receiverId", receiverId);
        if (TextUtils.isEmpty(userGroupId) == false)
            params.put("userGroupId", userGroupId);
        if (TextUtils.isEmpty(chatGroupId) == false)
            params.put("chatGroupId", chatGroupId);
        params.put("userId", GeApplication.getInstance().getReferenceId());
        // buildParamMap gives a plain string map instead of RequestParams, and ChatImageUploadTask
        // receives it along with msg.
        Map<String, String> requestParams = RequestParamsBuilder.buildParamMap(
                params,SECRET_KEY);
        // The upload runs on BackgroundExecutor's shared instance; this method returns at once and
        // calls no callback itself beyond the network check above.
        BackgroundExecutor.getInstance().execute(
                new ChatImageUploadTask(msg, requestParams));
    }
    
    /**
     * 上传通讯录联系人
     */
    public static void uploadContacts(ArrayList<ContactRequestPojo> contracts,ResponseCallback callback){
        Map<String, Object> params = new HashMap<String, Object>();
        // Contacts are sent as one JSON array of objects; WriteMapNullValue keeps null fields as
        // null entries instead of dropping them.
        params.put("friends",JSON.toJSONString(contracts, SerializerFeature.WriteMapNullValue));
        params.put("userId", GeApplication.getInstance().getReferenceId());
        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);
        
        HttpClientHelper.post(buildUrl("/common/address/execute"), requestParams,
                new ContactUploadHandler(callback));
    }
    
    /**
     * 发送语音消息
     * @param msg
     * @param receiverId
     * @param userGroupId
     * @param chatGroupId
     */
    public static void sendAudioMessage(Msg msg, String receiverId, String userGroupId, String chatGroupId) {

        // As in sendImageMessage, the upload still goes ahead after the listeners are told. Here
        // the error text is set once, before the loop.
        if (!DeviceUtils.isNetworkConnected(GeApplication.getInstance())) {
            msg.setErrorMsg("无法连接网络");
            for (MessageListener2 mlistener : GeApplication.getInstance().messageList) {
                mlistener.onSendFailed(msg);
            }
        }
        
        Map<String, Object> params = new HashMap<String, Object>();
        if (TextUtils.isEmpty(receiverId) == false)
            params.put("receiverId", receiverId);
        if (TextUtils.isEmpty(userGroupId) == false)
            params.put("userGroupId", userGroupId);
        if (TextUtils.isEmpty(chatGroupId) == false)
            params.put("chatGroupId", chatGroupId);
        params.put("userId", GeApplication.getInstance().getReferenceId());
        
        // The attachment must be an MAudio or null; any other type throws ClassCastException here,
        // while null just omits length.
        MAudio audio = (MAudio) msg.getAttachObj();
        
        if (audio != null) {
            // length goes in without String conversion, unlike most parameters here.
            params.put("length", audio.length);           
        }
        
        // Same string map as sendImageMessage, plus length.
        Map<String, String> requestParams = RequestParamsBuilder.buildParamMap(
                params,SECRET_KEY);
        
        // The map and msg go to ChatVideoUploadTask on the shared BackgroundExecutor.
        BackgroundExecutor.getInstance().execute(
                new ChatVideoUploadTask(msg, requestParams));        
    }

    /**
     *  批量删除好友
     */
    public static void deleteFriends(ArrayList<String> friendIds, ResponseCallback callback){
        Map<String, Object> params = new HashMap<String, Object>();
        // Ids go as a JSON array string under friendId, as in the blacklist calls.
        params.put("friendId",JSON.toJSONString(friendIds, SerializerFeature.WriteMapNullValue));
        params.put("userId", GeApplication.getInstance().getReferenceId());
        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);
        
        HttpClientHelper.post(buildUrl("/common/user/delFriend"), requestParams,
                new CustomResponseWithCodeHandler(callback));
    }
    
    /**
     * 删除收藏
     * @param callback
     */
    public static void deleteFavorites(ArrayList<String> favoriteId,int favoriteType, ResponseCallback callback){
        
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("userId",GeApplication.getInstance().getReferenceId());
        // All ids share one favoriteType, sent as flag, so one call deletes favorites of a single
        // type.
        params.put("favIds",JSON.toJSONString(favoriteId, SerializerFeature.WriteMapNullValue));
        params.put("flag", String.valueOf(favoriteType));
        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);
        
        HttpClientHelper.post(buildUrl("/common/favorite/delete"),
                requestParams, new CollectDeleteHandler(callback));
    }
    
    /**
     * 获得收藏
     * @param callback
     */
    public static void getFavoriteList(int currentPage,int flag, ResponseCallback callback){
        
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("userId",GeApplication.getInstance().getReferenceId());
        params.put("currentPage",String.valueOf(currentPage));
        params.put("flag",String.valueOf(flag));
        // currentPage and flag are passed through; the page size is fixed at 20.
        params.put("pageSize",String.valueOf(20));
        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);
        
        HttpClientHelper.post(buildUrl("/common/favorite/find"),
                requestParams, new CollectLoadHandler(callback,flag));
    }

    /**
     * 获取购物车商品数量。
     * 
     * @param callback
     */
    public static void getShoppingCartCount(ResponseCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Always the current user's cart, sent as buyUserId.
        params.put("buyUserId", GeApplication.getInstance().getReferenceId());
        RequestParams requestParams = RequestParamsBuilder.buildParams(params,SECRET_KEY);

        HttpClientHelper.post(buildUrl("/common/shopping_cart/findCount"),
                requestParams, new FindCartNumResponseHandler(callback));
    }
    
    /**
     * 下载语音文件
     * @param url  下载地址
     * @param callback 回调
     */
    public static void downloadAudio(String url,ResponseCallback callback){
        
        String uuid = DeviceUtils.generateUuid();
        
        // The file name is a fresh UUID whose first four characters make two directory levels: a
        // uuid starting "ab12" lands in audioDir/ab/12/ as the uuid plus ".amr". The uuid needs at
        // least four characters for these substrings.
        String path = GeApplication.getInstance().getAudioDir().getAbsolutePath() + File.separator + uuid.substring(0, 2) + File.separator
            + uuid.substring(2, 4) + File.separator + uuid + ".amr";
        
        File file = new File(path);
        // mkdirs creates both directory levels when missing; the file itself is not created here.
        if (file.getParentFile().exists() == false) {
            file.getParentFile().mkdirs();
        }
        // The url is used as given, not passed through buildUrl, and fetched with GET.
        HttpClientHelper.get(url, new FileDownloadCallbackHandler(file,callback));
        
    }
    
    /**
     * 下载文件
     * @param url  下载地址
     * @param callback 回调
     */
    public static void downloadFile(String url,ResponseCallback callback){
        
        Md5FileNameGenerator generator = new Md5FileNameGenerator();
        // The Universal Image Loader generator hashes the url with MD5, so the same url always
        // maps to the same temp file and a repeat download targets it again.
        String key = generator.generate(url);
        
        // Every downloaded file gets an ".amr" extension, whatever its content.
        String path = GeApplication.getInstance().getTempDir().getAbsolutePath() + File.separator + key+".amr";
        
        File file = new File(path);
        if (file.getParentFile().exists() == false) {
            file.getParentFile().mkdirs();
        }
        // Uses FileDownloadResponseHandler, not the FileDownloadCallbackHandler of downloadAudio.
        HttpClientHelper.get(url, new FileDownloadResponseHandler(file,callback));
        
    }
}
