/*
 * Implements drag and pinch-zoom on the crop image by editing the activity's shared imageMatrix
 * and applying it to the image view after every event. Each gesture starts from a snapshot of the
 * view's current matrix. Every move rebuilds the matrix from that snapshot plus the total offset
 * or scale since the gesture began, so changes do not compound across move events. Mode 1 is
 * dragging, 2 is zooming and 0 is idle.
 */
package com.cydelin.android.store.home.ui;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class CropTouchListener implements View.OnTouchListener {
    final CropPicActivity activity;

    // These matrices will be used to move and zoom image
    private Matrix savedMatrix = new Matrix();

    // 当前的触摸模式
    private int touchMode = 0;

    // 用于纪录图片之前的位置
    private PointF lastPoint = new PointF();

    // 中点位置
    private PointF midPoint;

    // 两手指之间的距离
    private float oldDistance = 0f;
    CropTouchListener(CropPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Masking off the pointer index lets secondary-finger down and up events match the POINTER
        // cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // 第一个手指接触到屏幕
            case MotionEvent.ACTION_DOWN:
                touchMode = 1;
                savedMatrix.set(activity.imageView.getImageMatrix());
                lastPoint.set(event.getX(), event.getY());
                break;
            // 手指在屏幕上移动，该事件会被不断触发
            case MotionEvent.ACTION_MOVE:

                if (touchMode == 1) {
                    // 移动图片
                    float dx = event.getX() - lastPoint.x;
                    // 手指移动的y位移量
                    float dy = event.getY() - lastPoint.y;

                    int[] locArray = new int[2];
                    activity.imageView.getLocationInWindow(locArray);


                    // 设置到图片上
                    activity.imageMatrix.set(savedMatrix);
                    activity.imageMatrix.postTranslate(dx, dy);

                }
                // 当有两个手指在屏幕上时，进行缩放图片
                else if (touchMode == 2) {
                    float newDist = CropPicActivity.spacing(event);
                    // 当两个手指之间的距离大于10时才进行缩放
                    if (newDist > 10f) {
                        // The scale is relative to the finger spacing when the second finger
                        // landed; spreading from 100 to 150 pixels zooms by 1.5 about the recorded
                        // midpoint.
                        float scale = newDist / oldDistance;
                        activity.imageMatrix.set(savedMatrix);
                        activity.imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                }
                break;

            // 有非主要的手指按下（即又有手指在屏幕上）
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = CropPicActivity.spacing(event);
                // 当两指之间的距离大于10才认为是多点触碰
                if (oldDistance > 10f) {
                    touchMode = 2;
                    // The pivot stays at the midpoint where the pinch began and is not updated
                    // while the fingers move.
                    midPoint = CropPicActivity.midPoint(event);
                    savedMatrix.set(activity.imageView.getImageMatrix());
                }
                break;
            // 有手指离开屏幕，但屏幕还有触点（手指）
            case MotionEvent.ACTION_POINTER_UP:
                float[] values = new float[9];
                activity.imageMatrix.getValues(values);
                // The horizontal scale factor is copied to the activity when a finger lifts, so it
                // reflects the matrix after zooming.
                activity.scale = values[Matrix.MSCALE_X];

                // With mode 0 the remaining finger does not drag; dragging resumes only after a
                // new ACTION_DOWN.
                touchMode = 0;
                break;
            // 最后一个手指离开屏幕
            case MotionEvent.ACTION_UP:
                touchMode = 0;
                break;
        }
        // The matrix is applied on every event, including down and up, so the view always shows
        // imageMatrix.
        activity.imageView.setImageMatrix(activity.imageMatrix);
        // Returning true consumes the event, which keeps the MOVE and UP events of the gesture
        // coming to this listener.
        return true;
    }
}
