package x2;

import com.google.android.gms.ads.AdLoadCallback;

public final class z1_2 extends F_2
{
    public final AdLoadCallback b;
    public final Object c;

    public z1_2(AdLoadCallback listener, Object value)
    {
        this.b = listener;
        this.c = value;
    }

    @Override
    public final void F0(X0_2 data)
    {
        // Only data.n() is forwarded to the listener.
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
            // Both the listener and the stored value must be non-null, or d does nothing.
            if (this.c != null)
            {
                b.onAdLoaded(this.c);
            }
        }
    }
}
