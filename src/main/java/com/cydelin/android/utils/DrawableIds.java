/*
 * Re-exposes R.drawable resource ids under identical names as static final ints. Each field holds
 * an id to pass to resource lookups, not the image itself.
 */
package com.cydelin.android.utils;

public final class DrawableIds {

	public static final int arrow = R.drawable.arrow;

	public static final int drop_down_list_arrow = R.drawable.drop_down_list_arrow;
	
	public static final int ptr_rotate_arrow = R.drawable.ptr_rotate_arrow;
	
	public static final int ic_pulltorefresh_arrow = R.drawable.ic_pulltorefresh_arrow;
	
	public static final int ic_pulltorefresh_arrow_up = R.drawable.ic_pulltorefresh_arrow_up;
	
	public static final int progressbar_bg = R.drawable.progressbar_bg;
}
