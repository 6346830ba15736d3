// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, the pre-v20 API), which no
// registry serves: only the members this app calls. It is an ad service that never serves an ad.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * The size of a banner. No banner is ever drawn, so it carries no dimensions.
 */
public class AdSize {

    private AdSize() {
    }

    /**
     * A banner as wide as the given width in dp, anchored to the screen edge.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context,
            int width) {
        return new AdSize();
    }
}
