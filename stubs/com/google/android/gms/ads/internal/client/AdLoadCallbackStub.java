// Stand-in for the Mobile Ads SDK's internal ad load callback base (not served here).
package com.google.android.gms.ads.internal.client;

public abstract class AdLoadCallbackStub {
    public abstract void F0(AdErrorParcel data);

    public abstract void d();
}
