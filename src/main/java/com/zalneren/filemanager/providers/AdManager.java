package com.zalneren.filemanager.providers;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zalneren.filemanager.R;

/**
 * The app's interstitial and banner ads. The activity and the interstitial are kept in static
 * fields, so the interstitial loaded on the splash screen can be shown by later screens.
 */
public class AdManager {

    private static Activity activity;
    private static InterstitialAd interstitialAd;

    public AdManager(Activity activity) {
        AdManager.activity = activity;
    }

    /**
     * Creates the interstitial for the activity given last and starts loading it. Once an ad has
     * been closed the next one is loaded.
     */
    public static void interstitialAds() {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial if one has loaded; otherwise nothing happens. Callers pass 1 on the
     * home screen's start and 3 before opening a category; nothing gives the number a meaning, so
     * it does not change what is shown.
     */
    public void LoadFullScreenAddDialog(int from) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Sizes the banner as an anchored adaptive banner for the full screen width in the current
     * orientation, then loads it.
     */
    public void LoadAdaptiveBanner(Activity activity, AdView adView) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
