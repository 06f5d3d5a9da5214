// Stand-in for the load-more part of the in.srain cube-views library, not served in the build the code uses: a
// vertical container around one list or grid (its child in the layout) that calls its LoadMoreHandler when the list
// is scrolled to its end (with auto load-more on) or its footer is tapped, while more is to come and no load runs.
package in.srain.cube.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public abstract class LoadMoreContainer extends LinearLayout implements AbsListView.OnScrollListener {
	private AbsListView list;
	private TextView footer;
	private LoadMoreHandler handler;
	private boolean autoLoadMore = true, hasMore, emptyResult, loading;

	public LoadMoreContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int k = 0; k < getChildCount(); k++) {
			if (getChildAt(k) instanceof AbsListView) {
				list = (AbsListView) getChildAt(k);
				list.setOnScrollListener(this);
			}
		}
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	public void setLoadMoreHandler(LoadMoreHandler handler) {
		this.handler = handler;
	}

	/** Uses the default footer: a line of text under the items, tapped to load more. */
	public void a() {
		if (footer != null || list == null) {
			return;
		}
		footer = new TextView(getContext());
		footer.setGravity(Gravity.CENTER);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		footer.setPadding(padding, padding, padding, padding);
		footer.setOnClickListener(v -> loadMore());
		if (list instanceof ListView) {
			((ListView) list).addFooterView(footer);
		} else {
			addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/** A load is done: whether it found nothing at all, and whether more is to come. */
	public void a(boolean emptyResult, boolean hasMore) {
		this.emptyResult = emptyResult;
		this.hasMore = hasMore;
		loading = false;
		showState();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && autoLoadMore && view.getLastVisiblePosition() >= view.getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	private void loadMore() {
		if (hasMore && !loading && handler != null) {
			loading = true;
			showState();
			handler.onLoadMore(this);
		}
	}

	private void showState() {
		if (footer != null) {
			footer.setText(loading ? "加载中..." : emptyResult ? "暂无数据" : hasMore ? "点击加载更多" : "没有更多了");
		}
	}
}
