package com.peltania.merchant.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 图片水印
 */
public class BitmapUtils {

    /**
     * 缩放到指定宽高
     */
    public static Bitmap scaleWithWH(Bitmap src, double w, double h) {
        if (w == 0 || h == 0 || src == null) {
            return src;
        }
        Matrix matrix = new Matrix();
        matrix.postScale((float) (w / src.getWidth()), (float) (h / src.getHeight()));
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * 在右下角添加图片水印（边距单位 dp）
     */
    public static Bitmap createWaterMaskRightBottom(Context context, Bitmap src, Bitmap watermark, int paddingRight, int paddingBottom) {
        return createWaterMaskBitmap(src, watermark,
                src.getWidth() - watermark.getWidth() - CommonUtils.dp2px(context, paddingRight),
                src.getHeight() - watermark.getHeight() - CommonUtils.dp2px(context, paddingBottom));
    }

    private static Bitmap createWaterMaskBitmap(Bitmap src, Bitmap watermark, int left, int top) {
        Bitmap newBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.drawBitmap(watermark, left, top, null);
        return newBitmap;
    }

    /**
     * 在右下角绘制文字（字号、边距单位 dp）
     */
    public static Bitmap drawTextToRightBottom(Context context, Bitmap bitmap, String text, int size, int color, int paddingRight, int paddingBottom) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(CommonUtils.dp2px(context, size));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return drawTextToBitmap(bitmap, text, paint,
                bitmap.getWidth() - bounds.width() - CommonUtils.dp2px(context, paddingRight),
                bitmap.getHeight() - CommonUtils.dp2px(context, paddingBottom));
    }

    private static Bitmap drawTextToBitmap(Bitmap bitmap, String text, Paint paint, int x, int y) {
        Bitmap.Config config = bitmap.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap newBitmap = bitmap.copy(config, true);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawText(text, x, y, paint);
        return newBitmap;
    }
}
