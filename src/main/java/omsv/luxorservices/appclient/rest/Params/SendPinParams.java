/*
 * Holds a phone number, an area code and a numeric type for Gson under the JSON names sPhone,
 * sAreaCode and nType.
 */
package omsv.luxorservices.appclient.rest.Params;

import com.google.gson.annotations.SerializedName;

public class SendPinParams {
    @SerializedName("sPhone")
    private String phone;
    @SerializedName("sAreaCode")
    private String areaCode;
    @SerializedName("nType")
    private short type;

    /**
     * The empty constructor leaves both strings null and type 0.
     */
    public SendPinParams(){

    }

    public SendPinParams(String phone, String areaCode, short type){
        this.phone = phone;
        this.areaCode = areaCode;
        this.type = type;
    }

    public String getPhone(){
        return phone;
    }

    public String getAreaCode(){
        return areaCode;
    }

    public short getType(){
        return type;
    }
}
