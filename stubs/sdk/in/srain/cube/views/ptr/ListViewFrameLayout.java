// Stand-in for the pull-to-refresh library's (in.srain cube-views) ListViewFrameLayout, not served in the build the
// code uses: a PtrFrameLayout around a list that also loads more: pulled up at the list's end while load-more is on,
// it calls the handler's onLoadBegin once, until a() says that load is done.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ListViewFrameLayout extends PtrFrameLayout {
	private boolean enablePullLoadMore, loadingMore;
	private float downY;

	public ListViewFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The header here shows no last-update time, so there is nothing to key it by. */
	public void setLastUpdateTimeRelateObject(Object key) {
	}

	public void setEnablePullLoadMore(boolean enable) {
		enablePullLoadMore = enable;
	}

	/** The load begun by onLoadBegin is done. */
	public void a() {
		loadingMore = false;
	}

	/** The refresh is done: same as refreshComplete(). */
	public void d() {
		refreshComplete();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && enablePullLoadMore && !loadingMore
				&& handler != null && h != null && downY - event.getY() > touchSlop && !h.canScrollVertically(1)) {
			loadingMore = true;
			handler.onLoadBegin();
		}
		return super.dispatchTouchEvent(event);
	}
}
