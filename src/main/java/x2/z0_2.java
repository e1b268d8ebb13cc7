package x2;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.qb;

abstract public class z0_2 extends qb implements A0_2
{
    protected z0_2()
    {
        super("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
    }

    /**
     * A null binder yields null. A same-process binder returns its local A0_2 directly; any other
     * binder gets wrapped in a y0_2 proxy.
     */
    public static A0_2 P5(IBinder obj)
    {
        if (obj == null)
        {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = obj.queryLocalInterface(
            "com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
        return iInterfaceQueryLocalInterface instanceof A0_2
            ? (A0_2)iInterfaceQueryLocalInterface : new y0_2(obj);
    }
}
