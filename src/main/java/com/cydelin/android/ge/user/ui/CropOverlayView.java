/*
 * Draws the crop frame over the avatar image and publishes the frame's geometry. Each onDraw
 * stores the view size in UserHeadCropPicActivity's static fields and derives a centred square
 * whose side is two thirds of the width. The activity's pinch and crop code read these fields. The
 * square is then outlined in red, and the area around it is darkened with translucent black.
 */
package com.cydelin.android.ge.user.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

class CropOverlayView extends View {
    final UserHeadCropPicActivity activity;

    public CropOverlayView(UserHeadCropPicActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        UserHeadCropPicActivity.viewHeight = getHeight();
        UserHeadCropPicActivity.viewWidth = getWidth();

        // The arithmetic is integer: a 1080x1920 view gives cropSize 720, cropX 540 - 360 = 180
        // and cropY 960 - 360 = 600.
        UserHeadCropPicActivity.cropSize = UserHeadCropPicActivity.viewWidth * 2 / 3;
        UserHeadCropPicActivity.cropX = UserHeadCropPicActivity.viewWidth / 2 - UserHeadCropPicActivity.cropSize / 2;
        UserHeadCropPicActivity.cropY = UserHeadCropPicActivity.viewHeight / 2 - UserHeadCropPicActivity.cropSize / 2;

        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawRect(UserHeadCropPicActivity.viewWidth / 2 - UserHeadCropPicActivity.cropSize / 2, UserHeadCropPicActivity.viewHeight / 2 - UserHeadCropPicActivity.cropSize / 2, UserHeadCropPicActivity.viewWidth / 2
                + UserHeadCropPicActivity.cropSize / 2, UserHeadCropPicActivity.viewHeight / 2 + UserHeadCropPicActivity.cropSize / 2, paint);
        // The left and right strips span the full height, and the top and bottom strips cover only
        // the frame's column. The four dark rectangles therefore meet without overlapping, and the
        // shading stays even.
        Paint paint2 = new Paint();
        paint2.setColor(Color.BLACK);
        // Alpha 100 out of 255 leaves the image dimly visible outside the frame.
        paint2.setAlpha(100);
        // 左侧暗色区域
        canvas.drawRect(0, 0, UserHeadCropPicActivity.viewWidth / 2 - UserHeadCropPicActivity.cropSize / 2, UserHeadCropPicActivity.viewHeight, paint2);
        // 右侧
        canvas.drawRect(UserHeadCropPicActivity.viewWidth / 2 + UserHeadCropPicActivity.cropSize / 2, 0,
                UserHeadCropPicActivity.viewWidth, UserHeadCropPicActivity.viewHeight, paint2);
        // 下方
        canvas.drawRect(UserHeadCropPicActivity.viewWidth / 2 - UserHeadCropPicActivity.cropSize / 2, UserHeadCropPicActivity.viewHeight / 2 + UserHeadCropPicActivity.cropSize / 2, UserHeadCropPicActivity.viewWidth / 2 + UserHeadCropPicActivity.cropSize / 2, UserHeadCropPicActivity.viewHeight, paint2);
        // 上方
        canvas.drawRect(UserHeadCropPicActivity.viewWidth / 2 - UserHeadCropPicActivity.cropSize / 2, 0, UserHeadCropPicActivity.viewWidth / 2 + UserHeadCropPicActivity.cropSize / 2, UserHeadCropPicActivity.viewHeight / 2 - UserHeadCropPicActivity.cropSize / 2, paint2);
    }

}
