/*
 * Image span that draws a drawable resource as a size-by-size square, loading the drawable on
 * first request and caching it.
 */
package com.cydelin.android.emojicon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

class EmojiconSpan extends DynamicDrawableSpan {

	private final Context context;
	private final int size;
	private final int resourceId;

	private Drawable drawable;

	public EmojiconSpan(Context context, int resourceId, int size) {
		this.context = context;
		this.resourceId = resourceId;
		this.size = size;
	}

	@Override
	public Drawable getDrawable() {
		// If loading throws, drawable stays null and the load is tried again on the next call.
		if (drawable == null) {
			try {
				drawable = context.getResources().getDrawable(resourceId);
				drawable.setBounds(0, 0, size, size);
			} catch (Exception e) {
			}
		}
		return drawable;
	}

}
