// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, the pre-v20 API), which no
// registry serves: only the members this app calls. It is an ad service that never serves an ad.
package com.google.android.gms.ads;

/**
 * Told how an ad load went. Every method does nothing unless overridden.
 */
public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
