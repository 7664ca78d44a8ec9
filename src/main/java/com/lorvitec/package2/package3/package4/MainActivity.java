/*
 * Main browser screen: onCreate builds the toolbar, the tab strip, a pager of BrowserTab pages, an
 * optional navigation drawer, banner and interstitial ads and the URL bar, and it hands any deep
 * link from the launching intent to App. Later input reaches the visible page through
 * getCurrentTab(): the URL bar, the home button, menu items, drawer picks and the back key all
 * load into that tab's browser. Tab selections and drawer picks also call advanceAdCounter, which
 * shares adCounter across the activity. switchToBrowse and switchToList animate the header and the
 * page content, and they coordinate through viewMode and currentTab.
 */
package com.lorvitec.package2.package3.package4;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ampdev.mlody.browser.gratis.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lorvitec.package2.package3.package4.widget.AdvancedWebView;
import com.lorvitec.package2.package3.package4.widget.SwipeableViewPager;

import java.util.Iterator;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.BrowserSettings;
import unnamed.BrowserTab;
import unnamed.DrawerItem;
import unnamed.DrawerMenuBuilder;
import unnamed.InterstitialAds;
import unnamed.MenuItemListener;
import unnamed.RatePrompt;
import unnamed.StartupDialogs;
import unnamed.StringTable;
import unnamed.TabPagerAdapter;

public class MainActivity extends AppCompatActivity implements MenuItemListener  {

    /**
     * Values compared against viewMode; the animations set viewMode to one of them while they run.
     */
    static public int listMode = 1;
    static public int browseMode = 2;
    /**
     * Both animation end handlers return viewMode to this value through getDefaultMode().
     */
    static public int defaultMode;
    static public int getDefaultMode() { return defaultMode; }
    public Toolbar toolbar;
    public View headerContainer;
    public TabLayout tabLayout;
    public NavigationView navigationView;
    public DrawerMenuBuilder drawerMenu;
    public SwipeableViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    /**
     * Tab being animated into browse mode. It is set when switchToBrowse starts and cleared when
     * that animation ends, so it is null when no such animation is running.
     */
    public BrowserTab currentTab = null;
    /**
     * Starts at 0, and onCreate replaces it with AppConfig.initialViewMode.
     */
    public int viewMode = 0;
    /**
     * Static, so it stays at 1 after onCreate has run once in this process, even across activity
     * instances.
     */
    static public int created = 0;
    /**
     * Starts at -1, so the first advanceAdCounter call only brings it to 0. onCreate makes that
     * call when interstitials are configured.
     */
    public int adCounter = -1;

    /**
     * Header animation is used only when it is enabled and the toolbar is visible, because the
     * animation moves the header by the toolbar's height.
     */
    static public boolean isTabMode() {
        if (AppConfig.animateHeader && !AppConfig.hideToolbar)
            return true;
        return false;
    }

    /**
     * Returns true at once below API 23, because push stays false when no runtime checks are made.
     * On later versions, any permission not yet granted shows an explanation dialog and makes the
     * method return false before the user answers. Its button then requests the whole array with
     * request code 1.
     */
    public static boolean checkPermissions(final Activity activity, final String[] permissions) {
        boolean push = false;
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                    push = true;
            }
        }
        if (!push)
            return true;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.common_permission_explaination);
        builder.setPositiveButton(R.string.common_permission_grant, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    activity.requestPermissions(permissions, 1);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

        return false;
    }

    /**
     * Builds its own TextView so the HTML about text can carry clickable links; the dialog's plain
     * message view would not make them active.
     */
    public final void showAboutDialog() {
        TextView txtAbout = new TextView(this);
        SpannableString s = new SpannableString(this.getText(R.string.dialog_about));
        Linkify.addLinks(s, Linkify.WEB_URLS);
        txtAbout.setTextSize(15);
        // The horizontal padding is 20 dp converted to pixels, for example 40 px at density 2.0.
        // The vertical padding stays at 15 raw pixels.
        txtAbout.setPadding(
            Math.round(20 * getResources().getDisplayMetrics().density),
            15,
            Math.round(20 * getResources().getDisplayMetrics().density),
            15
        );
        txtAbout.setText(Html.fromHtml(getString(R.string.dialog_about)));
        // LinkMovementMethod makes the links parsed by Html.fromHtml respond to taps.
        txtAbout.setMovementMethod(LinkMovementMethod.getInstance());
        // The positive button has a null listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(this)
            .setTitle(Html.fromHtml(getString(R.string.about)))
            .setCancelable(true)
            .setPositiveButton(StringTable.get(164), null)
            .setView(txtAbout)
            .create().show();
    }

    /**
     * The strip is hidden when the pager has a single page, when the drawer replaces tabs, or when
     * hideTabs is configured.
     */
    public boolean isTabStripHidden() {
        if (pagerAdapter.getCount() == 1 || AppConfig.useDrawer)
            return true;

        if (AppConfig.hideTabs)
            return true;

        return false;
    }

    public int getToolbarHeight() {
        // Before the first layout pass, for example during onCreate, getHeight() returns 0. The
        // code then falls back to the theme's actionBarSize: 56 dp at density 3 resolves to 168
        // px.
        int actionBarHeight = toolbar.getHeight();
        if (actionBarHeight == 0) {
            TypedValue tv = new TypedValue();
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    tv.data,
                    getResources().getDisplayMetrics()
                );
            }
        }

        return actionBarHeight;
    }

    /**
     * The image is hidden after AppConfig.loadingDelay milliseconds, not at once. If it is already
     * hidden, nothing is scheduled.
     */
    public void hideLoadingImage() {
        if (AppConfig.showLoadingImage && findViewById(R.id.imageLoading1).getVisibility() == View.VISIBLE) {
            // The no-argument Handler binds to the calling thread's Looper, so this must be called
            // on a thread that has one, such as the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    findViewById(R.id.imageLoading1).setVisibility(View.GONE);
                }
            }, AppConfig.loadingDelay);
        }
    }

    /**
     * Checks happen in order. Web history goes back only when no fullscreen video view is showing.
     * A showing fullscreen view is dismissed through its callback. Otherwise the press leaves the
     * activity, possibly through a rate dialog first.
     */
    @Override
    public void onBackPressed() {
        View fullscreen = null;
        WebChromeClient.CustomViewCallback fullscreenCallback = null;
        if (getCurrentTab().fullscreen != null) {
            fullscreen = getCurrentTab().fullscreen.getCustomView();
            fullscreenCallback = getCurrentTab().fullscreen.getCustomViewCallback();
        }
        // With a fullscreen view open, the press closes that view first, even when the page has
        // history.
        if (fullscreen == null && getCurrentTab().browser.canGoBack()) {
            getCurrentTab().browser.goBack();
        } else if (fullscreen != null && fullscreenCallback != null) {
            fullscreenCallback.onCustomViewHidden();
        } else {
            try {
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
                // The dialog is skipped when this stored value is 1 or when the rate dialog is
                // disabled in BrowserSettings. In that case the press falls through to the default
                // behaviour.
                int rateState = settings.getInt(StringTable.get(156), 0);
                Boolean isShowRateMe = new BrowserSettings().isRateDialogEnabled(this);
                if (rateState != 1 && isShowRateMe) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder( new ContextThemeWrapper(this, R.style.MyAlertDialogStyle));
                    alertDialogBuilder.setTitle(StringTable.get(157));
                    alertDialogBuilder.setMessage(StringTable.get(158));
                    alertDialogBuilder.setPositiveButton(StringTable.get(159), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // If no activity can handle the first intent, the second intent is
                                // tried instead.
                                startActivity(new Intent(StringTable.get(141), Uri.parse(StringTable.get(142))));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(StringTable.get(143), Uri.parse(StringTable.get(144))));
                            }
                            // Stores 1 under a preferences key. commit() writes synchronously
                            // before returning.
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit();
                            editor.putInt(StringTable.get(145), 1);
                            editor.commit();
                        }
                    });
                    alertDialogBuilder.setNegativeButton(StringTable.get(160), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Calls the base class directly to exit, so this override's checks are
                            // not run again.
                            MainActivity.super.onBackPressed();
                        }
                    });
                    // Not cancelable, so the user must choose one of the two buttons to leave the
                    // dialog.
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.show();
                } else {
                    super.onBackPressed();
                }
            } catch (Exception e) {}
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AdvancedWebView browser;
        // The browser is read before the item is matched, so a current tab is needed for every
        // item, even About and Close.
        browser = getCurrentTab().browser;

        if (item.getItemId() == R.id.next) {
            browser.goForward();
            return true;
        }
        if (item.getItemId() == R.id.previous) {
            browser.goBack();
            return true;
        }
        if (item.getItemId() == R.id.share) {
            getCurrentTab().share();

            return true;
        }
        if (item.getItemId() == R.id.about) {
            showAboutDialog();
            return true;
        }
        if (item.getItemId() == R.id.home) {
            // Loads the current tab's own homeUrl. The on-screen home button loads
            // AppConfig.urls[0] instead.
            browser.loadUrl(getCurrentTab().homeUrl);

            return true;
        }
        if (item.getItemId() == R.id.close) {
            finish();
            // The toast uses the application context because the activity is finishing.
            Toast.makeText(getApplicationContext(), getText(R.string.exit_message), Toast.LENGTH_SHORT).show();

            return true;
        }
        // This branch has no return, so after starting the activity, control reaches the super
        // call.
        if (item.getItemId() == R.id.notification_settings) {
            Intent intent = new Intent();
            intent.setAction(StringTable.get(161));
            intent.putExtra(StringTable.get(162), getPackageName());
            intent.putExtra(StringTable.get(163), getApplicationInfo().uid);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);

        if (AppConfig.hideShareButton) menu.findItem(R.id.share).setVisible(false);
        if (AppConfig.hideHomeButton) menu.findItem(R.id.home).setVisible(false);
        if (AppConfig.hideNavigationButtons) {
            menu.findItem(R.id.previous).setVisible(false);
            menu.findItem(R.id.next).setVisible(false);
        }
        // Hidden when the option is not configured or when the device is below API 21 (Lollipop).
        if (!AppConfig.showNotificationSettings || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            menu.findItem(R.id.notification_settings).setVisible(false);
        }

        return true;
    }

    /**
     * Casts whatever fragment the adapter reports as current. onDrawerMenuSelected checks the
     * result for null before using it.
     */
    public BrowserTab getCurrentTab() { return (BrowserTab) this.pagerAdapter.getCurrentFragment(); }

    /**
     * Returns true below API 23 and when the checked permission is already granted. Otherwise it
     * requests a permission with request code 1 and returns false before the user answers.
     */
    public boolean ensureStoragePermission(final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(StringTable.get(148)) != PackageManager.PERMISSION_GRANTED) {
                Log.e(StringTable.get(151), StringTable.get(152));
                ActivityCompat.requestPermissions(activity, new String[]{StringTable.get(153)}, 1);
                return false;
            }
            Log.e(StringTable.get(149), StringTable.get(150));
        } else {
            Log.e(StringTable.get(154), StringTable.get(155));
        }
        
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Marks in the static field that the main screen has been created at least once.
        created = 1;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        headerContainer = findViewById(R.id.header_container);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (SwipeableViewPager) findViewById(R.id.pager);

        setSupportActionBar(toolbar);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this);

        Intent intent = getIntent();
        String action = intent.getAction();
        // Only a launch intent whose action matches is treated as a deep link. Its data string is
        // stored in App, where the first page to open picks it up.
        if (StringTable.get(146).equals(action)) {
            String data = intent.getDataString();
            App app = (App) getApplication();            
            app.handleDeepLink(data);
        }

        // getSupportActionBar() is non-null only because setSupportActionBar ran above.
        if (AppConfig.hideToolbar)
            getSupportActionBar().hide();
        if (isTabStripHidden())
            tabLayout.setVisibility(View.GONE);

        // The initial mode is set before any tab selection can call switchToBrowse and compare
        // against viewMode.
        viewMode = AppConfig.initialViewMode;
        ensureStoragePermission(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
            viewPager.getLayoutParams();
        // The pager's top margin covers the visible bars. Both hidden gives 0. One bar hidden with
        // header animation also gives 0, because the animation positions the content. Toolbar and
        // tabs both showing without animation give two toolbar heights, e.g. 336 px for 168 px.
        // Every other case gives one toolbar height.
        if (AppConfig.hideToolbar && isTabStripHidden() ||
            (AppConfig.hideToolbar || isTabStripHidden()) && isTabMode())
        {
            params.topMargin = 0;
        } else {
            if (!AppConfig.hideToolbar && !isTabStripHidden() &&
                (AppConfig.hideToolbar || isTabStripHidden() || !isTabMode()))
            {
                if (!AppConfig.hideToolbar && !isTabStripHidden())
                    params.topMargin = getToolbarHeight() * 2;
            } else
                params.topMargin = getToolbarHeight();
        }
        // The layout params are applied before the adapter is attached.
        viewPager.setLayoutParams(params);
        viewPager.setAdapter(pagerAdapter);
        // The limit is the adapter's getCount() minus 1. ViewPager raises values below 1 to 1.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount() - 1);
        // setupWithViewPager creates one tab per adapter page, so tabs exist for the icon loop
        // below.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // In tab mode, any tab change first animates the header and content back into
                // browse mode.
                if (MainActivity.isTabMode())
                    switchToBrowse(getCurrentTab());
                viewPager.setCurrentItem(tab.getPosition());
                // Every tab selection counts toward the interstitial frequency.
                advanceAdCounter();
            }
        });

        // Icons are matched to tabs by index. Positions past the end of AppConfig.icons, or
        // holding 0, are left without an icon.
        for (int i = 0; i < tabLayout.getTabCount(); i++)
            if (AppConfig.icons.length > i && AppConfig.icons[i] != 0)
                tabLayout.getTabAt(i).setIcon(AppConfig.icons[i]);

        // With the drawer, the toolbar's home button becomes the drawer toggle and the menu is
        // filled from AppConfig. Without it, the drawer is locked closed so it cannot be opened by
        // swiping.
        if (AppConfig.useDrawer) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar,
                0, 0
            );
            drawer.addDrawerListener(toggle);
            // syncState aligns the toggle's icon with the drawer's current open or closed state.
            toggle.syncState();
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            drawerMenu = new DrawerMenuBuilder(navigationView.getMenu(), this);
            populateDrawerMenu(drawerMenu);

            // Hiding the header also stops the NavigationView from padding itself for the status
            // bar.
            if (AppConfig.hideDrawerHeader) {
                navigationView.getHeaderView(0).setVisibility(View.GONE);
                navigationView.setFitsSystemWindows(false);
            }
            else {
                ((ImageView) navigationView.getHeaderView(0).
                    findViewById(R.id.drawer_icon)).setImageResource(AppConfig.drawerIcon);
            }
        } else {
            ((DrawerLayout) findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        // The banner loads unless the configured banner id equals this string-table value, in
        // which case the ad view is removed from the layout.
        if (!getResources().getString(R.string.ad_banner_id).
            equals(StringTable.get(147)))
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdView mAdView = (AdView) findViewById(R.id.adView);
            mAdView.loadAd(adRequest);
        } else
            ((AdView) findViewById(R.id.adView)).setVisibility(View.GONE);

        // The first advance runs only when an interstitial id is set and the frequency is
        // positive. With frequency 3, the counter goes from -1 to 0 here; after that, every third
        // tab or drawer advance shows an ad.
        if (getResources().getString(R.string.ad_interstitial_id).length() > 0 &&
            new BrowserSettings().getInterstitialFrequency(this) > 0)
        {
            advanceAdCounter();
        }
        
        ImageButton btnGo = (ImageButton) findViewById(R.id.buttonGo);
        final EditText txtUrlEdit = (EditText) findViewById(R.id.txtUrlEdit);
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url;
                url = String.valueOf(txtUrlEdit.getText());
                // Text without the marker string is treated as a search query and appended to the
                // configured search URL. setDirectUrl records which of the two cases was used.
                if (!url.contains(StringTable.get(137))) {
                    url = new BrowserSettings().getSearchUrl(MainActivity.this) + url;
                    new BrowserSettings().setDirectUrl(MainActivity.this, false);
                } else
                    new BrowserSettings().setDirectUrl(MainActivity.this, true);
                getCurrentTab().browser.loadUrl(url);
            }
        });
        
        txtUrlEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here. Returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String url = String.valueOf(txtUrlEdit.getText());
                    if (!url.contains(StringTable.get(139))) {
                        new BrowserSettings().setDirectUrl(MainActivity.this, false);
                        url = new BrowserSettings().getSearchUrl(MainActivity.this) + url;
                    } else
                        new BrowserSettings().setDirectUrl(MainActivity.this, true);
                    getCurrentTab().browser.loadUrl(url);

                    return true;
                }

                return false;
            }
        });

        ImageButton btnHome = (ImageButton) findViewById(R.id.buttonHome);
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always loads the first configured URL, whatever the current tab's own home is.
                getCurrentTab().browser.loadUrl(AppConfig.urls[0]);
            }
        });
                
        ImageButton btnClose = (ImageButton) findViewById(R.id.buttonClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the URL field by replacing its text with a fixed string-table value;
                // nothing is loaded.
                txtUrlEdit.setText(StringTable.get(140));    
            }
        });

        Boolean isShowStartupDialog = new BrowserSettings().isStartupDialogEnabled(this);
        Boolean isShowRateMe = new BrowserSettings().isRateDialogEnabled(this);
        // The startup dialog takes precedence. The rate prompt appears at startup only when the
        // startup dialog is disabled.
        if (isShowStartupDialog) {
            StartupDialogs.show(this);
        } else if (isShowRateMe) {
            new RatePrompt().show(this);
        }
    }

    /**
     * URLs containing the marker string are not shown; the field gets a fixed replacement text
     * instead.
     */
    public void setUrlText(String url) {
        if (!url.contains(StringTable.get(165)))
            ((EditText) findViewById(R.id.txtUrlEdit)).setText(url);
        else
            ((EditText) findViewById(R.id.txtUrlEdit)).setText(StringTable.get(166));
    }

    @Override
    public void onDrawerMenuSelected(DrawerItem entry, MenuItem item) {
        if (!entry.url.equals(StringTable.get(171))) {
            MenuItem navigationItem;
            Iterator<MenuItem> iterator = drawerMenu.getMenuItems().iterator();
            while (iterator.hasNext()) {
                navigationItem = iterator.next();
                navigationItem.setChecked(false);
            }
            item.setChecked(true);
            ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
            // The check and the drawer close happen before this return, so the drawer state is
            // updated even when no tab exists yet.
            if (getCurrentTab() == null)
                return;
            // The address loaded comes from the string table, not from entry.url. The tab's base
            // URL then becomes the configured search URL.
            getCurrentTab().browser.loadUrl(StringTable.get(172));
            getCurrentTab().setBaseUrl(new BrowserSettings().getSearchUrl(this));
            // Each drawer selection counts toward the interstitial frequency, including the one
            // made automatically by populateDrawerMenu.
            advanceAdCounter();
        } else {
            Intent intent = new Intent(StringTable.get(173));
            startActivity(intent);
            MenuItem navigationItem;
            Iterator<MenuItem> iterator = drawerMenu.getMenuItems().iterator();
            while (iterator.hasNext()) {
                navigationItem = iterator.next();
                navigationItem.setChecked(false);
            }
        }
    }

    /**
     * Titles may be Integer resource ids or Strings. For example, {R.string.a, "News"} becomes the
     * resolved resource text and then "News". AppConfig.urls is indexed in step with titles, so it
     * must be at least as long.
     */
    public void populateDrawerMenu(DrawerMenuBuilder drawerMenu) {
        for (int index = 0; index < AppConfig.titles.length; index++) {
            String title = AppConfig.titles[index] instanceof Integer &&
                !AppConfig.titles[index].equals(0) ?
                getResources().getString(((Integer) AppConfig.titles[index]).intValue()) :
                (String) AppConfig.titles[index];
            // Missing icons default to 0.
            int icon = AppConfig.icons.length > index ? AppConfig.icons[index] : 0;
            drawerMenu.add(title, icon, new DrawerItem(title, AppConfig.urls[index]));
        }

        // After filling the menu, the entry returned by getFirst() is selected as if tapped, which
        // checks it and loads its page.
        Map.Entry<MenuItem, DrawerItem> firstItem = drawerMenu.getFirst();
        DrawerItem firstDrawerItem = firstItem.getValue();
        MenuItem menuItem = firstItem.getKey();

        onDrawerMenuSelected(firstDrawerItem, menuItem);
    }

    /**
     * The animation runs when the mode differs or a different tab is passed. Because currentTab is
     * cleared when the animation ends, the check only blocks repeats for the same tab while an
     * animation is running.
     */
    public void switchToBrowse(BrowserTab tab) {
        if (viewMode != browseMode || tab != currentTab) {
            viewMode = browseMode;
            currentTab = tab;
            AnimatorSet animSet = new AnimatorSet();
            // The tab's content property goes to the toolbar height and the header's goes to 0,
            // both at once. switchToList animates the same pair to 0 and minus the toolbar height.
            animSet.playTogether(
                ObjectAnimator.ofFloat(
                    tab.contentView,
                    StringTable.get(169),
                    new float[]{getToolbarHeight()}
                ),
                ObjectAnimator.ofFloat(
                    headerContainer,
                    StringTable.get(170),
                    new float[]{0}
                )
            );
            animSet.start();
            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the animation ends, viewMode returns to the default rather than staying
                    // in browse mode, so a later call animates again.
                    viewMode = getDefaultMode();
                    currentTab = null;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    /**
     * Guarded only by viewMode, which returns to the default when the animation ends. It leaves
     * currentTab untouched.
     */
    public void switchToList() {
        if (viewMode != listMode) {
            viewMode = listMode;
            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(
                ObjectAnimator.ofFloat(getCurrentTab().contentView, StringTable.get(167),
                new float[]{0}),
                ObjectAnimator.ofFloat(headerContainer,
                    StringTable.get(168),
                    new float[]{-getToolbarHeight()})
            );
            animSet.start();
            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    viewMode = getDefaultMode();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    /**
     * Does nothing unless pagerAdapter exists, getCount() returns 1, and neither the drawer nor a fixed
     * title is configured. In that case it only passes url to the action bar's setTitle().
     */
    public void openUrlInCurrentTab(String url) {
        if (pagerAdapter != null && pagerAdapter.getCount() == 1 &&
            !AppConfig.useDrawer && !AppConfig.fixedTitle)
        {
            getSupportActionBar().setTitle(url);
        }
    }

    /**
     * With frequency n, the ad shows when the counter reaches n − 1, and the counter then resets
     * to 0. With n = 1, after the first call every advance shows it. With n = 0 it never shows.
     */
    public void advanceAdCounter() {
        // The frequency is read from settings on each call, so a changed setting applies from the
        // next advance. A zero or negative value leaves the ad unshown and keeps the counter
        // growing.
        int frequency = new BrowserSettings().getInterstitialFrequency(this);
        if (frequency > 0 && adCounter == frequency - 1) {
            InterstitialAds.show(this);
            adCounter = 0;
        } else
            adCounter++;
    }
}
