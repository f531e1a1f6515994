/*
 * Registers or logs in a client by phone, posting area code, number, country id and a digits key
 * to ClientApp/RegisterClient. No name or email is sent, and the base class stores the returned
 * client.
 */
package omsv.luxorservices.appclient.rest.Crm;

import android.content.Context;

import luxor.lansadex.library.entities.enums.AuthTypeEnum;

import omsv.luxorservices.appclient.rest.Params.RegisterUserParams;

public abstract class LoginPhoneClientRest extends IniciarSesionBaseRest<RegisterUserParams> {

    /**
     * Inicia sesión de cliente desde teléfono.
     */
    public LoginPhoneClientRest(Context context, String prefix, String number, Integer countryId, String digitKey) {
        super(context);
        final RegisterUserParams paramsTmp = new RegisterUserParams();
        // The Phone ordinal of AuthTypeEnum is what tells the server this is a phone login.
        paramsTmp.setnAuthType((short) AuthTypeEnum.Phone.ordinal());
        paramsTmp.setsAreaCode(prefix);
        paramsTmp.setnCountryId(countryId);
        paramsTmp.setsPhone(number);
        // The digits key is passed through unchanged alongside the number.
        paramsTmp.setsDigitsKey(digitKey);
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
