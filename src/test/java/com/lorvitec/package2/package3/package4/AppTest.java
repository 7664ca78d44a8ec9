/*
 * Gives the test classes one place to start MainActivity under Robolectric and to reach its pages,
 * web views, dialogs and started intents. It copies the values of AppConfig's public fields before
 * each test and writes them back after, so a test that replaces a setting cannot leak into the
 * next one.
 */
package com.lorvitec.package2.package3.package4;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.BrowserTab;

/** Starts the app as its user does; AppConfig, which tests may flip, is restored after each. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Values are saved by reference: replacing an array is undone, but changing an array's
     * elements in place would not be.
     */
    private final Map<Field, Object> config = new HashMap<Field, Object>();

    @Before
    public void saveConfig() throws Exception {
        // getFields returns only public fields, and get(null) works because all of them are
        // static.
        for (Field field : AppConfig.class.getFields())
            config.put(field, field.get(null));
    }

    @After
    public void restoreConfig() throws Exception {
        for (Map.Entry<Field, Object> entry : config.entrySet())
            entry.getKey().set(null, entry.getValue());
    }

    static MainActivity start() {
        // setupActivity takes the activity through create, start and resume and makes it visible,
        // so pages and dialogs exist on return.
        return Robolectric.setupActivity(MainActivity.class);
    }

    static BrowserTab page(MainActivity activity, int position) {
        // instantiateItem returns the fragment already held for the position, if any, so this
        // gives the same tab the pager shows.
        return (BrowserTab) activity.pagerAdapter.instantiateItem(activity.viewPager, position);
    }

    static String loaded(BrowserTab tab) {
        return Shadows.shadowOf(tab.browser).getLastLoadedUrl();
    }

    /** What the web view tells its client once a page has loaded. */
    static void finishLoad(BrowserTab tab, String url) {
        // Calls the client directly, so no real load happens and the shadow's last loaded URL
        // stays unchanged.
        Shadows.shadowOf(tab.browser).getWebViewClient().onPageFinished(tab.browser, url);
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps a button of the dialog shown last. */
    static void click(int button) {
        dialog().getButton(button).performClick();
        // Idling runs the work the click posted to the main looper before the test checks results.
        ShadowLooper.idleMainLooper();
    }

    static Intent started(MainActivity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }
}
