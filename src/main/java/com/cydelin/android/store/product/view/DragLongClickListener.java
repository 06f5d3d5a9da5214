/*
 * Starts a drag on a long press in an ImageDragGrid. It takes the down event the grid captured
 * when the touch began and records the pressed position and grid geometry. It then snapshots the
 * pressed cell into a bitmap, asks the grid to float that image in a window and hides the real
 * cell. After that, the grid's onTouchEvent moves the image and reorders cells until the finger
 * lifts.
 */
package com.cydelin.android.store.product.view;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 *拖动监听器
 */
class DragLongClickListener implements AdapterView.OnItemLongClickListener {
    private final ImageDragGrid grid;
    /**
     * A copy of the ACTION_DOWN that started this gesture, used for the touch point and screen
     * offsets.
     */
    private final MotionEvent downEvent;

    DragLongClickListener(ImageDragGrid grid, MotionEvent downEvent) {
        this.grid = grid;
        this.downEvent = downEvent;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int touchDragX = (int) downEvent.getX();
        int touchDragY = (int) downEvent.getY();
        grid.pressedPosition = position;
        grid.dragPosition = position;
        // A press at the position equal to the grid's child count minus one is refused, so no drag
        // starts from that cell.
        if (grid.pressedPosition == grid.getChildCount() - 1) {
            return false;
        }

        ViewGroup dragger = (ViewGroup) grid.getChildAt(grid.dragPosition - grid.getFirstVisiblePosition());
        grid.childHeight = dragger.getHeight();
        grid.childWidth = dragger.getWidth();
        grid.itemCount = grid.getCount();
        // Rounds up the row count, for example 7 items in 5 columns gives 1 full row plus
        // remainder 2, hence 2 rows.
        grid.rowCount = grid.itemCount / grid.columns;
        grid.remainder = grid.itemCount % grid.columns;
        if (grid.remainder != 0) {
            grid.rowCount++;
        } else {
            grid.rowCount = grid.rowCount;
        }
        if (grid.dragPosition != AdapterView.INVALID_POSITION) {
            // Where the finger sits inside the cell; the floating image is placed by this offset
            // so it stays under the finger.
            grid.dragOffsetX = grid.startX - dragger.getLeft();
            grid.dragOffsetY = grid.startY - dragger.getTop();
            // Raw coordinates minus view coordinates give the grid's offset on screen.
            grid.offsetX = (int) (downEvent.getRawX() - touchDragX);
            grid.offsetY = (int) (downEvent.getRawY() - touchDragY);
            grid.dragItem = dragger;
            // Resetting the drawing cache before enabling it makes the snapshot show the cell's
            // current look; createBitmap copies it so the cache can change later.
            dragger.destroyDrawingCache();
            dragger.setDrawingCacheEnabled(true);
            Bitmap bm = Bitmap.createBitmap(dragger.getDrawingCache());

            grid.createDragView(bm, (int) downEvent.getRawX(), (int) downEvent.getRawY());
            grid.clearDragMode();
            // The real cell is hidden while its floating copy is dragged.
            dragger.setVisibility(View.INVISIBLE);
            grid.animating = false;
            // Stops parents such as a scroll container from taking the rest of the gesture during
            // the drag.
            grid.requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }
}
