/*
 * Stores the running Application in a static field during onCreate, so code without a Context can
 * reach it; getInstance gives null before that.
 */
package com.sylavia.expressassistant.base;

import android.app.Application;

/**
 * Keeps the application context for the static helpers, such as TokenUtil.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
