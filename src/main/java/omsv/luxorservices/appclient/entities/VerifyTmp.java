package omsv.luxorservices.appclient.entities;

/**
 * Draft of the phone verification form (phone, area code and country id), kept between visits.
 */
public class VerifyTmp {
    private String phone;
    private String areaCode;
    private Integer countryId;

    public VerifyTmp() {
    }

    public VerifyTmp(String phone, String areaCode, int countryId) {
        this.phone = phone;
        this.areaCode = areaCode;
        this.countryId = countryId;
    }

    public String getPhone() {
        return phone;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public Integer getCountryId() {
        return countryId;
    }
}
