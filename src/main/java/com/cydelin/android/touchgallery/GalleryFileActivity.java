/*
 * A gallery screen that pages through the given paths with a GalleryPagerAdapter, one photo per
 * path.
 */
package com.cydelin.android.touchgallery;

import android.os.Bundle;

import java.util.ArrayList;

public class GalleryFileActivity extends GalleryBaseActivity {
    @Override
    public void loadImages(ArrayList<String> picPaths) {
        if (picPaths != null) {
            GalleryPagerAdapter adapter = new GalleryPagerAdapter(
                    GalleryFileActivity.this, picPaths);
            viewPager.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
