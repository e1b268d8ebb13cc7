/*
 * Forwards every call to a single measurement client held in one public field, adding named
 * methods in front of it. Each instance method passes its arguments to exactly one call on that
 * client and returns that call's result unchanged. The class keeps no other state. Instances come
 * from the constructor or from create.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.MeasurementClient;

import com.google.android.gms.internal.measurement.MeasurementEventListener;

import java.util.List;
import java.util.Map;

public class AnalyticsEventLogger {

    /**
     * Set once by the constructor and read by every method; because it is public, other code can
     * also call the client directly through it.
     */
    public final MeasurementClient measurement;

    /**
     * Adds no methods of its own, so an implementation only needs the inherited listener methods;
     * addEventListener takes this type.
     */
    public interface EventListener extends MeasurementEventListener {}

    public AnalyticsEventLogger(MeasurementClient measurement) {
        this.measurement = measurement;
    }

    public static AnalyticsEventLogger create(
            Context context,
            String param1,
            String param2,
            String param3,
            Bundle bundle) {
        // Builds the client from the context, the three strings and the bundle. The logger
        // returned is the one the client's own call yields, not one made here with new.
        MeasurementClient m = MeasurementClient.u(context, param1, param2, param3, bundle);
        return m.r();
    }

    public void setUserId(String userId){
        this.measurement.G(userId);
    }

    public void logEvent(String origin, String eventName, Bundle bundle){
        this.measurement.H(origin, eventName, bundle);

    }

    public void resetEventSession(String eventName){
        this.measurement.I(eventName);
    }

    public long getTimeMillis(){
        return this.measurement.p();
    }

    public String getAppInstanceId(){
        return this.measurement.w();
    }

    public String getAppId(){
        return this.measurement.x();
    }

    public List getConditionalUserProperties(String propertyName, String eventName){
        return this.measurement.B(propertyName, eventName);
    }

    public String getGmpAppId(){
        return this.measurement.y();
    }

    public String getCurrentScreenName(){
        return this.measurement.z();
    }

    public String getCurrentScreenClass(){
        return this.measurement.A();
    }

    public int getMaxUserProperties(String origin){
        return this.measurement.o(origin);
    }

    public Map getUserProperties(String origin, String propertyPrefix, boolean includeInternal){
        return this.measurement.C(origin, propertyPrefix, includeInternal);
    }

    public void setConditionalUserProperty(String propertyName, String eventName, Bundle bundle){
        this.measurement.K(propertyName, eventName, bundle);
    }

    public void setDefaultEventParameters(Bundle bundle){
        // Uses the same target call as performAction; the false flag and the discarded return
        // value are the only differences between the two.
        this.measurement.q(bundle, false);
    }

    public Bundle performAction(Bundle bundle){
        // Same call as setDefaultEventParameters, but with the flag set to true, and the bundle it
        // returns goes back to the caller.
        return measurement.q(bundle,true);
    }

    public void addEventListener(EventListener eventListener){
        this.measurement.b(eventListener);
    }

    public void setConsent(Bundle bundle){
        this.measurement.c(bundle);
    }

    public void setConsentBundle(Bundle bundle){
        this.measurement.d(bundle);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass){
        this.measurement.e(activity, screenName, screenClass);
    }

    public void setUserProperty(String origin, String name, Object value){
        // The trailing true is fixed, so callers cannot pick a different value for that argument.
        this.measurement.g(origin, name, value, true);
    }
}
