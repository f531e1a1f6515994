/*
 * Requests password recovery for an email address and a recovery type, then passes the string
 * payload to onSuccessRecover.
 */
package omsv.luxorservices.appclient.rest.Security;

import android.content.Context;

import luxor.lansadex.library.entities.enums.RecoverPasswordTypeEnum;

import omsv.luxorservices.appclient.rest.Params.RecoverPasswordParams;

public abstract class RecoverPasswordRest extends SecurityRest<RecoverPasswordParams, String> {
    public RecoverPasswordRest(Context context, String email, RecoverPasswordTypeEnum type) {
        super(context);
        // The type is sent as its enum ordinal, so the first RecoverPasswordTypeEnum constant goes
        // out as 0. Reordering or inserting constants changes the number the server receives.
        setParams(new RecoverPasswordParams(email, type.ordinal()));
    }

    @Override
    public void onSuccess(String message, String response, String code) throws Exception {

        onSuccessRecover(response);
    }


    public void call(CharSequence tag) {
        super.call(((IApiSecurity)iApiInterface).recoverPassword(getCompleteUrl(), params), tag);
    }

    @Override
    protected String getControlador() {
        return "Session";
    }

    @Override
    protected String getMetod() {
        return "RecoverPassword";
    }

    public abstract void onSuccessRecover(String result);
}
