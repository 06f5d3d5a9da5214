/*
 * A GridView of product images that the user can reorder by long-press dragging. On ACTION_DOWN it
 * installs a DragLongClickListener that snapshots the pressed cell into a floating window image.
 * onTouchEvent then moves that image with the finger and calls shiftItems, which animates the
 * cells between the drag and drop positions. When the animation on the drop cell ends,
 * MoveAnimationListener moves the item in the ProductImageAdapter and updates the positions.
 * ACTION_UP or ACTION_CANCEL removes the floating image and turns the adapter's delete mode back
 * on, which the drag had turned off.
 */
package com.cydelin.android.store.product.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.store.product.image.ProductImageAdapter;

/**
 * 商品的图片列表拖动移位
 */
public class ImageDragGrid extends GridView {

    /**
     * The floating ImageView added to the WindowManager during a drag; null when no drag is
     * running.
     */
    private View dragView = null;
    ViewGroup dragItem = null;
    /**
     * Finger position inside the dragged cell, subtracted when placing the floating image.
     */
    int dragOffsetX;
    int dragOffsetY;
    int offsetX;
    int offsetY;
    /**
     * Adapter position of the cell being dragged; onTouchEvent only handles a drag when this is
     * not -1.
     */
    public int dragPosition;
    /**
     * Position under the finger that cells are shifted toward and the item is finally moved to.
     */
    int dropPosition;
    int childWidth;
    int childHeight;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams dragParams = null;
    private Vibrator vibrator;
    public int downX;          //按下时X坐标  
    public int downY;          //按下时Y坐标 
    public int startX;         //开始拖拽时X坐标 
    public int startY;         //开始拖拽时Y坐标 

    int columns = 5;           //每行显示列数  
    int rowCount;              //行数 
    int remainder;             //多余列数 
    int itemCount;             //条目总数 

    /**
     * True while the shift animations run; onTouchEvent skips shiftItems during that time so moves
     * don't overlap.
     */
    boolean animating = false; //动画效果当前状态 

    /**
     * Position the item occupies now; MoveAnimationListener sets it to the drop position after
     * each completed move.
     */
    int pressedPosition;
    /**
     * toString of the drop cell's animation, so MoveAnimationListener can tell which animation
     * ends the shift.
     */
    String animationTag;
    /**
     * The floating image is drawn 1.2 times the cell's size.
     */
    private double scale = 1.2;//拖动item放大比例  
    /**
     * The gap between cells (the layout's spacing); init() replaces these with their pixel values.
     */
    private int offsetXDp = 15;
    private int offsetYDp = 15;

    public ImageDragGrid(Context context) {
        super(context);
        init(context);
    }

    public ImageDragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageDragGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 删除拖动效果View  
     */
    private void removeDragView() {
        // Removing the window view and nulling it lets a second call do nothing.
        if (dragView != null) {
            windowManager.removeView(dragView);
            dragView = null;
        }
    }

    /**
     *更新拖动效果view位置  
     * @param mX  
     * @param mY 
     */
    private void updateDragViewPosition(int x, int y, int mX, int mY) {
        // Only the raw screen coordinates are used; the floating window is placed relative to the
        // screen, not the grid.
        if (dragView != null) {
            dragParams.alpha = 0.6f;
            dragParams.x = mX - dragOffsetX;
            dragParams.y = mY - dragOffsetY;
            windowManager.updateViewLayout(dragView, dragParams);
        }
    }

    /**
     * 清除条目删除模式 
     */
    final void clearDragMode() {
        // Turns off the adapter's delete mode for the duration of a drag; finishDrag or
        // ACTION_CANCEL turn it back on.
        ProductImageAdapter adapter = (ProductImageAdapter) getAdapter();
        adapter.setDeleteEnabled(false);

    }

    private void finishDrag(int x, int y) {
        // Reads the cell under the drop point, re-enables delete mode and refreshes the adapter so
        // hidden or shifted cells are redrawn.
        dropPosition = pointToPosition(x, y);
        ProductImageAdapter adapter = (ProductImageAdapter) getAdapter();
        adapter.setDeleteEnabled(true);
        adapter.notifyDataSetChanged();
    }

    /** 
     * 功能描述：移位动画生成<br> 
     * 输入参数：@param x
     * 输入参数：@param y
     * 输入参数：@return 
     */
    public Animation createMoveAnimation(float x, float y) {
        // RELATIVE_TO_SELF values are fractions of the view's own size, so 1.0 moves a cell one
        // full cell width or height.
        float toX = x;
        float fromX = 0.0f;
        float toY = y;
        float fromY = 0.0f;
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        // FillAfter keeps each cell at its new place until the adapter reorders the data.
        mTranslateAnimation.setFillAfter(true);
        mTranslateAnimation.setDuration(300);
        return mTranslateAnimation;
    }

    /**
     * 根据拖动位置移动其它条目
     */
    public void shiftItems(int x, int y) {
        // Does nothing when the point is on no cell, on the cell at the last child index, or on
        // the dragged cell itself.
        int position = pointToPosition(x, y);
        if (position != getChildCount() - 1 && position != AdapterView.INVALID_POSITION && position != dragPosition) {
            dropPosition = position;
            if (dragPosition != pressedPosition) {
                dragPosition = pressedPosition;
            }

            //依据拖动的位置图标来逐个移动图标  
            int moveCount = 0;
            if (dragPosition != pressedPosition
                    && dragPosition == dropPosition
                    ) {
                moveCount = 0;
            } else {
                // Positive moves forward, negative back; for example, dragging from 2 to 6 gives
                // 4, so the cells at 3, 4, 5 and 6 each shift one step toward 2.
                moveCount = dropPosition - dragPosition;
            }

            if (moveCount != 0) {
                int moveCountAbs = Math.abs(moveCount);

                if (position != dragPosition) {

                    //隐藏要移动的item    
                    ViewGroup moveView = (ViewGroup) getChildAt(dragPosition);
                    moveView.setVisibility(INVISIBLE);

                    // One step in cell widths including the gap; for example, a 45px gap and a
                    // 150px cell give 0.3 + 1 = 1.3.
                    float x_vlaue = offsetXDp / (float) childWidth + 1;
                    float y_vlaue = offsetYDp / (float) childHeight + 1;

                    Log.d("x_vlaue", "x_vlaue = " + x_vlaue);
                    int moveCellNum = 0; //移动多少个格子    
                    for (int i = 0; i < moveCountAbs; i++) {
                        float toX;
                        float toY;
                        if (moveCount > 0) {
                            moveCellNum = i + 1;
                            animIndex = dragPosition + moveCellNum;
                            // Moving forward, a cell in the same row slides one step left. A cell
                            // at a row start jumps to the end of the row above. With 5 columns and
                            // drag position 2, the cells at 3 and 4 move left, 5 moves by 4 steps
                            // right and one up, and 6 moves left.
                            if (dragPosition / columns == animIndex / columns) { //没有跨行  
                                toX = -x_vlaue;
                                toY = 0;
                            } else {
                                if (animIndex % columns == 0) {
                                    toX = (columns - 1) * x_vlaue;
                                    toY = -y_vlaue;
                                } else {
                                    toX = -x_vlaue;
                                    toY = 0;
                                }
                            }

                        } else {
                            moveCellNum = i + 1;
                            animIndex = dragPosition - moveCellNum;
                            // Moving back mirrors this: a cell at a row end wraps to the start of
                            // the next row, and the others move one step right.
                            if (dragPosition / columns == animIndex / columns) { //没有跨行  
                                toX = x_vlaue;
                                toY = 0;
                            } else {
                                if ((animIndex + 1) % columns == 0) { //每行columns个条目
                                    toX = -(columns - 1) * x_vlaue;
                                    toY = y_vlaue;
                                } else {
                                    toX = x_vlaue;
                                    toY = 0;
                                }
                            }
                        }

                        ViewGroup pressedView = (ViewGroup) getChildAt(animIndex);

                        Animation animation = createMoveAnimation(toX, toY);
                        pressedView.startAnimation(animation);

                        // Only the drop cell's animation is tagged, so the adapter is reordered
                        // once per shift, after that animation ends.
                        if (animIndex == dropPosition) {
                            animationTag = animation.toString();
                        }

                        animation.setAnimationListener(new MoveAnimationListener(this));

                    }



                }
            }

        }
    }

    /**
     * Index of the cell being animated in the current shiftItems step.
     */
    private int animIndex;

    public void init(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The gap values start in dp and are converted to pixels once here, so each constructor
        // must run init exactly once.
        offsetXDp = DeviceUtils.dpToPx(offsetXDp);
        offsetYDp = DeviceUtils.dpToPx(offsetYDp);
    }

    /** 
     * 创建拖动的镜像
     * @param bitmap  
     * @param x  
     * @param y 
     */
    public void createDragView(Bitmap bitmap, int x, int y) {
        // Any earlier floating image is removed first, so there is never more than one.
        removeDragView();
        dragParams = new WindowManager.LayoutParams();
        dragParams.gravity = Gravity.TOP | Gravity.LEFT;
        dragParams.x = x - dragOffsetX;
        dragParams.y = y - dragOffsetY;
        // For example, a 100 by 80 snapshot is shown at 120 by 96 pixels.
        dragParams.width = (int) (scale * bitmap.getWidth());
        dragParams.height = (int) (scale * bitmap.getHeight());

        // The window can't be touched or focused, so the touch stream keeps going to the grid
        // while the image follows it.
        dragParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        dragParams.format = PixelFormat.TRANSLUCENT;
        dragParams.windowAnimations = 0;
        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(bitmap);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(imageView, dragParams);
        dragView = imageView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each new touch records its start point and gets a fresh long-click listener, so a later
        // long press works from this event's coordinates.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getX();
            downY = (int) ev.getY();
            startX = (int) ev.getX();
            startY = (int) ev.getY();


            //条目的长按拖动事件处理  
            installDragLongClickListener(ev);

        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height this large makes the grid measure the full height of all its rows
        // instead of limiting itself to the parent's height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a floating image, touches are handled as a plain GridView.
        if (dragView == null || dragPosition == -1) {
            return super.onTouchEvent(ev);
        }

        boolean handled = super.onTouchEvent(ev);

        int action = ev.getAction();
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                startX = (int) ev.getX();
                downY = (int) ev.getY();
                startY = (int) ev.getY();
                break;
            // The floating image moves with every move event, but cells are only shifted while no
            // animation is running.
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getRawX();
                int moveY = (int) ev.getRawY();
                updateDragViewPosition(x, y, moveX, moveY);
                if (!animating) {
                    shiftItems(x, y);
                }
                break;
            // On lift, the image is removed and the drop position is read; then parents may
            // intercept touches again.
            case MotionEvent.ACTION_UP:
                removeDragView();
                finishDrag(x, y);
                requestDisallowInterceptTouchEvent(false);
                break;
            // A cancel removes the image and restores delete mode without reading a drop position.
            case MotionEvent.ACTION_CANCEL:
                removeDragView();
                ((ProductImageAdapter) getAdapter()).setDeleteEnabled(true);
                ((ProductImageAdapter) getAdapter()).notifyDataSetChanged();
                requestDisallowInterceptTouchEvent(false);
                break;
        }
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        // If the view is detached mid-drag, the window image would stay on screen, so it is
        // removed and delete mode restored.
        if (dragView != null) {
            removeDragView();
            ((ProductImageAdapter) getAdapter()).setDeleteEnabled(true);
        }
        super.onDetachedFromWindow();
    }



    /** 
     * 功能描述：为条目设置长按拖动监听 <br> 
     * 输入参数：@param ev 按下时的事件
     */
    public void installDragLongClickListener(MotionEvent ev) {
        // obtain copies the event, which the caller may recycle after this call returns.
        this.setOnItemLongClickListener(new DragLongClickListener(this, MotionEvent.obtain(ev)));
    }
}
