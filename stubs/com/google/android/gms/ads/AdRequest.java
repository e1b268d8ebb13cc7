// Stand-in for the Mobile Ads SDK (not served here): a request for an ad, with no options.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The request reached the server, which had no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
