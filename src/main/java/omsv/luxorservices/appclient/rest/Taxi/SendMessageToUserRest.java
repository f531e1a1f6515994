/*
 * Sends a text message to a driver. The constructor wraps the text and driver id in an
 * InstantMessage, call posts it, and on success the text reply is ignored and the empty onSuccess
 * hook runs.
 */
package omsv.luxorservices.appclient.rest.Taxi;

import android.content.Context;

import luxor.lansadex.library.entities.params.InstantMessage;

public class SendMessageToUserRest extends TaxiRest<InstantMessage, String> {

    public SendMessageToUserRest(Context context, long idDriver, String strMensaje) {
        super(context);

        setParams(new InstantMessage(strMensaje, idDriver, null));
    }

    @Override
    public void onSuccess(String completeUrl, String response, String requestId) throws Exception {
        onSuccess();
    }

    public void onSuccess() {
    }

    public void call(CharSequence idLoading) {
        super.call(iApiInterface.sendMessageToUser(getCompleteUrl(), params), idLoading);
    }

    @Override
    protected String getControlador() {
        return "Request";
    }

    @Override
    protected String getMetod() {
        return "SendMessageToUser";
    }
}
