// Stand-in for the Mobile Ads SDK's internal ad error parcel (not served here).
package x2;

import com.google.android.gms.ads.LoadAdError;

public final class X0_2 {
    private final LoadAdError error;

    public X0_2(LoadAdError error) {
        this.error = error;
    }

    public LoadAdError n() {
        return error;
    }
}
