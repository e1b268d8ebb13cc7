// Stand-in for the measurement SDK's internal client (not served here), which app/analytics
// wraps: it keeps events, user properties, consent and the current screen in
// memory and hands each event to the listeners.
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.analytics.AnalyticsEventLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class MeasurementClient {
    private final String appId;
    private final String appInstanceId = UUID.randomUUID().toString();
    private final List<MeasurementEventListener> listeners = new ArrayList<>();
    private final Map<String, Object> userProperties = new HashMap<>();
    private final Map<String, Bundle> conditionalProperties = new HashMap<>();
    private final Bundle defaultParameters = new Bundle();
    private final Bundle consent = new Bundle();
    private final Map<String, Long> exposures = new HashMap<>();
    private String screenName;
    private String screenClass;
    private long lastEventId;

    private MeasurementClient(String appId) {
        this.appId = appId;
    }

    public static MeasurementClient u(Context context, String origin, String appIdOrigin, String appId, Bundle bundle) {
        return new MeasurementClient(appId != null ? appId : context.getPackageName());
    }

    public AnalyticsEventLogger r() {
        return new AnalyticsEventLogger(this);
    }

    /** Begins the exposure of an ad unit. */
    public void G(String adUnitId) {
        exposures.put(adUnitId, System.currentTimeMillis());
    }

    /** Logs an event with the default parameters merged in and hands it to the listeners. */
    public void H(String origin, String name, Bundle params) {
        Bundle merged = new Bundle(defaultParameters);
        if (params != null) {
            merged.putAll(params);
        }
        long now = System.currentTimeMillis();
        for (MeasurementEventListener listener : listeners) {
            listener.onEvent(origin, name, merged, now);
        }
    }

    /** Ends the exposure of an ad unit. */
    public void I(String adUnitId) {
        exposures.remove(adUnitId);
    }

    /** A new event id, increasing. */
    public long p() {
        lastEventId = Math.max(lastEventId + 1, System.nanoTime());
        return lastEventId;
    }

    public String w() {
        return appInstanceId;
    }

    public String x() {
        return appId;
    }

    public List<Bundle> B(String name, String prefix) {
        List<Bundle> result = new ArrayList<>();
        for (Map.Entry<String, Bundle> entry : conditionalProperties.entrySet()) {
            if (name == null || entry.getKey().startsWith(name)) {
                result.add(entry.getValue());
            }
        }
        return result;
    }

    public String y() {
        return appId;
    }

    public String z() {
        return screenName;
    }

    public String A() {
        return screenClass;
    }

    public int o(String origin) {
        return 25;
    }

    public Map<String, Object> C(String origin, String prefix, boolean includeInternal) {
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : userProperties.entrySet()) {
            if (prefix == null || entry.getKey().startsWith(prefix)) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /** Clears a conditional user property. */
    public void K(String name, String origin, Bundle params) {
        conditionalProperties.remove(name);
    }

    /** Performs an action: stores the bundle as the default event parameters. */
    public Bundle q(Bundle bundle, boolean withResponse) {
        defaultParameters.clear();
        if (bundle != null) {
            defaultParameters.putAll(bundle);
        }
        return withResponse ? new Bundle(defaultParameters) : null;
    }

    public void b(MeasurementEventListener listener) {
        listeners.add(listener);
    }

    public void c(Bundle bundle) {
        conditionalProperties.put(bundle.getString("name", ""), bundle);
    }

    public void d(Bundle bundle) {
        consent.putAll(bundle);
    }

    public void e(Activity activity, String name, String className) {
        screenName = name;
        screenClass = className != null ? className : activity.getClass().getName();
    }

    public void g(String origin, String name, Object value, boolean fromApp) {
        userProperties.put(name, value);
    }
}
