/*
 * Filter body for a request-career query. The no-argument constructor leaves every field null, and
 * the caller sets only the filters it needs. Those filters are id lists, a start and end date as
 * strings, an online flag and a skip count.
 */
package omsv.luxorservices.appclient.rest.Params;

import java.util.List;

public class GetRequestCareersParams {

    private List<Long> Users;

    private List<Short> RequestCareerState;

    private List<Short> RequestCareerType;

    private List<Short> PaymentMethods;

    private List<Short> TypeReqNotifCriteria;

    private List<Short> VehicleCategory;

    /**
     * Dates are plain strings, so formatting them is up to the caller.
     */
    private String dStartDate;

    private String dEndDate;

    /**
     * Boxed Boolean, so it has three states: true, false, or null when never set.
     */
    private Boolean bOnlineRequest;

    private List<Long> Clients;

    /**
     * Boxed, so null until setnSkip is called.
     */
    private Integer nSkip;

    public GetRequestCareersParams()
    {
    }

    public List<Long> getUsers() {
        return Users;
    }

    public void setUsers(List<Long> users) {
        // Stores the caller's list itself, not a copy, so later changes to that list show through
        // this object. Every other list setter here works the same way.
        Users = users;
    }

    public List<Short> getRequestCareerState() {
        return RequestCareerState;
    }

    public void setRequestCareerState(List<Short> requestCareerState) {
        RequestCareerState = requestCareerState;
    }

    public List<Short> getRequestCareerType() {
        return RequestCareerType;
    }

    public void setRequestCareerType(List<Short> requestCareerType) {
        RequestCareerType = requestCareerType;
    }

    public List<Short> getPaymentMethods() {
        return PaymentMethods;
    }

    public void setPaymentMethods(List<Short> paymentMethods) {
        PaymentMethods = paymentMethods;
    }

    public List<Short> getTypeReqNotifCriteria() {
        return TypeReqNotifCriteria;
    }

    public void setTypeReqNotifCriteria(List<Short> typeReqNotifCriteria) {
        TypeReqNotifCriteria = typeReqNotifCriteria;
    }

    public List<Short> getVehicleCategory() {
        return VehicleCategory;
    }

    public void setVehicleCategory(List<Short> vehicleCategory) {
        VehicleCategory = vehicleCategory;
    }

    public String getdStartDate() {
        return dStartDate;
    }

    public void setdStartDate(String dStartDate) {
        this.dStartDate = dStartDate;
    }

    public String getdEndDate() {
        return dEndDate;
    }

    public void setdEndDate(String dEndDate) {
        this.dEndDate = dEndDate;
    }

    public Boolean getbOnlineRequest() {
        return bOnlineRequest;
    }

    public void setbOnlineRequest(Boolean bOnlineRequest) {
        this.bOnlineRequest = bOnlineRequest;
    }

    public Integer getnSkip() {
        return nSkip;
    }

    public void setClients(List<Long> clients)
    {
        Clients = clients;
    }

    public void setnSkip(Integer nSkip)
    {
        // Accepts null, which clears a skip count set earlier.
        this.nSkip = nSkip;
    }

    public List<Long> getClients() {
        return Clients;
    }
}
