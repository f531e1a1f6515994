/*
 * Sends an edited client address to the CRM "ClientAddress" controller with method "Modificar". It
 * goes through the same insUpdAddress call the create request uses, so only getMetod tells the two
 * apart. On success the reply is mapped to a new Address, with decimal commas in its coordinates
 * turned into dots. The result is saved locally with insertOrReplaceInTx before the empty
 * onSuccess() hook runs.
 */
package omsv.luxorservices.appclient.rest.Crm.Address;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.data.AddressDao;
import omsv.luxorservices.appclient.data.entities.Address;
import omsv.luxorservices.appclient.rest.Crm.CrmRest;
import omsv.luxorservices.appclient.rest.Crm.IApiCrm;

public class EditAddressRest extends CrmRest<Address, JsonObject> {

    public EditAddressRest(Context context, Address address)
    {
        super(context);
        setParams(address);
    }

    @Override
    protected String getControlador() {
        return "ClientAddress";
    }

    @Override
    protected String getMetod() {
        return "Modificar";
    }

    @Override
    public void onSuccess(String data, JsonObject jsonObject, String message) throws Exception {
        // E.g. "-77,03" becomes "-77.03". Without an nLat in the reply, get returns null and this
        // line throws before anything is saved.
        jsonObject.addProperty("nLat" , jsonObject.get("nLat").getAsString().replace("," , "."));
        jsonObject.addProperty("nLng" , jsonObject.get("nLng").getAsString().replace("," , "."));
        final Gson gson = new GsonBuilder().create();
        Address address = gson.fromJson(jsonObject , Address.class);
        // As on create, the type the screen picked is applied before the address is stored.
        address.setSClientAddressType(params.getSClientAddressType());
        ((AddressDao)FactoryBL.getInstance(context).getAddressBL().getDefaultDao()).insertOrReplaceInTx(address);
        onSuccess();
    }

    /**
     * Called after the edited address has been stored locally.
     */
    public void onSuccess()
    {}

    public void call(CharSequence tag) {
        super.call(((IApiCrm)iApiInterface).insUpdAddress(getCompleteUrl() , params) , tag);
    }
}
