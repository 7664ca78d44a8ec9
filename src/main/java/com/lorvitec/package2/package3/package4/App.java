package com.lorvitec.package2.package3.package4;

import android.app.Application;

/**
 * Application subclass; MainActivity casts getApplication() to this type, so the manifest must
 * name it.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    synchronized public void handleDeepLink(String url) {
    }
}
