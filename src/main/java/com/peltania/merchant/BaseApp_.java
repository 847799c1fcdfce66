/*
 * Subclass of BaseApp with its own static instance, set at the start of onCreate before BaseApp's
 * setup runs and replaceable through setForTesting.
 */
package com.peltania.merchant;

public final class BaseApp_
    extends BaseApp
{

    private static BaseApp sInstance;

    private void initState() {
    }

    public static BaseApp getInstance() {
        return sInstance;
    }

    public static void setForTesting(BaseApp app) {
        sInstance = app;
    }

    @Override
    public void onCreate() {
        sInstance = this;
        initState();
        super.onCreate();
    }

}
