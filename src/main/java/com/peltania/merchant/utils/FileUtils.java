package com.peltania.merchant.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清理
 */
public class FileUtils {

    /**
     * 文件夹大小（字节）
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        File[] fileList = file.listFiles();
        if (fileList != null) {
            for (File f : fileList) {
                if (f.isDirectory()) {
                    size = size + getFolderSize(f);
                } else {
                    size = size + f.length();
                }
            }
        }
        return size;
    }

    /**
     * 格式化大小，如 0.00B、12.50KB、3.20MB
     */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int i = 0;
        while (size >= 1024 && i < units.length - 1) {
            size = size / 1024;
            i++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }

    /**
     * 清除外部缓存目录（/mnt/sdcard/android/data/包名/cache）
     */
    public static void cleanExternalCache(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * 清除外部文件目录（/mnt/sdcard/android/data/包名/files）
     */
    public static void cleanExternalFiles(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteFilesByDirectory(context.getExternalFilesDir(null));
        }
    }

    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File item : files) {
                    if (item.isDirectory()) {
                        deleteFilesByDirectory(item);
                    }
                    item.delete();
                }
            }
        }
    }
}
