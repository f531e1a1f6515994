/*
 * Sends a new client address to the CRM "ClientAddress" controller with method "Nuevo" and saves
 * the server's reply locally. The caller builds the request with an address and a type, then calls
 * call(tag). When the reply arrives, onSuccess fixes its coordinates, maps it to a new Address,
 * applies the stored type and saves it. Only after that save does it run the empty onSuccess()
 * hook that subclasses override.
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

public class CreateAddressRest extends CrmRest<Address, JsonObject>
{
    /**
     * Applied to the Address built from the reply, replacing whatever type the reply carried.
     */
    private String type;

    public CreateAddressRest(Context context, Address address, String type)
    {
        super(context);
        setParams(address);
        this.type = type;
    }

    @Override
    protected String getControlador()
    {
        return "ClientAddress";
    }

    @Override
    protected String getMetod() {
        return "Nuevo";
    }

    @Override
    public void onSuccess(String data, JsonObject jsonObject, String message) throws Exception {
        // Swaps decimal commas for dots before mapping, e.g. "-12,05" becomes "-12.05". A reply
        // without nLat makes get return null, and this line throws.
        jsonObject.addProperty("nLat" , jsonObject.get("nLat").getAsString().replace("," , "."));
        jsonObject.addProperty("nLng" , jsonObject.get("nLng").getAsString().replace("," , "."));
        final Gson gson = new GsonBuilder().create();
        Address address = gson.fromJson(jsonObject , Address.class);
        address.setSClientAddressType(type);
        ((AddressDao)FactoryBL.getInstance(context).getAddressBL().getDefaultDao()).insertOrReplaceInTx(address);
        onSuccess();
    }

    /**
     * Called after the created address has been stored locally.
     */
    public void onSuccess()
    {
    }

    public void call(CharSequence tag) {
        super.call(((IApiCrm)iApiInterface).insUpdAddress(getCompleteUrl(), params) , tag);
    }
}
