/*
 * Wraps an ImageView so Universal Image Loader sizes decoding from a fixed ImageSize;
 * ImageDisplayUtils.displayImage passes a 150dp square. The loader asks this wrapper for width,
 * height and scale type, then draws the result through setImageBitmapInto or setImageDrawableInto.
 */
package com.cydelin.android.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

// Reports the given target size, when set, instead of the view's own size
public class SizedImageViewAware extends ImageViewAware
{
  protected ImageSize imageSize;

  public SizedImageViewAware(ImageView imageView, ImageSize imageSize)
  {
    super(imageView);
    this.imageSize = imageSize;
  }

  @Override
  public int getHeight()
  {
    // When imageSize is null, both dimensions fall back to the wrapped view's values from
    // ImageViewAware.
    return this.imageSize != null ? this.imageSize.getHeight() : super.getHeight();
  }

  @Override
  public ViewScaleType getScaleType()
  {
    // The scale type comes from the live ImageView while viewRef still holds it; otherwise the
    // parent's answer is used.
    ImageView imageView = (ImageView)this.viewRef.get();
    if (imageView != null)
      return ViewScaleType.fromImageView(imageView);
    return super.getScaleType();
  }

  @Override
  public int getWidth()
  {
    return this.imageSize != null ? this.imageSize.getWidth() : super.getWidth();
  }

  @Override
  public ImageView getWrappedView()
  {
    return super.getWrappedView();
  }

  @Override
  protected void setImageBitmapInto(Bitmap bitmap, View view)
  {
    ((ImageView) view).setImageBitmap(bitmap);
  }

  @Override
  protected void setImageDrawableInto(Drawable drawable, View view)
  {
    ((ImageView) view).setImageDrawable(drawable);
  }
}
