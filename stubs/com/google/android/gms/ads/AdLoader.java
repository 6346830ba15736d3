// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, the pre-v20 API), which no
// registry serves: only the members this app calls. It is an ad service that never serves an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads native ads. Each load is answered with "no fill", so the native ad listeners are never
 * called.
 */
public class AdLoader {

    private final AdListener mAdListener;
    private boolean mLoading;

    private AdLoader(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * True from a load until its answer has been given.
     */
    public boolean isLoading() {
        return mLoading;
    }

    public void loadAd(AdRequest adRequest) {
        answerNoFill();
    }

    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
        answerNoFill();
    }

    /**
     * Tells the ad listener, on the main thread and after the caller returns, that there was no
     * ad.
     */
    private void answerNoFill() {
        mLoading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            mLoading = false;
            if (mAdListener != null) {
                mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {
        private AdListener mAdListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(
                UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onUnifiedNativeAdLoadedListener) {
            return this;
        }

        public Builder forAppInstallAd(
                NativeAppInstallAd.OnAppInstallAdLoadedListener onAppInstallAdLoadedListener) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            mAdListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(mAdListener);
        }
    }
}
