/*
 * Draws the crop frame over the image being cropped. On every draw it recomputes the view size and
 * a centred square crop area and publishes them to static fields on the crop activity. It then
 * outlines the square in red and dims everything outside it with translucent black. The statics
 * hold these values only after a draw has run.
 */
package com.cydelin.android.store.home.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

class CropPicOverlayView extends View {
    final CropPicActivity activity;


    public CropPicOverlayView(CropPicActivity activity, Context context) {
        super(context);
        this.activity = activity;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CropPicActivity.viewHeight = getHeight();
        CropPicActivity.viewWidth = getWidth();
        // The square side is two thirds of the width; for a 900 x 1600 view, cropSize is 600,
        // cropX is 150 and cropY is 500.
        CropPicActivity.cropSize = CropPicActivity.viewWidth * 2 / 3;
        CropPicActivity.cropX = CropPicActivity.viewWidth / 2 - CropPicActivity.cropSize / 2;
        CropPicActivity.cropY = CropPicActivity.viewHeight / 2 - CropPicActivity.cropSize / 2;

        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeWidth(2F);

        canvas.drawRect(CropPicActivity.viewWidth / 2 - CropPicActivity.cropSize / 2, CropPicActivity.viewHeight / 2 - CropPicActivity.cropSize / 2, CropPicActivity.viewWidth / 2 + CropPicActivity.cropSize / 2, CropPicActivity.viewHeight / 2 + CropPicActivity.cropSize / 2, paint);

        paint = new Paint();
        paint.setColor(Color.BLACK);
        // Alpha 100 out of 255 leaves the image visible through the shade.
        paint.setAlpha(100);

        // The four dimming rectangles tile everything outside the square: full-height strips on
        // the left and right, then the parts below and above the square between those strips.
        canvas.drawRect(0, 0, CropPicActivity.viewWidth / 2 - CropPicActivity.cropSize / 2, CropPicActivity.viewHeight, paint);
        canvas.drawRect(CropPicActivity.viewWidth / 2 + CropPicActivity.cropSize / 2, 0, CropPicActivity.viewWidth, CropPicActivity.viewHeight, paint);
        canvas.drawRect(CropPicActivity.viewWidth / 2 - CropPicActivity.cropSize / 2, CropPicActivity.viewHeight / 2 + CropPicActivity.cropSize / 2, CropPicActivity.viewWidth / 2 + CropPicActivity.cropSize / 2, CropPicActivity.viewHeight, paint);
        canvas.drawRect(CropPicActivity.viewWidth / 2 - CropPicActivity.cropSize / 2, 0, CropPicActivity.viewWidth / 2 + CropPicActivity.cropSize / 2, CropPicActivity.viewHeight / 2 - CropPicActivity.cropSize / 2, paint);
    }
}
