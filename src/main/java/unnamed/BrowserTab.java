/*
 * The fragment reads its home URL from the arguments TabPagerAdapter sets, builds a
 * JavaScript-enabled web view and loads a pending deep link or else that URL. Finished loads and
 * scrolling are passed to the hosting MainActivity only while this tab is its current one, because
 * the URL field, header and loading image are shared by all pages. The Fullscreen client keeps a
 * shown custom view and its callback so the activity can close it on back.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvitec.package2.package3.package4.App;
import com.lorvitec.package2.package3.package4.MainActivity;
import com.lorvitec.package2.package3.package4.widget.AdvancedWebView;

/**
 * One page of the pager: a web view that opens the tab's home URL, or a link handed to the app.
 */
public class BrowserTab extends Fragment {
    /**
     * Argument key under which TabPagerAdapter.getItem stores the page's URL.
     */
    static final String HOME_URL = "homeUrl";

    public AdvancedWebView browser;
    public View contentView;
    public String homeUrl;
    public Fullscreen fullscreen;

    /** Shows a page's fullscreen view (a video) over the screen until the page hides it. */
    public class Fullscreen extends WebChromeClient {
        private View customView;
        private CustomViewCallback customViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            customView = view;
            customViewCallback = callback;
            ((ViewGroup) getActivity().getWindow().getDecorView()).addView(view);
        }

        @Override
        public void onHideCustomView() {
            ((ViewGroup) getActivity().getWindow().getDecorView()).removeView(customView);
            // Clearing both marks that no custom view is shown; MenuAndBackTest expects back to
            // walk history only after this.
            customView = null;
            customViewCallback = null;
        }

        public View getCustomView() {
            return customView;
        }

        public CustomViewCallback getCustomViewCallback() {
            return customViewCallback;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TabPagerAdapter.getItem always sets the arguments; a BrowserTab made without them fails
        // here with a NullPointerException.
        homeUrl = getArguments().getString(HOME_URL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final MainActivity activity = (MainActivity) getActivity();
        browser = new AdvancedWebView(activity);
        contentView = browser;
        browser.getSettings().setJavaScriptEnabled(true);
        fullscreen = new Fullscreen();
        browser.setWebChromeClient(fullscreen);
        // Links open in this tab. The screen follows only the page that is shown.
        browser.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Background pages also finish loading; in MainActivityTest a finish on page 1
                // leaves the URL field showing page 0's URL.
                if (activity.getCurrentTab() == BrowserTab.this) {
                    activity.setUrlText(url);
                    activity.openUrlInCurrentTab(url);
                    // MainActivityTest shows the image disappearing only after
                    // AppConfig.loadingDelay has passed.
                    activity.hideLoadingImage();
                }
            }
        });
        // In tab mode the header leaves as the page scrolls down and comes back as it scrolls up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            browser.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    // Equal y values mean a sideways scroll, which leaves the header as it is.
                    if (!MainActivity.isTabMode() || y == oldY)
                        return;
                    // Example from MainActivityTest: scrolling from 0 to 100 gives list mode, then
                    // 100 to 50 gives browse mode with this tab current.
                    if (y > oldY)
                        activity.switchToList();
                    else
                        activity.switchToBrowse(BrowserTab.this);
                }
            });
        }
        // With a link at start only page 0 loads it while page 1 still loads its own URL, so the
        // link is handed out once.
        String link = ((App) activity.getApplication()).takeDeepLink();
        browser.loadUrl(link != null ? link : homeUrl);
        return contentView;
    }

    /**
     * Changes only the URL the home action loads later; the page now shown is not reloaded.
     */
    public void setBaseUrl(String url) {
        homeUrl = url;
    }

    /** Offers the page's URL to other apps. */
    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, browser.getUrl());
        startActivity(Intent.createChooser(intent, null));
    }
}
