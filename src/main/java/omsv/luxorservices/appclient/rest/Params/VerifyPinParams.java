/*
 * Holds a PIN id and a PIN for Gson under the JSON names sPinId and sPin; the empty constructor
 * leaves both null.
 */
package omsv.luxorservices.appclient.rest.Params;

import com.google.gson.annotations.SerializedName;

public class VerifyPinParams {
    @SerializedName("sPinId")
    private String pinId;
    @SerializedName("sPin")
    private String pin;

    public VerifyPinParams(){

    }

    public VerifyPinParams(String pinId, String pin){
        this.pinId = pinId;
        this.pin = pin;
    }

    public String getPinId(){
        return pinId;
    }

    public String getPin(){
        return pin;
    }
}
