/*
 * Lists color resource identifiers as public static final int constants, one per named color, all
 * 47 values distinct. Because they are compile-time constants, javac copies each value into the
 * classes that use it, so a changed value only takes effect there after those classes are
 * recompiled.
 */
package com.cydelin.android.commerce;

/**
 * 颜色资源ID
 */
public final class ColorIds {

    public static final int possible_result_points = 2131165220;

    /**
     * Declaration order does not follow numeric order: result_view at 2131165219 sits one below
     * possible_result_points at 2131165220, declared just above it.
     */
    public static final int result_view = 2131165219;

    public static final int smile_tab_text = 2131165245;

    public static final int transparent = 2131165187;

    public static final int viewfinder_mask = 2131165218;

    public static final int white = 2131165188;

    public static final int black_gray = 2131165192;

    public static final int color_blue = 2131165199;

    public static final int color_button_selected_bg = 2131165217;

    public static final int color_font_333 = 2131165207;

    public static final int color_font_666 = 2131165206;

    public static final int color_font_888 = 2131165205;

    public static final int color_font_999 = 2131165204;

    public static final int color_gray_button_bg = 2131165216;

    public static final int color_green = 2131165201;

    public static final int color_light_blue = 2131165200;

    public static final int color_light_green = 2131165202;

    public static final int color_line = 2131165196;

    public static final int color_line_diver = 2131165197;

    public static final int color_listItemContentText = 2131165194;

    public static final int color_listItemTimeText = 2131165195;

    public static final int color_listItem_bg = 2131165198;

    public static final int color_main_bg = 2131165190;

    public static final int color_page_bg = 2131165191;

    public static final int color_popupwindow_bg = 2131165214;

    public static final int color_red = 2131165203;

    public static final int color_red_button_bg = 2131165215;

    public static final int color_resolution_blue = 2131165223;

    public static final int color_resolution_normal = 2131165222;

    public static final int color_search_act_bg = 2131165213;

    public static final int color_search_bg = 2131165193;

    public static final int color_topFlag = 2131165221;

    public static final int color_welcome_bg = 2131165208;

    /**
     * The three drop_down_list constants hold the lowest values in the class, 2131165184 to
     * 2131165186, although they are declared near the end.
     */
    public static final int drop_down_list_footer_font_color = 2131165186;

    public static final int drop_down_list_header_font_color = 2131165184;

    public static final int drop_down_list_header_second_font_color = 2131165185;

    public static final int gray = 2131165189;

    public static final int light_green = 2131165210;

    public static final int light_green_pressed = 2131165211;

    public static final int menu_text_red = 2131165224;

    public static final int segment_selector_color = 2131165243;

    /**
     * These two selector constants take consecutive values, 2131165246 and 2131165247; no constant
     * here uses 2131165244 or 2131165248.
     */
    public static final int tab_selector_tv_color_blue = 2131165246;

    public static final int tab_selector_tv_color_white = 2131165247;

    public static final int tab_smart_selector_tv = 2131165212;

    public static final int text_bg = 2131165249;

    public static final int text_color = 2131165250;

    /**
     * Its value 2131165209 falls between color_welcome_bg at 2131165208 and light_green at
     * 2131165210.
     */
    public static final int transparent_black_gray = 2131165209;
}
