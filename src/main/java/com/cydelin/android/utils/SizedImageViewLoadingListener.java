/*
 * Applies Universal Image Loader callbacks to an ImageView for local files that
 * ImageDisplayUtils.displaySizedImage requests with a 150dp target size. It shows the placeholder
 * at start and on failure, the bitmap on success, and does nothing on cancel.
 */
package com.cydelin.android.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class SizedImageViewLoadingListener
  implements ImageLoadingListener
{
  final ImageView imageView;
  final int placeholderResId;
  final String url;

  SizedImageViewLoadingListener(ImageView imageView, int placeholderResId, String url)
  {
    this.imageView = imageView;
    this.placeholderResId = placeholderResId;
    this.url = url;
  }

  @Override
  public void onLoadingCancelled(String imageUri, View view)
  {
  }

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
  {
    this.imageView.setImageBitmap(bitmap);
    this.imageView.setTag(this.url);
  }

  @Override
  public void onLoadingFailed(String imageUri, View view, FailReason failReason)
  {
    this.imageView.setImageResource(this.placeholderResId);
  }

  @Override
  public void onLoadingStarted(String imageUri, View view)
  {
    this.imageView.setImageResource(this.placeholderResId);
  }
}
