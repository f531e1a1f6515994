/*
 * Request body for driver tracking: a driver id, a date as java.util.Date and a request career id,
 * all set by the constructor.
 */
package omsv.luxorservices.appclient.rest.Params;

import java.util.Date;

public class GetDriverTrackingParams {

    private long nDriverId;

    private Date dOccurDate;

    private Long nRequestCareerId;

    /**
     * Argument order is career id, driver id, date. Since Long and long convert both ways, swapped
     * ids still compile, and a null driver id throws when unboxed.
     */
    public GetDriverTrackingParams(Long nCareerId, long nDriverId, Date dOccurDate)
    {
        this.nDriverId = nDriverId;
        this.dOccurDate = dOccurDate;
        this.nRequestCareerId = nCareerId;
    }

    public long getnDriverId() {
        return nDriverId;
    }

    public void setnDriverId(long nDriverId) {
        this.nDriverId = nDriverId;
    }

    public Date getdOccurDate() {
        return dOccurDate;
    }

    public void setdOccurDate(Date dOccurDate) {
        this.dOccurDate = dOccurDate;
    }

    public Long getnRequestCareerId() {
        return nRequestCareerId;
    }

    public void setnRequestCareerId(Long nRequestCareerId) {
        this.nRequestCareerId = nRequestCareerId;
    }
}
