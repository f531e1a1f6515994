/*
 * Requests one page of the signed-in client's ride requests from the server. The constructor fixes
 * the filter (this client only, nine listed states) and the skip offset. call sends the request,
 * and onSuccess passes the list back together with the same skip, so the caller can tell which
 * page arrived.
 */
package omsv.luxorservices.appclient.rest.Taxi;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import luxor.lansadex.library.entities.RequestCareer;
import luxor.lansadex.library.entities.enums.RequestCareerStateEnum;

import omsv.luxorservices.appclient.rest.Params.GetRequestCareersParams;

public class GetRequestCareersRest extends TaxiRest<GetRequestCareersParams, List<RequestCareer>> {
    /**
     * Echoed to the callback because the response list alone does not carry the offset it answers.
     */
    private int skip;

    public GetRequestCareersRest(Context context, int skip) {
        super(context);

        GetRequestCareersParams params = new GetRequestCareersParams();
        //SOLO SE PIDEN LAS PETICIONES DEL PROPIO CLIENTE
        params.setClients(Arrays.asList(getClientInfo().getnClientId()));
        // States are sent as enum ordinals cast to short, so reordering RequestCareerStateEnum
        // changes the numbers sent. For example, whichever constant is declared first is sent as
        // 0.
        params.setRequestCareerState(Arrays.asList(
                (short) RequestCareerStateEnum.VIGENTE.ordinal(),
                (short) RequestCareerStateEnum.ACEPTADA_POR_CONDUCTOR.ordinal(),
                (short) RequestCareerStateEnum.CANCELADA_POR_CLIENTE.ordinal(),
                (short) RequestCareerStateEnum.CANCELADA_POR_CONDUCTOR.ordinal(),
                (short) RequestCareerStateEnum.LLEGADA_A_DESTINO.ordinal(),
                (short) RequestCareerStateEnum.LLEGADA_RECOGIDA.ordinal(),
                (short) RequestCareerStateEnum.EN_CURSO.ordinal(),
                (short) RequestCareerStateEnum.FINALIZADA_CON_EXITO.ordinal(),
                (short) RequestCareerStateEnum.FINALIZADA_SIN_EXITO.ordinal()
        ));
        // The offset given to the constructor, also kept in the field for the callback.
        params.setnSkip(skip);

        setParams(params);
        this.skip = skip;
    }

    public void call(CharSequence idLoading) {
        super.call(iApiInterface.getRequestCareers(getCompleteUrl(), params), idLoading);
    }

    @Override
    public void onSuccess(String completeUrl, List<RequestCareer> response, String requestId) throws Exception {
        onSuccess(response, skip);
    }

    public void onSuccess(List<RequestCareer> response, int skip) {
    }

    @Override
    protected String getControlador() {
        return "Request";
    }

    @Override
    protected String getMetod() {
        return "GetRequestCareers";
    }
}
