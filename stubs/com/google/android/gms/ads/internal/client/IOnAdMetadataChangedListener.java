// Stand-in for the Mobile Ads SDK's internal ad metadata listener (not served here).
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

public interface IOnAdMetadataChangedListener extends IInterface {
}
