/*
 * Saves the client's personal data to ClientApp/SaveClientInfo by copying fields from a ClientInfo
 * into SaveClientParams. Because it extends IniciarSesionBaseRest, the ClientInfo the server
 * returns replaces the stored one. recordar is never set here, so setDinamicData receives false.
 */
package omsv.luxorservices.appclient.rest.Crm;

import android.content.Context;

import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.rest.Params.SaveClientParams;

public abstract class SaveClientInfoRest extends IniciarSesionBaseRest<SaveClientParams> {

    /**
     * Procesar petición a servicio rest de guardar datos personales.
     * @param context Activity context
     * @param usuario Información del cliente a almacenar.
     */
    public SaveClientInfoRest(Context context, ClientInfo usuario){
        super(context);
        final SaveClientParams clientParams = new SaveClientParams();
        // usuario must be non-null; each getter below is called on it directly.
        clientParams.setnGenderId(usuario.getnGenderId());
        clientParams.setsEmail(usuario.getsEmail());
        clientParams.setsPhone(usuario.getsPhone());
        clientParams.setdBirtdate(usuario.getdBirtdate());
        clientParams.setsLastName(usuario.getsLastName());
        clientParams.setsFirstName(usuario.getsFirstName());
        clientParams.setnExtDocId(usuario.getnExtDocId());
        clientParams.setnDocIdTypeId(usuario.getnDocIdTypeId());
        clientParams.setsIdentifierDocument(usuario.getsIdentifierDocument());
        // The user type is forced to 3 whatever value the given ClientInfo holds.
        clientParams.setnUserTypeId((short) 3);
        clientParams.setnCountryId(usuario.getnCountryId());

        // The image id is copied only when an image is attached; otherwise nImageId stays unset in
        // the params.
        if(usuario.getImage() != null)
            clientParams.setnImageId(usuario.getImage().getImagenId());

        setParams(clientParams);
    }

    public void call(CharSequence message) {
        super.call(iApiInterface.saveClientInfo(getCompleteUrl(), params), message);
    }

    @Override
    protected String getControlador() {
        return "ClientApp";
    }

    @Override
    protected String getMetod() {
        return "SaveClientInfo";
    }
}
