// Stand-in for the Mobile Ads SDK (not served here): the error of an ad load.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
