/*
 * Drives the toolbar menu and the back key: history navigation and home, share, about,
 * notification settings and close, items hidden by AppConfig, and the order in which back closes a
 * fullscreen view, walks history, asks once and finally leaves.
 */
package com.lorvitec.package2.package3.package4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.ampdev.mlody.browser.gratis.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import unnamed.BrowserSettings;
import unnamed.BrowserTab;

public class MenuAndBackTest extends AppTest {

    private static Menu menu(MainActivity activity) {
        // Idling first runs posted work so the toolbar menu is filled in before it is read.
        ShadowLooper.idleMainLooper();
        return activity.toolbar.getMenu();
    }

    private static void choose(MainActivity activity, int item) {
        menu(activity).performIdentifierAction(item, 0);
    }

    /** A page the user went to, as the web view keeps it in its history. */
    private static void visit(BrowserTab tab, String url) {
        // The shadow's history entry makes the web view report this URL and lets back and forward
        // move between entries.
        shadowOf(tab.browser).pushEntryToHistory(url);
    }

    @Test
    public void navigationItemsWalkHistoryAndHome() {
        MainActivity activity = start();
        activity.tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        BrowserTab tab = activity.getCurrentTab();
        visit(tab, AppConfig.urls[1]);
        visit(tab, "https://example.org/next");
        choose(activity, R.id.previous);
        // previous steps back one history entry, and next steps forward again.
        assertEquals(AppConfig.urls[1], tab.browser.getUrl());
        choose(activity, R.id.next);
        assertEquals("https://example.org/next", tab.browser.getUrl());
        tab.setBaseUrl("https://example.org/base");
        choose(activity, R.id.home);
        // After setBaseUrl, home loads the new base URL, not the one the page started with.
        assertEquals("https://example.org/base", loaded(tab));
    }

    @Test
    public void shareAboutNotificationsAndClose() {
        MainActivity activity = start();
        choose(activity, R.id.share);
        // The share action starts a chooser, so the ACTION_SEND intent sits inside it as
        // EXTRA_INTENT.
        Intent share = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(AppConfig.urls[0], share.getStringExtra(Intent.EXTRA_TEXT));

        choose(activity, R.id.about);
        TextView about = (TextView) shadowOf(dialog()).getView();
        // The about dialog's view is a TextView whose first link is the checked URL.
        assertEquals("https://www.example.com/", about.getUrls()[0].getURL());

        choose(activity, R.id.notification_settings);
        Intent settings = started(activity);
        // Notification settings start an activity with action "161", the package name under "162"
        // and the app's uid under "163".
        assertEquals("161", settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra("162"));
        assertEquals(activity.getApplicationInfo().uid, settings.getIntExtra("163", -1));

        choose(activity, R.id.close);
        assertTrue(activity.isFinishing());
        // Close finishes the activity and shows exit_message as a toast.
        assertEquals(activity.getString(R.string.exit_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void itemsHiddenByConfig() {
        AppConfig.hideShareButton = true;
        AppConfig.hideHomeButton = true;
        AppConfig.hideNavigationButtons = true;
        AppConfig.showNotificationSettings = false;
        Menu menu = menu(start());
        for (int item : new int[]{R.id.share, R.id.home, R.id.previous, R.id.next, R.id.notification_settings})
            assertFalse(menu.findItem(item).isVisible());
        assertTrue(menu.findItem(R.id.about).isVisible());
    }

    @Test
    public void backGoesThroughHistoryThenFullscreen() {
        MainActivity activity = start();
        BrowserTab tab = activity.getCurrentTab();
        visit(tab, AppConfig.urls[0]);
        visit(tab, "https://example.org/next");
        final boolean[] hidden = {false};
        tab.fullscreen.onShowCustomView(new View(activity), new WebChromeClient.CustomViewCallback() {
            public void onCustomViewHidden() {
                hidden[0] = true;
            }
        });
        // With a custom view shown, back only calls its callback, and the page stays on the last
        // history entry.
        activity.onBackPressed();
        assertTrue(hidden[0]);
        assertEquals("https://example.org/next", tab.browser.getUrl());
        tab.fullscreen.onHideCustomView();
        activity.onBackPressed();
        // Once the view is hidden, back moves one step back in history without finishing.
        assertEquals(AppConfig.urls[0], tab.browser.getUrl());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAtFirstPageAsksToRate() {
        MainActivity activity = start();
        activity.onBackPressed();
        // With no history to go back to, back shows a dialog titled "157" instead of leaving.
        assertEquals("157", shadowOf(dialog()).getTitle().toString());
        click(DialogInterface.BUTTON_POSITIVE);
        Intent store = started(activity);
        assertEquals("141", store.getAction());
        assertEquals("142", store.getDataString());
        // The positive button starts the "141" intent for "142", stores 1 under "145" and keeps
        // the activity running.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("145", 0));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        click(DialogInterface.BUTTON_NEGATIVE);
        // After a second back, the negative button of the latest dialog finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesAtOnceWithoutRateDialog() {
        MainActivity activity = start();
        new BrowserSettings().setRateDialogEnabled(activity, false);
        activity.onBackPressed();
        // With the rate dialog turned off in BrowserSettings, back at the first page finishes at
        // once.
        assertTrue(activity.isFinishing());
    }
}
