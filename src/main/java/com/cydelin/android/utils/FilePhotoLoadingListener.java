package com.cydelin.android.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import uk.co.senab.photoview.PhotoView;

/**
 * This matches PhotoLoadingListener, but is used for local files. The progress bar is hidden only
 * when loading succeeds.
 */
final class FilePhotoLoadingListener
        implements ImageLoadingListener
{
    final PhotoView photoView;
    final int placeholderResId;
    final ProgressBar progressBar;
    final String url;

    FilePhotoLoadingListener(PhotoView photoView, int placeholderResId, String url, ProgressBar progressBar)
    {
        this.photoView = photoView;
        this.placeholderResId = placeholderResId;
        this.url = url;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view)
    {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
    {
        this.photoView.setImageBitmap(bitmap);
        this.photoView.setTag(this.url);
        this.photoView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {
        this.photoView.setImageResource(this.placeholderResId);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
        this.photoView.setImageResource(this.placeholderResId);
    }
}
