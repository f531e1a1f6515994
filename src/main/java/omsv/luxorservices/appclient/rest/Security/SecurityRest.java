/*
 * Base for security-service calls. It fixes the JsonAuth rest type and IApiSecurity as the
 * Retrofit interface, and it reads the security URL from configST. That lookup needs configST to
 * be a ConfigSTClient, or the cast fails.
 */
package omsv.luxorservices.appclient.rest.Security;

import android.content.Context;

import com.brirolin.appconfig.rest.ClasesRest;

import omsv.luxorservices.appclient.ConfigSTClient;
import omsv.luxorservices.appclient.rest.ClasesSTCRest;

public abstract class SecurityRest<P, T> extends ClasesSTCRest<P, T, IApiSecurity> {
    public SecurityRest(Context context){
        super(context, ClasesRest.ClassRestType.JsonAuth, IApiSecurity.class);
    }

    @Override
    protected String getURL(){
        return ((ConfigSTClient)configST).getUrlSwOmniServSecurity();
    }
}
