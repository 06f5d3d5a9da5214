package com.cydelin.android.touchgallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreAppTest;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The photo gallery over a server image and a file on the device, as the product editor opens it. */
public class GalleryTest extends StoreAppTest {

    @Test
    public void pagesThroughImages() throws Exception {
        File local = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(local)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String remote = "http://127.0.0.1:18089/files/p1.png";
        app.openGallery(loginAsOwner(), 1, new ArrayList<>(Arrays.asList(remote, local.getPath())), true);
        GalleryFileActivity gallery = follow(GalleryFileActivity.class);
        assertEquals("2", text(gallery, R.id.position));
        assertEquals("2", text(gallery, R.id.sum));

        // each page shows its photo once loaded, the server's through the image loader
        await(() -> photo(gallery, remote) != null && photo(gallery, local.getPath()) != null);
        gallery.viewPager.setCurrentItem(0);
        idle();
        assertEquals("1", text(gallery, R.id.position));
        // a tap on the photo closes the gallery
        View photo = gallery.viewPager.currentView;
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(gallery.isFinishing());
    }

    /** The page whose photo shows the image of path, once loaded. */
    private static PhotoItemView photo(GalleryFileActivity gallery, String path) {
        for (int i = 0; i < gallery.viewPager.getChildCount(); i++) {
            PhotoItemView page = (PhotoItemView) gallery.viewPager.getChildAt(i);
            if (path.equals(page.photoView.getTag()) && page.photoView.getVisibility() == View.VISIBLE
                    && page.loadingBar.getVisibility() == View.GONE) {
                return page;
            }
        }
        return null;
    }
}
