/*
 * Draws the scanner overlay: a mask outside the camera framing rectangle, a bitmap at each of its
 * corners and a line bitmap that bounces up and down inside it. Each onDraw draws one frame, moves
 * the line and schedules the next redraw 10 ms later, so the animation runs as long as
 * CameraManager returns a rectangle. Setup that needs the rectangle's size runs once, on the first
 * draw that gets one.
 */
package com.galdarix.hairy.ui.widget.codescan.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.Result;
import com.galdarix.hairy.R;
import com.galdarix.hairy.util.DensityUtils;
import com.galdarix.hairy.ui.widget.codescan.camera.CameraManager;

public final class ViewfinderView extends View {

    enum SlideDirection {
        SLIDE_UP, SLIDE_DOWN;
    }

    private static final int slideStep = 10;
    private static final long frameDelay = 10;

    private Paint paint = new Paint();

    /**
     * Vertical centre of the line bitmap in view pixels; the bitmap's top is drawn at this value
     * minus halfSlideHeight.
     */
    private int slidePosition;
    private final int maskColor;
    private int slideLeft;
    private int halfSlideHeight;
    private int slideMargin;

    private SlideDirection slideDirection;
    private boolean initialized;

    private Bitmap slideBitmap;

    private Bitmap cornerLeftTop;
    private Bitmap cornerLeftBottom;
    private Bitmap cornerRightTop;
    private Bitmap cornerRightBottom;

    private int cornerHeight;
    private int cornerWidth;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        slideBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_scan_slide);
        cornerLeftTop = BitmapFactory.decodeResource(resources, R.drawable.ic_scan_left_top);
        cornerLeftBottom = BitmapFactory.decodeResource(resources, R.drawable.ic_scan_left_bottm);
        cornerRightTop = BitmapFactory.decodeResource(resources, R.drawable.ic_scan_right_top);
        cornerRightBottom = BitmapFactory.decodeResource(resources, R.drawable.ic_scan_right_bottm);
        // All four corners are placed using the left-top bitmap's size.
        cornerHeight = cornerLeftTop.getHeight();
        cornerWidth = cornerLeftTop.getWidth();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = CameraManager.get().getFramingRect();
        // With no rectangle nothing is drawn and no next frame is scheduled, so the animation
        // stays stopped until something else invalidates the view.
        if (frame == null) {
            return;
        }
        // Must run only once, or the already scaled line bitmap would be scaled again on every
        // frame.
        if (!initialized) {
            initialized = true;
            slidePosition = frame.top;
            slideDirection = SlideDirection.SLIDE_DOWN;
            slideMargin = DensityUtils.dipToPx(getContext(), 10.0F);
            Matrix matrix = new Matrix();
            matrix.postScale(0.6f, 0.7f);
            slideBitmap = Bitmap.createBitmap(slideBitmap, 0, 0, slideBitmap.getWidth(), slideBitmap.getHeight(), matrix, true);
            // Centres the scaled line, e.g. frame centre x 540 and width 300 give a left edge of
            // 390.
            slideLeft = frame.centerX() - slideBitmap.getWidth() / 2;
            halfSlideHeight = slideBitmap.getHeight() / 2;
            // The centre starts half a line below the frame top, so the line's top edge starts on
            // it.
            slidePosition += halfSlideHeight;
        }

        canvas.save();
        paint.setColor(maskColor);

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(Color.WHITE);

        canvas.drawBitmap(cornerLeftTop, frame.left, frame.top, paint);
        canvas.drawBitmap(cornerLeftBottom, frame.left, frame.bottom - cornerHeight, paint);
        canvas.drawBitmap(cornerRightTop, frame.right - cornerWidth, frame.top, paint);
        canvas.drawBitmap(cornerRightBottom, frame.right - cornerWidth, frame.bottom - cornerHeight,
                paint);
        canvas.drawBitmap(slideBitmap, slideLeft, slidePosition - halfSlideHeight, paint);

        if (slideDirection == SlideDirection.SLIDE_DOWN) {
            slidePosition += slideStep;
        } else if (slideDirection == SlideDirection.SLIDE_UP) {
            slidePosition -= slideStep;
        }

        // Checked after the step, so a turn can land up to one step past the margin; e.g. a frame
        // from 200 to 800 with a 30 px margin sends the line up once its centre reaches 770 and
        // down again at 230.
        if (slidePosition >= frame.bottom - slideMargin) {
            slideDirection = SlideDirection.SLIDE_UP;
        } else if (slidePosition <= frame.top + slideMargin) {
            slideDirection = SlideDirection.SLIDE_DOWN;
        }

        canvas.restore();
        // Only the frame area is marked dirty; the mask outside it stays the same between frames.
        postInvalidateDelayed(frameDelay, frame.left, frame.top, frame.right, frame.bottom);
    }

    /**
     * Invalidates the whole view, which also restarts the loop after it stopped for lack of a
     * rectangle.
     */
    public void redraw() {
        invalidate();
    }

    public void handleResult(Result result) {

    }


}
