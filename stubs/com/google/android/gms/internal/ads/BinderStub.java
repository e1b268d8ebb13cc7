// Stand-in for an internal base class of the Mobile Ads SDK (not served here), which the binder
// stubs of app/ads extend: a local binder that hands each transaction to O5.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class BinderStub extends Binder implements IInterface {
    protected BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        return O5(code, data, reply, flags);
    }

    public boolean O5(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }
}
