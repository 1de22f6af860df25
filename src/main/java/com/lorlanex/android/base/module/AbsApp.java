/*
 * Stores the application object in a static field from its constructor, so getAppInstance returns
 * it even before onCreate runs, and null before construction.
 */
package com.lorlanex.android.base.module;

import android.app.Application;

import androidx.multidex.MultiDexApplication;

public abstract class AbsApp extends MultiDexApplication {

    private static Application sInstance;

    public AbsApp() {
        sInstance = this;
    }

    public static final Application getAppInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
