/*
 * A ListView that listens to its own scrolling and adds a pull-down header and an optional
 * load-more footer. The header is hidden by a negative top padding equal to its height;
 * onTouchEvent moves headerState through PULL_To_REFRESH and RELEASE_To_REFRESH while the finger
 * drags, and a release past the threshold sets REFRESHING and calls the RefreshListener, after
 * which the caller must call onRefreshComplete. Once load more is on, onScrollStateChanged uses
 * positions saved by onScroll to start a load, or show a click-to-load label, when scrolling stops
 * at the end.
 */
package com.cydelin.android.utils.pulltofresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelin.android.utils.R;
import com.cydelin.android.utils.StringIds;

public class SimpleProgressListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * DONE hides the header, the two drag states track a pull below or past the threshold, and
	 * REFRESHING keeps it fully shown.
	 */
	private final static int RELEASE_To_REFRESH = 0;
	private final static int PULL_To_REFRESH = 1;
	private final static int REFRESHING = 2;
	private final static int DONE = 3;
	private final static int LOADING = 4;

	// 底部“更多”的状态
	private final static int FOOTER_LOADING = 1;
	/**
	 * The footer starts in FOOTER_DONE with autoLoadMore on, FOOTER_CLICK_TO_LOAD with it off;
	 * FOOTER_LOADING blocks new loads and header drags.
	 */
	private final static int FOOTER_CLICK_TO_LOAD = 2;
	private final static int FOOTER_DONE = 3;

	private LayoutInflater inflater;

	private LinearLayout headerView;
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	private ImageView arrowImageView;
	private ProgressBar headProgressBar;
	private RotateAnimation flipAnimation;
	private RotateAnimation reverseFlipAnimation;

	private View footerView;
	private ProgressBar footerProgressBar;
	private TextView loadMoreTextView;

	int headerState;
	int footerState;

	private int headerWidth;
	/**
	 * Measured once; it is both the hidden offset and the drag threshold.
	 */
	private int headerHeight;
	/**
	 * Set by the first down or move seen while position 0 is visible, with touchStartY as that
	 * event's Y; cleared on every ACTION_UP.
	 */
	private boolean isPulling;
	private boolean readyToRefresh;
	private int touchStartY;
	private int firstVisibleItem, lastVisibleItem, lastItemIndex;
	private boolean hasOverflow;
	boolean canLoadMore = false;
	boolean canRefresh = false;

	private boolean autoLoadMore = true;
	private boolean moveToFirstItemAfterRefresh = false;

	private RefreshListener refreshListener;
	private LoadListener loadListener;

	public SimpleProgressListView(Context context) {
		super(context);
		initView(context);
	}

	public SimpleProgressListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SimpleProgressListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * 箭头翻转动画
	 */
	private void createAnimations(int duration) {
		// initView passes 0, so the arrow animations always last 250 ms.
		if (duration <= 0) {
			duration = 250;
		}
		LinearInterpolator lir = new LinearInterpolator();

		this.flipAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		this.flipAnimation.setInterpolator(lir);
		this.flipAnimation.setDuration(duration);
		this.flipAnimation.setFillAfter(true);

		reverseFlipAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(lir);
		reverseFlipAnimation.setDuration(duration);
		reverseFlipAnimation.setFillAfter(true);
	}

	private void initView(Context context) {
		setCacheColorHint(context.getResources().getColor(R.color.transparent));
		inflater = LayoutInflater.from(context);
		// 添加头
		initHeaderView();
		setOnScrollListener(this);
		createAnimations(0);
	}

	/**
	 * Measures a view that has no parent yet: width is unconstrained unless lp.width is a fixed
	 * size, and a height of zero or less is measured unspecified so the view reports its natural
	 * height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
		int lpHeight = lp.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	private void initHeaderView() {
		headerView = (LinearLayout) inflater.inflate(R.layout.listhead_refresh, null);
		arrowImageView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		arrowImageView.setVisibility(View.GONE);
		headProgressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		headProgressBar.setVisibility(View.VISIBLE);
		FrameLayout head_arrowLayout = (FrameLayout) headerView.findViewById(R.id.head_arrowLayout);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		head_arrowLayout.setLayoutParams(rlp);

		tipsTextView = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
		tipsTextView.setVisibility(View.GONE);
		lastUpdatedTextView.setVisibility(View.GONE);

		measureView(headerView);
		// Taken before any padding is set; for a 60 px header the top padding becomes -60, pushing
		// the whole header above the list's top edge.
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		// 内边距的位移,表头最顶部一行隐藏
		headerView.setPadding(0, -1 * headerHeight, 0, 0);

		headerView.invalidate();

		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);

		// Added as an unselectable header at position 0, so firstVisibleItem == 0 means the list
		// is at the very top.
		addHeaderView(headerView, null, false);
		headerState = DONE;
	}

	/**
	 * Runs only when the list has no footer; footerState follows autoLoadMore as it is at this
	 * moment.
	 */
	private void initFooterView() {
		footerView = inflater.inflate(R.layout.listfooter_more, null);
		footerView.setVisibility(View.VISIBLE);
		footerProgressBar = (ProgressBar) footerView.findViewById(R.id.pull_to_refresh_progress);
		loadMoreTextView = (TextView) footerView.findViewById(R.id.load_more);
		footerView.setOnClickListener(new FooterClickListener(this));
		addFooterView(footerView);
		if (autoLoadMore) {
			footerState = FOOTER_DONE;
		} else {
			footerState = FOOTER_CLICK_TO_LOAD;
		}
	}

	private void updateFooterState() {
		if (!canLoadMore) {
			return;
		}
		switch (footerState) {
		case FOOTER_CLICK_TO_LOAD:
			loadMoreTextView.setText(StringIds.p2refresh_end_click_load_more);
			loadMoreTextView.setVisibility(View.VISIBLE);
			footerProgressBar.setVisibility(View.GONE);
			footerView.setVisibility(View.VISIBLE);
			break;
		case FOOTER_LOADING:
			if (!loadMoreTextView.getText().equals(StringIds.p2refresh_doing_end_refresh)) {
				loadMoreTextView.setText(StringIds.p2refresh_doing_end_refresh);
				loadMoreTextView.setVisibility(View.VISIBLE);
				footerProgressBar.setVisibility(View.VISIBLE);
			}
			break;
		case FOOTER_DONE:
			loadMoreTextView.setText(StringIds.p2refresh_end_load_more);
			loadMoreTextView.setVisibility(View.VISIBLE);
			footerProgressBar.setVisibility(View.GONE);
			footerView.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void updateHeaderState() {
		// Only REFRESHING and DONE set padding; during a drag onTouchEvent sets it from the finger
		// distance.
		switch (headerState) {
		case RELEASE_To_REFRESH:
			headProgressBar.setVisibility(View.VISIBLE);
			break;

		case PULL_To_REFRESH:
			headProgressBar.setVisibility(View.VISIBLE);
			break;

		case REFRESHING:
			headerView.setPadding(0, 0, 0, 0);
			headProgressBar.setVisibility(View.VISIBLE);
			break;

		case DONE:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			headProgressBar.setVisibility(View.GONE);
			break;
		}
	}

	private void notifyRefreshListener() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * Package access lets other classes here start a load; without a LoadListener nothing changes,
	 * not even the footer text.
	 */
	final void startLoadMore() {
		if (null != loadListener) {
			loadMoreTextView.setText(StringIds.p2refresh_doing_end_refresh);
			loadMoreTextView.setVisibility(View.VISIBLE);
			footerProgressBar.setVisibility(View.VISIBLE);
			loadListener.onLoadMore();
		}
	}

	/**
	 * 刷新完成后调用
	 */
	public void onRefreshComplete() {
		if (moveToFirstItemAfterRefresh) {
			setSelection(0);
		}
		headerState = DONE;
		updateHeaderState();
	}

	@Override
	public void onScroll(AbsListView arg0, int firstVisiableItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisiableItem;
		// Both values subtract 2, so they are equal exactly when first + visible == total: with 12
		// rows, first 5 and 7 visible, both are 10.
		this.lastVisibleItem = firstVisiableItem + visibleItemCount - 2;
		lastItemIndex = totalItemCount - 2;
		if (totalItemCount > visibleItemCount) {
			hasOverflow = true;
		} else {
			hasOverflow = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int scrollState) {
		// 是否可以加载更多,否则移除“更多”的视图
		if (canLoadMore) {
			// 判断当前是否是底部视图，且滚动停止，且不在加载中
			if (lastVisibleItem == lastItemIndex && scrollState == OnScrollListener.SCROLL_STATE_IDLE && footerState != FOOTER_LOADING) {
				if (autoLoadMore) {
					// With refresh enabled, a load waits while the header is REFRESHING; the next
					// idle stop at the end tries again.
					if (canRefresh) {
						// 头部没有在刷新时才加载更多
						if (headerState != REFRESHING) {
							footerState = FOOTER_LOADING;
							startLoadMore();
							updateFooterState();
						}
					} else {
						footerState = FOOTER_LOADING;
						startLoadMore();
						updateFooterState();
					}
				} else {
					footerState = FOOTER_CLICK_TO_LOAD;
					updateFooterState();
				}
			}
		} else {
			// With load more off, the next scroll state change removes the footer;
			// setCanLoadMore(true) later builds a new one since the footer count is 0.
			if (footerView != null && footerView.getVisibility() == View.VISIBLE) {
				System.out.println("this.removeFooterView(endRootView);...");
				footerView.setVisibility(View.GONE);
				removeFooterView(footerView);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!canRefresh) {
			return super.onTouchEvent(ev);
		}
		// 如果正在读取，则禁止“头部”动画，防止读取时两种动画同时进行
		if (canLoadMore && footerState == FOOTER_LOADING) {
			return super.onTouchEvent(ev);
		}

		switch (ev.getAction()) {

		// 按下
		case MotionEvent.ACTION_DOWN:
			if (firstVisibleItem == 0 && !isPulling) {
				isPulling = true;
				touchStartY = (int) ev.getY();
			}
			break;

		// 滑动
		case MotionEvent.ACTION_MOVE:
			int curY = (int) ev.getY();// 手指滑过的实时y坐标

			// 列表在顶部时开始记录下拉起点
			if (!isPulling && firstVisibleItem == 0) {
				// If the list reaches the top mid-gesture, the drag starts from the current point,
				// so the header grows from nothing.
				isPulling = true;
				touchStartY = curY;
			}
			// 不在刷新且正在拖动
			if (headerState != REFRESHING && isPulling && headerState != LOADING) {
				// 松开即可刷新的状态
				if (headerState == RELEASE_To_REFRESH) {
					// 下拉时保持列表在顶部
					setSelection(0);

					if ((curY - touchStartY) / 3 < headerHeight && curY - touchStartY > 0) {

						headerState = PULL_To_REFRESH;
						updateHeaderState();

					} else if (curY - touchStartY <= 0) {

						headerState = DONE;
						updateHeaderState();
					}
				}

				if (headerState == PULL_To_REFRESH) {
					// 下拉时保持列表在顶部
					setSelection(0);
					// A drag counts as a third of the finger travel: with a 60 px header, 150 px
					// gives 50 and stays here, while 180 px gives 60 and arms the refresh.
					if ((curY - touchStartY) / 3 >= headerHeight) {
						headerState = RELEASE_To_REFRESH;
						readyToRefresh = true;
						updateHeaderState();

					} else if (curY - touchStartY <= 0) {

						headerState = DONE;
						updateHeaderState();
					}
				}

				if (headerState == DONE) {
					if (curY - touchStartY > 0) {
						headerState = PULL_To_REFRESH;
						updateHeaderState();
					}
				}

				// 面板头已被下拉，更新padding内边距，使内容填充头的空间
				if (headerState == PULL_To_REFRESH) {

					// With a 60 px header and 90 px of travel the padding is -30, showing half the
					// header.
					headerView.setPadding(0, -1 * headerHeight + (curY - touchStartY) / 3, 0, 0);
				}

				if (headerState == RELEASE_To_REFRESH) {
					// Past the threshold the padding rises above 0, stretching the header: 240 px
					// of travel gives 20.
					headerView.setPadding(0, (curY - touchStartY) / 3 - headerHeight, 0, 0);
				}

			}
			break;

		// 松开
		case MotionEvent.ACTION_UP:
			// 刷新状态为release_to_refresh才允许刷新，其他情况不允许
			if (headerState != REFRESHING && headerState != LOADING) {
				if (headerState == DONE) {
					// 啥都不用做
				}

				// 下拉距离不足，恢复
				if (headerState == PULL_To_REFRESH) {

					headerState = DONE;
					updateHeaderState();
				}

				// 松手可以刷新了
				if (headerState == RELEASE_To_REFRESH) {

					// 刷新状态: 拖曳后及时松手，执行刷新开始
					headerState = REFRESHING;
					updateHeaderState();

					// Called after the header is pinned open; until onRefreshComplete, drags are
					// ignored and auto load more is held back.
					notifyRefreshListener();
				}
			}
			isPulling = false;
			readyToRefresh = false;
			break;
		}

		return super.onTouchEvent(ev);
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		// Only stored; it takes effect at the next idle stop at the end, or when the footer is
		// created.
		this.autoLoadMore = autoLoadMore;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		// Turning it off leaves the footer in place until the next scroll state change removes it.
		this.canLoadMore = canLoadMore;
		// 尝试添加“更多”，添加前检查
		if (canLoadMore && getFooterViewsCount() == 0) {
			initFooterView();
		}
	}

	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	public void setMoveToFirstItemAfterRefresh(boolean moveToFirstItemAfterRefresh) {
		this.moveToFirstItemAfterRefresh = moveToFirstItemAfterRefresh;
	}

	public void setOnLoadListener(LoadListener loadListener) {
		// A null listener is ignored, so this cannot disable load more; a non-null one also
		// enables it and adds the footer if missing.
		if (loadListener != null) {
			this.loadListener = loadListener;
			canLoadMore = true;
			if (canLoadMore && getFooterViewsCount() == 0) {
				initFooterView();
			}
		}
	}

	public void setOnRefreshListener(RefreshListener refreshListener) {
		if (refreshListener != null) {
			this.refreshListener = refreshListener;
			canRefresh = true;
		}
	}
}
