/*
 * Holds fixed int IDs for layout resources as static final constants grouped by screen area.
 * Because each has a literal value, Java copies it into every class that reads it, so a changed
 * value takes effect only after those classes are recompiled. Nothing ties a constant to its
 * layout file, so each value here must be kept in step by hand with the layout it names. No two
 * constants in this class share a value.
 */
package com.cydelin.android.commerce;

/** 布局资源ID **/
public final class LayoutRes {
	/** 通用布局 **/
	public static final int act_search_layout_header = 2130903080;
	/**
	 * Values within a group follow neither name nor numeric order, so a new constant's value
	 * cannot be worked out from its neighbours.
	 */
	public static final int search_bar_layout = 2130903179;
	public static final int dialog_layout = 2130903115;
	public static final int dialog_voicerecord = 2130903118;
	public static final int loading_layout_header = 2130903160;
	public static final int alertdialog = 2130903100;
	public static final int loading_layout = 2130903159;
	public static final int loaded_layout = 2130903158;
	public static final int webview_progressbar = 2130903182;
	public static final int listfooter_more = 2130903156;
	public static final int picker = 2130903162;
	public static final int picker_smile_default = 2130903166;
	public static final int picker_function = 2130903165;
	public static final int picker_extrachatfunction_item = 2130903164;
	public static final int picker_extrachatfunction_gridview = 2130903163;
	public static final int picker_smiley_gridview = 2130903167;
	public static final int picker_smiley_item = 2130903168;
	public static final int titlebar = 2130903181;
	public static final int notification_download = 2130903161;
	public static final int listhead_refresh = 2130903157;

	/**
	 * The pull-to-refresh headers and load-more footers each have their own ID, and the list and
	 * grid variants of refresh_loadmore are separate layouts chosen by constant.
	 */
	public static final int cube_ptr_classic_default_header = 2130903110;
	public static final int cube_ptr_simple_loading = 2130903111;
	public static final int cube_views_load_more_default_footer = 2130903112;
	public static final int refresh_header = 2130903176;
	public static final int refresh_footer = 2130903175;
	public static final int refresh_loadmore_listview = 2130903178;
	public static final int refresh_loadmore_gridview = 2130903177;
	
	/** 图库选择 **/
	public static final int galleryactivity_layout = 2130903138;
	/**表情**/
	public static final int emojicon_item = 2130903119;
	//对话框
	public static final int datepicker_popupwindow = 2130903113;
	/**
	 * popupwindow and datepicker_popupwindow are distinct layouts despite sharing the dialog
	 * group.
	 */
	public static final int popupwindow = 2130903172;
	/**消息记录布局**/
	public static final int layout_header_micro = 2130903148;//消息头部布局
	/**
	 * The my and other item layouts are separate IDs, so a sender check has to pick one of the two
	 * constants.
	 */
	public static final int layout_item_chat_my = 2130903151;//我自己的item布局
	public static final int layout_item_chat_other = 2130903152;//其他人的item布局
	public static final int layout_chat_image_item = 2130903144;//聊天图片item
	public static final int layout_chat_location_item = 2130903145;//聊天地理位置
	public static final int layout_chat_dynamic_item = 2130903143;//聊天店铺动态
	public static final int layout_chat_address_item = 2130903140;//聊天用户地址item
	public static final int layout_chat_card_item = 2130903142;//聊天名片
	public static final int layout_chat_product_item = 2130903146;//聊天商品item
	public static final int layout_chat_audio_item = 2130903141;//聊天音频item
	public static final int layout_collect_audio_item = 2130903147;//收藏音频
	/**
	 * act_address_listitem sits in the chat group but is a separate layout from
	 * act_personal_address_item further down.
	 */
	public static final int act_address_listitem = 2130903044;
	
	/**
	 * frag_friend_listitem, frag_message_listitem and frag_message_friend are three different
	 * layouts.
	 */
	public static final int frag_friend_listitem = 2130903123;//消息item
    //系统消息
	public static final int frag_message = 2130903126;
	/**
	 * The system message item has its own general, friend-request and order variants, each a
	 * separate layout ID.
	 */
	public static final int layout_header_system_msg = 2130903149;
	public static final int act_system_msg_listitem = 2130903091;
	public static final int act_system_msg = 2130903090;
	public static final int act_system_msg_listitem_friendrequest = 2130903092;
	public static final int act_system_msg_listitem_order = 2130903093;
	public static final int act_address = 2130903042;
	public static final int act_address_info = 2130903043;
	public static final int frag_message_friend = 2130903127;
	/*消息*/
	public static final int frag_message_listitem= 2130903128;//消息页面item
	public static final int frag_messagelist_header= 2130903129;//消息页面头部
	/*聊天*/
	public static final int act_chat = 2130903045;
	/**
	 * The chat screen, its detail page and its list item each take their own constant, so swapping
	 * one for another inflates the wrong layout.
	 */
	public static final int act_chat_detail = 2130903046;//聊天详情页面
	public static final int act_chat_list_item = 2130903047;//聊天列表item
	public static final int act_location_select = 2130903059;//选择位置页面
	public static final int act_location_select_item = 2130903060;//选择位置页面item
	public static final int act_meet_msg_listitem = 2130903064;//遇到消息选择好友页面item
	public static final int act_map = 2130903063;//遇到消息map页面
	public static final int act_wshop_home = 2130903098;
	public static final int act_wshop_product_detail = 2130903099;
	public static final int act_wshop_cayegory_child = 2130903097;
	//二维码扫描
	public static final int act_qrcode_scan = 2130903077;
	/**
	 * Belongs with the wshop product layouts above even though it is listed under the scan
	 * heading.
	 */
	public static final int frag_wshop_product_item = 2130903137;
	//我的二维码
	public static final int act_personal_qrcode = 2130903073;
	//地址管理
	public static final int act_personal_address = 2130903068;
	public static final int act_personal_address_item = 2130903069;
	//图片剪裁
	public static final int act_croppic = 2130903054;
	/**
	 * The search layouts here are separate from act_search_layout_header and search_bar_layout in
	 * the common group.
	 */
	public static final int act_search_wshop_product_list = 2130903081;
	public static final int act_search = 2130903079;
	public static final int act_group_contactlist = 2130903058;
	public static final int act_group_contact_item = 2130903057;
	public static final int act_group_checked_item = 2130903056;
	public static final int act_friendinfo = 2130903055;
	public static final int act_set_friendinfo = 2130903083;
	public static final int act_modify_remark = 2130903065;
	/**
	 * The recent-contacts screen, item and item header are three separate layout IDs.
	 */
	public static final int recent_contacts_listitem  = 2130903173;
	public static final int recent_contacts_listitem_header  = 2130903174;
	public static final int act_recent_contact  = 2130903078;
	public static final int act_addfriend  = 2130903040;
	public static final int act_addfriend_contact_listitem  = 2130903041;
	//收藏夹
	public static final int act_collect = 2130903048;
	/**
	 * Each collection view has a screen and an item layout, and the detail view has its own ID.
	 */
	public static final int act_collect_msg = 2130903050;
	public static final int act_collect_msg_item = 2130903051;
	public static final int act_collect_product = 2130903052;
	public static final int act_collect_product_item = 2130903053;
	public static final int act_collect_detailinfo = 2130903049;
	//个人信息
	public static final int act_personal_info = 2130903071;
	/**
	 * The personal info sub-screens each have one layout constant.
	 */
	public static final int act_personal_gender = 2130903070;
	public static final int act_personal_sign = 2130903074;
	public static final int act_personal_name = 2130903072;
}
