/*
 * A page transition that shrinks and fades pages as they slide away from the center. Pages more
 * than one page width away are made fully transparent.
 */
package com.cydelin.android.touchgallery;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager.PageTransformer;
import android.view.View;

public class ScalePageTransformer implements PageTransformer {
	private static float MIN_SCALE = 0.85f;
	private static float MIN_ALPHA = 0.5f;

	@SuppressLint("NewApi")
	public void transformPage(View view, float position) {
		int pageWidth = view.getWidth();
		int pageHeight = view.getHeight();

		if (position < -1) { // [-Infinity,-1)
			view.setAlpha(0);

		} else if (position <= 1) { // [-1,1]
			// The scale falls with distance from the center but never goes below 0.85: position
			// 0.1 gives 0.9, and 0.5 gives 0.85.
			float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
			float vertMargin = pageHeight * (1 - scaleFactor) / 2;
			float horzMargin = pageWidth * (1 - scaleFactor) / 2;

			if (position < 0) {
				// Moves the shrunken page sideways by the horizontal margin less half the vertical
				// one, toward the center.
				view.setTranslationX(horzMargin - vertMargin / 2);
			} else {
				view.setTranslationX(-horzMargin + vertMargin / 2);
			}
			view.setScaleX(scaleFactor);
			view.setScaleY(scaleFactor);
			// Alpha maps scale 0.85..1 onto 0.5..1: a scale of 0.9 gives 0.5 + 0.05/0.15 × 0.5 ≈
			// 0.667.
			view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE)
					/ (1 - MIN_SCALE) * (1 - MIN_ALPHA));

		} else { // (1,+Infinity]
			view.setAlpha(0);
		}

	}
}
