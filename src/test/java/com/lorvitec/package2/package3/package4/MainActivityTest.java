package com.lorvitec.package2.package3.package4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppConfig;
import unnamed.BrowserTab;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsOneTabAndPagePerUrl() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(AppConfig.urls.length, activity.tabLayout.getTabCount());
        assertEquals("Wikipedia", activity.tabLayout.getTabAt(0).getText().toString());
        for (int i = 0; i < AppConfig.urls.length; i++) {
            BrowserTab tab = (BrowserTab) activity.pagerAdapter.instantiateItem(activity.viewPager, i);
            assertEquals(AppConfig.urls[i], shadowOf(tab.browser).getLastLoadedUrl());
        }
    }
}
