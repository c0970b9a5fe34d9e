// Stand-in for MoPub's interstitial ad: load() makes it ready and show() uses it up; no ad is fetched or drawn.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {
    private InterstitialAdListener listener;
    private boolean ready;
    public boolean shown;

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = true;
        // This stub calls the listener synchronously inside load(), while the real SDK reports a
        // load only after fetching an ad.
        listener.onInterstitialLoaded(this);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        shown = true;
        listener.onInterstitialShown(this);
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);
        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
        void onInterstitialShown(MoPubInterstitial interstitial);
        void onInterstitialDismissed(MoPubInterstitial interstitial);
        void onInterstitialClicked(MoPubInterstitial interstitial);
    }
}
