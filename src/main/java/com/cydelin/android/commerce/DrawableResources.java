/*
 * Holds only named int constants for drawables: there are no methods, no mutable state and no
 * required call order. Every field is public static final with an int literal initializer, so each
 * is a compile-time constant that javac copies into any class that reads it. After a value
 * changes, those classes keep the old number until they are recompiled. Read top to bottom, the
 * ids rise strictly, so no two fields share a value and any set of them can serve together as case
 * labels in one switch statement.
 */
package com.cydelin.android.commerce;

/** Drawable resource ids. */
public final class DrawableResources {
    /**
     * Smallest id in the class and the lower bound for every field below. A range test from
     * 2130837504 up to webview_progressbar (2130837969) contains all of them, but not every number
     * in that span names a field. For example, 2130837505 matches nothing here, so a value that
     * passes the range test still needs an exact comparison.
     */
    public static final int action_scan = 2130837504;

    /**
     * Ids are not contiguous: arrow sits two above action_scan, not one. Refer to each drawable by
     * its own field rather than by adding an offset to a neighbour, since the step between
     * neighbours varies from 1 upward.
     */
    public static final int arrow = 2130837506;

    public static final int arrow_right = 2130837507;

    public static final int back_holo_light =
            2130837508;

    /**
     * The next field, chat_from_bg, is 2130837561, which is 51 above this value. No field in this
     * class falls between them, so stepping through ids one at a time from here meets numbers this
     * class does not name.
     */
    public static final int bg_tab_checked_blue =
            2130837510;

    /**
     * First of a base, _normal and _pressed triple with consecutive ids 2130837561, 2130837562 and
     * 2130837563. The base and its two variants are three separate constants, so comparing an id
     * against one of them does not match the other two.
     */
    public static final int chat_from_bg =
            2130837561;

    public static final int chat_from_bg_normal =
            2130837562;

    public static final int chat_from_bg_pressed =
            2130837563;

    public static final int chat_from_voice_playing =
            2130837564;

    /**
     * Frames _0 to _3 hold consecutive ids in suffix order, 2130837565 to 2130837568, so for this
     * group the frame index equals the value minus 2130837565. For example, _3 gives 2130837568 -
     * 2130837565 = 3. That arithmetic holds only for the values shown here and fails for groups
     * whose order differs, such as the smiley fields.
     */
    public static final int chat_from_voice_playing_0 =
            2130837565;

    public static final int chat_from_voice_playing_1 =
            2130837566;

    public static final int chat_from_voice_playing_2 =
            2130837567;

    public static final int chat_from_voice_playing_3 =
            2130837568;

    /**
     * The chat_to group repeats the chat_from layout eight ids higher: chat_to_bg is 2130837569
     * against 2130837561 for chat_from_bg, and chat_to_voice_playing_0 is 2130837573 against
     * 2130837565. Each side still has its own fields, and switching between from and to by adding
     * 8 depends on both blocks keeping these exact values.
     */
    public static final int chat_to_bg =
            2130837569;

    public static final int chat_to_bg_normal =
            2130837570;

    public static final int chat_to_bg_pressed =
            2130837571;

    public static final int chat_to_voice_playing =
            2130837572;

    public static final int chat_to_voice_playing_0 =
            2130837573;

    public static final int chat_to_voice_playing_1 =
            2130837574;

    public static final int chat_to_voice_playing_2 =
            2130837575;

    public static final int chat_to_voice_playing_3 =
            2130837576;

    /**
     * Starts a run of 37 consecutive ids, from 2130837577 up to chatting_type_select_btn_pressed
     * at 2130837613. The run is made of base, _normal and _pressed triples plus one single field.
     */
    public static final int chatting_biaoqing_btn =
            2130837577;

    public static final int chatting_biaoqing_btn_normal =
            2130837578;

    public static final int chatting_biaoqing_btn_pressed =
            2130837579;

    /**
     * The only chatting_ field without _normal and _pressed siblings. It breaks the three-per-name
     * pattern at 2130837580, so grouping chatting_ ids into triples by position goes wrong from
     * this point on.
     */
    public static final int chatting_item_full_screen_fade_edge =
            2130837580;

    public static final int chatting_location =
            2130837581;

    public static final int chatting_location_normal =
            2130837582;

    public static final int chatting_location_pressed =
            2130837583;

    /**
     * The six chatting_select_ groups (camera, collect, dynamic, pic, poi, product) take 18
     * consecutive ids, 2130837584 to 2130837601. Each group has three ids in base, _normal,
     * _pressed order.
     */
    public static final int chatting_select_camera =
            2130837584;

    public static final int chatting_select_camera_normal =
            2130837585;

    public static final int chatting_select_camera_pressed =
            2130837586;

    public static final int chatting_select_collect =
            2130837587;

    public static final int chatting_select_collect_normal =
            2130837588;

    public static final int chatting_select_collect_pressed =
            2130837589;

    public static final int chatting_select_dynamic =
            2130837590;

    public static final int chatting_select_dynamic_normal =
            2130837591;

    public static final int chatting_select_dynamic_pressed =
            2130837592;

    public static final int chatting_select_pic =
            2130837593;

    public static final int chatting_select_pic_normal =
            2130837594;

    public static final int chatting_select_pic_pressed =
            2130837595;

    public static final int chatting_select_poi =
            2130837596;

    public static final int chatting_select_poi_normal =
            2130837597;

    public static final int chatting_select_poi_pressed =
            2130837598;

    public static final int chatting_select_product =
            2130837599;

    public static final int chatting_select_product_normal =
            2130837600;

    public static final int chatting_select_product_pressed =
            2130837601;

    public static final int chatting_send_btn =
            2130837602;

    public static final int chatting_send_btn_normal =
            2130837603;

    public static final int chatting_send_btn_pressed =
            2130837604;

    public static final int chatting_setmode_keyboard_btn =
            2130837605;

    public static final int chatting_setmode_keyboard_btn_normal =
            2130837606;

    public static final int chatting_setmode_keyboard_btn_pressed =
            2130837607;

    public static final int chatting_setmode_voice_btn =
            2130837608;

    public static final int chatting_setmode_voice_btn_normal =
            2130837609;

    public static final int chatting_setmode_voice_btn_pressed =
            2130837610;

    public static final int chatting_type_select_btn =
            2130837611;

    public static final int chatting_type_select_btn_normal =
            2130837612;

    public static final int chatting_type_select_btn_pressed =
            2130837613;

    /**
     * Here the colour word comes before the state (checkbox_yellow_checked), while
     * list_checkbox_selected_blue further down puts it after. A text search for one pattern will
     * not find the other.
     */
    public static final int checkbox_yellow_checked =
            2130837617;

    public static final int checkbox_yellow_normal =
            2130837618;

    public static final int complaint_checkbox_selected =
            2130837625;

    public static final int complaint_list_selector =
            2130837626;

    /**
     * This pair uses the short suffixes _nor and _press instead of _normal and _pressed, so a
     * search for the longer suffixes misses it. voice_rcd_btn_nor and voice_rcd_btn_pressed below
     * mix the two forms.
     */
    public static final int del_btn_nor =
            2130837640;

    public static final int del_btn_press =
            2130837641;

    public static final int drop_down_list_arrow =
            2130837642;

    public static final int favorite_dialog_bg =
            2130837644;

    public static final int favorite_dialog_icon =
            2130837645;

    /**
     * The flat_button fields run from 2130837646 to 2130837656, but 2130837652 is used by none of
     * them; it falls between flat_button_gray (2130837651) and flat_button_light_orange
     * (2130837653).
     */
    public static final int flat_button =
            2130837646;

    public static final int flat_button_blue =
            2130837647;

    public static final int flat_button_border_gray =
            2130837648;

    public static final int flat_button_border_gray_solid =
            2130837649;

    public static final int flat_button_border_white_solid =
            2130837650;

    public static final int flat_button_gray =
            2130837651;

    public static final int flat_button_light_orange =
            2130837653;

    public static final int flat_button_mylocation =
            2130837654;

    public static final int flat_button_red =
            2130837655;

    public static final int flat_button_white =
            2130837656;

    public static final int gg =
            2130837658;

    public static final int ic_addfriend =
            2130837661;

    public static final int ic_address_add_icon =
            2130837662;

    public static final int ic_arrow_down_black =
            2130837665;

    public static final int ic_back_up =
            2130837667;

    public static final int ic_btn_mylocation =
            2130837668;

    public static final int ic_center_location =
            2130837673;

    public static final int ic_chat =
            2130837674;

    public static final int ic_chat_bg =
            2130837675;

    public static final int ic_classify_micro =
            2130837676;

    public static final int ic_date_logo =
            2130837706;

    public static final int ic_edit_clear =
            2130837707;

    public static final int ic_edit_search =
            2130837708;

    public static final int ic_launcher =
            2130837714;

    public static final int ic_line_dot =
            2130837715;

    public static final int ic_location_selected =
            2130837717;

    public static final int ic_meet_logo =
            2130837721;

    public static final int ic_menu_scan =
            2130837724;

    public static final int ic_micro_cart =
            2130837726;

    public static final int ic_micro_share =
            2130837727;

    public static final int ic_micro_shop =
            2130837728;

    public static final int ic_microapp_control =
            2130837729;

    public static final int ic_microapp_data =
            2130837730;

    public static final int ic_msg_location =
            2130837731;

    public static final int ic_my_location =
            2130837732;

    public static final int ic_no_product =
            2130837734;

    public static final int ic_pic_default =
            2130837738;

    public static final int ic_pic_loading =
            2130837739;

    public static final int ic_pulltorefresh_arrow =
            2130837744;

    public static final int ic_pulltorefresh_arrow_up =
            2130837745;

    public static final int ic_round_bg =
            2130837748;

    public static final int ic_segment_friend =
            2130837750;

    public static final int ic_segment_message =
            2130837751;

    public static final int ic_selected_location =
            2130837753;

    public static final int ic_shop_default_header =
            2130837754;

    public static final int ic_system_msg =
            2130837757;

    public static final int ic_welcome_back_img =
            2130837770;

    public static final int icon_add_friend =
            2130837773;

    public static final int icon_agree_reqeust =
            2130837774;

    public static final int icon_control =
            2130837775;

    public static final int icon_gcoding =
            2130837776;

    public static final int icon_report =
            2130837777;

    public static final int icon_send_sms =
            2130837778;

    public static final int icon_shopmsg_group =
            2130837779;

    /**
     * This group's variants are _active and _normal rather than _pressed, at 2130837781 and
     * 2130837782, next to the base at 2130837780.
     */
    public static final int input_bar_bg =
            2130837780;

    public static final int input_bar_bg_active =
            2130837781;

    public static final int input_bar_bg_normal =
            2130837782;

    public static final int line_repeat =
            2130837783;

    public static final int list_checkbox_normal_blue =
            2130837784;

    public static final int list_checkbox_selected_blue =
            2130837785;

    public static final int list_checkbox_selector_blue =
            2130837786;

    public static final int list_item_bg =
            2130837787;

    public static final int list_item_bg_top =
            2130837788;

    /**
     * login_male_selected (2130837789) and login_man_selected (2130837790) have close names and
     * adjacent values. Choosing the wrong one still gives a valid id of this class and compiles
     * just as well.
     */
    public static final int login_male_selected =
            2130837789;

    public static final int login_man_selected =
            2130837790;

    public static final int login_password =
            2130837791;

    public static final int login_tel_icon =
            2130837792;

    public static final int logo =
            2130837793;

    public static final int menu_bottom_popwindow_buttomleftright =
            2130837794;

    public static final int menu_bottom_popwindow_topbottom =
            2130837795;

    public static final int menu_bottom_popwindow_topleftright =
            2130837796;

    public static final int menu_car =
            2130837797;

    public static final int menu_my =
            2130837798;

    /**
     * The three message states take consecutive ids 2130837799 to 2130837801 in name order:
     * fail_resend, then failed, then sending.
     */
    public static final int msg_state_fail_resend =
            2130837799;

    public static final int msg_state_failed =
            2130837800;

    public static final int msg_state_sending =
            2130837801;

    public static final int page_active =
            2130837802;

    public static final int page_normal =
            2130837803;

    public static final int player_btn_play =
            2130837804;

    public static final int player_btn_stop =
            2130837805;

    public static final int player_progress_bar =
            2130837806;

    public static final int player_progress_bar_bg =
            2130837807;

    public static final int player_progress_trough =
            2130837808;

    public static final int poi_mylocation =
            2130837809;

    public static final int poi_mylocation_enable =
            2130837810;

    /**
     * 2130837816 follows poi_mylocation_enable at 2130837810, which leaves 2130837811 to
     * 2130837815 without a field in this class.
     */
    public static final int progressbar_bg =
            2130837816;

    public static final int ptr_rotate_arrow =
            2130837817;

    public static final int search_bar_edit_normal =
            2130837819;

    public static final int search_bar_edit_selector =
            2130837820;

    public static final int shape_rounded_rectangle =
            2130837821;

    public static final int sharp_shop_category =
            2130837822;

    public static final int sharp_whitesolid_4corners =
            2130837823;

    public static final int sharp_whitesolid_4corners_bottom =
            2130837824;

    public static final int sharp_whitesolid_4corners_top =
            2130837825;

    public static final int show_head_toast_bg =
            2130837826;

    public static final int sidebar_background =
            2130837827;

    public static final int smile_tab_bg =
            2130837828;

    /**
     * The 105 smiley fields, smiley_0 to smiley_104, fill the consecutive ids 2130837829 to
     * 2130837933, but in the text order of their names, not numeric order. So smiley_N is not
     * 2130837829 + N: for N = 2 that sum is 2130837831, which is smiley_10, while smiley_2 is
     * 2130837846. Turning an index into an id needs a lookup by field name or a table built from
     * these fields.
     */
    public static final int smiley_0 =
            2130837829;

    public static final int smiley_1 =
            2130837830;

    public static final int smiley_10 =
            2130837831;

    /**
     * smiley_100 to smiley_104 sort between smiley_10 and smiley_11 in text order. They therefore
     * take 2130837832 to 2130837836, and smiley_11 lands at 2130837837.
     */
    public static final int smiley_100 =
            2130837832;

    public static final int smiley_101 =
            2130837833;

    public static final int smiley_102 =
            2130837834;

    public static final int smiley_103 =
            2130837835;

    public static final int smiley_104 =
            2130837836;

    public static final int smiley_11 =
            2130837837;

    public static final int smiley_12 =
            2130837838;

    public static final int smiley_13 =
            2130837839;

    public static final int smiley_14 =
            2130837840;

    public static final int smiley_15 =
            2130837841;

    public static final int smiley_16 =
            2130837842;

    public static final int smiley_17 =
            2130837843;

    public static final int smiley_18 =
            2130837844;

    public static final int smiley_19 =
            2130837845;

    /**
     * Placed after smiley_19 (2130837845) because text order puts "19" before "2". Its id,
     * 2130837846, is 17 above smiley_0, not 2.
     */
    public static final int smiley_2 =
            2130837846;

    public static final int smiley_20 =
            2130837847;

    public static final int smiley_21 =
            2130837848;

    public static final int smiley_22 =
            2130837849;

    public static final int smiley_23 =
            2130837850;

    public static final int smiley_24 =
            2130837851;

    public static final int smiley_25 =
            2130837852;

    public static final int smiley_26 =
            2130837853;

    public static final int smiley_27 =
            2130837854;

    public static final int smiley_28 =
            2130837855;

    public static final int smiley_29 =
            2130837856;

    public static final int smiley_3 =
            2130837857;

    public static final int smiley_30 =
            2130837858;

    public static final int smiley_31 =
            2130837859;

    public static final int smiley_32 =
            2130837860;

    public static final int smiley_33 =
            2130837861;

    public static final int smiley_34 =
            2130837862;

    public static final int smiley_35 =
            2130837863;

    public static final int smiley_36 =
            2130837864;

    public static final int smiley_37 =
            2130837865;

    public static final int smiley_38 =
            2130837866;

    public static final int smiley_39 =
            2130837867;

    public static final int smiley_4 =
            2130837868;

    public static final int smiley_40 =
            2130837869;

    public static final int smiley_41 =
            2130837870;

    public static final int smiley_42 =
            2130837871;

    public static final int smiley_43 =
            2130837872;

    public static final int smiley_44 =
            2130837873;

    public static final int smiley_45 =
            2130837874;

    public static final int smiley_46 =
            2130837875;

    public static final int smiley_47 =
            2130837876;

    public static final int smiley_48 =
            2130837877;

    public static final int smiley_49 =
            2130837878;

    public static final int smiley_5 =
            2130837879;

    public static final int smiley_50 =
            2130837880;

    public static final int smiley_51 =
            2130837881;

    public static final int smiley_52 =
            2130837882;

    public static final int smiley_53 =
            2130837883;

    public static final int smiley_54 =
            2130837884;

    public static final int smiley_55 =
            2130837885;

    public static final int smiley_56 =
            2130837886;

    public static final int smiley_57 =
            2130837887;

    public static final int smiley_58 =
            2130837888;

    public static final int smiley_59 =
            2130837889;

    public static final int smiley_6 =
            2130837890;

    public static final int smiley_60 =
            2130837891;

    public static final int smiley_61 =
            2130837892;

    public static final int smiley_62 =
            2130837893;

    public static final int smiley_63 =
            2130837894;

    public static final int smiley_64 =
            2130837895;

    public static final int smiley_65 =
            2130837896;

    public static final int smiley_66 =
            2130837897;

    public static final int smiley_67 =
            2130837898;

    public static final int smiley_68 =
            2130837899;

    public static final int smiley_69 =
            2130837900;

    public static final int smiley_7 =
            2130837901;

    public static final int smiley_70 =
            2130837902;

    public static final int smiley_71 =
            2130837903;

    public static final int smiley_72 =
            2130837904;

    public static final int smiley_73 =
            2130837905;

    public static final int smiley_74 =
            2130837906;

    public static final int smiley_75 =
            2130837907;

    public static final int smiley_76 =
            2130837908;

    public static final int smiley_77 =
            2130837909;

    public static final int smiley_78 =
            2130837910;

    public static final int smiley_79 =
            2130837911;

    public static final int smiley_8 =
            2130837912;

    public static final int smiley_80 =
            2130837913;

    public static final int smiley_81 =
            2130837914;

    public static final int smiley_82 =
            2130837915;

    public static final int smiley_83 =
            2130837916;

    public static final int smiley_84 =
            2130837917;

    public static final int smiley_85 =
            2130837918;

    public static final int smiley_86 =
            2130837919;

    public static final int smiley_87 =
            2130837920;

    public static final int smiley_88 =
            2130837921;

    public static final int smiley_89 =
            2130837922;

    public static final int smiley_9 =
            2130837923;

    public static final int smiley_90 =
            2130837924;

    public static final int smiley_91 =
            2130837925;

    public static final int smiley_92 =
            2130837926;

    public static final int smiley_93 =
            2130837927;

    public static final int smiley_94 =
            2130837928;

    public static final int smiley_95 =
            2130837929;

    public static final int smiley_96 =
            2130837930;

    public static final int smiley_97 =
            2130837931;

    public static final int smiley_98 =
            2130837932;

    /**
     * Last smiley and highest of the run, at 2130837933. ss_nopic follows at 2130837935, so
     * 2130837934 names no field here.
     */
    public static final int smiley_99 =
            2130837933;

    public static final int ss_nopic =
            2130837935;

    public static final int star_mark =
            2130837936;

    /**
     * table_off, table_on and table_switch_selector hold 2130837943, 2130837944 and 2130837945.
     * Off comes first only because of name order.
     */
    public static final int table_off =
            2130837943;

    public static final int table_on =
            2130837944;

    public static final int table_switch_selector =
            2130837945;

    public static final int title_bar_edit_bg =
            2130837946;

    public static final int title_bar_edit_selector =
            2130837947;

    public static final int touxiang =
            2130837948;

    public static final int unread_count_bg =
            2130837949;

    public static final int unread_dot =
            2130837950;

    public static final int voice_rcd_btn_nor =
            2130837951;

    public static final int voice_rcd_btn_pressed =
            2130837952;

    /**
     * The two-digit, zero-padded suffixes keep text order and numeric order the same, so unlike
     * the smiley fields these frames map directly: voice_record_animate_k equals 2130837952 + k.
     * For example, _01 is 2130837953 and _14 is 2130837966.
     */
    public static final int voice_record_animate_01 =
            2130837953;

    public static final int voice_record_animate_02 =
            2130837954;

    public static final int voice_record_animate_03 =
            2130837955;

    public static final int voice_record_animate_04 =
            2130837956;

    public static final int voice_record_animate_05 =
            2130837957;

    public static final int voice_record_animate_06 =
            2130837958;

    public static final int voice_record_animate_07 =
            2130837959;

    public static final int voice_record_animate_08 =
            2130837960;

    public static final int voice_record_animate_09 =
            2130837961;

    public static final int voice_record_animate_10 =
            2130837962;

    public static final int voice_record_animate_11 =
            2130837963;

    public static final int voice_record_animate_12 =
            2130837964;

    public static final int voice_record_animate_13 =
            2130837965;

    public static final int voice_record_animate_14 =
            2130837966;

    /**
     * Sits right after the last animation frame, at 2130837967. So 2130837952 + 15, one step past
     * _14, gives this background id rather than another frame.
     */
    public static final int voice_record_bg =
            2130837967;

    public static final int voice_record_tooshort =
            2130837968;

    /**
     * Highest id in the class. It lies 16645678 below Integer.MAX_VALUE (2147483647), and an int
     * literal above that limit does not compile, so any added constant must stay within it.
     */
    public static final int webview_progressbar =
            2130837969;
}
