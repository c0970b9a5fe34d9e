/*
 * Starts loading MainActivity's interstitial ad as soon as the MoPub SDK reports that its
 * initialisation has finished.
 */
package callback;

import com.mopub.common.SdkInitializationListener;
import com.obmenia.writtenupdate.MainActivity;

public class MoPubInitListener implements SdkInitializationListener {
    private final MainActivity activity;

    public MoPubInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationFinished() {
        activity.interstitialAd.load();
    }
}
