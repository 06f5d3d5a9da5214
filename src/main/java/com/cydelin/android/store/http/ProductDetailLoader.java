/*
 * Fetches one product's details with a blocking HTTP POST and reports the outcome as a Message to
 * a Handler. Because of this, run() belongs on a worker thread, while the result is handled on the
 * Handler's thread, for example by ProductDetailHandler. The product id and the app's shop id are
 * turned into a string map by RequestParamsBuilder and sent as multipart text parts. The JSON
 * reply is parsed into a ProductDetailResponse. A 121000 code sends what 0 with the product
 * object; every other outcome sends what 1 with a message text.
 */
package com.cydelin.android.store.http;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.ge.http.bean.ProductDetailResponse;
import com.cydelin.android.net.callback.HttpClientHelper;
import com.cydelin.android.net.callback.RequestParamsBuilder;
import com.cydelin.android.store.StoreApp;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;

/**
 * 加载商品详情，结果通过 Handler 发送
 */
final class ProductDetailLoader implements Runnable {
	final String productId;
	final Handler handler;

	ProductDetailLoader(String productId, Handler handler) {
		this.productId = productId;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productId", productId);
		params.put("wshopId", StoreApp.getApp().getWshopId());
		// The returned string map, not params, is what gets sent.
		Map<String, String> map = RequestParamsBuilder.buildParamMap(params,
				"YOUR_SIGN_KEY");
		try {
			HttpClient httpClient = HttpClientHelper.createHttpClient();
			HttpPost post = new HttpPost(
					ApiRequests.buildUrl("/common/helper/wshop/SAproductDetail"));
			MultipartEntity multipartEntity = new MultipartEntity();
			// Each entry becomes its own UTF-8 text part, named after its key.
			for (Map.Entry<String, String> entry : map.entrySet()) {
				StringBody stringBody = new StringBody(entry.getValue(),
						Charset.forName("UTF-8"));
				multipartEntity.addPart(entry.getKey(), stringBody);
			}
			post.setEntity(multipartEntity);
			HttpResponse response = httpClient.execute(post);
			// Only status 200 is parsed; any other status, including other 2xx codes, reports a
			// plain server error.
			if (response.getStatusLine().getStatusCode() == 200) {
				String responseText = EntityUtils.toString(response.getEntity());
				StoreApp.storeLogger.logDebug("loadProductDetail_AppClient:" + responseText);
				ProductDetailResponse productDetailResponse = JSON
						.parseObject(responseText, ProductDetailResponse.class);
				if (productDetailResponse.getCode() == 121000) {
					Message message = new Message();
					message.what = 0;
					message.obj = productDetailResponse.getObject();
					handler.sendMessage(message);
				} else {
					String errorMessage = productDetailResponse.getMessage();
					Message errorMsg = new Message();
					errorMsg.what = 1;
					errorMsg.obj = errorMessage;
					handler.sendMessage(errorMsg);
				}
			} else {
				StoreApp.storeLogger.logError("服务器异常，code:" + response.getStatusLine().getStatusCode());
				Message errorMsg = new Message();
				errorMsg.what = 1;
				errorMsg.obj = "服务器异常";
				handler.sendMessage(errorMsg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message errorMsg = new Message();
			errorMsg.what = 1;
			errorMsg.obj = "网络异常，请稍后再试";
			handler.sendMessage(errorMsg);
		}
	}
}
