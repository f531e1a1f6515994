/*
 * Base class for tracking-service requests: it fixes the JsonAuth request type and the
 * IApiTracking interface, and takes the base URL from the tracking setting of the client
 * configuration.
 */
package omsv.luxorservices.appclient.rest.Tracking;

import android.content.Context;

import com.brirolin.appconfig.rest.ClasesRest;

import omsv.luxorservices.appclient.ConfigSTClient;
import omsv.luxorservices.appclient.rest.ClasesSTCRest;

public abstract class TrackingRest<P,T> extends ClasesSTCRest<P,T,IApiTracking> {
    public TrackingRest(Context context) {
        super(context, ClasesRest.ClassRestType.JsonAuth, IApiTracking.class);
    }

    @Override
    protected String getURL() {
        // This cast throws if configST is not a ConfigSTClient.
        return ((ConfigSTClient) configST).getUrlSwOmniServTracking();
    }
}
