// Stand-in for the measurement SDK's event listener (not served here), which app/analytics
// extends.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface MeasurementEventListener {
    void onEvent(String origin, String name, Bundle params, long timestampMillis);
}
