/*
 * Applies Universal Image Loader callbacks to an ImageView for network images requested by
 * ImageDisplayUtils.displaySizedImage. The placeholder resource is shown at start and on failure,
 * and the bitmap on success. Cancellation leaves the view as it is.
 */
package com.cydelin.android.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImageViewLoadingListener
  implements ImageLoadingListener
{
  final ImageView imageView;
  final int placeholderResId;
  final String url;

  ImageViewLoadingListener(ImageView imageView, int placeholderResId, String url)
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
    // The tag is set only on success, so a failed or cancelled load leaves any earlier tag in
    // place.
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
