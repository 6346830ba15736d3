// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, the pre-v20 API), which no
// registry serves: only the members this app calls. It is an ad service that never serves an ad.
package com.google.android.gms.ads;

/**
 * One request for an ad. Every load answers it with ERROR_CODE_NO_FILL.
 */
public class AdRequest {

    /**
     * The request was valid but there was no ad to serve.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
