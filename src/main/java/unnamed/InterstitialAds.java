/*
 * Builds a new interstitial on each call, sets its ad unit id from resources and shows it from the
 * load callback, so show() itself returns before anything appears.
 */
package unnamed;

import android.app.Activity;

import com.ampdev.mlody.browser.gratis.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Full-screen ads between pages.
 */
public class InterstitialAds {

    /** Loads an interstitial and shows it once it has loaded. */
    public static void show(Activity activity) {
        final InterstitialAd ad = new InterstitialAd(activity);
        ad.setAdUnitId(activity.getString(R.string.ad_interstitial_id));
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Only a successful load shows the ad; a failed load has no callback here and
                // shows nothing.
                ad.show();
            }
        });
        ad.loadAd(new AdRequest.Builder().build());
    }
}
