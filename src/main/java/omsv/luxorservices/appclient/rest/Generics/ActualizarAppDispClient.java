/*
 * Fits the library's ActualizarAplicacionDispositivo to this app. getNewConfigST supplies the
 * ConfigSTClient from FactoryBL, and getURL returns that config's getSWConfiguracion value.
 */
package omsv.luxorservices.appclient.rest.Generics;

import android.content.Context;

import luxor.lansadex.library.restbase.ActualizarAplicacionDispositivo;

import omsv.luxorservices.appclient.ConfigSTClient;
import omsv.luxorservices.appclient.business.FactoryBL;

public class ActualizarAppDispClient extends ActualizarAplicacionDispositivo<ConfigSTClient> {

    public ActualizarAppDispClient(Context context) {
        super(context);
    }

    @Override
    public ConfigSTClient getNewConfigST(Context context) {
        return FactoryBL.getInstance(context).getConfiguracionBL();
    }

    @Override
    protected String getURL() {
        // Reads configST, the base-class field, so that field must be set before this runs.
        return configST.getSWConfiguracion();
    }
}
