// Stand-in for the Mobile Ads SDK's internal ad click listener (not served here).
package x2;

import android.os.IInterface;

public interface A_2 extends IInterface {
    void b();
}
