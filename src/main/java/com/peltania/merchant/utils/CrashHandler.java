/*
 * Installs itself as the process-wide default uncaught-exception handler and, on a crash, writes a
 * log, shows a toast and ends the app. init must run first: it stores the Context and the previous
 * handler, and every later step reads that Context. For any non-null throwable, handleException
 * shows the toast on a helper thread and gathers the package version and Build fields. It then
 * writes those details plus the stack trace to a file under the external files directory and
 * returns true. uncaughtException then waits three seconds, finishes all activities and exits the
 * process.
 */
package com.peltania.merchant.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.peltania.merchant.BaseApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created eagerly when the class loads; the private constructor makes this the only instance.
     */
    private static CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    /**
     * Filled again on each crash; later puts replace earlier values under the same key.
     */
    private Map<String, String> deviceInfo = new HashMap<>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * Build's fields are static, so the object passed to Field.get is ignored and only each
     * field's name and value end up in the map.
     */
    public void collectDeviceInfo(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info != null) {
                String versionName = info.versionName == null ? "null" : info.versionName;
                String versionCode = info.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get("").toString());
                Log.d("CrashHandler", field.getName() + ":" + field.get(""));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the report as key=value lines joined by CRLF, then the stack trace text. Returns the
     * file name, or null when external storage is not mounted or the write fails.
     */
    private String saveCrashLog(Throwable ex) {
        StringBuffer sb = new StringBuffer();

        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\r\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        ex.printStackTrace(pw);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        String logStr = writer.toString();
        sb.append(logStr);
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String time = dateFormat.format(new Date());
        // Adding the millisecond timestamp keeps two crashes within the same second from sharing a
        // file name.
        String fileName = "crash-" + time + "-" + timeStamp + ".log";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                // mkdir creates only the last directory, which works because getExternalFilesDir
                // already points to an existing app directory.
                File dir = new File(context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "CrashLog");
                if (!dir.exists()) {
                    dir.mkdir();
                }
                FileOutputStream fos = new FileOutputStream(new File(dir, fileName));
                try {
                    fos.write(sb.toString().getBytes());
                } finally {
                    fos.close();
                }
                return fileName;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void init(Context context) {
        this.context = context;
        // The previous handler is kept so it can still be called; it is used only when
        // handleException returns false.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, so the previous handler runs
        // only in that case and only if one exists.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // Keeps the crashing thread alive long enough for the toast to show before the
                // process is killed.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            BaseApp.getInstance().finishAllActivity();
            System.exit(1);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public boolean handleException(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        // A toast needs a Looper, so a new thread prepares its own and loops; the crashing thread
        // may not be able to run the UI loop.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(context, "很抱歉,程序出现异常,即将退出", Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }.start();

        collectDeviceInfo(context);
        saveCrashLog(throwable);
        return true;
    }
}
