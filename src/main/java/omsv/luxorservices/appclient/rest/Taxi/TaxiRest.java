/*
 * Base for every Taxi REST call: binds the IApiTaxi service with the JsonAuth request type and
 * sets the taxi service URL for all of them.
 */
package omsv.luxorservices.appclient.rest.Taxi;

import android.content.Context;

import com.brirolin.appconfig.rest.ClasesRest;

import omsv.luxorservices.appclient.ConfigSTClient;
import omsv.luxorservices.appclient.rest.ClasesSTCRest;

public abstract class TaxiRest<P, T> extends ClasesSTCRest<P, T, IApiTaxi> {
    public TaxiRest(Context context) {
        super(context, ClasesRest.ClassRestType.JsonAuth, IApiTaxi.class);
    }

    @Override
    protected String getURL() {
        // The cast assumes configST is a ConfigSTClient; any other type throws ClassCastException
        // here.
        return ((ConfigSTClient) configST).getUrlSwOmniServTaxi();
    }
}
