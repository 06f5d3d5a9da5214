/*
 * Pairs int arrays of attribute IDs with index constants named array_attribute. Each index gives
 * the position of its attribute within its array. For example, PtrFrameLayout holds eight IDs, so
 * its indices run from 0 to 7, and ptr_keep_header_when_refresh = 7 picks the last one. Reordering
 * an array means renumbering every index that belongs to it.
 */
package com.cydelin.android.commerce;

/** 自定义属性资源ID **/
public final class StyleableRes {

    /**
     * final fixes only each array reference, so the elements can still be written, and every
     * reader shares the same array.
     */
    public static final int[] Emojicon = new int[]{2130771980};
    public static final int[] PtrClassicHeader = new int[]{2130771979};
    public static final int[] PtrFrameLayout = new int[]{2130771971, 2130771972, 2130771973, 2130771974, 2130771975,
            2130771976, 2130771977, 2130771978};
    /**
     * Three entries, matched by the drop_down_list_attr indices 0 to 2.
     */
    public static final int[] drop_down_list_attr = new int[]{2130771968, 2130771969, 2130771970};
    /**
     * CircleImageView and ShaderImageView hold two entries each, matched by indices 0 and 1.
     */
    public static final int[] CircleImageView = new int[]{2130771983, 2130771984};
    public static final int[] ShaderImageView =new int[]{2130771981, 2130771982};

    /**
     * Emojicon has one entry, so its only valid index is 0.
     */
    public static final int Emojicon_emojiconSize = 0;
    public static final int ShaderImageView_siSquare = 0;
    public static final int ShaderImageView_siShape = 1;
    /**
     * border_width is the first CircleImageView entry and border_color the second.
     */
    public static final int CircleImageView_border_width = 0;
    public static final int CircleImageView_border_color = 1;

    public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
    public static final int PtrFrameLayout_ptr_header = 0;
    public static final int PtrFrameLayout_ptr_content = 1;
    /**
     * The PtrFrameLayout indices follow the array order exactly, so inserting an attribute
     * mid-array shifts every later index.
     */
    public static final int PtrFrameLayout_ptr_resistance = 2;
    public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
    public static final int PtrFrameLayout_ptr_duration_to_close = 4;
    public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
    public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
    public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
    /**
     * These index the three drop_down_list_attr entries in order.
     */
    public static final int drop_down_list_attr_isDropDownStyle = 0;
    public static final int drop_down_list_attr_isOnBottomStyle = 1;
    public static final int drop_down_list_attr_isAutoLoadOnBottom = 2;
}
