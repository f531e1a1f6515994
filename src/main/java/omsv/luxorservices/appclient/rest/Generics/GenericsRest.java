/*
 * Base for requests to the "Generics" controller. It fixes the JsonAuth request type and the
 * IApiGeneric interface, and takes its URL from the client config. Subclasses supply getMetod and
 * the call.
 */
package omsv.luxorservices.appclient.rest.Generics;

import android.content.Context;

import com.brirolin.appconfig.rest.ClasesRest;

import omsv.luxorservices.appclient.ConfigSTClient;
import omsv.luxorservices.appclient.rest.ClasesSTCRest;

public abstract class GenericsRest<P, T> extends ClasesSTCRest<P, T, IApiGeneric> {
    public GenericsRest(Context context) {
        super(context, ClasesRest.ClassRestType.JsonAuth, IApiGeneric.class);
    }

    @Override
    protected String getURL() {
        return ((ConfigSTClient)configST).getSWConfiguracion();
    }

    @Override
    protected String getControlador() {
        return "Generics";
    }
}
