// Stand-in for the measurement SDK's event listener (not served here), under the obfuscated
// name that app/analytics uses.
package j3;

import android.os.Bundle;

public interface A2_2 {
    void onEvent(String origin, String name, Bundle params, long timestampMillis);
}
