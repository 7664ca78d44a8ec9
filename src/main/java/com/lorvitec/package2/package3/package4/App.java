package com.lorvitec.package2.package3.package4;

import android.app.Application;

/**
 * Application subclass; MainActivity casts getApplication() to this type, so the manifest must
 * name it.
 */
public class App extends Application {
    private String deepLink;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    synchronized public void handleDeepLink(String url) {
        deepLink = url;
    }

    /**
     * The link handed to the app, once: the first page to open takes it instead of its home URL.
     */
    synchronized public String takeDeepLink() {
        String url = deepLink;
        deepLink = null;
        return url;
    }
}
