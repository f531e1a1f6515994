/*
 * Request body holding a data string and an integer type. nType is set only by the constructor,
 * having no getter or setter.
 */
package omsv.luxorservices.appclient.rest.Params;

public class RecoverPasswordParams {

    private String sData;

    private int nType;

    public RecoverPasswordParams(String data , int type)
    {
        this.sData = data;
        this.nType = type;
    }

    public String getsData() {
        return sData;
    }

    public void setsData(String sData) {
        this.sData = sData;
    }
}
