/*
 * Runs the activity in drawer mode with three entries, checking the menu built from AppConfig, the
 * header, and what choosing an entry does to the check marks, the drawer, the page and the ad
 * counter.
 */
package com.lorvitec.package2.package3.package4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.ampdev.mlody.browser.gratis.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppConfig;
import unnamed.BrowserSettings;
import unnamed.BrowserTab;

public class DrawerTest extends AppTest {

    @Before
    public void drawerMode() {
        AppConfig.useDrawer = true;
        // The third URL is "171", which this class expects to start an activity rather than load a
        // page.
        AppConfig.urls = new String[]{"https://example.org/a", "https://example.org/b", "171"};
        // Titles mix a string resource id with plain strings, covering both branches of the title
        // lookup.
        AppConfig.titles = new Object[]{R.string.tab_web, "B", "Special"};
    }

    /** What the navigation view does when the user taps an entry. */
    private static void choose(MainActivity activity, int index) {
        Menu menu = activity.navigationView.getMenu();
        ((MenuBuilder) menu).performItemAction(menu.getItem(index), 0);
        // Waiting a second of main-looper time lets work that the choice posted with a delay run.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void drawerListsEntriesAndHeaderIcon() {
        MainActivity activity = start();
        Menu menu = activity.navigationView.getMenu();
        assertEquals(3, menu.size());
        assertEquals("Wikipedia", menu.getItem(0).getTitle().toString());
        assertNotNull(menu.getItem(1).getIcon());
        // At start the first entry is checked.
        assertTrue(menu.getItem(0).isChecked());
        assertNotNull(((ImageView) activity.navigationView.getHeaderView(0).findViewById(R.id.drawer_icon)).getDrawable());
    }

    @Test
    public void hiddenHeader() {
        AppConfig.hideDrawerHeader = true;
        assertEquals(View.GONE, start().navigationView.getHeaderView(0).getVisibility());
    }

    @Test
    public void choosingEntryLoadsPageAndChecksItAlone() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // Snapshot so the check below can prove that a choice counts toward the interstitial.
        int counter = activity.adCounter;
        choose(activity, 1);
        Menu menu = activity.navigationView.getMenu();
        assertFalse(menu.getItem(0).isChecked());
        assertTrue(menu.getItem(1).isChecked());
        // computeScroll advances the closing slide once enough time has passed; idling then runs
        // what it posted.
        drawer.computeScroll(); // a frame of the closing slide, once it has run its time
        ShadowLooper.idleMainLooper();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        BrowserTab tab = activity.getCurrentTab();
        // Choosing the second entry loads "172" while its homeUrl becomes the search URL from
        // BrowserSettings.
        assertEquals("172", loaded(tab));
        assertEquals(new BrowserSettings().getSearchUrl(activity), tab.homeUrl);
        assertEquals(counter + 1, activity.adCounter);
    }

    @Test
    public void specialEntryStartsItsIntent() {
        MainActivity activity = start();
        choose(activity, 2);
        // Choosing the "171" entry starts an activity with action "173" and leaves no entry
        // checked.
        assertEquals("173", started(activity).getAction());
        Menu menu = activity.navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++)
            assertFalse(menu.getItem(i).isChecked());
    }
}
