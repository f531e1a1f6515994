/*
 * Asks the CRM "ClientAddress" controller, method "Eliminar", to delete an address, sending only
 * its id wrapped in ApiParams. On success the local row is not removed. The kept Address gets a
 * deleted state and is updated, then the empty onSuccess() hook runs for subclasses.
 */
package omsv.luxorservices.appclient.rest.Crm.Address;

import android.content.Context;

import com.google.gson.JsonObject;
import com.brirolin.appconfig.entities.ApiParams;

import luxor.lansadex.library.entities.enums.StateEnum;

import omsv.luxorservices.appclient.data.entities.Address;
import omsv.luxorservices.appclient.rest.Crm.CrmRest;
import omsv.luxorservices.appclient.rest.Crm.IApiCrm;

public class DeleteAddressRest extends CrmRest<ApiParams<Long>, JsonObject>{

    /**
     * The caller's entity, kept so the success handler updates that same object.
     */
    private Address address;

    public DeleteAddressRest(Context context, Address address)
    {
        super(context);
        setParams(new ApiParams<Long>(address.getNClientAddressId()));
        this.address = address;
    }

    @Override
    protected String getControlador() {
        return "ClientAddress";
    }

    @Override
    protected String getMetod() {
        return "Eliminar";
    }

    @Override
    public void onSuccess(String data, JsonObject jsonObject, String message) throws Exception {
        // Stores the enum's ordinal, so reordering StateEnum changes the value saved.
        address.setNState((short) StateEnum.Eliminado.ordinal());
        address.update();
        onSuccess();
    }

    /**
     * Called after the address has been marked as deleted locally.
     */
    public void onSuccess()
    {}

    public void call(CharSequence tag) {
        super.call(((IApiCrm)iApiInterface).delAddress(getCompleteUrl() , (ApiParams<Long>)params) , tag);
    }
}
