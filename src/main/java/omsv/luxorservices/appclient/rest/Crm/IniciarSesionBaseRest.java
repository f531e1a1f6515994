package omsv.luxorservices.appclient.rest.Crm;

import android.content.Context;

import java.util.Calendar;

import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.entities.ClientInfo;

/**
 * Clase base para iniciar sesión cliente en luxorservices mediante autenticación
 * en bd o redes sociales.
 *
 * @param <P> Parámetros de entrada.
 */
public abstract class IniciarSesionBaseRest<P>  extends CrmRest<P,ClientInfo> {

    /**
     * Indicador de guardado del usuario en memoria permanentemente.
     */
    protected boolean recordar;

    /**
     * Constructor
     *
     * @param context Activity context
     */
    public IniciarSesionBaseRest(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(String sValue, ClientInfo info, String sHeaderDate){
        ClientInfo infoCurr = getClientInfo();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        if(infoCurr != null) {
            info.setDinamicData(recordar);
            info.setTempPass(infoCurr.getTempPass());
        } else
            info.setDinamicData(recordar);

        UsuarioBL.setClientInfo(context, info);

        onSuccess(info);
    }

    /**
     * Funcion ejecutada después de autenticar un cliente.
     *
     * @param client Cliente autenticado.
     */
    public abstract void onSuccess(ClientInfo client);
}
