/*
 * Robolectric tests that launch MainActivity against a local item server and check what it shows.
 * They cover list rows in server order, an empty grid with a toast on a server error or no server,
 * and the drawer and its actions. They also cover the rate and link buttons, double-back exit, the
 * no-network dialog and the ad and push stubs. Each test goes through launch(), which starts a
 * server on first use and then calls Start.launch; that returns once the list call has ended.
 * stopServer stops the server after every test.
 */
package com.obmenia.writtenupdate;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.navigation.NavigationView;
import com.onesignal.OneSignal;
import com.sun.net.httpserver.HttpServer;

import itemserver.ItemServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The store page the rate actions are expected to open, as the data string of the started
     * intent.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.obmenia.writtenupdate";
    /**
     * Shared by launch() and stopServer(); a test that assigns it before launching makes launch()
     * use that server instead of the default one.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Starts the server on stubs/items.json only when no server is set yet, then returns a fresh
     * activity whose list call has finished.
     */
    private MainActivity launch() throws Exception {
        if (server == null) {
            server = ItemServer.start("stubs/items.json");
        }
        return Start.launch(ItemServer.url(server));
    }

    /**
     * Fifty rounds of 20 ms give one second of main-looper time for the drawer animation.
     * computeScroll after each round lets the drawer's drag helper continue settling toward its
     * target.
     */
    private void settle(DrawerLayout drawer) {
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void listArrivesInOrderAndTheProgressDialogGoes() throws Exception {
        MainActivity activity = launch();
        // Both checks are needed, because isShowing alone is also false for a dialog that never
        // appeared.
        assertTrue(ShadowDialog.getShownDialogs().contains(activity.progressDialog));
        assertFalse(activity.progressDialog.isShowing());
        String shown = "";
        // Rows are joined with ';' in layout order, so one string comparison checks the titles and
        // their order together.
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            shown += ((TextView) activity.recyclerView.getChildAt(i)).getText() + ";";
        }
        assertEquals("Daily Quiz;Current Affairs;General Knowledge;", shown);
    }

    @Test
    public void serverErrorOrNoServerLeavesTheGridEmptyWithAToast() throws Exception {
        // First the stand-in answers 500 (no data file), then nothing listens.
        server = ItemServer.start("no-such-file.json");
        // launch() keeps this server because the field is already set. The stop(0) at the end of
        // round 0 is what leaves round 1 with nothing listening, and both rounds must end the same
        // way.
        for (int i = 0; i < 2; i++) {
            // Clears round 0's toast so that round 1 cannot pass on it.
            ShadowToast.reset();
            MainActivity activity = launch();
            assertFalse(activity.progressDialog.isShowing());
            assertEquals(0, activity.recyclerView.getChildCount());
            assertEquals("Could not load the list", ShadowToast.getTextOfLatestToast());
            server.stop(0);
        }
    }

    @Test
    public void toolsIconTogglesTheDrawerWhoseItemsRunTheirActionsAndCloseIt() throws Exception {
        MainActivity activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Written Update", toolbar.getTitle());
        assertEquals(R.drawable.tools, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The navigation icon's drawable callback is the toolbar's navigation button, so clicking
        // it is a tap on the icon. The first tap must open the drawer at gravity 8388611 and the
        // second must close it.
        for (boolean open : new boolean[] {true, false}) {
            ((View) toolbar.getNavigationIcon().getCallback()).performClick();
            settle(drawer);
            assertEquals(open, drawer.isDrawerVisible(8388611));
        }
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Each menu action runs with the drawer open and must leave it closed. The activities they
        // start are checked after the loop.
        for (int id : new int[] {R.id.nav_rate, R.id.nav_link}) {
            drawer.openDrawer(8388611);
            settle(drawer);
            navigation.getMenu().performIdentifierAction(id, 0);
            settle(drawer);
            assertFalse(drawer.isDrawerVisible(8388611));
        }
        // getNextStartedActivity takes one queued intent per call, so the two asserts consume both
        // actions' intents: one for shareUrl and one for the store page.
        assertEquals(activity.shareUrl, shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateAndLinkButtonsOpenTheStorePageAndAChromeCustomTab() throws Exception {
        MainActivity activity = launch();
        assertNotNull(activity.rateButton.getDrawable());
        activity.rateButton.performClick();
        // A single rate click must both start the store intent and show the encouraging toast.
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("Encourage us with giving 5 stars rating", ShadowToast.getTextOfLatestToast());
        // The toolbar link and the page's link button must each start a Chrome Custom Tab for
        // shareUrl, aimed at the com.android.chrome package.
        for (ImageView button : new ImageView[] {activity.toolbarLinkButton, activity.linkButton}) {
            assertNotNull(button.getDrawable());
            button.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(activity.shareUrl + " com.android.chrome", intent.getDataString() + " " + intent.getPackage());
            Bundle extras = intent.getExtras();
            assertTrue(extras.containsKey("android.support.customtabs.extra.SESSION"));
            assertTrue(extras.getBoolean("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS"));
            assertEquals(0xFF2560BC, extras.getInt("android.support.customtabs.extra.TOOLBAR_COLOR"));
            // The -1 default makes a missing share-state extra fail the check instead of reading
            // as 0.
            assertEquals(0, extras.getInt("androidx.browser.customtabs.extra.SHARE_STATE", -1));
        }
    }

    @Test
    public void secondBackPressWithin1500msExitsAndALaterOneDoesNot() throws Exception {
        MainActivity activity = launch();
        // The first press toasts. Moving lastBackPressTime back by 1600 ms makes the second press
        // fall outside the 1500 ms window, so it only toasts again, giving two toasts and no exit.
        // The third press follows at once and finishes.
        activity.onBackPressed();
        activity.lastBackPressTime -= 1600;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Press back again to Exit !", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noNetworkShowsADialogWhoseButtonsRefreshOrExit() throws Exception {
        // Without an active network, every launch must show the no-network dialog.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            MainActivity activity = launch();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("No Internet Connection !",
                    ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            // Back must leave the dialog up, so only its buttons can close it.
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());
            dialog.getButton(button).performClick();
            // Runs what the click posted to the main looper before finishing is checked.
            shadowOf(getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            Intent next = shadowOf(activity).getNextStartedActivity();
            // filterEquals ignores extras and gives false for null. So the positive button must
            // restart an intent matching the launch intent, and the negative one must start
            // nothing of that kind.
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, activity.getIntent().filterEquals(next));
        }
    }

    @Test
    public void oneSignalGetsItsSettingsAndTheLoadedInterstitialShows() throws Exception {
        // These asserts run before launch(), so the values must already be set once the
        // application has started.
        assertEquals(7, OneSignal.g);
        assertEquals(1, OneSignal.f);
        assertSame(RuntimeEnvironment.getApplication(), OneSignal.context);
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.appId);
        MainActivity activity = launch();
        assertTrue(AudienceNetworkAds.initialized);
        // shown turns true only through MoPubInterstitial.show(). That means MoPub's posted init
        // callback loaded the ad and show() was then called while launch idled the looper.
        assertTrue(activity.interstitialAd.shown);
    }
}
