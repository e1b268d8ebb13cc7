/*
 * Binder receiver for the ad click listener interface: O5 handles transaction code 1 by calling
 * b() and writing an empty success reply.
 */
package app.ads;

import android.os.Parcel;

import com.google.android.gms.internal.ads.BinderStub;
import com.google.android.gms.ads.internal.client.IAdClickListener;

abstract public class AdClickListenerStub extends BinderStub implements IAdClickListener
{
    public AdClickListenerStub()
    {
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
    }

    @Override
    public final boolean O5(int code, Parcel data, Parcel reply, int flags)
    {
        // Every other code yields false and leaves reply untouched.
        return switch (code) {
            case 1 -> {
                b();
                reply.writeNoException();
                yield true;
            }
            default -> false;
        };
    }
}
