/*
 * Carries the single pin id sent with a request to resend a pin.
 */
package omsv.luxorservices.appclient.rest.Params;

import com.google.gson.annotations.SerializedName;

public class ResendPinParams {
    /**
     * Gson reads and writes this field under the key sPinId, not pinId.
     */
    @SerializedName("sPinId")
    private String pinId;

    public ResendPinParams(){

    }

    public ResendPinParams(String pinId){
        this.pinId =pinId;
    }

    public String getPinId(){
        return pinId;
    }

    public void setPinId(String createdPinId){pinId=createdPinId;}
}
