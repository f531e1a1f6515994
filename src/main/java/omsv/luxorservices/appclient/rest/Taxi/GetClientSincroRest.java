/*
 * Pulls the client sync bundle from the server and writes it into local storage: reference
 * catalogs, the client profile, the current ride request and two sync timestamps. Each constructor
 * sends a general-data date and a client-specific date taken from storage. The static
 * onSuccessObtenerDatosSincronizacion does all the writing and is reused by the rating and
 * renotify calls, which receive the same bundle. After storing, onSuccess reads the profile and
 * request back from UsuarioBL and passes them to the subclass.
 */
package omsv.luxorservices.appclient.rest.Taxi;

import android.content.Context;

import luxor.lansadex.library.entities.RequestCareer;

import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.entities.Sincro;
import omsv.luxorservices.appclient.rest.Params.GetClientSincroParams;

public abstract class GetClientSincroRest extends TaxiRest<GetClientSincroParams, Sincro> {
    /**
     * Kept so the success handler knows whether to stamp or clear the client-specific date.
     */
    private Long idCliente;

    public GetClientSincroRest(Context context, Long idCliente) {
        super(context);
        this.idCliente = idCliente;
        // With no client id, the fixed date 1990-01-01T00:00:00 is sent in place of the stored
        // specific date; the general date still comes from storage.
        setParams(new GetClientSincroParams(
                idCliente,
                idCliente == null ? "1990-01-01T00:00:00" : UsuarioBL.getFechaDatosEspecificos(context),
                UsuarioBL.getFechaDatosGenerales(context)
        ));
    }

    /**
     * idCliente is taken from the client info with this constructor, so a successful sync stamps
     * the stored client-specific date when that id is set.
     */
    public GetClientSincroRest(Context context, ClientInfo clienteInfo) {
        super(context);
        this.idCliente = clienteInfo.getnClientId();
        setParams(new GetClientSincroParams(
                clienteInfo.getnClientId(),
                UsuarioBL.getFechaDatosEspecificos(context),
                UsuarioBL.getFechaDatosGenerales(context)
        ));
    }

    @Override
    public void onSuccess(String completeUrl, Sincro response, String requestId) throws Exception {
        // Storing runs first, so the values read back on the next lines are the ones just
        // received, with the remember flag and temporary password carried over.
        onSuccessObtenerDatosSincronizacion(context, response, idCliente);

        onSuccess(
                UsuarioBL.getClientInfo(context),
                UsuarioBL.getRequestCareer(context)
        );
    }

    @Override
    public void onFailure() {

    }

    public static void onSuccessObtenerDatosSincronizacion(Context context, Sincro response, Long idCliente) throws Exception {
        FactoryBL factoryBL = FactoryBL.getInstance(context);
        factoryBL.getZoneBL().insertOrReplace(response.getZone());
        factoryBL.getBusinessTypeBL().insertReplace(response.getBusinessType());
        factoryBL.getMotiveBL().insertReplace(response.getMotives());
        factoryBL.getScoreTypeBL().insertReplace(response.getScoreType());
        factoryBL.getPaymentMethodBL().insertReplace(response.getPaymentMethods());
        factoryBL.getDestCareerTypeBL().insertReplace(response.getDestCareerTypes());
        factoryBL.getReqCareerTypeBL().insertReplace(response.getRequestCareerType());
        factoryBL.getTariffConfigBL().insertReplace(response.getTariffConfig());
        factoryBL.getAddressTypeBL().insertReplace(response.getAddressTypes());
        factoryBL.getAddressBL().insertReplace(response.getAddresses());
        factoryBL.getGenderBL().insertReplace(response.getGenders());
        factoryBL.getFormBL().insertOrReplace(response.getForms());
        factoryBL.getCountryBL().insertReplace(response.getCountrys());
        factoryBL.getSpecialTariffedPlaceBL().insertReplace(response.getSpecialTariffedPlaces());
        factoryBL.getFavoriteDriverBL().insertReplace(response.getFavoriteDriver());

        // A null profile in the response leaves the stored one in place. A new profile takes its
        // remember flag and temporary password from the stored copy rather than from the server.
        if (response.getClientInfo() != null) {
            ClientInfo oldClientInfo = UsuarioBL.getClientInfo(context);
            if (oldClientInfo != null) {
                response.getClientInfo().setDinamicData(oldClientInfo.isRecordar());
                response.getClientInfo().setTempPass(oldClientInfo.getTempPass());
            }
            UsuarioBL.setClientInfo(context, response.getClientInfo());
        }
        // Stored as received, including null, which is also the value the cancel flow uses to
        // clear it.
        UsuarioBL.setRequestCareer(context, response.getRequestCareer());

        // Both dates take the server's clock, not the device's. The specific date is stamped only
        // when a client id was given; otherwise it is reset to null.
        UsuarioBL.setFechaDatosGenerales(context, response.getdNowDate());
        if (idCliente != null)
            UsuarioBL.setFechaDatosEspecificos(context, response.getdNowDate());
        else
            UsuarioBL.setFechaDatosEspecificos(context, null);
    }

    public abstract void onSuccess(ClientInfo clientInfo, RequestCareer requestCareer);

    /**
     * Sends without a loading indicator id.
     */
    public void call() {
        call((CharSequence) null);
    }

    public void call(CharSequence idLoading) {
        super.call(iApiInterface.sincro(getCompleteUrl(), params), idLoading);
    }

    @Override
    protected String getControlador() {
        return "Sincro";
    }

    @Override
    protected String getMetod() {
        return "GetClientSincro";
    }
}
