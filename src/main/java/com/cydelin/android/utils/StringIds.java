/*
 * Re-exposes R.string resource ids under the same names as static final ints, so code refers to
 * string resources through this class. The values are ids, not text: pass them to a Context or
 * Resources getString call to obtain the string. Fields are grouped by the widget or feature that
 * prefixes their names.
 */
package com.cydelin.android.utils;

public final class StringIds {
	
    /**
     * Ids whose names tie them to app errors and to submitting a report.
     */
    public static final int app_run_code_error = R.string.app_run_code_error;
    public static final int app_error = R.string.app_error;
    public static final int app_error_message = R.string.app_error_message;
    public static final int submit_report = R.string.submit_report;
    /**
     * Three ids named for choosing a picture source.
     */
    public static final int take_camera = R.string.take_camera;
    public static final int select_pic = R.string.select_pic;
    public static final int select = R.string.select;
    /**
     * Drop-down list header ids, one per state name: pull, release, loading and default.
     */
    public static final int drop_down_list_header_pull_text = R.string.drop_down_list_header_pull_text;
    public static final int drop_down_list_header_release_text = R.string.drop_down_list_header_release_text;
    public static final int drop_down_list_header_loading_text = R.string.drop_down_list_header_loading_text;
    public static final int drop_down_list_header_default_text = R.string.drop_down_list_header_default_text;

    /**
     * Footer counterparts cover default, loading and no-more; there is no pull or release entry
     * here.
     */
    public static final int drop_down_list_footer_default_text = R.string.drop_down_list_footer_default_text;
    public static final int drop_down_list_footer_loading_text = R.string.drop_down_list_footer_loading_text;
    public static final int drop_down_list_footer_no_more_text = R.string.drop_down_list_footer_no_more_text;

    public static final int image_content = R.string.image_content;
    /**
     * The p2refresh ids cover head and end loading as well as pull and release, with the last-time
     * id set apart below.
     */
    public static final int p2refresh_head_load_more = R.string.p2refresh_head_load_more;
    public static final int p2refresh_end_load_more = R.string.p2refresh_end_load_more;
    public static final int p2refresh_end_click_load_more = R.string.p2refresh_end_click_load_more;
    public static final int p2refresh_release_refresh = R.string.p2refresh_release_refresh;
    public static final int p2refresh_pull_to_refresh = R.string.p2refresh_pull_to_refresh;
    public static final int p2refresh_doing_head_refresh = R.string.p2refresh_doing_head_refresh;
    public static final int p2refresh_doing_end_refresh = R.string.p2refresh_doing_end_refresh;
    
    public static final int p2refresh_refresh_lasttime=R.string.p2refresh_refresh_lasttime;
    
    /**
     * The cube_ptr ids name pull, release, refreshing, complete and last update, plus three
     * elapsed-time units in seconds, minutes and hours.
     */
    public static final int cube_ptr_pull_down = R.string.cube_ptr_pull_down;
	public static final int cube_ptr_pull_down_to_refresh = R.string.cube_ptr_pull_down_to_refresh;
	public static final int cube_ptr_release_to_refresh = R.string.cube_ptr_release_to_refresh;
	public static final int cube_ptr_refreshing = R.string.cube_ptr_refreshing;
	public static final int cube_ptr_refresh_complete = R.string.cube_ptr_refresh_complete;
	public static final int cube_ptr_last_update = R.string.cube_ptr_last_update;
	public static final int cube_ptr_seconds_ago = R.string.cube_ptr_seconds_ago;
	public static final int cube_ptr_minutes_ago = R.string.cube_ptr_minutes_ago;
	public static final int cube_ptr_hours_ago = R.string.cube_ptr_hours_ago;
	
	/**
	 * Load-more states for cube_views: loading, click to load, no more, empty and error.
	 */
	public static final int cube_views_load_more_loading = R.string.cube_views_load_more_loading;
	public static final int cube_views_load_more_click_to_load_more = R.string.cube_views_load_more_click_to_load_more;
	public static final int cube_views_load_more_loaded_no_more = R.string.cube_views_load_more_loaded_no_more;
	public static final int cube_views_load_more_loaded_empty = R.string.cube_views_load_more_loaded_empty;
	public static final int cube_views_load_more_error = R.string.cube_views_load_more_error;
    
	/**
	 * Ids for network and parsing failures. httpError is camel-cased unlike the rest, so match its
	 * spelling exactly.
	 */
	public static final int network_not_connected=R.string.network_not_connected;
	public static final int xml_parser_failed=R.string.xml_parser_failed;
	public static final int io_exception_error=R.string.io_exception_error;
	public static final int httpError=R.string.httpError;
	
	/**
	 * The HTTP status, HTTP exception and socket exception ids continue the failure group.
	 */
	public static final int http_status_code_error=R.string.http_status_code_error;
	public static final int http_exception_error=R.string.http_exception_error;
	public static final int socket_exception_error=R.string.socket_exception_error;
	
	/**
	 * Header labels in pull, refreshing, release order. The footer trio below repeats that order
	 * with footer_ in the name.
	 */
	public static final int pull_to_refresh_pull_label=R.string.pull_to_refresh_pull_label;
	public static final int pull_to_refresh_refreshing_label=R.string.pull_to_refresh_refreshing_label;
	public static final int pull_to_refresh_release_label=R.string.pull_to_refresh_release_label;
	
	public static final int pull_to_refresh_footer_pull_label=R.string.pull_to_refresh_footer_pull_label;
	public static final int pull_to_refresh_footer_refreshing_label=R.string.pull_to_refresh_footer_refreshing_label;
	public static final int pull_to_refresh_footer_release_label=R.string.pull_to_refresh_footer_release_label;
}
