/*
 * Sends a change-password request for the logged-in client to ClientApp/ChangePassword. Both
 * passwords are MD5-hashed before sending, and the returned ClientInfo is stored by the inherited
 * login success handling.
 */
package omsv.luxorservices.appclient.rest.Crm;

import android.content.Context;

import com.brirolin.appconfig.Utils;

import omsv.luxorservices.appclient.rest.Params.ChangePassParams;

public abstract class CambiarPasswordRest extends IniciarSesionBaseRest<ChangePassParams> {

    /**
     * Constructor
     *
     * @param context Contexto de la actividad.
     */
    public CambiarPasswordRest(Context context, String oldPass, String newPass) {
        super(context);
        // getClientInfo() must return a client here, so a session has to exist before
        // construction; otherwise this line throws.
        setParams(new ChangePassParams(getClientInfo().getnUserId(), Utils.md5(oldPass), Utils.md5(newPass)));
    }

    public void call(CharSequence message) {
        super.call(iApiInterface.changePassword(getCompleteUrl(), params), message);
    }

    @Override
    protected String getControlador() {
        return "ClientApp";
    }

    @Override
    protected String getMetod() {
        return "ChangePassword";
    }
}
