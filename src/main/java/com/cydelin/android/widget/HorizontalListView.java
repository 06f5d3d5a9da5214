/*
 * Keeps only the adapter views that are on screen, from leftViewAdapterIndex to
 * rightViewAdapterIndex, and rebuilds them on each layout pass. onLayout turns the wanted scroll
 * nextX into a shift dx against currentX, drops children shifted off either side, adds adapter
 * views at both ends until the width is filled, then places every child from displayOffset. Touch
 * handling only sets nextX or starts the Scroller fling and asks for a layout; while a fling runs,
 * onLayout reposts itself each frame through layoutRunnable. maxX stays unbounded until the last
 * adapter item has been added.
 */
package com.cydelin.android.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EdgeEffect;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list that lays its adapter's views out side by side and scrolls and flings horizontally. Only
 * the views on screen are kept as children; the first child is at adapter position
 * leftViewAdapterIndex. Touches go through HorizontalListViewTouchListener to the gesture detector,
 * whose HorizontalListViewGestureListener scrolls (nextX), flings and reports item clicks.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	ListAdapter adapter;
	/**
	 * When true, the next onLayout rebuilds every child from position 0, scrolls back to the old
	 * currentX, and clears the flag.
	 */
	boolean dataChanged;
	boolean endReachedNotified;
	/**
	 * Set by handleDown when that touch stopped a running fling; then no child is shown pressed.
	 */
	boolean touchActionBlocked;
	int leftViewAdapterIndex;
	int nextX;
	View.OnClickListener onClickListener;
	GestureDetector gestureDetector;

	/**
	 * Adapter position of the last child; it is -1 with no children, so the first view fillList
	 * adds is position 0.
	 */
	private int rightViewAdapterIndex = -1;
	/** Scroll position of the last layout; nextX is where the next layout scrolls to. */
	private int currentX;
	/**
	 * Unbounded until fillList adds the last adapter item, so until then nothing clamps a scroll
	 * or fling on the right.
	 */
	private int maxX = Integer.MAX_VALUE;
	/** Position of the first child relative to the left padding. */
	private int displayOffset;
	private View pressedChild;
	private boolean touchScrolling;
	private ScrollState scrollState = ScrollState.SCROLL_STATE_IDLE;
	private final Scroller flingTracker;
	private final EdgeEffect edgeLeft;
	private final EdgeEffect edgeRight;
	private final DataSetObserver dataObserver = new HorizontalListViewDataObserver(this);
	private final Runnable layoutRunnable = new HorizontalListViewLayoutRunnable(this);
	private final Rect hitRect = new Rect();

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		flingTracker = new Scroller(context);
		edgeLeft = new EdgeEffect(context);
		edgeRight = new EdgeEffect(context);
		gestureDetector = new GestureDetector(context, new HorizontalListViewGestureListener(this));
		setOnTouchListener(new HorizontalListViewTouchListener(this));
		setWillNotDraw(false);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Moves the data observer from the old adapter to the new one and restarts from position 0;
	 * with a null adapter, onLayout returns early and the list stays empty.
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		reset();
	}

	/**
	 * No selection is kept: getSelectedView always returns null and setSelection does nothing.
	 */
	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		// Only stored; super is not called, so the View's own click handling never gets this
		// listener.
		onClickListener = listener;
	}

	/** Drops all children and scrolls back to the start. */
	void reset() {
		initState();
		removeAllViewsInLayout();
		// The next onLayout refills the list from position 0.
		requestLayout();
	}

	private void initState() {
		leftViewAdapterIndex = 0;
		rightViewAdapterIndex = -1;
		displayOffset = 0;
		currentX = 0;
		nextX = 0;
		// Back to unbounded, since the item count may have changed.
		maxX = Integer.MAX_VALUE;
		setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		invalidate();
		if (dataChanged) {
			// Rebuilt from the start, then scrolled back to where it was.
			int oldX = currentX;
			initState();
			removeAllViewsInLayout();
			nextX = oldX;
			dataChanged = false;
		}
		// A running fling supplies the position for this frame.
		if (flingTracker.computeScrollOffset()) {
			nextX = flingTracker.getCurrX();
		}
		if (nextX < 0 || nextX > maxX) {
			// A fling that hits an end stops there and shows the edge glow.
			if (!flingTracker.isFinished()) {
				(nextX < 0 ? edgeLeft : edgeRight).onAbsorb((int) flingTracker.getCurrVelocity());
				flingTracker.forceFinished(true);
				setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
			}
			nextX = nextX < 0 ? 0 : maxX;
		}
		// dx is the shift applied to every child: going from currentX 100 to nextX 130 gives dx
		// -30, so children move 30px left.
		int dx = currentX - nextX;
		// Removal comes first, so fillList measures from the children that stay; positionChildren
		// then adds dx to displayOffset once.
		removeNonVisibleChildren(dx);
		fillList(dx);
		positionChildren(dx);
		currentX = nextX;
		// While the fling runs, the next frame lays out again through layoutRunnable; once it has
		// ended, a FLING state falls back to IDLE.
		if (!flingTracker.isFinished() || nextX > maxX) {
			postOnAnimation(layoutRunnable);
		} else if (scrollState == ScrollState.SCROLL_STATE_FLING) {
			setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
		}
	}

	/**
	 * A child leaving on the left adds its width to displayOffset, so the next child keeps its
	 * place. Example: offset -20, a 100px first child and dx -90 put its right edge at -10, so it
	 * is removed; the offset becomes 80, and positionChildren makes it 80 - 90 = -10.
	 */
	private void removeNonVisibleChildren(int dx) {
		View child = getChildAt(0);
		while (child != null && child.getRight() + dx <= getPaddingLeft()) {
			displayOffset += child.getMeasuredWidth();
			removeViewInLayout(child);
			leftViewAdapterIndex++;
			child = getChildAt(0);
		}
		// Removing on the right leaves displayOffset alone, because it only tracks the left end.
		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth() - getPaddingRight()) {
			removeViewInLayout(child);
			rightViewAdapterIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	/**
	 * Edges here are positions before the shift, so every test adds dx. With no children, both
	 * loops start at the left padding plus displayOffset.
	 */
	private void fillList(int dx) {
		int count = adapter.getCount();
		View last = getChildAt(getChildCount() - 1);
		int edge = last != null ? last.getRight() : getPaddingLeft() + displayOffset;
		while (edge + dx < getWidth() - getPaddingRight() && rightViewAdapterIndex + 1 < count) {
			rightViewAdapterIndex++;
			edge += addAndMeasureChild(adapter.getView(rightViewAdapterIndex, null, this), -1);
			// Example: at nextX 300, with the last item's shifted right edge at 1200 in a 1000px
			// view without padding, maxX is 300 + 1200 - 1000 = 500. Math.max keeps it at 0 when
			// all items fit.
			if (rightViewAdapterIndex == count - 1) {
				// The end is on screen: the scroll range is now known.
				maxX = Math.max(0, nextX + edge + dx - getWidth() + getPaddingRight());
			}
		}
		View first = getChildAt(0);
		edge = first != null ? first.getLeft() : getPaddingLeft() + displayOffset;
		// Prepends views while the shifted left edge is still inside the padding, and moves
		// displayOffset left by each width so positioning starts at the new first child.
		while (edge + dx > getPaddingLeft() && leftViewAdapterIndex > 0) {
			leftViewAdapterIndex--;
			int width = addAndMeasureChild(adapter.getView(leftViewAdapterIndex, null, this), 0);
			edge -= width;
			displayOffset -= width;
		}
	}

	/**
	 * Returns the measured width, the only size fillList tracks. The height is fitted to the
	 * padded height; the width is exact only for a positive layout width, otherwise UNSPECIFIED,
	 * so the child takes its own width. An index of -1 appends and 0 prepends.
	 */
	private int addAndMeasureChild(View child, int index) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// True suppresses a new layout request, since this runs inside onLayout.
		addViewInLayout(child, index, params, true);
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		int heightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0, params.height);
		int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(widthSpec, heightSpec);
		return child.getMeasuredWidth();
	}

	private void positionChildren(int dx) {
		displayOffset += dx;
		int left = getPaddingLeft() + displayOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			child.layout(left, getPaddingTop(), left + width, getPaddingTop() + child.getMeasuredHeight());
			left += width;
		}
	}

	/** Stops a running fling; a touch that stops one does not count as a tap. */
	boolean handleDown(MotionEvent e) {
		// Read before the fling is stopped on the next line.
		touchActionBlocked = !flingTracker.isFinished();
		flingTracker.forceFinished(true);
		setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
		clearPressedChild();
		if (!touchActionBlocked) {
			// Returns -1 between or beyond the children, and then nothing is pressed.
			int index = getChildIndex((int) e.getX(), (int) e.getY());
			if (index >= 0) {
				pressedChild = getChildAt(index);
				pressedChild.setPressed(true);
			}
		}
		return true;
	}

	boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The velocity is negated because the content moves opposite to the scroll position: a
		// leftward swipe raises nextX. The Scroller is bounded to 0..maxX, and onLayout reads it
		// each frame.
		flingTracker.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		setCurrentScrollState(ScrollState.SCROLL_STATE_FLING);
		requestLayout();
		return true;
	}

	/** Index of the child under the point, or -1. */
	int getChildIndex(int x, int y) {
		// Hit rects are in this view's coordinates, the same as the event's x and y; the first
		// match wins.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).getHitRect(hitRect);
			if (hitRect.contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	void clearPressedChild() {
		if (pressedChild != null) {
			pressedChild.setPressed(false);
			pressedChild = null;
		}
	}

	/** While the finger scrolls the list, the parents may not take the touch away. */
	void setTouchScrolling(boolean scrolling) {
		// A request goes to the parent only when the state changes.
		if (touchScrolling != scrolling && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(scrolling);
		}
		touchScrolling = scrolling;
	}

	void setCurrentScrollState(ScrollState state) {
		scrollState = state;
	}

	/** Pulls the edge glow when a drag goes past either end. */
	void updateOverscroll(int distance) {
		// The width is 0 before the first layout; the guard avoids dividing by it.
		if (getWidth() == 0) {
			return;
		}
		// The pull is the drag distance as a fraction of the width: 54px on a 540px list is 0.1.
		// Only the side that nextX has passed glows.
		if (nextX < 0) {
			edgeLeft.onPull((float) Math.abs(distance) / getWidth());
		} else if (nextX > maxX) {
			edgeRight.onPull((float) Math.abs(distance) / getWidth());
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		boolean handled = super.dispatchTouchEvent(ev);
		// After the touch ends, a scroll that left no fling returns to IDLE, the parent may
		// intercept again, the pressed child is released and both glows fade.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (flingTracker.isFinished()) {
				setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
			}
			setTouchScrolling(false);
			clearPressedChild();
			edgeLeft.onRelease();
			edgeRight.onRelease();
		}
		return handled;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// The glows are drawn over the children, turned to stand on the left (270°) and right
		// (90°) edges, so setSize takes the height as width. A draw that returns true is still
		// animating and asks for another frame.
		if (!edgeLeft.isFinished()) {
			int restore = canvas.save();
			canvas.rotate(270);
			canvas.translate(-height + getPaddingTop(), 0);
			edgeLeft.setSize(height, getWidth());
			if (edgeLeft.draw(canvas)) {
				invalidate();
			}
			canvas.restoreToCount(restore);
		}
		if (!edgeRight.isFinished()) {
			int restore = canvas.save();
			canvas.rotate(90);
			canvas.translate(-getPaddingTop(), -getWidth());
			edgeRight.setSize(height, getWidth());
			if (edgeRight.draw(canvas)) {
				invalidate();
			}
			canvas.restoreToCount(restore);
		}
	}
}
