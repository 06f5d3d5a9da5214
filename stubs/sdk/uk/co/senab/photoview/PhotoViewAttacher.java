// Stand-in for PhotoView's PhotoViewAttacher (the library can't be had): only its tap listener type.
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {
	public interface OnPhotoTapListener {
		/** x and y: where the tap fell, as fractions (0..1) of the view's width and height. */
		void onPhotoTap(View view, float x, float y);
	}
}
