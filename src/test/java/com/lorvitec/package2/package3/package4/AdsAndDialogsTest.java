/*
 * Checks the banner, the interstitial count and the start-time dialogs, using the latest dialog as
 * the sign of whether anything new appeared. Each new start reads the stored preferences, so a
 * restart sees what the earlier steps saved.
 */
package com.lorvitec.package2.package3.package4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.ampdev.mlody.browser.gratis.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BrowserSettings;

public class AdsAndDialogsTest extends AppTest {

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void bannerLoadsAndInterstitialShowsOnEveryThirdAdvance() {
        MainActivity activity = start();
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        AlertDialog startup = dialog();
        // With the default frequency of 3, the first two tab selections add to adCounter without a
        // new dialog, so the startup dialog stays the latest.
        for (int tab : new int[]{1, 0}) {
            activity.tabLayout.getTabAt(tab).select();
            ShadowLooper.idleMainLooper();
            assertEquals(startup, dialog());
        }
        activity.tabLayout.getTabAt(1).select();
        // The third selection shows the interstitial, whose message here is "Ad", and adCounter is
        // back to 0.
        assertEquals("Ad", message(dialog()));
        assertEquals(0, activity.adCounter);

        // A frequency of 0 turns the interstitial off.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putInt("interstitial_frequency", 0).commit();
        activity = start();
        startup = dialog();
        activity.tabLayout.getTabAt(1).select();
        assertSame(startup, dialog());
    }

    @Test
    public void startupDialogThenRatePrompt() {
        MainActivity activity = start();
        // A first start shows the startup notice; tapping OK turns it off, so the second start
        // shows the rate prompt.
        assertEquals(activity.getString(R.string.startup_message), message(dialog()));
        click(DialogInterface.BUTTON_POSITIVE);

        activity = start();
        assertEquals(activity.getString(R.string.rate_message), message(dialog()));
        AlertDialog rate = dialog();
        click(DialogInterface.BUTTON_POSITIVE);
        Intent store = started(activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(new BrowserSettings().isRateDialogEnabled(activity));

        start();
        // The third start finds both dialogs off and shows nothing new.
        assertSame(rate, dialog());
    }
}
