/*
 * Builds PNG paths under getVideoDir() and writes bitmaps there. getImagePath and saveImage
 * produce the same name for a given serial, which is how ControlMainActivity finds a camera's
 * image to evict from the memory cache. saveWithTimestamp names files by the current milliseconds.
 * Those writes go through saveImageFile, which creates the folder first, while saveThumbnail saves
 * through FileUtils.
 */
package com.cydelin.android.store.camara;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes PNG images into the directory returned by getVideoDir() on the object from
 * StoreApp.getApp().
 */
public class ImageStorage {

    /**
     * For example, serial "A1" yields <videoDir>/A1.png; the file need not exist.
     */
    public static String getImagePath(String sn){
        StoreApp service = StoreApp.getApp();
        return service.getVideoDir().getAbsolutePath()
                + File.separator + sn
                + ".png";
    }

    /**
     * Two saves within the same millisecond get the same name, and the later one replaces the
     * earlier.
     */
    public static void saveWithTimestamp(Context context, Bitmap bitmap) {
        StoreApp service = StoreApp.getApp();
        String path = service.getVideoDir().getAbsolutePath()
                + File.separator + System.currentTimeMillis()
                + ".png";
        saveImageFile(context, bitmap, path, false);
    }

    public static void saveImage(Context context, Bitmap bitmap, String sn) {
        StoreApp service = StoreApp.getApp();
        String path = service.getVideoDir().getAbsolutePath()
                + File.separator + sn
                + ".png";
        saveImageFile(context, bitmap, path, false);
    }

    /**
     * 保存图片
     *
     * @param context applicatioc context
     * @param path    path
     */
    public static void saveImageFile(Context context, Bitmap sourceBmp, String path, boolean showMsg) {
        // The folder is the text before the last separator, so path must contain File.separator or
        // substring throws.
        File f = new File(path.substring(0, path.lastIndexOf(File.separator)));
        if (!f.exists())
            f.mkdirs();

        try (FileOutputStream fos = new FileOutputStream(new File(path))) {
            // PNG is lossless, so the quality value 90 has no effect.
            sourceBmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            if (showMsg) {
                Toast.makeText(context, "照片已保存至：" + path, Toast.LENGTH_SHORT).show();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Scales the bitmap to a 50 dp square, with both sides converted to pixels, before saving it
     * to path.
     */
    public static void saveThumbnail(Bitmap bitmap, String path) {
        bitmap = FileUtils.zoomBitmap(bitmap, DeviceUtils.dpToPx(50.0F),
                DeviceUtils.dpToPx(50.0F));
        FileUtils.saveBitmap(bitmap, path);
    }
}
