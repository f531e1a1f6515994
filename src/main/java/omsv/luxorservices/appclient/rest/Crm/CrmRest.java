/*
 * Base for CRM requests: fixes IApiCrm as the Retrofit interface, uses the JsonAuth request type
 * and takes the service URL from the client configuration.
 */
package omsv.luxorservices.appclient.rest.Crm;

import android.content.Context;

import com.brirolin.appconfig.rest.ClasesRest;

import omsv.luxorservices.appclient.ConfigSTClient;
import omsv.luxorservices.appclient.rest.ClasesSTCRest;

public abstract class CrmRest<P, T> extends ClasesSTCRest<P, T, IApiCrm> {

    /**
     * Constructor
     *
     * @param context Activity context
     */
    public CrmRest(Context context) {
        super(context, ClasesRest.ClassRestType.JsonAuth, IApiCrm.class);
    }

    @Override
    protected String getURL() {
        return ((ConfigSTClient) configST).getUrlSwOmniServCrm();
    }

}
