/*
 * Checks a pin the user entered against a pin id through the security service and passes the
 * service's VerifyPinResponse to the subclass callback.
 */
package omsv.luxorservices.appclient.rest.Security.Infobip;

import android.content.Context;

import luxor.lansadex.library.entities.VerifyPinResponse;

import omsv.luxorservices.appclient.rest.Params.VerifyPinParams;
import omsv.luxorservices.appclient.rest.Security.IApiSecurity;
import omsv.luxorservices.appclient.rest.Security.SecurityRest;

public abstract class VerifyPinRest extends SecurityRest<VerifyPinParams, VerifyPinResponse> {
    public VerifyPinRest(Context context, String pinId, String pin){
        super(context);
        // Both values are sent as given; this class does not read or change the stored PinSended
        // record.
        setParams(new VerifyPinParams(pinId, pin));
    }

    @Override
    public void onSuccess(String message, VerifyPinResponse result, String code) throws Exception {
        // Unlike sending and resending, success here stores nothing; interpreting the response is
        // left to the subclass.
        onSuccess(result);
    }

    public void call(CharSequence tag) {
        super.call(((IApiSecurity)iApiInterface).verifyPin(getCompleteUrl(), params), tag);
    }

    @Override
    protected String getControlador() {
        return "Session";
    }

    @Override
    protected String getMetod() {
        return "VerifyPin";
    }

    public abstract void onSuccess(VerifyPinResponse response);
}
