/*
 * Static helpers that shrink bitmaps, either by lowering JPEG quality until the encoding fits a
 * size limit or by decoding at a reduced sample size. compressImage and compressScale start from
 * an in-memory Bitmap and encode it to bytes first, while getImage decodes straight from a file
 * path; each measures size or bounds before choosing how far to reduce.
 */
package com.peltania.merchant.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ImageUtils {

    /**
     * 压缩图片 质量压缩
     */
    public static Bitmap compressImage(Bitmap bmp) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);// 把压缩后的数据存放到baos中
        // Quality steps 90, 80 down to 0; if the PNG is already under 103424 bytes the loop is
        // skipped and the PNG is decoded. Example: a 300 KB PNG whose JPEG is 150 KB at 90 and 95
        // KB at 80 stops there, leaving options at 70.
        int options = 90;

        Logger.e("---" + CommonUtils.getBitmapSize(bmp));
        Logger.e("---" + baos.toByteArray().length);
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            Logger.e("---" + baos.toByteArray().length + "---" + options);
            options -= 10;// 每次都减少10
        }

        // The result is a new Bitmap decoded from the final bytes, not the input.
        Bitmap newBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
        ByteArrayOutputStream xx = new ByteArrayOutputStream();
        // This second encoding only feeds the size log; PNG ignores quality, and Math.max covers
        // options being -10 after the last step.
        newBitmap.compress(Bitmap.CompressFormat.PNG, Math.max(options, 0), xx);
        Logger.e("---" + CommonUtils.getBitmapSize(newBitmap));
        Logger.e("---" + xx.toByteArray().length);
        return newBitmap;
    }

    public static Bitmap compressScale(Bitmap bmp, float newWidth, float newHeight) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        //判断当前图片的大小
        bmp.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        Logger.e("---" + byteArrayOutputStream.toByteArray().length);
        if (byteArrayOutputStream.toByteArray().length / 1024 > 1024) {
            byteArrayOutputStream.reset();
            //先做质量压缩
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        }
        Logger.e("---" + byteArrayOutputStream.toByteArray().length);
        ByteArrayInputStream isBm = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 只读边,不读内容
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        int be;//be=1表示不缩放
        // The factor is the truncated ratio of the larger side to its target: 3000x2000 with a 720
        // width target gives 3000/720 = 4.16, so 4; the decoder rounds to powers of two, so 3
        // would act as 2.
        if (w >= h && w > newWidth) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / newWidth);
        } else if (w <= h && h > newHeight) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / newHeight);
        } else {
            be = 1;
        }
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;//设置采样率
        Bitmap compressedBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null, newOpts);
        Logger.e("--" + be);
        Logger.e(newOpts.outWidth + "--" + newOpts.outHeight);
        Logger.e(w + "--" + h);
        Logger.e(compressedBitmap.getWidth() + "--" + compressedBitmap.getHeight());
        return compressedBitmap;
    }


    /**
     * 压缩图片，不压缩质量，按采样率压缩
     */
    public static Bitmap getImage(String filePath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, newOpts);// 此时返回bm为空
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 1280f;//这里设置高度为1280f
        float ww = 720f;//这里设置宽度为720f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be;//be=1表示不缩放
        // Unlike compressScale, the height branch needs a strictly taller image. Example:
        // 1080x1920 gives 1.5, truncated to 1, so full size; 4000x3000 gives 5, rounded down to 4,
        // for 1000x750.
        if (w >= h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        } else {
            be = 1;
        }
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;//设置采样率
        bitmap = BitmapFactory.decodeFile(filePath, newOpts);
        return bitmap;
    }
}
