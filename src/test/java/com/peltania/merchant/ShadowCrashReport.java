package com.peltania.merchant;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in, under the tests, for the crash-reporting service's start (robolectric.properties installs it): the
 * service's upload threads cannot reach it here and fail on the host's process id 0, and those failures reached the
 * app's own crash handler, which ends the process. The app's CrashHandler itself stays as it is.
 */
@Implements(value = CrashReport.class, isInAndroidSdk = false)
public class ShadowCrashReport {

    @Implementation
    protected static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
