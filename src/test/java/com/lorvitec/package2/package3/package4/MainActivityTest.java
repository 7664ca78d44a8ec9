/*
 * Covers the main screen: tabs and pages built from AppConfig, the permission request and layout
 * at start, the URL field with its buttons and editor actions, tab selection, the header's tab
 * mode and the permission dialog. Each test starts a fresh activity, and AppTest restores any
 * AppConfig field a test changes.
 */
package com.lorvitec.package2.package3.package4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ampdev.mlody.browser.gratis.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppConfig;
import unnamed.BrowserSettings;
import unnamed.BrowserTab;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsOneTabAndPagePerUrl() {
        MainActivity activity = start();
        assertEquals(AppConfig.urls.length, activity.tabLayout.getTabCount());
        assertEquals("Wikipedia", activity.tabLayout.getTabAt(0).getText().toString());
        // Tab 1 has an icon.
        assertTrue(activity.tabLayout.getTabAt(1).getIcon() != null);
        for (int i = 0; i < AppConfig.urls.length; i++)
            assertEquals(AppConfig.urls[i], loaded(page(activity, i)));
        // At start the activity asks for the single permission "153".
        assertArrayEquals(new String[]{"153"}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // With default settings the pager sits two toolbar heights below the top.
        assertEquals(2 * activity.getToolbarHeight(),
            ((RelativeLayout.LayoutParams) activity.viewPager.getLayoutParams()).topMargin);
        // useDrawer is false by default, so the drawer stays locked closed.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
            ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).getDrawerLockMode(GravityCompat.START));
    }

    @Test
    public void finishedLoadShowsUrlAndHidesLoadingImage() {
        MainActivity activity = start();
        View loading = activity.findViewById(R.id.imageLoading1);
        finishLoad(activity.getCurrentTab(), "https://example.org/page");
        finishLoad(page(activity, 1), "https://example.org/other");
        // Only the current tab's finish reaches the URL field; page 1's later finish leaves it
        // alone.
        assertEquals("https://example.org/page", ((EditText) activity.findViewById(R.id.txtUrlEdit)).getText().toString());
        assertEquals(View.VISIBLE, loading.getVisibility());
        // The image hides only after AppConfig.loadingDelay milliseconds of main-looper time.
        ShadowLooper.idleMainLooper(AppConfig.loadingDelay, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void singlePageShowsItsUrlAsTitle() {
        AppConfig.urls = new String[]{"https://example.org/"};
        AppConfig.titles = new Object[]{"Example"};
        MainActivity activity = start();
        finishLoad(activity.getCurrentTab(), "https://example.org/");
        // With a single URL the action bar title shows the finished page's URL rather than the
        // configured "Example".
        assertEquals("https://example.org/", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void deepLinkOpensInFirstPage() {
        // An intent with action "146" and a link opens the link in page 0 only; page 1 keeps its
        // configured URL.
        Intent link = new Intent("146", Uri.parse("https://example.org/link"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertEquals("https://example.org/link", loaded(page(activity, 0)));
        assertEquals(AppConfig.urls[1], loaded(page(activity, 1)));
    }

    @Test
    public void goButtonSearchesUnlessTextHoldsMarker() {
        MainActivity activity = start();
        EditText url = activity.findViewById(R.id.txtUrlEdit);
        String search = new BrowserSettings().getSearchUrl(activity);
        url.setText("");
        activity.findViewById(R.id.buttonGo).performClick();
        // Empty text loads the bare search URL and stores direct_url as false.
        assertEquals(search, loaded(activity.getCurrentTab()));
        assertFalse(directUrl(activity));
        url.setText("https://example.org/137");
        activity.findViewById(R.id.buttonGo).performClick();
        assertEquals("https://example.org/137", loaded(activity.getCurrentTab()));
        assertTrue(directUrl(activity));
    }

    @Test
    public void searchActionLoadsTextAndOtherActionsAreLeft() {
        MainActivity activity = start();
        EditText url = activity.findViewById(R.id.txtUrlEdit);
        url.setText("cats");
        url.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search action appends plain text like "cats" to the search URL.
        assertEquals(new BrowserSettings().getSearchUrl(activity) + "cats", loaded(activity.getCurrentTab()));
        assertFalse(directUrl(activity));
        url.setText("https://example.org/139");
        url.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://example.org/139", loaded(activity.getCurrentTab()));
        assertTrue(directUrl(activity));
        url.setText("dogs");
        url.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // IME_ACTION_DONE is ignored, so "dogs" loads nothing and the last URL remains.
        assertEquals("https://example.org/139", loaded(activity.getCurrentTab()));
    }

    private static boolean directUrl(MainActivity activity) {
        // Reads the stored flag directly, with false when nothing was stored.
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("direct_url", false);
    }

    @Test
    public void homeLoadsFirstUrlAndClearResetsField() {
        MainActivity activity = start();
        activity.tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.buttonHome).performClick();
        // Home loads the first configured URL into the current page, here page 1, rather than that
        // page's own URL.
        assertEquals(AppConfig.urls[0], loaded(page(activity, 1)));
        EditText url = activity.findViewById(R.id.txtUrlEdit);
        url.setText("typed");
        activity.findViewById(R.id.buttonClose).performClick();
        // The close button replaces the typed text with "140".
        assertEquals("140", url.getText().toString());
    }

    @Test
    public void selectingTabShowsItsPage() {
        MainActivity activity = start();
        activity.tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertSame(page(activity, 1), activity.getCurrentTab());
        // Selecting a tab makes its page current and leaves viewMode at 0.
        assertEquals(0, activity.viewMode);
    }

    @Test
    public void tabModeSwitchesHeaderOnSelectionAndScroll() {
        AppConfig.animateHeader = true;
        // Setting animateHeader alone is enough to turn tab mode on.
        assertTrue(MainActivity.isTabMode());
        MainActivity activity = start();
        BrowserTab first = activity.getCurrentTab();
        activity.tabLayout.getTabAt(1).select();
        assertEquals(MainActivity.browseMode, activity.viewMode);
        // In tab mode the selection switches to browse mode at once, but currentTab still names
        // the first page until the main looper runs.
        assertSame(first, activity.currentTab);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        BrowserTab second = activity.getCurrentTab();
        second.browser.scrollTo(0, 100);
        // Scrolling down from 0 to 100 switches to list mode.
        assertEquals(MainActivity.listMode, activity.viewMode);
        second.browser.scrollTo(0, 50);
        // Scrolling back up to 50 returns to browse mode and makes the second page current.
        assertEquals(MainActivity.browseMode, activity.viewMode);
        assertSame(second, activity.currentTab);
    }

    @Test
    public void checkPermissionsAsksThroughDialog() {
        MainActivity activity = start();
        String[] wanted = {"android.permission.CAMERA"};
        // A permission not yet granted makes checkPermissions return false and show an explanation
        // dialog.
        assertFalse(MainActivity.checkPermissions(activity, wanted));
        assertEquals(activity.getString(R.string.common_permission_explaination), shadowOf(dialog()).getMessage().toString());
        click(DialogInterface.BUTTON_POSITIVE);
        // The positive button leads to a request for exactly the wanted permissions.
        assertArrayEquals(wanted, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(wanted);
        // Once granted, the check returns true.
        assertTrue(MainActivity.checkPermissions(activity, wanted));
    }
}
