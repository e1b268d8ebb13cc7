// Stand-in for the Mobile Ads SDK's proxy of a remote ad metadata listener (not served here).
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

public final class AdMetadataListenerProxy implements IOnAdMetadataChangedListener {
    private final IBinder remote;

    public AdMetadataListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
