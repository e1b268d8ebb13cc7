/*
 * Turns a binder that carries the ad-metadata-changed listener interface into a listener object.
 * Concrete subclasses implement the listener, and asInterface chooses between a local object and a
 * proxy.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.BinderStub;
import com.google.android.gms.ads.internal.client.AdMetadataListenerProxy;
import com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener;

abstract public class AdMetadataListenerStub extends BinderStub implements IOnAdMetadataChangedListener
{
    protected AdMetadataListenerStub()
    {
        // This descriptor must match, character for character, the one that asInterface passes to
        // queryLocalInterface.
        super("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
    }

    /**
     * A null binder yields null. A same-process binder returns its local listener directly; any other
     * binder gets wrapped in an AdMetadataListenerProxy.
     */
    public static IOnAdMetadataChangedListener asInterface(IBinder obj)
    {
        if (obj == null)
        {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = obj.queryLocalInterface(
            "com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
        // A local interface that is not an IOnAdMetadataChangedListener also falls through to the
        // proxy, so the cast never fails.
        return iInterfaceQueryLocalInterface instanceof IOnAdMetadataChangedListener
            ? (IOnAdMetadataChangedListener)iInterfaceQueryLocalInterface : new AdMetadataListenerProxy(obj);
    }
}
