/*
 * Holds fixed int IDs for string resources as static final constants grouped by feature. Each
 * value is a resource ID, not the text itself, so callers must resolve it through the app
 * resources before showing or using it. Because the values are literals, Java inlines them into
 * readers, so changing one needs those readers recompiled. No two constants here share a value,
 * and a new one must avoid every value listed.
 */
package com.cydelin.android.commerce;

/** 字符串资源ID **/
public final class StringRes {

    public static final int app_name = 2131230798;
    public static final int app_error = 2131230742;
    public static final int app_run_code_error = 2131230741;
    public static final int app_error_message = 2131230743;
    public static final int submit_report = 2131230744;
    public static final int take_camera = 2131230745;
    public static final int select_pic = 2131230746;
    public static final int select = 2131230747;
    public static final int logout = 2131230799;
    public static final int noSdcard = 2131230802;
    public static final int loaderror = 2131230820;
    public static final int sms_des = 2131230801;
    public static final int yueguang = 2131230800;

    /**
     * no_data, not_find_data and load_failed are three separate messages, so picking the wrong one
     * shows different text for an empty result versus a failure.
     */
    public static final int no_data = 2131230823;
    public static final int not_find_data = 2131230822;
    public static final int load_failed = 2131230821;
    public static final int digest_image = 2131230771;
    public static final int digest_audio = 2131230772;
    public static final int digest_shop_dynamic = 2131230773;
    public static final int digest_shop_product = 2131230774;
    public static final int digest_address = 2131230775;
    public static final int digest_mylocation = 2131230776;
    public static final int digest_meet_to_friend = 2131230777;
    public static final int digest_meet_to_stranger = 2131230778;
    public static final int digest_date = 2131230779;
    //toast消息
    public static final int toast_network_error=2131230780;
    /**
     * The toast IDs are not in declaration order, so adding one needs a check against the whole
     * class for a free value.
     */
    public static final int toast_copy=2131230783;
    public static final int toast_no_location=2131230785;
    public static final int toast_collect=2131230784;
    public static final int toast_no_file=2131230786;
    public static final int toast_no_news=2131230787;
    public static final int toast_no_product=2131230788;
    public static final int toast_has_null=2131230789;
    public static final int toast_no_chat=2131230790;
    public static final int toast_buy_yourself=2131230791;
    public static final int toast_failed=2131230782;
    public static final int toast_check_phonenum=2131230792;
    public static final int toast_hxServer_error=2131230781;
    /**
     * These friend-action toasts are separate from the friend message hints below.
     */
    public static final int toast_add_blacklist = 2131230794;
    public static final int toast_request_sended = 2131230795;
    public static final int toast_addfriend_success = 2131230796;
    public static final int toast_phonenum_error = 2131230797;
    public static final int toast_input_null = 2131230793;
    public static final int search_no_data = 2131230819;
    public static final int product_price = 2131230818;
    public static final int product_shop = 2131230827;

    //好友消息提示
    public static final int friend_invite=2131230816;
    /**
     * friend_invite and friend_state_blacklist are distinct strings from toast_add_blacklist
     * above.
     */
    public static final int friend_state_blacklist=2131230817;
    //聊天界面录音相关。
    public static final int voice_record_btn_normal_text=2131230812;
    /**
     * The normal and pressed button texts are two IDs, so each button state is set by its own
     * constant.
     */
    public static final int voice_record_btn_pressed_text=2131230813;
    //录音界面相关。
    public static final int voice_record_start_text=2131230814;
    public static final int voice_record_time=2131230815;
    //我的界面相关
    public static final int frag_my_useraccount=2131230829;
    /**
     * The account, nickname and phone labels each take their own string.
     */
    public static final int frag_my_nickname=2131230830;
    public static final int frag_my_telphone=2131230831;
    //收藏界面相关
    public static final int collect_dialog_delete=2131230824;
    /**
     * collect_list_empty is a separate string from the general no_data message.
     */
    public static final int collect_dialog_send=2131230825;
    public static final int collect_time=2131230826;
    public static final int collect_list_empty=2131230828;

    /*****************本地服务相关******************/
    public static final int audio_path=2131230808;
    /**
     * Like audio_path above, these hold IDs of strings, so a path or key must be read from
     * resources before use.
     */
    public static final int apk_path=2131230809;
    public static final int server_key=2131230810;
    public static final int server_value=2131230811;
    //图片路径
    public static final int images_root_path=2131230804;
    /**
     * The image, picture, log and temp paths are four distinct strings, and avatar_path below is a
     * fifth.
     */
    public static final int pic_root_path=2131230803;
    public static final int log_path=2131230806;
    public static final int temp_path=2131230805;
    //头像路径
    public static final int avatar_path = 2131230807;
    public static final int delete_friend_check_message = 2131230832;
    /**
     * The scan retry, text and save labels are three separate strings.
     */
    public static final int scan_retry = 2131230833;
    public static final int scan_text = 2131230834;
    public static final int scan_saveqrcode = 2131230835;
    ///P2刷新库
    public static final int p2refresh_head_load_more = 2131230756;
    /**
     * The head and end load-more labels and the click variant are distinct strings.
     */
    public static final int p2refresh_end_load_more = 2131230757;
    public static final int p2refresh_end_click_load_more = 2131230758;
    //刷新库
    public static final int p2refresh_pull_to_refresh = 2131230760;
    /**
     * In this group the release label's value is lower than the pull label's, so value order does
     * not match the refresh sequence.
     */
    public static final int p2refresh_release_refresh = 2131230759;
    public static final int p2refresh_doing_head_refresh = 2131230761;
    public static final int p2refresh_doing_end_refresh = 2131230762;
    public static final int p2refresh_refresh_lasttime = 2131230763;
    public static final int pull_to_refresh_pull_label = 2131230764;
    /**
     * Header and footer labels are separate sets of three, so a footer must use the footer
     * constants.
     */
    public static final int pull_to_refresh_refreshing_label = 2131230766;
    public static final int pull_to_refresh_release_label = 2131230765;
    public static final int pull_to_refresh_footer_pull_label = 2131230768;
    public static final int pull_to_refresh_footer_release_label = 2131230767;
    public static final int pull_to_refresh_footer_refreshing_label = 2131230769;
    public static final int content = 2131230770;
    public static final int image_content = 2131230755;
    /**
     * The cube_ptr time labels for seconds, minutes and hours are separate strings.
     */
    public static final int cube_ptr_pull_down = 2131230720;
    public static final int cube_ptr_pull_down_to_refresh = 2131230721;
    public static final int cube_ptr_release_to_refresh = 2131230722;
    public static final int cube_ptr_refreshing = 2131230723;
    public static final int cube_ptr_refresh_complete = 2131230724;
    public static final int cube_ptr_last_update = 2131230725;
    public static final int cube_ptr_seconds_ago = 2131230726;
    public static final int cube_ptr_minutes_ago = 2131230727;
    public static final int cube_ptr_hours_ago = 2131230728;

    /**
     * These five load-more states each have their own message ID.
     */
    public static final int cube_views_load_more_loading = 2131230729;
    public static final int cube_views_load_more_click_to_load_more = 2131230730;
    public static final int cube_views_load_more_loaded_no_more = 2131230731;
    public static final int cube_views_load_more_loaded_empty = 2131230732;
    public static final int cube_views_load_more_error = 2131230733;

    /**
     * The drop-down header has four state strings and the footer below has three.
     */
    public static final int drop_down_list_header_default_text = 2131230748;
    public static final int drop_down_list_header_pull_text = 2131230749;
    public static final int drop_down_list_header_release_text = 2131230750;
    public static final int drop_down_list_header_loading_text = 2131230751;

    public static final int drop_down_list_footer_default_text = 2131230752;
    public static final int drop_down_list_footer_loading_text = 2131230753;
    public static final int drop_down_list_footer_no_more_text = 2131230754;

    /**
     * Each network or parse error kind maps to its own message ID, so callers pick the message by
     * error type.
     */
    public static final int httpError  = 2131230734;
    public static final int network_not_connected  = 2131230735;
    public static final int xml_parser_failed  = 2131230736;

    /**
     * The IO, status code, HTTP and socket errors are four distinct strings.
     */
    public static final int io_exception_error  = 2131230737;
    public static final int http_status_code_error  = 2131230738;
    public static final int http_exception_error  = 2131230739;
    public static final int socket_exception_error  = 2131230740;


}
