// Stand-in for the Mobile Ads SDK's proxy of a remote ad metadata listener (not served here).
package x2;

import android.os.IBinder;

public final class y0_2 implements A0_2 {
    private final IBinder remote;

    public y0_2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
