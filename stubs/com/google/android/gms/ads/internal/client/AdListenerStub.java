// Stand-in for the Mobile Ads SDK's internal ad listener base (not served here).
package com.google.android.gms.ads.internal.client;

public abstract class AdListenerStub {
    public abstract void C(int errorCode);

    public abstract void d();

    public abstract void f();

    public abstract void g();

    public abstract void h();

    public abstract void i();

    public abstract void j();

    public abstract void k();

    public abstract void z(AdErrorParcel data);
}
