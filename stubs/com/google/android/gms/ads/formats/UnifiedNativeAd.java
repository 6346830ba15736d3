// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, the pre-v20 API), which no
// registry serves: only the members this app calls. It is an ad service that never serves an ad.
package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * A native ad of any kind, with its text and image assets. None is ever made: no load is ever
 * filled.
 */
public abstract class UnifiedNativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    /**
     * May be null: not every ad has an icon.
     */
    public abstract NativeAd.Image getIcon();

    public abstract List<NativeAd.Image> getImages();

    /**
     * Told when a unified native ad has loaded.
     */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
