/*
 * Builds a RegisterClient request from a Facebook profile and posts it to
 * ClientApp/RegisterClient. The ClientInfo in the answer is stored by IniciarSesionBaseRest, which
 * then calls the subclass's onSuccess(ClientInfo).
 */
package omsv.luxorservices.appclient.rest.Crm;

import android.content.Context;

import luxor.lansadex.library.entities.enums.AuthTypeEnum;

import omsv.luxorservices.appclient.rest.Params.RegisterUserParams;

/**
 * Registrar cliente desde Facebook ya sea creación nueva o actualización de cuenta.
 */
public abstract class LoginFacebookClientRest extends IniciarSesionBaseRest<RegisterUserParams> {

    /**
     * Inicia sesión de cliente desde facebook.
     */
    public LoginFacebookClientRest(Context context, String nombre, String apellido, String correo,
                                   String telefono, String fbId, String fbImageUrl, String fbCoverUrl,
                                   String fbUrl, Short intIdGenero) {
        super(context);
        final RegisterUserParams paramsTmp = new RegisterUserParams();
        // The auth type travels as the enum ordinal, so reordering AuthTypeEnum constants changes
        // the number the server receives.
        paramsTmp.setnAuthType((short) AuthTypeEnum.Facebook.ordinal());
        // The email doubles as nickname, as in the other registration requests.
        paramsTmp.setsNickName(correo);
        paramsTmp.setsEmail(correo);
        paramsTmp.setsPhone(telefono);
        paramsTmp.setnGenderId(intIdGenero);
        paramsTmp.setsFbId(fbId);
        paramsTmp.setsFbCoverUrl(fbCoverUrl);
        paramsTmp.setsFbImageUrl(fbImageUrl);
        paramsTmp.setsFbUrl(fbUrl);
        paramsTmp.setsLastName(apellido);
        paramsTmp.setsFirstName(nombre);
        // User type is fixed to 3, the same value every registration and save request here sends.
        paramsTmp.setnUserTypeId((short) 3);
        setParams(paramsTmp);
    }

    public void call(String message) {
        // Uses the params fixed in the constructor; nothing can change them between construction
        // and call.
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
