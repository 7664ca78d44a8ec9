/*
 * Subclasses WebView without adding behaviour; BrowserTab builds each one in code, so only the
 * Context constructor is needed.
 */
package com.lorvitec.package2.package3.package4.widget;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view of a BrowserTab.
 */
public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context) {
        super(context);
    }
}
