/*
 * View that draws a drawable scaled to fit and centered, lays over it a crop frame of a given
 * aspect ratio, the largest that fits inside the image, lets the user drag that frame within the
 * image and cuts the framed pixels out of the source bitmap. computeRects derives both rectangles
 * when setDrawable is called and when the size changes; onDraw paints the image, shaded bands and
 * the frame; onTouchEvent moves only cropRect; getCropImage maps cropRect back to bitmap pixels.
 */
package com.peltania.merchant.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 图片裁剪：图片按比例居中显示，上面是可拖动的裁剪框（宽高比为 setDrawable 给出的比例）
 */
public class CropImageView extends View {
    private Drawable drawable;
    private int cropWidth;
    private int cropHeight;
    /**
     * Both rectangles are in view coordinates; the drag clamp keeps cropRect inside drawableRect.
     */
    private final Rect drawableRect = new Rect();
    private final Rect cropRect = new Rect();
    private final Paint shadowPaint = new Paint();
    private final Paint framePaint = new Paint();
    /**
     * Last pointer position, used to turn each move event into a delta.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
        init();
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Half-transparent black used to shade everything outside the frame.
        shadowPaint.setColor(Color.argb(128, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
    }

    /**
     * @param drawable   要裁剪的图片
     * @param cropWidth  裁剪框宽（比例）
     * @param cropHeight 裁剪框高（比例）
     */
    public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
        this.drawable = drawable;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        computeRects();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeRects();
    }

    private void computeRects() {
        // Until the view has a size and the drawable reports a positive intrinsic size, the
        // rectangles stay as they were (empty at first), so onDraw draws nothing.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // Fit scale: a 1000x800 view and a 2000x1000 image give min(0.5, 0.8) = 0.5, a 1000x500
        // image at left 0, top 150.
        float scale = Math.min((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
        int w = (int) (drawable.getIntrinsicWidth() * scale);
        int h = (int) (drawable.getIntrinsicHeight() * scale);
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2;
        drawableRect.set(left, top, left + w, top + h);

        // Crop ratio 4:3 inside that 1000x500 image: min(250, 166.67) gives 666x500, centered at
        // left 167, top 150.
        float cropScale = Math.min((float) w / cropWidth, (float) h / cropHeight);
        int cw = (int) (cropWidth * cropScale);
        int ch = (int) (cropHeight * cropScale);
        int cl = drawableRect.centerX() - cw / 2;
        int ct = drawableRect.centerY() - ch / 2;
        cropRect.set(cl, ct, cl + cw, ct + ch);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable == null || drawableRect.isEmpty()) {
            return;
        }
        // Bounds set before every draw because a Drawable paints into its bounds.
        drawable.setBounds(drawableRect);
        drawable.draw(canvas);
        // Four bands (above, below, left, right of the frame) span the full view, so letterbox
        // margins are shaded too.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, shadowPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), shadowPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, shadowPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, shadowPaint);
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Returning true on DOWN is what makes the view receive the following MOVE events.
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getX() - lastX);
                int dy = (int) (event.getY() - lastY);
                // Clamped between the gap to the image's left edge (zero or negative) and to its
                // right edge (zero or positive): crop left 20, image left 0 means dx is at least
                // -20.
                dx = Math.max(drawableRect.left - cropRect.left, Math.min(dx, drawableRect.right - cropRect.right));
                dy = Math.max(drawableRect.top - cropRect.top, Math.min(dy, drawableRect.bottom - cropRect.bottom));
                cropRect.offset(dx, dy);
                // lastX follows the pointer by the truncated raw delta, not the clamped one, so
                // the fractional rest carries over and pushing past an edge stores no slack.
                lastX += (int) (event.getX() - lastX);
                lastY += (int) (event.getY() - lastY);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 裁剪框内的图片（原图分辨率）
     */
    public Bitmap getCropImage() {
        if (!(drawable instanceof BitmapDrawable) || drawableRect.isEmpty()) {
            // Null for anything but a BitmapDrawable, or before the rectangles exist.
            return null;
        }
        Bitmap src = ((BitmapDrawable) drawable).getBitmap();
        // Source pixels per view pixel; the fit kept the aspect ratio, so one factor serves both
        // axes: a 2000-px bitmap drawn 1000 px wide gives 2.
        float scale = (float) src.getWidth() / drawableRect.width();
        // The max and min cuts keep the region inside the bitmap despite rounding.
        int x = Math.max(0, (int) ((cropRect.left - drawableRect.left) * scale));
        int y = Math.max(0, (int) ((cropRect.top - drawableRect.top) * scale));
        int w = Math.min(src.getWidth() - x, (int) (cropRect.width() * scale));
        int h = Math.min(src.getHeight() - y, (int) (cropRect.height() * scale));
        return Bitmap.createBitmap(src, x, y, w, h);
    }
}
