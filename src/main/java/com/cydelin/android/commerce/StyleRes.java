/*
 * Holds fixed int IDs for style resources, covering the app themes as well as text, button,
 * progress bar, animation and dialog styles. All are literal static final constants that compile
 * into callers.
 */
package com.cydelin.android.commerce;

/** 样式资源ID **/
public final class StyleRes {
    public static final int AppBaseTheme = 2131361797;
    public static final int AppTheme = 2131361798;
    /**
     * The drop-down progress bar and font styles come as separate header and footer IDs, and the
     * header has a second font style of its own.
     */
    public static final int drop_down_list_header_progress_bar_style = 2131361792;
    public static final int drop_down_list_footer_progress_bar_style = 2131361793;
    public static final int drop_down_list_header_font_style = 2131361794;
    public static final int drop_down_list_header_second_font_style = 2131361795;
    public static final int drop_down_list_footer_font_style = 2131361796;
    public static final int baseText = 2131361799;
    /**
     * The listItemNameText styles are separate IDs, so each variant is chosen by its own constant.
     */
    public static final int listItemNameText_333 = 2131361800;
    public static final int listItemNameText_666 = 2131361801;
    public static final int listItemNameText_999 = 2131361802;
    public static final int listItemNameText_888 =2131361803;
    public static final int listItemTimeText = 2131361806;
    /**
     * flat_button_style and flat_button_style_min are two distinct styles.
     */
    public static final int flat_button_style = 2131361804;
    public static final int flat_button_style_min = 2131361805;
    public static final int AnimationZoomInOut = 2131361807;
    public static final int webview_progressbar = 2131361808;
    public static final int VoiceRecordDialogStyle=2131361809;
    //聊天
    public static final int chat_text_date_style=2131361810;
    /**
     * The chat date, error and content date styles are each applied through their own constant.
     */
    public static final int chat_msg_error_style=2131361811;
    public static final int chat_content_date_style=2131361812;

    public static final int halfTranslucent=2131361813;
}
