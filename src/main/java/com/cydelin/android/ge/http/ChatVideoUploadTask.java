/*
 * Uploads a chat message's attached file plus form fields as one multipart POST, on whatever
 * thread runs this Runnable. It records the total byte size on the Msg and sends the request. On
 * every outcome it marks the Msg sent or failed, saves it through MessageDao, and then notifies
 * each MessageListener2 in the application's messageList.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.CustomMultiPartEntity;
import com.cydelin.android.ge.entity.MAudio;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.im.MessageListener2;
import com.cydelin.android.net.callback.HttpClientHelper;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;

final class ChatVideoUploadTask implements Runnable {

    final Msg msg;
    /**
     * Raw Map whose entries are cast to String pairs while iterating. A non-String key or value
     * throws ClassCastException, which the catch below turns into a failed send.
     */
    final Map  params;


    ChatVideoUploadTask(Msg msg, Map params){
        this.msg = msg;
        this.params = params;
    }


    @Override
    public void run() {
        MessageDao messageDao = new MessageDao(GeApplication.getInstance());
        try {
            HttpClient httpClient = HttpClientHelper.createHttpClient();
            HttpPost method = new HttpPost(ApiRequests.buildUrl("/common/chat/uploadChatvid"));
            CustomMultiPartEntity reqEntity = new CustomMultiPartEntity(msg);
            // Approximate payload size: the byte lengths of keys and values plus the file length,
            // with no multipart overhead. For params {"uid": "42"} and a 1000-byte file the total
            // is 3 + 2 + 1000 = 1005.
            long totalLen = 0;
            Set<Map.Entry<String,String>> keys = params.entrySet();
            Iterator iterator = keys.iterator();
            while (iterator.hasNext()){
                Map.Entry<String,String> entry = (Map.Entry<String,String>)iterator.next();
                // getBytes() uses the platform default charset while the part is encoded as UTF-8,
                // so for non-ASCII text the count can differ from the bytes actually sent.
                totalLen = totalLen + entry.getKey().getBytes().length +entry.getValue().getBytes().length;
                reqEntity.addPart(entry.getKey(), new StringBody(entry.getValue(), Charset.forName("UTF-8")));
            }
            String filePathStr = "";
            // Only an MAudio attachment supplies a path; any other attachment leaves the path
            // empty.
            if(msg.getAttachObj() instanceof  MAudio){
                filePathStr = ((MAudio)msg.getAttachObj()).filePath;
            }
            File videoFile = new File(filePathStr);

            // When no file exists at the path, no file part is added and the request carries only
            // the string fields.
            if(videoFile.exists()){
                reqEntity.addPart("file", new FileBody(videoFile));
                totalLen = totalLen + videoFile.length();
            }
            msg.setTotal(totalLen);
            method.setEntity(reqEntity);


            HttpResponse response = httpClient.execute(method);
            if (response.getStatusLine().getStatusCode() == 200) {
                String content = EntityUtils.toString(response.getEntity());
                GeApplication.logger.logInfo(content);
                CustomResponse customResponse = JSON.parseObject(content, CustomResponse.class);
                // Three server codes count as delivered, and each maps to the result code stored
                // on the Msg: 121405 becomes 16011, 121605 becomes 17001, and 121000 is kept. A
                // null parse result throws here and ends in the failure catch.
                if(customResponse.getCode() == 121000
                        || customResponse.getCode() == 121405
                        || customResponse.getCode() == 121605){
                    if(customResponse.getCode() == 121405){
                        msg.setResultCode(16011);
                    }else if(customResponse.getCode() == 121605){
                        msg.setResultCode(17001);
                    }else{
                        msg.setResultCode(121000);
                    }
                    msg.setIsSend(Msg.MSG_SEND_SUCCESS);
                    messageDao.saveMessage(msg, true);
                    // Read count and progress are set on the Msg after it is saved, and then
                    // listeners get onSent.
                    msg.setRead(totalLen);
                    msg.setProgress(100);
                    for(MessageListener2 listener : GeApplication.getInstance().messageList){
                        listener.onSent(msg);
                    }
                }else{
                    GeApplication.logger.logError("错误信息:" + customResponse.getMessage());
                    msg.setErrorMsg(customResponse.getMessage());
                    msg.setIsSend(Msg.MSG_SEND_FAIL);
                    messageDao.saveMessage(msg, true);
                    for(MessageListener2 listener : GeApplication.getInstance().messageList){
                        listener.onSendFailed(msg);
                    }
                }
            } else {
                GeApplication.logger.logError("服务器异常，code:" + response.getStatusLine().getStatusCode());
                msg.setErrorMsg("服务器异常，code:" + response.getStatusLine().getStatusCode());
                msg.setIsSend(Msg.MSG_SEND_FAIL);
                messageDao.saveMessage(msg, true);
                for(MessageListener2 listener : GeApplication.getInstance().messageList){
                    listener.onSendFailed(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            msg.setE(new Exception(e));
            msg.setIsSend(Msg.MSG_SEND_FAIL);
            messageDao.saveMessage(msg, true);
            for(MessageListener2 listener : GeApplication.getInstance().messageList){
                listener.onSendFailed(msg);
            }
        }catch (OutOfMemoryError  e){
            e.printStackTrace();
            msg.setE(new Exception(e));
            msg.setIsSend(Msg.MSG_SEND_FAIL);
            messageDao.saveMessage(msg, true);
            for(MessageListener2 listener : GeApplication.getInstance().messageList){
                listener.onSendFailed(msg);
            }
        }
    }
}
