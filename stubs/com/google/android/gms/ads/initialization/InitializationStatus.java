// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, the pre-v20 API), which no
// registry serves: only the members this app calls. It is an ad service that never serves an ad.
package com.google.android.gms.ads.initialization;

/**
 * What MobileAds.initialize reports. No caller reads it, so it carries nothing.
 */
public class InitializationStatus {
}
