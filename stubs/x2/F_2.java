// Stand-in for the Mobile Ads SDK's internal ad load callback base (not served here).
package x2;

public abstract class F_2 {
    public abstract void F0(X0_2 data);

    public abstract void d();
}
