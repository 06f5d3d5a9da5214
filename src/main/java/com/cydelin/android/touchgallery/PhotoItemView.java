/*
 * One gallery page: a full-size PhotoView stacked under a progress bar. setUrl passes the photo
 * view, the bar, the URL and a default picture to ImageDisplayUtils.displayPhoto, which does the
 * loading and display work for the page.
 */
package com.cydelin.android.touchgallery;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.utils.ImageDisplayUtils;

import uk.co.senab.photoview.PhotoView;

public class PhotoItemView extends RelativeLayout {
    protected Context context;

    protected PhotoView photoView;
    protected ProgressBar loadingBar;

    public PhotoItemView(Context context) {
        super(context);
        this.context = context;
        // Runs after context is stored, because the child views are built with it.
        initViews();
    }

    protected void initViews() {
        photoView = new PhotoView(context);
        // -1 is MATCH_PARENT, so the photo fills the page.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        photoView.setLayoutParams(params);
        addView(photoView);
        // Starts hidden, and nothing in this class shows it again.
        photoView.setVisibility(View.GONE);

        loadingBar = new ProgressBar(context);
        // -1 and -2 mean full width and wrap-content height.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-1, -2);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        // The bar is centered vertically, with 30-pixel side margins.
        params2.setMargins(30, 0, 30, 0);
        loadingBar.setLayoutParams(params2);
        loadingBar.setIndeterminate(false);
        addView(loadingBar);
    }

    public PhotoView getImageView() {
        return photoView;
    }

    public void setUrl(String url) {
        ImageDisplayUtils.displayPhoto(photoView, loadingBar, url, DrawableResources.ic_pic_default);
    }
}
