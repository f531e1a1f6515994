/*
 * Adapts the generic REST base to this client app. The configuration comes from FactoryBL. Each
 * request gets the stored client's token and the configured origin as extra headers, and the
 * server's date is handed to UsuarioBL. Subclasses fix the parameter, response and Retrofit
 * interface types.
 */
package omsv.luxorservices.appclient.rest;

import android.content.Context;

import com.brirolin.appconfig.rest.ClasesRest;

import java.util.Date;
import java.util.HashMap;

import luxor.lansadex.library.restbase.ClasesSTRest;

import omsv.luxorservices.appclient.ConfigSTClient;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.entities.ClientInfo;

public abstract class ClasesSTCRest<P, T, I> extends ClasesSTRest<P, ConfigSTClient, T, I> {

    public ClasesSTCRest(Context context, ClasesRest.ClassRestType type, Class<I> classApi) {
        super(context, type, classApi);
    }

    @Override
    public ConfigSTClient getNewConfigST(Context context) {
        FactoryBL.getInstance(context);
        return FactoryBL.getInstance(context).getConfiguracionBL();
    }

    public ClientInfo getClientInfo() {
        return UsuarioBL.getClientInfo(context);
    }

    @Override
    protected void populateExtraHeaders(HashMap<String, String> headers) {
        // With no stored client the Token header is simply left out, so anonymous calls such as
        // login still go through.
        final ClientInfo usuario = getClientInfo();
        if (usuario != null)
            headers.put("Token", usuario.getsToken());
        // configST is built on demand here so the Imei header can be read; a null origin leaves
        // that header out.
        if (configST == null)
            configST = getNewConfigST(context);
        if (configST.getOrigen() != null)
            headers.put("Imei", configST.getOrigen());
    }

    @Override
    public void actualizarDiferenciaServidor(Date fechaHoraServidor) {
        // The server's date and time are handed to UsuarioBL, which stores it against the client's
        // context.
        UsuarioBL.guardarDiferenciaConServer(context, fechaHoraServidor);
    }
}
