/*
 * Asks the security service to resend a previously sent pin. The request carries only the pin id
 * from the stored PinSended record. On success it updates that same record's resend count, date
 * and send response, saves it through UsuarioBL, and then hands it to the subclass callback.
 */
package omsv.luxorservices.appclient.rest.Security.Infobip;

import android.content.Context;

import java.util.Calendar;

import luxor.lansadex.library.entities.PinSended;
import luxor.lansadex.library.entities.SendResponse;

import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.rest.Params.ResendPinParams;
import omsv.luxorservices.appclient.rest.Security.IApiSecurity;
import omsv.luxorservices.appclient.rest.Security.SecurityRest;

public abstract class ResendPinRest extends SecurityRest<ResendPinParams, SendResponse> {
    private PinSended pinSended;
    public ResendPinRest(Context context, PinSended pinSended){
        super(context);
        // Only the pin id from the previous send response goes to the server.
        setParams(new ResendPinParams(pinSended.getSendResponse().getPinId()));
        this.pinSended=pinSended;
    }

    @Override
    public void onSuccess(String message, SendResponse result, String code) throws Exception {
        if(pinSended!=null) {
            // Each successful resend adds one to the counter; for example, a record stored by
            // SendPinRest with count 0 becomes 1 after the first resend.
            pinSended.setResendCount(pinSended.getResendCount() + 1);
            pinSended.setDate(Calendar.getInstance().getTime());
            // The fresh response replaces the old one, so a later ResendPinRest built from this
            // record sends the new pin id.
            pinSended.setSendResponse(result);
            // Saved after all three updates so the stored copy matches this resend.
            UsuarioBL.setPinSended(context, pinSended);
        }
        // The callback receives the same updated object that was stored.
        onSuccess(pinSended);
    }

    public void call(CharSequence tag) {
        super.call(((IApiSecurity)iApiInterface).resendPin(getCompleteUrl(), params), tag);
    }

    @Override
    protected String getControlador() {
        return "Session";
    }

    @Override
    protected String getMetod() {
        return "ResendPin";
    }

    public abstract void onSuccess(PinSended pinSended);
}
