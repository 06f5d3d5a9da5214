package com.cydelin.android.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.cydelin.android.commerce.DeviceUtils;

import uk.co.senab.photoview.PhotoView;

public class ImageDisplayUtils {
	public static void displayImage(ImageView imageView, String path, int placeholderResId)
	{
		if (Validator.isEmpty(path))
		{
			imageView.setImageResource(placeholderResId);
		}
		else
		{
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).showImageOnLoading(placeholderResId).showImageOnFail(placeholderResId).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).build();
			// The decode target is 150dp on each side, converted to pixels. It reaches the loader
			// through SizedImageViewAware instead of the view's own size.
			ImageSize imageSize = new ImageSize(DeviceUtils.dpToPx(150.0F), DeviceUtils.dpToPx(150.0F));
			SizedImageViewAware imageAware = new SizedImageViewAware(imageView, imageSize);
			// Paths not starting with "http" are treated as local files
			String uri = !path.startsWith("http") ? "file://" + path : path;
			ImageLoader.getInstance().displayImage(uri, imageAware, options);
		}
	}

	public static void displayPhoto(PhotoView photoView, ProgressBar progressBar, String path, int placeholderResId)
	{
		if (Validator.isEmpty(path))
		{
			photoView.setImageResource(placeholderResId);
		}
		else
		{
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).build();
			if (path.startsWith("http"))
				ImageLoader.getInstance().loadImage(path, options, new PhotoLoadingListener(photoView, placeholderResId, path, progressBar));
			else
				ImageLoader.getInstance().loadImage("file://" + path, options, new FilePhotoLoadingListener(photoView, placeholderResId, path, progressBar));
		}
	}

	public static void displaySizedImage(ImageView imageView, String path, int placeholderResId)
	{
		if (Validator.isEmpty(path))
		{
			imageView.setImageResource(placeholderResId);
		}
		else
		{
			ImageSize imageSize = new ImageSize(DeviceUtils.dpToPx(150.0F), DeviceUtils.dpToPx(150.0F));
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).build();
			// These options set no loading or failure image, so the placeholder comes from the
			// listener's onLoadingStarted and onLoadingFailed.
			if (path.startsWith("http"))
				ImageLoader.getInstance().loadImage(path, imageSize, options, new ImageViewLoadingListener(imageView, placeholderResId, path));
			else
				ImageLoader.getInstance().loadImage("file://" + path, imageSize, options, new SizedImageViewLoadingListener(imageView, placeholderResId, path));
		}
	}
}
