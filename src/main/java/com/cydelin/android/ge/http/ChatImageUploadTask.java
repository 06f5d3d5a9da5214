/*
 * Sends one multipart POST to /common/chat/uploadChatImg, built from the string entries of params
 * plus, when the MImage attachment names an existing file, a temporary copy of that image. The
 * summed byte size is stored on msg before sending. The reply is parsed only on HTTP 200, and
 * three server codes count as sent. A non-200 status, any other code, or a thrown Exception or
 * OutOfMemoryError marks msg failed. Each branch saves msg before notifying the listeners.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.CustomMultiPartEntity;
import com.cydelin.android.ge.entity.MImage;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.im.MessageListener2;
import com.cydelin.android.net.callback.HttpClientHelper;
import com.cydelin.android.utils.FileUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;

/**
 * Uploads a chat image message synchronously on whatever thread runs it. It then saves the outcome
 * through MessageDao and notifies every registered MessageListener2.
 */
final class ChatImageUploadTask implements Runnable {

    /**
     * The message being sent, which is also the object the listeners receive; run writes its
     * total, result code, send state, error and progress.
     */
    final Msg msg;
    /**
     * Raw Map whose keys and values are cast to String in run; a non-String entry throws
     * ClassCastException, which ends in the Exception branch as a failed send.
     */
    final Map params;

    ChatImageUploadTask(Msg msg, Map params) {
        this.msg = msg;
        this.params = params;
    }

    @Override
    public void run() {
        // Declared outside try so the finally block can delete the temporary copy even when a
        // later step throws.
        File outputFile = null;
        MessageDao messageDao = new MessageDao(GeApplication.getInstance());
        try {
            long total = 0;

            HttpClient httpClient = HttpClientHelper.createHttpClient();
            // 多媒体实体（用来上传文件，进度监听）
            // 创建post请求(将多媒体信息添加到请求中)
            HttpPost httpPost = new HttpPost(
                    ApiRequests.buildUrl("/common/chat/uploadChatImg"));
            CustomMultiPartEntity multipartContent = new CustomMultiPartEntity(
                    this.msg);

            Iterator iter = params.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                // Counts key bytes plus value bytes for each field, e.g. key "to" with value "abc"
                // adds 2 + 3 = 5.
                total += ((String) entry.getKey()).getBytes().length
                        + ((String) entry.getValue()).getBytes().length;
                StringBody comment = new StringBody((String) entry.getValue(),
                        Charset.forName("UTF-8"));
                multipartContent.addPart((String) entry.getKey(), comment);
            }

            Object obj = msg.getAttachObj();
            // Stays empty when the attachment is not an MImage; new File("") does not exist, so
            // then only the form fields are sent.
            String path = "";
            if (obj instanceof MImage) {
                MImage image = (MImage) obj;
                path = image.filePath;
            }
            File inputFile = new File(path);

            if (inputFile.exists()) {
                File tempDir = GeApplication.getInstance().getTempDir();
                // The image is copied to a temp file named by FileUtils.generateFileName() plus the
                // source extension, and that copy is what gets uploaded.
                outputFile = new File(tempDir.getAbsolutePath()
                        + File.separator + FileUtils.generateFileName()
                        + FileUtils.getFileExtension(path));
                FileUtils.copyFile(inputFile.getPath(), outputFile.getPath());
                // The part is declared image/png whatever the source extension is.
                FileBody fileContent = new FileBody(outputFile,
                        "image/png");
                multipartContent.addPart("file", fileContent);
                // With the 5 bytes above and a 2048-byte copy, total becomes 2053.
                total += outputFile.length();
            }
            msg.setTotal(total);

            httpPost.setEntity(multipartContent);
            HttpResponse response = httpClient.execute(httpPost);
            // Any status other than 200 skips parsing and fails the message, with the status code
            // in its error text.
            if (response.getStatusLine().getStatusCode() == 200) {
                String strResult = EntityUtils.toString(response.getEntity());
                GeApplication.logger.logDebug(strResult);
                // If parsing yields null, res.getCode() throws and the message fails through the
                // Exception branch.
                CustomResponse res = JSON.parseObject(strResult,
                        CustomResponse.class);
                // 121405 and 121605 are stored as result codes 16011 and 17001, while 121000 is
                // stored unchanged; all three mark the message sent.
                if (res.getCode() == 121000 || res.getCode() == 121405
                        || res.getCode() == 121605) {
                    if (res.getCode() == 121405) {
                        msg.setResultCode(16011);
                    } else if (res.getCode() == 121605) {
                        msg.setResultCode(17001);
                    } else {
                        msg.setResultCode(121000);
                    }
                    msg.setIsSend(Msg.MSG_SEND_SUCCESS);
                    messageDao.saveMessage(msg, true);
                    // read and progress are set after the save call, just before the listeners
                    // run, so a listener sees read equal to total and progress 100.
                    msg.setRead(total);
                    msg.setProgress(100);
                    for (MessageListener2 listener : GeApplication
                            .getInstance().messageList) {
                        listener.onSent(msg);
                    }
                } else {
                    GeApplication.logger.logError("错误信息:" + res.getMessage());
                    DeviceUtils.writeErrorLog("服务返回错误信息:" + res.getMessage(),
                            null);
                    msg.setErrorMsg(res.getMessage());
                    msg.setIsSend(Msg.MSG_SEND_FAIL);
                    messageDao.saveMessage(msg, true);
                    for (MessageListener2 listener : GeApplication
                            .getInstance().messageList) {
                        listener.onSendFailed(msg);
                    }
                }
            } else {
                GeApplication.logger.logError("服务器异常，code:"
                        + response.getStatusLine().getStatusCode());
                DeviceUtils.writeErrorLog("服务器异常，code:"
                        + response.getStatusLine().getStatusCode(), null);
                msg.setErrorMsg("服务器异常，code:"
                        + response.getStatusLine().getStatusCode());
                msg.setIsSend(Msg.MSG_SEND_FAIL);
                messageDao.saveMessage(msg, true);
                for (MessageListener2 listener : GeApplication.getInstance().messageList) {
                    listener.onSendFailed(msg);
                }
            }
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own branch; it is
            // wrapped in a new Exception before setE stores it.
            e.printStackTrace();
            DeviceUtils.writeErrorLog("", e);
            msg.setE(new Exception(e));
            msg.setIsSend(Msg.MSG_SEND_FAIL);
            messageDao.saveMessage(msg, true);
            for (MessageListener2 listener : GeApplication.getInstance().messageList) {
                listener.onSendFailed(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DeviceUtils.writeErrorLog("", e);
            msg.setE(e);
            msg.setIsSend(Msg.MSG_SEND_FAIL);
            messageDao.saveMessage(msg, true);
            for (MessageListener2 listener : GeApplication.getInstance().messageList) {
                listener.onSendFailed(msg);
            }
        } finally {
            // Runs whatever the outcome, so the temporary copy is removed after success or
            // failure; the original image at path is not touched.
            if (outputFile != null && outputFile.exists()) {
                outputFile.delete();
            }
        }
    }
}
