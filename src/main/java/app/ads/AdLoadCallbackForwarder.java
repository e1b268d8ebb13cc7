/*
 * Relays ad load outcomes to an AdLoadCallback: F0 passes only data.n() to onAdFailedToLoad, and
 * d() delivers the object c given at construction.
 */
package app.ads;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.internal.client.AdErrorParcel;
import com.google.android.gms.ads.internal.client.AdLoadCallbackStub;

public final class AdLoadCallbackForwarder extends AdLoadCallbackStub
{
    public final AdLoadCallback b;
    public final Object c;

    public AdLoadCallbackForwarder(AdLoadCallback listener, Object value)
    {
        this.b = listener;
        this.c = value;
    }

    @Override
    public final void F0(AdErrorParcel data)
    {
        if (this.b != null)
        {
            b.onAdFailedToLoad(data.n());
        }
    }

    @Override
    public final void d()
    {
        if (this.b != null)
        {
            // A load success is dropped silently when either the callback or the stored value c is
            // null.
            if (this.c != null)
            {
                b.onAdLoaded(this.c);
            }
        }
    }
}
