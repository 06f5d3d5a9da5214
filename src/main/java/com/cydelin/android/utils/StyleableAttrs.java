/*
 * Holds integer arrays grouped by name, each followed by index constants that name positions
 * within that array.
 */
package com.cydelin.android.utils;

public final class StyleableAttrs {
	public static final int[] drop_down_list_attr = { 0x7f010000, 0x7f010001,
			0x7f010002 };
	/**
	 * The index constants are not in declaration order: isAutoLoadOnBottom = 2 picks the third
	 * entry of drop_down_list_attr, and isDropDownStyle = 0 picks the first.
	 */
	public static final int drop_down_list_attr_isAutoLoadOnBottom = 2;
	public static final int drop_down_list_attr_isDropDownStyle = 0;
	public static final int drop_down_list_attr_isOnBottomStyle = 1;
	public static final int[] PtrClassicHeader = { 0x7f01000b };
	public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
	public static final int[] PtrFrameLayout = { 0x7f010003, 0x7f010004,
			0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
			0x7f01000a };
	/**
	 * Indices 0 to 7 each appear once, matching the eight entries of PtrFrameLayout.
	 */
	public static final int PtrFrameLayout_ptr_content = 1;
	public static final int PtrFrameLayout_ptr_duration_to_close = 4;
	public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
	public static final int PtrFrameLayout_ptr_header = 0;
	public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
	public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
	public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
	public static final int PtrFrameLayout_ptr_resistance = 2;
}
