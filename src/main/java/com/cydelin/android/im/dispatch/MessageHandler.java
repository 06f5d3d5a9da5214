/*
 * Base class of the per-session handlers. process first normalizes the message attachment with
 * prepareContent, then calls the subclass's handleMessage. handleMessage saves the message and
 * reports it to the application's imManager through notifyAdded or notifyUpdated.
 */
package com.cydelin.android.im.dispatch;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MAudio;
import com.cydelin.android.ge.entity.MImage;
import com.cydelin.android.utils.FileUtils;

import java.io.File;

public abstract class MessageHandler {

    public void process(Msg msg, boolean foreground) {
        prepareContent(msg);
        handleMessage(msg, foreground);
    }

    public void prepareContent(Msg msg) {
        // getMessageType must not be null, because switching on a null enum throws
        // NullPointerException. Types other than the three below pass through unchanged.
        switch (msg.getMessageType()){
            case TXT:
                msg.setContent(msg.getAttachstr());
                break;
            case IMAGE:
                final MImage mImage = JSON.parseObject(msg.getAttachstr(), MImage.class);
                mImage.url =  GeApplication.getInstance().resolveImageUrl(mImage.url);
                // The local file name is the MD5-based name of the resolved URL, so the same image
                // URL always maps to the same file in the images directory. Resolving the URL
                // first keeps that name in line with the URL stored back into the attachment.
                mImage.filePath = GeApplication.getInstance().getImagesDir()+File.separator+new Md5FileNameGenerator().generate(mImage.url);
                mImage.fileName = FileUtils.getFileName(mImage.filePath);
                msg.setAttachstr(JSON.toJSONString(mImage));
                break;
            case AUDIO:
                final MAudio mAudio = JSON.parseObject(msg.getAttachstr(), MAudio.class);
                mAudio.url =  GeApplication.getInstance().resolveImageUrl(mAudio.url);
                mAudio.fileName = "loading";
                msg.setAttachstr(JSON.toJSONString(mAudio));
                break;

        }
    }

    public void notifyAdded(Msg msg){
        GeApplication.getInstance().imManager.notifyMessageAdded(msg);
    }

    public void notifyUpdated(Msg msg) {
        GeApplication.getInstance().imManager.notifyMessageUpdated(msg);
    }

    public abstract void handleMessage(Msg msg, boolean foreground);
}
