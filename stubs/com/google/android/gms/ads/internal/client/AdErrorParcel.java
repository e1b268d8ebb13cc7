// Stand-in for the Mobile Ads SDK's internal ad error parcel (not served here).
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.LoadAdError;

public final class AdErrorParcel {
    private final LoadAdError error;

    public AdErrorParcel(LoadAdError error) {
        this.error = error;
    }

    public LoadAdError n() {
        return error;
    }
}
