/*
 * Re-exposes four R.color resource ids under the same names as static final ints, so callers reach
 * these color resources through this class.
 */
package com.cydelin.android.utils;

public final class ColorIds {


    public static final int transparent = R.color.transparent;

    public static final int drop_down_list_header_font_color = R.color.drop_down_list_header_font_color;
    public static final int drop_down_list_header_second_font_color = R.color.drop_down_list_header_second_font_color;
    public static final int drop_down_list_footer_font_color = R.color.drop_down_list_footer_font_color;
}
