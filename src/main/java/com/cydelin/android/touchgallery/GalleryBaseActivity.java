/*
 * A full-screen picture gallery. It reads the picture paths, start index and show-count flag from
 * the launching Intent. It then sets up the pager with a scaling transition, a listener that keeps
 * the one-based position counter current, and a tap-to-close listener. Next the subclass builds
 * the adapter in loadImages, and only then does the pager move to the start index. With a null or
 * empty path list, only the layout is shown.
 */
package com.cydelin.android.touchgallery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;

import java.util.ArrayList;

public abstract class GalleryBaseActivity extends Activity {
    protected GalleryViewPager viewPager;
    /**
     * Package-visible so PositionUpdateListener can update it.
     */
    TextView positionText;
    private TextView sumText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.galleryactivity_layout);
        ArrayList<String> picPaths = getIntent().getStringArrayListExtra(
                "picPaths");
        int currentIndex = getIntent().getIntExtra("currentIndex", 0);
        boolean isShowNum = getIntent().getBooleanExtra("isShowNum", true);
        positionText = (TextView) this.findViewById(ResourceIds.position);
        sumText = (TextView) this.findViewById(ResourceIds.sum);
        if (picPaths != null && picPaths.size() > 0) {
            // The pager counts from zero but the counter shows numbers from one: currentIndex 0
            // with 5 paths shows 1 and 5.
            positionText.setText(String.valueOf(currentIndex + 1));
            sumText.setText(String.valueOf(picPaths.size()));
            if (!isShowNum)
                this.findViewById(ResourceIds.position_layout).setVisibility(
                        View.GONE);
            viewPager = (GalleryViewPager) findViewById(ResourceIds.galleryviewpager);
            // Keeps one page on each side of the current page alive.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setPageTransformer(true, new ScalePageTransformer());
            viewPager.setOnPageChangeListener(new PositionUpdateListener(this));
            viewPager.setOnPhotoTapListener(new TapFinishListener(this));
            loadImages(picPaths);
            // Comes after loadImages because the pager has no pages to move to until an adapter is
            // set.
            viewPager.setCurrentItem(currentIndex);
        }
    }

    /**
     * Subclasses set an adapter on viewPager here. onCreate calls it only when there is at least
     * one path.
     */
    public abstract void loadImages(ArrayList<String> picPaths);
}
