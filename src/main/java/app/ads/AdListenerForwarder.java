package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.internal.client.AdErrorParcel;
import com.google.android.gms.ads.internal.client.AdListenerStub;

/**
 * Passes ad events to an AdListener: d clicked, f closed, g impression, i loaded, j opened, k
 * swipe click, z failed to load.
 */
public final class AdListenerForwarder extends AdListenerStub
{
    /**
     * Set once in the constructor and never replaced, so a null handler stays null for the
     * object's life.
     */
    public final AdListener b;

    public AdListenerForwarder(AdListener handler)
    {
        this.b = handler;
    }

    /**
     * C and h take no action; the error code passed to C is ignored.
     */
    @Override
    public final void C(int errorCode)
    {
    }

    @Override
    public final void d()
    {
        // Every forwarding callback checks the handler first, so an AdListenerForwarder built with a null handler
        // silently drops all events.
        if (this.b != null)
        {
            b.onAdClicked();
        }
    }

    @Override
    public final void f()
    {
        if (this.b != null)
        {
            b.onAdClosed();
        }
    }

    @Override
    public final void g()
    {
        if (this.b != null)
        {
            b.onAdImpression();
        }
    }

    @Override
    public final void h()
    {
    }

    @Override
    public final void i()
    {
        if (this.b != null)
        {
            b.onAdLoaded();
        }
    }

    @Override
    public final void j()
    {
        if (this.b != null)
        {
            b.onAdOpened();
        }
    }

    @Override
    public final void k()
    {
        if (this.b != null)
        {
            b.onAdSwipeGestureClicked();
        }
    }

    @Override
    public final void z(AdErrorParcel data)
    {
        // Only the result of data.n() reaches the handler, never the AdErrorParcel itself.
        if (this.b != null)
        {
            b.onAdFailedToLoad(data.n());
        }
    }
}
