/*
 * Re-exposes R.layout resource ids under the same names as static final ints. The values are
 * layout ids to inflate, grouped by the list header, footer and refresh views that use them.
 */
package com.cydelin.android.utils;

public final class LayoutIds {

	public static final int listfooter_more = R.layout.listfooter_more;

	public static final int listhead_refresh = R.layout.listhead_refresh;

	public static final int refresh_footer = R.layout.refresh_footer;
	public static final int refresh_header = R.layout.refresh_header;

	public static final int refresh_loadmore_gridview = R.layout.refresh_loadmore_gridview;
	public static final int refresh_loadmore_listview = R.layout.refresh_loadmore_listview;

	/**
	 * The three cube_ prefixed layouts form their own set, matching the cube_ prefixed ids kept in
	 * StringIds.
	 */
	public static final int cube_ptr_simple_loading = R.layout.cube_ptr_simple_loading;
	
	public static final int cube_views_load_more_default_footer = R.layout.cube_views_load_more_default_footer;
	
	public static final int cube_ptr_classic_default_header = R.layout.cube_ptr_classic_default_header;
}
