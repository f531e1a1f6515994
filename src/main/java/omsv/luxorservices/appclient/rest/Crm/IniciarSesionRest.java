package omsv.luxorservices.appclient.rest.Crm;

import android.content.Context;

import com.brirolin.appconfig.Utils;

import omsv.luxorservices.appclient.rest.Params.LoginParams;

public abstract class IniciarSesionRest extends IniciarSesionBaseRest<LoginParams> {

    /**
     * Iniciar sesión básico.
     * @param context Activity context.
     * @param name Nombre de usuario.
     * @param pass Contraseña.
     * @param recordar Bandera de recordado de sesión.
     */
    public IniciarSesionRest(Context context, String name, String pass, boolean recordar) {
        super(context);
        setParams(new LoginParams(name, Utils.md5(pass)));
        this.recordar = recordar;
    }

    public void call(String message) {
        super.call(iApiInterface.login(getCompleteUrl(), params), message);
    }

    @Override
    protected String getControlador() {
        return "clientApp";
    }

    @Override
    protected String getMetod() {
        return "login";
    }
}
