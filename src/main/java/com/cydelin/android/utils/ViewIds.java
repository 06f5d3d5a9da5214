/*
 * Re-exposes R.id view ids under the same names as static final ints, for finding views inside the
 * list, refresh and load-more layouts listed in LayoutIds. Each value is an id to pass to
 * findViewById-style lookups.
 */
package com.cydelin.android.utils;

public final class ViewIds {

	public static final int listview = R.id.listview;
	
	/**
	 * Header widgets for pull to refresh: the container, progress, text, updated time and image.
	 */
	public static final int pull_to_refresh_header = R.id.pull_to_refresh_header;
	public static final int pull_to_refresh_progress = R.id.pull_to_refresh_progress;
	public static final int pull_to_refresh_text = R.id.pull_to_refresh_text;
	public static final int pull_to_refresh_updated_at = R.id.pull_to_refresh_updated_at;
	public static final int pull_to_refresh_image = R.id.pull_to_refresh_image;

	/**
	 * Load counterparts of three of the header fields; loading has no updated_at or container id.
	 */
	public static final int pull_to_load_progress = R.id.pull_to_load_progress;
	public static final int pull_to_load_text = R.id.pull_to_load_text;
	public static final int pull_to_load_image = R.id.pull_to_load_image;
	
	/**
	 * Ids for the loadmore and refresh layouts. The head_ ones cover content, tips, last-updated
	 * text, arrow and progress.
	 */
	public static final int loadmoreLayout = R.id.loadmoreLayout;
	public static final int refreshLayout = R.id.refreshLayout;
	public static final int load_more = R.id.load_more;
	public static final int head_contentLayout = R.id.head_contentLayout;
	public static final int head_tipsLayout = R.id.head_tipsLayout;
	public static final int head_lastUpdatedTextView = R.id.head_lastUpdatedTextView;
	public static final int head_tipsTextView = R.id.head_tipsTextView;
	public static final int head_arrowImageView = R.id.head_arrowImageView;
	public static final int head_arrowLayout = R.id.head_arrowLayout;
	public static final int head_progressBar = R.id.head_progressBar;
	
	/**
	 * The ptr_classic header ids share the rotate_view prefix; the last field is the text view of
	 * the cube load-more footer.
	 */
	public static final int ptr_classic_header_rotate_view = R.id.ptr_classic_header_rotate_view;
	public static final int ptr_classic_header_rotate_view_header_title = R.id.ptr_classic_header_rotate_view_header_title;
	public static final int ptr_classic_header_rotate_view_header_last_update = R.id.ptr_classic_header_rotate_view_header_last_update;
	public static final int ptr_classic_header_rotate_view_progressbar = R.id.ptr_classic_header_rotate_view_progressbar;
	public static final int ptr_classic_header_rotate_view_header_text = R.id.ptr_classic_header_rotate_view_header_text;
	public static final int cube_views_load_more_default_footer_text_view = R.id.cube_views_load_more_default_footer_text_view;
}
