/*
 * Launches the app for the tests and for a command-line run. launch builds whichever activity the
 * manifest names as launcher and gives it the API URL before any lifecycle call. It then runs
 * setup and waits for the list call. The run test prints the title, the rows, a dialog that is
 * still up and the latest toast.
 */
package com.obmenia.writtenupdate;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import itemserver.ItemServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The start: Robolectric, as the app's host, serves the item-API stand-in with stubs/items.json or the JSON
// file given as the first argument, launches the app and prints its screen.
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        // A system property carries the data file to run(), because JUnitCore creates the test
        // instance itself and passes no arguments to it.
        System.setProperty("items", args.length > 0 ? args[0] : "stubs/items.json");
        JUnitCore.main(Start.class.getName());
    }

    // Launches the manifest's launcher activity against the item API at url; returns when the list call ends.
    static MainActivity launch(String url) throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obmenia.writtenupdate");
        // Goes by the manifest's launcher class name; the cast to MainActivity fails if the
        // launcher is some other activity.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        MainActivity activity = (MainActivity) controller.get();
        // Set between construction and setup(), because setup() runs onCreate and the rest of the
        // start-up lifecycle.
        activity.apiUrl = url;
        controller.setup();
        // The HTTP call runs off the main thread, so this polls in real time for at most 250 × 20
        // ms = 5 s. Each round idles the main looper so that the posted result can dismiss the
        // dialog. If the dialog is still up after 5 s, launch returns anyway.
        for (int i = 0; i < 250 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void run() throws Exception {
        MainActivity activity = launch(ItemServer.url(ItemServer.start(System.getProperty("items"))));
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            System.out.println("Item: " + ((TextView) activity.recyclerView.getChildAt(i)).getText());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing is printed, such as the no-network alert; the
        // progress dialog has normally been dismissed by now.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText()
                    + " / " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        }
        // Prints "Toast: null" when no toast was shown.
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }
}
