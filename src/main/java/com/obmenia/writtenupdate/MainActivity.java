/*
 * Builds the main screen: a two-column grid of items requested with Retrofit, a navigation drawer,
 * and toolbar buttons that open either the store page or a fixed link in a Chrome custom tab.
 * onCreate wires everything in order, starting the ad SDKs and the item request before binding the
 * views. A connectivity check at its end either blocks the screen with a non-cancelable dialog
 * offering relaunch or exit, or shows the progress dialog. The activity is also its own drawer
 * item listener and MoPub interstitial listener, showing the interstitial once it reports loaded.
 * Leaving with back takes two presses within 1.5 seconds.
 */
package com.obmenia.writtenupdate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.navigation.NavigationView;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import adapter.ItemAdapter;

import api.ItemApi;

import callback.ItemListCallback;
import callback.MoPubInitListener;

import model.Item;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,MoPubInterstitial.InterstitialAdListener {
    public ArrayList<Item> items;
    /**
     * Link opened by openInChromeTab, reached from the toolbar link button, the link button and
     * every drawer item except rate.
     */
    public String shareUrl = "https://319.game.qureka.co";
    /**
     * Retrofit base URL; it ends with a slash, which Retrofit requires of a base URL, otherwise
     * building the Retrofit instance throws.
     */
    public String apiUrl = "https://apps.appmaker.example/ObmeNia/first.php/";
    /**
     * Sent as the custom tab share state extra in openInChromeTab.
     */
    public static final int DEFAULT_CODE = 0;
    public ImageView toolbarLinkButton, rateButton,linkButton;
    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    /**
     * Time of the last back press that only showed the hint; it starts at 0, so the first press
     * can never exit.
     */
    public long lastBackPressTime;
    public Toast exitToast;
    public AlertDialog.Builder noNetworkDialogBuilder;
    public MoPubInterstitial interstitialAd;
    public d3.ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        // Exits only when this press comes within 1500 ms of the previous one: presses at 10000
        // and 11200 give 11500 > 11200, so the second exits, while a second press at 11600 shows
        // the hint again and restarts the window.
        if (lastBackPressTime + 1500 > System.currentTimeMillis()) {
            // exitToast is non-null here because lastBackPressTime only becomes recent in the else
            // branch, which also sets the toast; cancelling hides the hint as the activity closes.
            exitToast.cancel();
            super.onBackPressed();
        } else {
            exitToast = Toast.makeText(getBaseContext(), "Press back again to Exit !", Toast.LENGTH_SHORT);
            exitToast.show();
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        rateButton = findViewById(R.id.toolbar_rate);
        toolbarLinkButton = findViewById(R.id.toolbar_link);
        linkButton = findViewById(R.id.link);
        getSupportActionBar().setTitle(R.string.toolbar_tittle);
        recyclerView = findViewById(R.id.recycler_main);

        //Audience Network initialization
        AudienceNetworkAds.initialize(this);

        //mopub interstitial ad----------------------------------------------------
        String adUnitId = ""; //Enter your Ad Unit ID from www.mopub.com
        // SDK initialization is asynchronous, so the interstitial below is created whether or not
        // it has finished.
        MoPub.initializeSdk(this, new SdkConfiguration.Builder(adUnitId).build(), new MoPubInitListener(this));

        interstitialAd = new MoPubInterstitial(this, getString(R.string.mopub_interstitial_id));
        // With this listener set, onInterstitialLoaded below is what shows the ad.
        interstitialAd.setInterstitialAdListener(this);

        //Api Call -----------------------------------------------------
        items = new ArrayList<Item>();
        // The items list is created before this request and before the adapter; enqueue returns at
        // once and the response reaches ItemListCallback later, after onCreate has returned.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(apiUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.build().create(ItemApi.class).getItems().enqueue(new ItemListCallback(this));
        //--------------------------------------------------------
        try {
            // Any exception while building the dialog is only printed, so the rest of onCreate
            // still runs.
            d3.ProgressDialog.Builder builder1 = new d3.ProgressDialog.Builder(MainActivity.this);

            builder1.d = 100;
            builder1.b = 0xFF0000FF;
            builder1.c = -1;
            progressDialog = new d3.ProgressDialog(builder1, null);
        } catch (Exception e) {

            e.printStackTrace();
        }
        // Set the GridLayout ------------------------------
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        adapter = new ItemAdapter(getApplicationContext(), items);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // The open and close strings are the accessibility descriptions announced when the drawer
        // changes state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // register the toggle as a drawer listener
        drawer.addDrawerListener(toggle);
        // syncState matches the indicator to whether the drawer is open at this moment.
        toggle.syncState();

        // With the drawer indicator off, the toggle no longer opens the drawer on navigation
        // clicks, so the icon and click listener set below take over that job.
        toggle.setDrawerIndicatorEnabled(false);

        //nav-bar icon drawable setup

        Resources resources = getResources();
        Resources.Theme theme = getTheme();
        Drawable d = resources.getDrawable(R.drawable.tools, theme);

        if (d == null) {
            // fall back to the toggle's default indicator
            d = toggle.getDrawerArrowDrawable();
        }

        toggle.setHomeAsUpIndicator(d);
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One gravity value is used for the check, close and open, so the button always
                // flips the same drawer; isDrawerVisible is also true while the drawer is sliding,
                // so a tap mid-animation closes it.
                if (drawer.isDrawerVisible(8388611)) {
                    drawer.closeDrawer(8388611);
                } else {
                    drawer.openDrawer(8388611);
                }
            }
        });

        navigationView.setNavigationItemSelectedListener(this);

        //rating button ---------------------------------------------

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRatingPage();
            }
        });

        //toolbar-link-button -------------------------------------------------------
        toolbarLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openInChromeTab();
            }
        });
        //link-button -------------------------------------------------------
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openInChromeTab();
            }
        });

        // internet connection Dialog alert ---------------------------------------------------------------

        if (!isNetworkAvailable()) {

            //if there is no internet connection
            noNetworkDialogBuilder = new AlertDialog.Builder(this);
            // HTML font tags give the title, message and both buttons the same color.
            noNetworkDialogBuilder.setTitle(Html.fromHtml("<font color='#3565D8'>No Internet Connection !</font>"));
            noNetworkDialogBuilder.setMessage(Html.fromHtml("<font color='#3565D8'>Network Error.\nMake sure Wi-Fi or cellular data is turned on,then try again.</font>"));
            noNetworkDialogBuilder.setPositiveButton(Html.fromHtml("<font color='#3565D8'>Refresh</font>"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Refresh relaunches this activity with its own intent, so onCreate runs
                    // again, repeats the request and checks the network anew.
                    finish();
                    Intent i = getIntent();
                    startActivity(i);
                }
            });
            noNetworkDialogBuilder.setNegativeButton(Html.fromHtml("<font color='#3565D8'>Exit</font>"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });

            Dialog dialog = noNetworkDialogBuilder.create();
            dialog.show();
            // Made non-cancelable so back presses and outside taps can't dismiss it; only Refresh
            // or Exit leave it.
            dialog.setCancelable(false);
        }

       else if (isNetworkAvailable()) {
            progressDialog.show();
        }


    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // Shows the interstitial as soon as it reports loaded, after confirming it is ready.
        if (interstitialAd.isReady()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // With no active network the info is null, giving false; an active network counts only
        // while it is connected.
        return netInfo != null && netInfo.isConnected();
    }

    public final void openInChromeTab() {
        Intent chromeIntent = new Intent(Intent.ACTION_VIEW);
        // parseColor of a six-digit hex already has alpha FF, so the OR leaves 0xFF2560BC
        // unchanged and guarantees an opaque toolbar color.
        Integer toolbarColor = Color.parseColor("#2560BC") | 0xff000000;
        // A SESSION extra, even holding a null binder, is what the Custom Tabs protocol checks to
        // open a VIEW intent as a custom tab instead of a plain browser page.
        if (!chromeIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle sessionBundle = new Bundle();
            sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null);
            chromeIntent.putExtras(sessionBundle);
        }
        chromeIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        Bundle colorBundle = new Bundle();
        if (toolbarColor != null) {
            colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        }
        chromeIntent.putExtras(colorBundle);
        chromeIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", DEFAULT_CODE);

        Uri uri = Uri.parse(shareUrl);
        //Now Open the Chrome Custom Tab------
        String packageName = "com.android.chrome";
        // Setting the package limits resolution to Chrome alone, so no other browser receives the
        // link.
        chromeIntent.setPackage(packageName);
        chromeIntent.setData(uri);
        // Null options mean the default launch animation.
        ContextCompat.startActivity(this, chromeIntent, null); //This will open the Url in chrome Custom tab
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Only the rate item is matched by id; any other drawer item opens the link.
        if (item.getItemId() == R.id.nav_rate) {
            openRatingPage();
        } else {
            openInChromeTab();
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(8388611);
        // Returning true marks the tapped item as selected in the NavigationView, after the drawer
        // has been asked to close.
        return true;
    }

    public final void openRatingPage() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // For a package name such as com.example.app this builds the store details URL ending in
        // ?id=com.example.app; the empty string appended changes nothing.
        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + ""));
        startActivity(i);
        // The toast is shown after the store or browser activity has been launched.
        Toast.makeText(MainActivity.this, "Encourage us with giving 5 stars rating", Toast.LENGTH_SHORT).show();
    }

}
