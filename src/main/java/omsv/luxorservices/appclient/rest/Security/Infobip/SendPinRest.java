/*
 * Sends a new pin to a phone number through the security service. On success it builds a PinSended
 * record holding the area code, phone, country id, response and activity name, with the resend
 * count set to zero. It stores that record through UsuarioBL before passing the raw response to
 * the subclass callback.
 */
package omsv.luxorservices.appclient.rest.Security.Infobip;

import android.content.Context;

import luxor.lansadex.library.entities.PinSended;
import luxor.lansadex.library.entities.SendResponse;

import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.rest.Params.SendPinParams;
import omsv.luxorservices.appclient.rest.Security.IApiSecurity;
import omsv.luxorservices.appclient.rest.Security.SecurityRest;

public abstract class SendPinRest extends SecurityRest<SendPinParams, SendResponse> {
    private Integer countryId;
    private String areaCode;
    private String phone;
    private String verifyClassActivity;


    public SendPinRest(Context context, Integer countryId, String areaCode, String phone, String verifyClassActivity) {
        super(context);
        // Only the phone, the area code and a fixed 1 are sent; countryId and verifyClassActivity
        // stay local for the stored record.
        setParams(new SendPinParams(phone, areaCode, (short) 1));
        this.areaCode=areaCode;
        this.phone=phone;
        this.countryId=countryId;
        this.verifyClassActivity=verifyClassActivity;
    }

    @Override
    public void onSuccess(String message, SendResponse result, String code) throws Exception {
        // The date field is inherited and is not set anywhere in this class.
        PinSended pinSended=new PinSended(areaCode, phone,countryId, result, date,verifyClassActivity);
        // Starts the count that ResendPinRest increments on each resend.
        pinSended.setResendCount(0);
        // Stored before the callback runs, so code in the callback can already read the saved
        // record.
        UsuarioBL.setPinSended(context, pinSended);
        onSuccess(result);
    }

    public void call(CharSequence tag) {
        super.call(((IApiSecurity)iApiInterface).sendPin(getCompleteUrl(), params), tag);
    }

    @Override
    protected String getControlador() {
        return "Session";
    }

    @Override
    protected String getMetod() {
        return "SendPin";
    }

    public abstract void onSuccess(SendResponse result);
}
