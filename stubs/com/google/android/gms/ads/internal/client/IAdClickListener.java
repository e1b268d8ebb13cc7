// Stand-in for the Mobile Ads SDK's internal ad click listener (not served here).
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

public interface IAdClickListener extends IInterface {
    void b();
}
