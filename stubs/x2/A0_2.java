// Stand-in for the Mobile Ads SDK's internal ad metadata listener (not served here).
package x2;

import android.os.IInterface;

public interface A0_2 extends IInterface {
}
