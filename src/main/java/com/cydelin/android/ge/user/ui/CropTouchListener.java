/*
 * Turns touches on the crop image into a move or pinch of UserHeadCropPicActivity.imageMatrix. A
 * first press saves the view's current matrix and touch point and enters drag mode. A second
 * finger more than 10 pixels away switches to zoom around the point midPoint returns. Each move
 * rebuilds imageMatrix from the saved matrix, and every event ends by applying imageMatrix to the
 * view.
 */
package com.cydelin.android.ge.user.ui;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class CropTouchListener implements View.OnTouchListener {

    final UserHeadCropPicActivity activity;
    // 手势开始时的Matrix
    private Matrix savedMatrix;
    // 无操作
    private static final int NONE = 0;
    // 开始拖动
    private static final int DRAG = 1;
    // 开始缩放
    private static final int ZOOM = 2;
    // 当前手势模式
    private int mode;
    private PointF startPoint;
    private PointF midPoint;
    /**
     * This is the finger spread at the moment the second finger landed. Zoom mode is entered only
     * when it exceeds 10, so it is never near zero while it is used as a divisor.
     */
    private float oldDistance;

    CropTouchListener(UserHeadCropPicActivity activity) {
        this.activity = activity;
        startPoint = new PointF();
        savedMatrix = new Matrix();
        mode = NONE;
        oldDistance = 0f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        // 主点按下
            case MotionEvent.ACTION_DOWN:
                mode = DRAG;
            savedMatrix.set(activity.cropImageView.getImageMatrix());
            startPoint.set(event.getX(), event.getY());
            break;
            // 手指离开屏幕
            case MotionEvent.ACTION_UP:
                mode = NONE;
                break;
            // 移动事件
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    float dx = event.getX() - startPoint.x; // 得到x轴的移动距离
                    float dy = event.getY() - startPoint.y; // 得到y轴的移动距离
                    int[] location = new int[2];
                    activity.cropImageView.getLocationInWindow(location);
                    // 在没有移动之前的位置上进行移动
                    activity.imageMatrix.set(savedMatrix);
                    // Starting again from savedMatrix makes dx and dy the total offset since the
                    // press, so successive moves do not add up twice.
                    activity.imageMatrix.postTranslate(dx, dy);
                } else if (mode == ZOOM) {
                    float newDistance = UserHeadCropPicActivity.spacing(event);
                    if (newDistance > 10f) {
                        // Fingers 200 px apart at the start and 300 px apart now give tScale 1.5,
                        // applied to the saved matrix.
                        float tScale = newDistance / oldDistance;// 得到缩放倍数
                        activity.imageMatrix.set(savedMatrix);
                        activity.imageMatrix.postScale(tScale, tScale, midPoint.x, midPoint.y);
                    }
                }
                break;
            // 有手指离开屏幕，但屏幕中还有手指
            case MotionEvent.ACTION_POINTER_UP:
                float[] values = new float[9];
                activity.imageMatrix.getValues(values);
                // Stores the matrix's horizontal scale in activity.scale, which onRightClick uses
                // to map the frame back to bitmap pixels. It is refreshed only when one finger of
                // a multi-finger gesture lifts.
                activity.scale = values[Matrix.MSCALE_X];
                mode = NONE;
                break;
            // 又有手指按下
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = UserHeadCropPicActivity.spacing(event);
                if (oldDistance > 10f) {
                    mode = ZOOM;
                    midPoint = UserHeadCropPicActivity.midPoint(event);
                    savedMatrix.set(activity.cropImageView.getImageMatrix());
                }
                break;
            default:
                break;
        }
        // 每次触屏事件后都要进行的图片属性调整
        activity.cropImageView.setImageMatrix(activity.imageMatrix);
        return true;
    }

}
