/*
 * Request body for a client sync: a client id and two dates. Both dates are strings, so the caller
 * formats them as the server expects. QualifyCareerClientParams extends this class and adds rating
 * fields.
 */
package omsv.luxorservices.appclient.rest.Params;

public class GetClientSincroParams {

    /**
     * Boxed Long, so it may be null here, though the subclass always passes a primitive.
     */
    private Long nClientId;

    private String dSpecificDate;

    private String dGeneralDate;

    public GetClientSincroParams(Long nClientId, String dSpecificDate, String dGeneralDate)
    {
        this.nClientId = nClientId;
        this.dSpecificDate = dSpecificDate;
        this.dGeneralDate = dGeneralDate;
    }

    public Long getnClientId() {
        return nClientId;
    }

    public void setnClientId(Long nClientId) {
        this.nClientId = nClientId;
    }

    public String getdSpecificDate() {
        return dSpecificDate;
    }

    public void setdSpecificDate(String dSpecificDate) {
        this.dSpecificDate = dSpecificDate;
    }

    public String getdGeneralDate() {
        return dGeneralDate;
    }

    public void setdGeneralDate(String dGeneralDate) {
        this.dGeneralDate = dGeneralDate;
    }
}
