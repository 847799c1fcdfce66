/*
 * Downloads a URL into a fixed file name in the app's external files directory, overwriting any
 * earlier download. While copying, it reports the expected length and the running byte count to
 * the listener. It returns null when external storage is not mounted. The stream is closed and the
 * connection disconnected even when the copy throws.
 */
package com.peltania.merchant.utils;

import android.os.Environment;

import com.peltania.merchant.BaseApp;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {
    /**
     * listener must be non-null. The length it gets is -1 when the server sends no content length.
     */
    public static File getFileFromServer(String path, ProgressListener listener) throws IOException {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            //获取到文件的大小
            conn.setConnectTimeout(5000);
            // Asking for the content length opens the connection, so the 5 s connect timeout must
            // be set before this line. No read timeout is set.
            int maxLength = conn.getContentLength();
            listener.setDMax(maxLength);
            InputStream is = null;
            try {
                is = conn.getInputStream();
                File file = new File(BaseApp.getInstance().getExternalFilesDir(null), "shopVip.apk");
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    BufferedInputStream bis = new BufferedInputStream(is);
                    byte[] buffer = new byte[1024];
                    int len;
                    int total = 0;
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        // total is an int, so progress is counted in bytes up to
                        // Integer.MAX_VALUE.
                        total += len;
                        //获取当前下载量
                        listener.setDProgress(total);
                    }
                    return file;
                } finally {
                    fos.close();
                }
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } finally {
                    conn.disconnect();
                }
            }
        } else {
            return null;
        }
    }
}
