/*
 * Builds a RegisterClient request from a Google Plus profile and posts it to
 * ClientApp/RegisterClient. The returned ClientInfo is stored by the base class before
 * onSuccess(ClientInfo) runs.
 */
package omsv.luxorservices.appclient.rest.Crm;

import android.content.Context;

import luxor.lansadex.library.entities.enums.AuthTypeEnum;

import omsv.luxorservices.appclient.rest.Params.RegisterUserParams;

/**
 * Registrar cliente desde Google Plus ya sea creación nueva o actualización de cuenta.
 */
public abstract class LoginGooglePlusClientRest extends IniciarSesionBaseRest<RegisterUserParams> {

    /**
     * Inicia sesión de cliente desde google plus.
     */
    public LoginGooglePlusClientRest(Context context, String nombre, String apellido, String correo,
                                     String telefono, String gPlusId, String gPlusImageUrl) {
        super(context);
        final RegisterUserParams paramsTmp = new RegisterUserParams();
        // Sent as the Google ordinal of AuthTypeEnum, so the enum's constant order must stay in
        // step with the server.
        paramsTmp.setnAuthType((short) AuthTypeEnum.Google.ordinal());
        paramsTmp.setsNickName(correo);
        paramsTmp.setsEmail(correo);
        paramsTmp.setsPhone(telefono);
        // Unlike the Facebook request, only the profile id and image are sent; no gender, cover or
        // profile URL.
        paramsTmp.setsGPlusId(gPlusId);
        paramsTmp.setsGPlusImageUrl(gPlusImageUrl);
        paramsTmp.setsLastName(apellido);
        paramsTmp.setsFirstName(nombre);
        // Same fixed user type 3 as the other registrations.
        paramsTmp.setnUserTypeId((short) 3);
        setParams(paramsTmp);
    }

    public void call(CharSequence message) {
        super.call(iApiInterface.registerClient(getCompleteUrl(), params), message);
    }

    @Override
    protected String getControlador() {
        return "ClientApp";
    }

    @Override
    protected String getMetod() {
        return "RegisterClient";
    }
}
