/*
 * Maps 433 names to fixed int values through public static final fields, with no methods, no
 * mutable state and no call order to respect: callers simply read a field by name. Each
 * initializer is a constant expression, so the Java compiler copies the number into every class
 * that reads the field; a value edited here reaches such callers only after they are recompiled.
 * All values share the upper 16 bits 0x7f0b and differ only in the lower half. The fields are
 * listed roughly by name, not by number.
 */
package com.cydelin.android.commerce;

/**
 * Every member is static, so code reads ResourceIds.name without an instance. There is no reverse
 * lookup from number to name: finding the field for a value means searching this list. Between
 * decode at 0x7f0b0000 and logout at 0x7f0b02b4 there are 693 possible values but only 433 fields,
 * so the numbers have gaps. Because the fields are constants, they can serve as switch case
 * labels, where two equal values would be rejected at compile time.
 */
public final class ResourceIds {
    /**
     * The act_chat_ fields are not one contiguous block. act_chat_layout_container is 0x7f0b0022
     * and act_chat_anniu_bottom is 0x7f0b0023, yet act_chat_friend_card_accunt jumps to
     * 0x7f0b022c. Never compute one of these ids from another by adding an offset.
     */
    public static final int act_chat_anniu_bottom = 0x7f0b0023;
    public static final int act_chat_biaoqing_btn = 0x7f0b0028;
    public static final int act_chat_divider = 0x7f0b002d;
    public static final int act_chat_extraChatFunction_picker = 0x7f0b0030;
    /**
     * Name order and value order differ here. img (0x7f0b022a), name (0x7f0b022b) and accunt
     * (0x7f0b022c) are consecutive in value, but alphabetical sorting lists accunt first.
     */
    public static final int act_chat_friend_card_accunt = 0x7f0b022c;
    public static final int act_chat_friend_card_img = 0x7f0b022a;
    public static final int act_chat_friend_card_name = 0x7f0b022b;
    public static final int act_chat_item_audio_left = 0x7f0b0227;
    public static final int act_chat_item_myMsgBox = 0x7f0b0036;
    public static final int act_chat_item_othersMsgBox = 0x7f0b0037;
    public static final int act_chat_item_tv_sendtime = 0x7f0b0035;
    public static final int act_chat_layout_container = 0x7f0b0022;
    public static final int act_chat_layout_input = 0x7f0b0026;
    public static final int act_chat_layout_voice = 0x7f0b0029;
    public static final int act_chat_listview = 0x7f0b002e;
    public static final int act_chat_msgInput = 0x7f0b0027;
    public static final int act_chat_send_btn = 0x7f0b002b;
    public static final int act_chat_setmode_keyboard_btn = 0x7f0b0025;
    public static final int act_chat_setmode_voice_btn = 0x7f0b0024;
    public static final int act_chat_smiley_picker = 0x7f0b002f;
    public static final int act_chat_typeSelect_btn = 0x7f0b002c;
    public static final int act_chat_voice_btn = 0x7f0b002a;
    /**
     * image is 0x7f0b0063 and cropLayout is 0x7f0b0064, one apart in value but declared in the
     * reverse order.
     */
    public static final int act_croppic_cropLayout = 0x7f0b0064;
    public static final int act_croppic_image = 0x7f0b0063;
    public static final int act_descrip = 0x7f0b0068;
    /**
     * The act_friendinfo_ values lie between 0x7f0b0065 and 0x7f0b007d but interleave with other
     * names: act_descrip (0x7f0b0068), my_phone_layout (0x7f0b006f) and bottom_diver (0x7f0b007a).
     * A range test on the number therefore cannot tell whether an id belongs to this prefix.
     */
    public static final int act_friendinfo_headerImg = 0x7f0b0065;
    public static final int act_friendinfo_phone = 0x7f0b0072;
    public static final int act_friendinfo_phoneCall = 0x7f0b0071;
    public static final int act_friendinfo_phone_label = 0x7f0b0070;
    public static final int act_friendinfo_photo_label = 0x7f0b0077;
    public static final int act_friendinfo_photo_layout = 0x7f0b0079;
    public static final int act_friendinfo_photo_right = 0x7f0b0078;
    public static final int act_friendinfo_remark = 0x7f0b007d;
    public static final int act_friendinfo_remark_label = 0x7f0b007c;
    public static final int act_friendinfo_remark_layout = 0x7f0b007b;
    public static final int act_friendinfo_signature = 0x7f0b006e;
    public static final int act_friendinfo_signature_label = 0x7f0b006d;
    public static final int act_friendinfo_signature_layout = 0x7f0b006c;
    public static final int act_friendinfo_start_remark = 0x7f0b006a;
    public static final int act_friendinfo_where = 0x7f0b0075;
    public static final int act_friendinfo_where_label = 0x7f0b0074;
    public static final int act_friendinfo_where_layout = 0x7f0b0073;
    public static final int act_remark_username = 0x7f0b0066;
    /**
     * The act_search_ fields form two separate clusters: edit and layout_top at 0x7f0b0087 and
     * 0x7f0b0088, and doSearch, cancel, layout_list and list from 0x7f0b011d to 0x7f0b0121.
     */
    public static final int act_search_cancel = 0x7f0b011e;
    public static final int act_search_doSearch = 0x7f0b011d;
    public static final int act_search_edit = 0x7f0b0087;
    public static final int act_search_layout_list = 0x7f0b011f;
    public static final int act_search_layout_top = 0x7f0b0088;
    public static final int act_search_list = 0x7f0b0121;
    public static final int act_username = 0x7f0b0069;
    public static final int active_content = 0x7f0b024e;
    public static final int active_label = 0x7f0b024d;
    public static final int active_layout = 0x7f0b024c;
    public static final int add_blacklist_checkBox = 0x7f0b0131;
    public static final int add_friend_btn = 0x7f0b007e;
    public static final int add_new_session = 0x7f0b02a5;
    public static final int add_remark_img = 0x7f0b00a9;
    public static final int add_remark_img_label = 0x7f0b00a8;
    /**
     * Short names share one run: name 0x7f0b0019, phone 001a, area 001b, address 001c, location
     * 001d, default_cb 001e, save 001f, defaultTag 0020 and arraw 0021. By contrast, address_item
     * (00d1), address_layout1 (0213) and addresslayout (023a) lie far apart despite similar
     * spelling.
     */
    public static final int address = 0x7f0b001c;
    public static final int address_item = 0x7f0b00d1;
    public static final int address_layout1 = 0x7f0b0213;
    public static final int address_layout2 = 0x7f0b021a;
    public static final int addresslayout = 0x7f0b023a;
    public static final int area = 0x7f0b001b;
    public static final int arraw = 0x7f0b0021;
    public static final int audioView = 0x7f0b0059;
    public static final int audio_layout_left = 0x7f0b0244;
    public static final int audio_layout_right = 0x7f0b0241;
    public static final int auto_focus = 0x7f0b0004;
    /**
     * bottomDiver (0x7f0b00f6) and bottom_diver (0x7f0b007a) differ only in spelling style but
     * hold different numbers. Using one name in place of the other compiles silently and yields a
     * different id.
     */
    public static final int bottomDiver = 0x7f0b00f6;
    public static final int bottomLayout = 0x7f0b0171;
    public static final int bottom_diver = 0x7f0b007a;
    public static final int btn_addcart = 0x7f0b0173;
    public static final int btn_audiobuy = 0x7f0b0174;
    public static final int btn_back = 0x7f0b016d;
    public static final int btn_back_up = 0x7f0b0176;
    public static final int btn_bottom = 0x7f0b02a3;
    public static final int btn_cancel = 0x7f0b02a4;
    public static final int btn_cart = 0x7f0b016f;
    /**
     * The btn_ values from btn_top 0x7f0b029f through btn_bottom 0x7f0b02a3 and btn_cancel
     * 0x7f0b02a4 are six consecutive numbers. By value the centre buttons run one 02a0, two 02a1,
     * three 02a2, while name sorting puts three before two.
     */
    public static final int btn_center_one = 0x7f0b02a0;
    public static final int btn_center_three = 0x7f0b02a2;
    public static final int btn_center_two = 0x7f0b02a1;
    public static final int btn_chat = 0x7f0b0172;
    public static final int btn_delete_friend = 0x7f0b0132;
    public static final int btn_gray = 0x7f0b0184;
    public static final int btn_share = 0x7f0b016e;
    public static final int btn_top = 0x7f0b029f;
    public static final int button_submit = 0x7f0b000a;
    public static final int buyer_address = 0x7f0b0225;
    public static final int buyer_address_map = 0x7f0b0226;
    public static final int buyer_name = 0x7f0b0224;
    public static final int buyer_phone = 0x7f0b0223;
    public static final int card_grouping_content = 0x7f0b0086;
    public static final int centerlocation = 0x7f0b0091;
    public static final int chat = 0x7f0b0249;
    /**
     * The gender fields interleave by value. layout_personal_gender_man is 00d2,
     * layout_complaint_label 00d3, checkbox man 00d4, layout_personal_gender_women 00d5 and
     * checkbox woman 00d6. Each checkbox thus sits just after its own layout row.
     */
    public static final int checkbox_personal_gender_man = 0x7f0b00d4;
    public static final int checkbox_personal_gender_woman = 0x7f0b00d6;
    public static final int classify = 0x7f0b0246;
    public static final int clear_chat_record = 0x7f0b0034;
    /**
     * The collect_layout_ blocks occupy successive ranges: voice from 0x7f0b003e, text from 0047,
     * picture from 004d and link from 005a, while name sorting lists them link, picture, text,
     * voice. The voice range also contains line_sperate (0041) and the voice_display_ fields (0043
     * to 0045).
     */
    public static final int collect_headerImg = 0x7f0b0056;
    public static final int collect_layout_link = 0x7f0b005a;
    public static final int collect_layout_link_descrip = 0x7f0b005d;
    public static final int collect_layout_link_img = 0x7f0b005b;
    public static final int collect_layout_link_title = 0x7f0b005c;
    public static final int collect_layout_picture = 0x7f0b004d;
    public static final int collect_layout_picture_collectTime = 0x7f0b0052;
    public static final int collect_layout_picture_content = 0x7f0b0051;
    public static final int collect_layout_picture_headerImg = 0x7f0b004e;
    public static final int collect_layout_picture_username = 0x7f0b004f;
    public static final int collect_layout_text = 0x7f0b0047;
    public static final int collect_layout_text_collectTime = 0x7f0b004c;
    public static final int collect_layout_text_content = 0x7f0b004b;
    public static final int collect_layout_text_headerImg = 0x7f0b0048;
    public static final int collect_layout_text_username = 0x7f0b0049;
    public static final int collect_layout_voice = 0x7f0b003e;
    public static final int collect_layout_voice_collectTime = 0x7f0b0046;
    public static final int collect_layout_voice_content = 0x7f0b0042;
    public static final int collect_layout_voice_headerImg = 0x7f0b003f;
    public static final int collect_layout_voice_username = 0x7f0b0040;
    public static final int collect_listview = 0x7f0b0054;
    public static final int collect_time = 0x7f0b0058;
    public static final int collect_userName = 0x7f0b0057;
    public static final int contactitem_touxiang = 0x7f0b0080;
    /**
     * Two parallel seven-field sets. contentLayout1, product_img1, product_descripe1,
     * address_layout1, shop_name1, line1 and product_price1 run 0x7f0b0210 to 0216. Each matching
     * name ending in 2 is its counterpart plus 7; for example, product_img2 is 0218 = 0211 + 7.
     * Nothing in this class keeps that relation if a value changes.
     */
    public static final int contentLayout1 = 0x7f0b0210;
    public static final int contentLayout2 = 0x7f0b0217;
    public static final int cube_views_load_more_default_footer_text_view = 0x7f0b01b3;
    public static final int datepicker_layout = 0x7f0b01b4;
    /**
     * decode, decode_failed and decode_succeeded hold 0x7f0b0000 to 0002. quit, auto_focus,
     * launch_product_query, restart_preview and return_scan_result continue the run up to 0007, so
     * these eight names fill the bottom of the range.
     */
    public static final int decode = 0x7f0b0000;
    public static final int decode_failed = 0x7f0b0001;
    public static final int decode_succeeded = 0x7f0b0002;
    public static final int defaultTag = 0x7f0b0020;
    public static final int default_cb = 0x7f0b001e;
    /**
     * dialog_generic_layout_root (0177), title (0178) and bottom (017f) bracket generic names that
     * fill the values between them: title 0179, msg_layout 017a, headerImg 017b, message 017c,
     * edittext 017d and view_line 017e. tv_cancel, line_vertical and tv_ok follow from 0180 to
     * 0182.
     */
    public static final int dialog_generic_layout_bottom = 0x7f0b017f;
    public static final int dialog_generic_layout_root = 0x7f0b0177;
    public static final int dialog_generic_layout_title = 0x7f0b0178;
    public static final int diver = 0x7f0b0175;
    public static final int divider = 0x7f0b0120;
    public static final int down_fail = 0x7f0b0243;
    public static final int down_progress = 0x7f0b0242;
    public static final int edit_personal_sign = 0x7f0b0100;
    public static final int edit_personal_username = 0x7f0b00f5;
    public static final int edit_phonenum = 0x7f0b0009;
    public static final int edit_remark_more = 0x7f0b00a7;
    public static final int edit_remark_name = 0x7f0b00a6;
    public static final int edittext = 0x7f0b017d;
    public static final int emojicon_icon = 0x7f0b01be;
    public static final int extraChatFunction_grid = 0x7f0b0285;
    public static final int extraChatFunction_text_item = 0x7f0b0286;
    public static final int filter_edit = 0x7f0b0123;
    /**
     * The frag_addfriend_ values sit low, from 0x7f0b000d to 0011, while the matching frag_friend_
     * names sit from 0081 to 008b. The exception is frag_friend_listitem_img_microshop, which is
     * 01c6.
     */
    public static final int frag_addfriend_dialog = 0x7f0b000d;
    public static final int frag_addfriend_listitem_catalog = 0x7f0b0010;
    public static final int frag_addfriend_listitem_catalog_divide = 0x7f0b0011;
    public static final int frag_addfriend_sidrbar = 0x7f0b000e;
    public static final int frag_friend_dialog = 0x7f0b008a;
    public static final int frag_friend_listitem_catalog = 0x7f0b0081;
    public static final int frag_friend_listitem_catalog_divide = 0x7f0b0082;
    public static final int frag_friend_listitem_checkbox = 0x7f0b0083;
    public static final int frag_friend_listitem_img = 0x7f0b0084;
    public static final int frag_friend_listitem_img_microshop = 0x7f0b01c6;
    public static final int frag_friend_listitem_name = 0x7f0b0085;
    public static final int frag_friend_listview = 0x7f0b0089;
    public static final int frag_friend_sidrbar = 0x7f0b008b;
    public static final int frag_headerImg_layout1 = 0x7f0b01eb;
    public static final int frag_main_listitem_headerImg = 0x7f0b01e7;
    public static final int frag_main_listitem_msg = 0x7f0b01ea;
    public static final int frag_main_listitem_name = 0x7f0b01e9;
    public static final int frag_main_listitem_time = 0x7f0b01e8;
    public static final int frag_message_listview = 0x7f0b000c;
    public static final int frag_search_empty = 0x7f0b01c5;
    /**
     * titlebar is declared among the frag_ names rather than beside titlebar_edit. File position
     * has no effect on its value 0x7f0b01e2, which is one below titlebar_segment_message_friend at
     * 01e3.
     */
    public static final int titlebar = 0x7f0b01e2;
    public static final int fragment_container = 0x7f0b003d;
    public static final int friend_instroduction = 0x7f0b0055;
    public static final int galleryviewpager = 0x7f0b021e;
    public static final int hasNoSearchData = 0x7f0b0122;
    /**
     * The head_ fields occupy 0277 to 027d. load_more (0276) and pull_to_refresh_progress (0275)
     * precede them by value but are declared elsewhere by name.
     */
    public static final int head_arrowImageView = 0x7f0b027c;
    public static final int head_arrowLayout = 0x7f0b027b;
    public static final int head_contentLayout = 0x7f0b0277;
    public static final int head_lastUpdatedTextView = 0x7f0b027a;
    public static final int head_progressBar = 0x7f0b027d;
    public static final int head_tipsLayout = 0x7f0b0278;
    public static final int head_tipsTextView = 0x7f0b0279;
    public static final int headerImg = 0x7f0b017b;
    public static final int image = 0x7f0b0167;
    public static final int imgLeft = 0x7f0b0239;
    public static final int imgList = 0x7f0b008d;
    public static final int imgList_layout = 0x7f0b008c;
    public static final int imgRight = 0x7f0b023b;
    public static final int img_show_detailmessage = 0x7f0b0031;
    public static final int iv_header = 0x7f0b0157;
    public static final int iv_orderPic = 0x7f0b015a;
    public static final int iv_pic = 0x7f0b00a4;
    public static final int launch_product_query = 0x7f0b0005;
    public static final int layout_complaint_label = 0x7f0b00d3;
    public static final int layout_friendRequest = 0x7f0b0156;
    public static final int layout_friend_list = 0x7f0b000b;
    public static final int layout_modify_remark = 0x7f0b012e;
    public static final int layout_order = 0x7f0b0155;
    public static final int layout_personal_account = 0x7f0b00dd;
    public static final int layout_personal_account_code = 0x7f0b00e0;
    public static final int layout_personal_account_img = 0x7f0b00df;
    public static final int layout_personal_account_label = 0x7f0b00de;
    public static final int layout_personal_address = 0x7f0b00e7;
    public static final int layout_personal_address_content = 0x7f0b00ea;
    public static final int layout_personal_address_img = 0x7f0b00e9;
    public static final int layout_personal_address_label = 0x7f0b00e8;
    public static final int layout_personal_birthday = 0x7f0b00ef;
    public static final int layout_personal_birthday_content = 0x7f0b00f2;
    public static final int layout_personal_birthday_img = 0x7f0b00f1;
    public static final int layout_personal_birthday_label = 0x7f0b00f0;
    public static final int layout_personal_gender = 0x7f0b00e3;
    public static final int layout_personal_gender_content = 0x7f0b00e6;
    public static final int layout_personal_gender_img = 0x7f0b00e5;
    public static final int layout_personal_gender_label = 0x7f0b00e4;
    public static final int layout_personal_gender_man = 0x7f0b00d2;
    public static final int layout_personal_gender_women = 0x7f0b00d5;
    /**
     * Within most layout_personal_ items the numbers run row, label, img, content. For name that
     * is 00d9, 00da, 00db and 00dc, and gender, address, sign and birthday follow the same step.
     * Account keeps the step with _code in the last place (00dd to 00e0). headimg and qrcode have
     * only row and content.
     */
    public static final int layout_personal_headimg = 0x7f0b00d7;
    public static final int layout_personal_headimg_content = 0x7f0b00d8;
    public static final int layout_personal_info = 0x7f0b00f9;
    public static final int layout_personal_info_account = 0x7f0b00fd;
    public static final int layout_personal_info_genderIcon = 0x7f0b00fc;
    public static final int layout_personal_info_headerImg = 0x7f0b00fa;
    public static final int layout_personal_info_qrcode = 0x7f0b00fe;
    public static final int layout_personal_info_username = 0x7f0b00fb;
    public static final int layout_personal_name = 0x7f0b00d9;
    public static final int layout_personal_name_content = 0x7f0b00dc;
    public static final int layout_personal_name_img = 0x7f0b00db;
    public static final int layout_personal_name_label = 0x7f0b00da;
    public static final int layout_personal_qrcode = 0x7f0b00e1;
    public static final int layout_personal_qrcode_content = 0x7f0b00e2;
    public static final int layout_personal_sign = 0x7f0b00eb;
    public static final int layout_personal_sign_content = 0x7f0b00ee;
    public static final int layout_personal_sign_img = 0x7f0b00ed;
    public static final int layout_personal_sign_label = 0x7f0b00ec;
    public static final int layout_personal_username = 0x7f0b00f3;
    public static final int layout_remark_name = 0x7f0b00a5;
    public static final int layout_star_mark_checkbox = 0x7f0b0130;
    public static final int layout_star_mark_label = 0x7f0b012f;
    public static final int line1 = 0x7f0b0215;
    public static final int line2 = 0x7f0b021c;
    public static final int line_sperate = 0x7f0b0041;
    public static final int line_vertical = 0x7f0b0181;
    /**
     * By value the order is country 00ce, province 00cf, city 00d0, while name sorting shows city,
     * country, province.
     */
    public static final int listview = 0x7f0b0015;
    public static final int listview_city = 0x7f0b00d0;
    public static final int listview_country = 0x7f0b00ce;
    public static final int listview_province = 0x7f0b00cf;
    public static final int load_more = 0x7f0b0276;
    public static final int loadImagePprogressbar = 0x7f0b0238;
    public static final int loaded_layout = 0x7f0b027e;
    public static final int loaded_textview = 0x7f0b0145;
    public static final int loading_layout = 0x7f0b011a;
    public static final int loading_progressBar = 0x7f0b011b;
    public static final int loading_textview = 0x7f0b011c;
    public static final int loadmoreLayout = 0x7f0b0274;
    public static final int location = 0x7f0b001d;
    public static final int logout = 0x7f0b02b4;
    public static final int mListView = 0x7f0b0125;
    public static final int mScroll = 0x7f0b016a;
    public static final int main = 0x7f0b0018;
    public static final int makesureBtn = 0x7f0b008e;
    public static final int mapView = 0x7f0b0090;
    public static final int message = 0x7f0b017c;
    public static final int message_notify = 0x7f0b0033;
    public static final int message_uninstall_gg = 0x7f0b006b;
    public static final int msg_layout = 0x7f0b017a;
    /**
     * myChatItemView_ runs from header 0x7f0b0256 to friend_state 0263, and othersChatItemView_
     * continues from header 0264 to autoReceive 026f. The same suffix maps to different numbers on
     * each side; for example, _text is 025b versus 0266. An id therefore identifies both the
     * element and which side it belongs to.
     */
    public static final int myChatItemView_Layout = 0x7f0b0257;
    public static final int myChatItemView_address = 0x7f0b0260;
    public static final int myChatItemView_audio = 0x7f0b025d;
    public static final int myChatItemView_content = 0x7f0b025a;
    public static final int myChatItemView_dynamic = 0x7f0b025f;
    public static final int myChatItemView_fail_send = 0x7f0b0258;
    public static final int myChatItemView_friend_state = 0x7f0b0263;
    public static final int myChatItemView_header = 0x7f0b0256;
    public static final int myChatItemView_image = 0x7f0b025c;
    public static final int myChatItemView_location = 0x7f0b0261;
    public static final int myChatItemView_meet = 0x7f0b0262;
    public static final int myChatItemView_pb_sending = 0x7f0b0259;
    public static final int myChatItemView_product = 0x7f0b025e;
    public static final int myChatItemView_text = 0x7f0b025b;
    public static final int my_phone_layout = 0x7f0b006f;
    public static final int my_photo_layout = 0x7f0b0076;
    public static final int mylocation = 0x7f0b0092;
    public static final int name = 0x7f0b0019;
    public static final int newAddressBtn = 0x7f0b0017;
    public static final int newAddressLayout = 0x7f0b0016;
    /**
     * By value the notificationDownload fields run logo 027f, image 0280, title 0281, percent
     * 0282, progress 0283.
     */
    public static final int notificationDownloadImage = 0x7f0b0280;
    public static final int notificationDownloadLogo = 0x7f0b027f;
    public static final int notificationDownloadPercent = 0x7f0b0282;
    public static final int notificationDownloadProgress = 0x7f0b0283;
    public static final int notificationDownloadTitle = 0x7f0b0281;
    public static final int number = 0x7f0b0170;
    public static final int othersChatItemView_address = 0x7f0b026b;
    public static final int othersChatItemView_audio = 0x7f0b0268;
    public static final int othersChatItemView_autoReceive = 0x7f0b026f;
    public static final int othersChatItemView_content = 0x7f0b0265;
    public static final int othersChatItemView_dynamic = 0x7f0b0269;
    public static final int othersChatItemView_header = 0x7f0b0264;
    public static final int othersChatItemView_image = 0x7f0b0267;
    public static final int othersChatItemView_location = 0x7f0b026c;
    public static final int othersChatItemView_meet = 0x7f0b026d;
    public static final int othersChatItemView_modifyOrderPrice = 0x7f0b026e;
    public static final int othersChatItemView_product = 0x7f0b026a;
    public static final int othersChatItemView_text = 0x7f0b0266;
    public static final int phone = 0x7f0b001a;
    public static final int picture_line_sperate = 0x7f0b0050;
    public static final int poiItem = 0x7f0b0094;
    public static final int pointsLayout = 0x7f0b0287;
    public static final int pop_layout = 0x7f0b0183;
    public static final int position = 0x7f0b0220;
    public static final int position_layout = 0x7f0b021f;
    public static final int preview_view = 0x7f0b0117;
    public static final int product_audio_buy = 0x7f0b0240;
    public static final int product_describeTextView = 0x7f0b023d;
    public static final int product_descripe1 = 0x7f0b0212;
    public static final int product_descripe2 = 0x7f0b0219;
    public static final int product_diver = 0x7f0b0062;
    public static final int product_image = 0x7f0b023c;
    public static final int product_img = 0x7f0b005e;
    public static final int product_img1 = 0x7f0b0211;
    public static final int product_img2 = 0x7f0b0218;
    public static final int product_name = 0x7f0b0060;
    public static final int product_price = 0x7f0b005f;
    public static final int product_price1 = 0x7f0b0216;
    public static final int product_price2 = 0x7f0b021d;
    public static final int product_priceTextView = 0x7f0b023e;
    public static final int product_shop = 0x7f0b0061;
    public static final int product_shopping_car = 0x7f0b023f;
    public static final int progressbar = 0x7f0b0093;
    /**
     * By value the ptr_classic_header_rotate_view fields run header_text 01ae, header_title 01af,
     * header_last_update 01b0, the bare name 01b1 and progressbar 01b2.
     * cube_views_load_more_default_footer_text_view takes 01b3 right after them.
     */
    public static final int ptr_classic_header_rotate_view = 0x7f0b01b1;
    public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f0b01b0;
    public static final int ptr_classic_header_rotate_view_header_text = 0x7f0b01ae;
    public static final int ptr_classic_header_rotate_view_header_title = 0x7f0b01af;
    public static final int ptr_classic_header_rotate_view_progressbar = 0x7f0b01b2;
    public static final int ptr_frame = 0x7f0b0124;
    /**
     * pull_to_refresh_header 02a6, the three pull_to_load_ fields (02a7 to 02a9) and
     * pull_to_refresh_image, text and updated_at (02aa to 02ac) are contiguous.
     * pull_to_refresh_progress stands apart at 0275.
     */
    public static final int pull_to_load_image = 0x7f0b02a8;
    public static final int pull_to_load_progress = 0x7f0b02a7;
    public static final int pull_to_load_text = 0x7f0b02a9;
    public static final int pull_to_refresh_header = 0x7f0b02a6;
    public static final int pull_to_refresh_image = 0x7f0b02aa;
    public static final int pull_to_refresh_progress = 0x7f0b0275;
    public static final int pull_to_refresh_text = 0x7f0b02ab;
    public static final int pull_to_refresh_updated_at = 0x7f0b02ac;
    public static final int qr_layout = 0x7f0b00f8;
    public static final int quit = 0x7f0b0003;
    public static final int radio_message = 0x7f0b003b;
    public static final int radio_product = 0x7f0b003a;
    public static final int radiogroup = 0x7f0b0039;
    public static final int realtabcontent = 0x7f0b0284;
    public static final int refreshLayout = 0x7f0b0273;
    public static final int restart_preview = 0x7f0b0006;
    public static final int return_scan_result = 0x7f0b0007;
    public static final int right_number = 0x7f0b02b1;
    public static final int rootLayout = 0x7f0b008f;
    public static final int save = 0x7f0b001f;
    public static final int saveQrcode = 0x7f0b00ff;
    public static final int scan_light = 0x7f0b0119;
    public static final int search_layout = 0x7f0b0053;
    public static final int segment_friend = 0x7f0b01e5;
    public static final int segment_message = 0x7f0b01e4;
    public static final int selected = 0x7f0b0095;
    public static final int send_msg_btn = 0x7f0b007f;
    public static final int shopInfo_layout = 0x7f0b0245;
    public static final int shop_address = 0x7f0b024b;
    public static final int shop_layout = 0x7f0b0247;
    public static final int shop_logo = 0x7f0b0248;
    public static final int shop_name = 0x7f0b024a;
    public static final int shop_name1 = 0x7f0b0214;
    public static final int shop_name2 = 0x7f0b021b;
    public static final int smiley_grid = 0x7f0b0288;
    public static final int smiley_item = 0x7f0b0289;
    public static final int smiley_text_item = 0x7f0b028a;
    /**
     * Each tier holds three consecutive values, and each tier is the previous one plus 3. one,
     * descrip and img use 022f to 0231, two uses 0232 to 0234 and three uses 0235 to 0237.
     * store_active_img and store_active_message precede them at 022d and 022e.
     */
    public static final int store_active_img = 0x7f0b022d;
    public static final int store_active_message = 0x7f0b022e;
    public static final int store_active_root_layout = 0x7f0b01bb;
    public static final int store_product_active_one = 0x7f0b022f;
    public static final int store_product_active_one_descrip = 0x7f0b0230;
    public static final int store_product_active_one_img = 0x7f0b0231;
    public static final int store_product_active_three = 0x7f0b0235;
    public static final int store_product_active_three_descrip = 0x7f0b0236;
    public static final int store_product_active_three_img = 0x7f0b0237;
    public static final int store_product_active_two = 0x7f0b0232;
    public static final int store_product_active_two_descrip = 0x7f0b0233;
    public static final int store_product_active_two_img = 0x7f0b0234;
    public static final int store_product_layout_show = 0x7f0b01bc;
    public static final int sum = 0x7f0b0221;
    /**
     * system_msg (01ee) is far from its prefixed fields, which run 0250 to 0253. unread_tv (01ec)
     * and system_msg_unread_tv (0253) are distinct ids despite the shared suffix.
     */
    public static final int system_msg = 0x7f0b01ee;
    public static final int system_msg_headerImg = 0x7f0b0250;
    public static final int system_msg_name = 0x7f0b0252;
    public static final int system_msg_time = 0x7f0b0251;
    public static final int system_msg_unread_tv = 0x7f0b0253;
    public static final int text = 0x7f0b0168;
    public static final int text_empty = 0x7f0b000f;
    public static final int text_line_sperate = 0x7f0b004a;
    public static final int tip_error_network = 0x7f0b01ed;
    /**
     * title (0x7f0b0179) and titlebar_title (02ae) are different ids. The titlebar_ fields cluster
     * from 02ae to 02b3, except titlebar_right at 01e6.
     */
    public static final int title = 0x7f0b0179;
    public static final int titlebar_edit = 0x7f0b02b3;
    public static final int titlebar_layout = 0x7f0b02b0;
    public static final int titlebar_left = 0x7f0b02af;
    public static final int titlebar_right = 0x7f0b01e6;
    public static final int titlebar_right_two = 0x7f0b02b2;
    public static final int titlebar_segment_message_friend = 0x7f0b01e3;
    public static final int titlebar_title = 0x7f0b02ae;
    public static final int toSmartShopLayout = 0x7f0b0169;
    /**
     * topDiver is 00f4 and top_diver is 003c, and likewise topLayout is 016c and top_layout is
     * 0038. Each pair differs only in spelling style but yields unrelated numbers.
     */
    public static final int topDiver = 0x7f0b00f4;
    public static final int topLayout = 0x7f0b016c;
    public static final int top_chat = 0x7f0b0032;
    public static final int top_diver = 0x7f0b003c;
    public static final int top_layout = 0x7f0b0038;
    public static final int tvEmpty = 0x7f0b024f;
    /**
     * tv_state, tv_name and tv_tel take 0012 to 0014, directly before listview at 0015. The other
     * tv_ fields are scattered from 0154 to 0182.
     */
    public static final int tv_cancel = 0x7f0b0180;
    public static final int tv_limit_number = 0x7f0b00f7;
    public static final int tv_name = 0x7f0b0013;
    public static final int tv_ok = 0x7f0b0182;
    public static final int tv_orderContent = 0x7f0b015b;
    public static final int tv_orderDetailBtn = 0x7f0b015c;
    public static final int tv_orderTitle = 0x7f0b0159;
    public static final int tv_requestContent = 0x7f0b0158;
    public static final int tv_state = 0x7f0b0012;
    public static final int tv_tel = 0x7f0b0014;
    public static final int tv_time = 0x7f0b0154;
    public static final int unread_tv = 0x7f0b01ec;
    public static final int user_gender_icon = 0x7f0b0067;
    public static final int user_tel = 0x7f0b0008;
    public static final int view_line = 0x7f0b017e;
    public static final int viewfinder_view = 0x7f0b0118;
    public static final int viewpager = 0x7f0b0206;
    /**
     * voice_display_ fields use 0043 to 0045, inside the collect voice run. voice_lengthTextView
     * and voice_waveformImage sit at 0228 and 0229, and the voicerecord_dialog_ pair at 01b5 and
     * 01b6.
     */
    public static final int voice_display_progressbar = 0x7f0b0044;
    public static final int voice_display_voice_play = 0x7f0b0043;
    public static final int voice_display_voice_time = 0x7f0b0045;
    public static final int voice_lengthTextView = 0x7f0b0228;
    public static final int voice_waveformImage = 0x7f0b0229;
    public static final int voicerecord_dialog_img = 0x7f0b01b5;
    public static final int voicerecord_dialog_text = 0x7f0b01b6;
    /**
     * Declared last only because of its name. Its value 0x7f0b016b lies between mScroll (016a) and
     * topLayout (016c), so the final field is not the largest number.
     */
    public static final int webview_layout = 0x7f0b016b;
}
