/*
 * Uploads the user's photo as a blocking multipart POST and reports the outcome through a Handler.
 * run must therefore be called off the main thread, and the result lands on the handler's thread.
 * Messages use what 0 for success and what 1, with a text in obj, for every failure; these are the
 * codes CallbackMessageHandler turns into onSuccess and onFailure.
 */
package com.cydelin.android.ge.http;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.net.callback.HttpClientHelper;
import com.cydelin.android.net.callback.RequestParamsBuilder;

import java.io.File;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;

final class UploadUserPhotoTask implements Runnable {
	final String filePath;
	final Handler handler;
	
	UploadUserPhotoTask(String filePath, Handler handler){
		this.filePath = filePath;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Map<String, Object> requestData = new HashMap<String, Object>();
		requestData.put("userAccount", GeApplication.getInstance().getUserAccount());
		// The only request field is the current user account, and buildParamMap turns it into the
		// string map sent as form fields.
		Map<String, String> paramsMap = RequestParamsBuilder.buildParamMap(requestData, "YOUR_SIGN_KEY");
		try{
			HttpClient httpClient = HttpClientHelper.createHttpClient();
			HttpPost request = new HttpPost(ApiRequests.buildUrl("/common/user/upload"));
	        // 使用多部分 文件表单提交的实体类
	        MultipartEntity entity = new MultipartEntity();
	        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
	            { // 表单普通字段
	            	// Each field becomes a UTF-8 text part named after its map key.
	            	StringBody body = new StringBody(entry.getValue(), Charset.forName("UTF-8"));
	            	entity.addPart(entry.getKey(), body);
	            }
	        }
	        // 头像图片文件
	        {
	        	// The file part is added only when a path is given and the file exists, so without
	        	// a photo the request still posts the fields alone.
	        	if(filePath != null){
	        		File file = new File(filePath);
	        		if(file.exists()){
	        			FileBody body = new FileBody(file, "image/bmp");
			            // 表单文件字段
			            entity.addPart("userPhoto", body);	
	        		}
	        	}
	            
	        }
	        // 把 表单放到 Post 表单
	        request.setEntity(entity);
			HttpResponse response = httpClient.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String responseBody = EntityUtils.toString(response.getEntity());
				CustomResponse r = JSON.parseObject(responseBody, CustomResponse.class);
				// Only HTTP 200 with code 121000 counts as success. Other codes send what 1 with
				// the server's message.
				if (r.getCode() == 121000) {
					handler.sendEmptyMessage(0);
				} else {
					GeApplication.logger.logError("错误信息:" + r.getMessage());
					Message msg = new Message();
					msg.what = 1;
					msg.obj = r.getMessage();
					handler.sendMessage(msg);
				}
			} else {
				GeApplication.logger.logError("服务器异常，code:" + response.getStatusLine().getStatusCode());
				Message msg = new Message();
				msg.what = 1;
				msg.obj = "服务器异常";
				handler.sendMessage(msg);
			}
	
		}catch (java.lang.Exception e){
			e.printStackTrace();
			Message msg = new Message();
			msg.what = 1;
			msg.obj = "网络异常，请稍后再试";
			handler.sendMessage(msg);
		} catch(OutOfMemoryError e1){
			e1.printStackTrace();
			Message msg = new Message();
			msg.what = 1;
			msg.obj = "网络异常，请稍后再试";
			handler.sendMessage(msg);
		}
	}
}
