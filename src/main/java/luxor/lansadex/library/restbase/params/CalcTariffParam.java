/*
 * Carries the inputs for a tariff calculation as a mutable bean. It holds the origin, destination
 * list and mode kept by DirectionParam, plus two percentages, a head count, business, request-type
 * and zone ids, a coupon, a special-tariff flag, career and driver ids and a start date. Callers
 * either use the no-argument constructor and setters, or use the eight-argument constructor for
 * the core fields and setters for the rest. Nothing here validates or combines the values.
 */
package luxor.lansadex.library.restbase.params;

import java.util.Date;
import java.util.List;

import luxor.lansadex.library.entities.ELatLng;
import luxor.lansadex.library.entities.enums.RequestCareerCoupon;

public class CalcTariffParam extends DirectionParam{

    /**
     * Both percentages are boxed, so they stay null unless given to the constructor or a setter,
     * and readers must allow for null.
     */
    private Double nCarrerInovicePercent;
    private Double nCompanyCoveredPercent;
    /**
     * Primitive, so an instance built with the no-argument constructor reports 0 people rather
     * than null.
     */
    private int nPeopleCount;
    /**
     * The field has the same simple name as its enum type, and the accessors below name that type
     * fully qualified.
     */
    private RequestCareerCoupon RequestCareerCoupon;
    /**
     * These ids are boxed, so null means not given; only nBusinessTypeId is set by a constructor.
     */
    private Long nBusinessTypeId;
    private Integer nRequestCareerTypeId;
    private Integer nZoneId;
    /**
     * Defaults to false, and no constructor sets it.
     */
    private boolean bIncludeSpecialTariff;
    /**
     * Career, driver and start date are set only through setters and are null until then.
     */
    private Long nCareerId;
    private Long nDriverId;
    private Date dStartCareer;

    /**
     * Leaves every field, including the inherited origin, destinations and mode, at null, 0 or
     * false.
     */
    public CalcTariffParam() {

    }

    /**
     * Sends the route fields to DirectionParam and sets the two percentages, the head count and
     * the business type; zone, coupon, request type, special-tariff flag, career, driver and start
     * date stay unset. For example, after construction getnZoneId() returns null and
     * isbIncludeSpecialTariff() returns false.
     */
    public CalcTariffParam(Long nBusinessTypeId,Double nOriginLat, Double nOriginLng, List<ELatLng> destination, String mode, Double nCarrerInovicePercent, Double nCompanyCoveredPercent, int nPeopleCount) {
        super(nOriginLat,nOriginLng,destination,mode);
        this.nCarrerInovicePercent = nCarrerInovicePercent;
        this.nCompanyCoveredPercent = nCompanyCoveredPercent;
        this.nPeopleCount = nPeopleCount;
        this.nBusinessTypeId = nBusinessTypeId;
    }


    public Integer getnZoneId() {
        return nZoneId;
    }

    public void setnZoneId(Integer nZoneId) {
        this.nZoneId = nZoneId;
    }

    public Integer getnRequestCareerTypeId() {
        return nRequestCareerTypeId;
    }

    public void setnRequestCareerTypeId(Integer nRequestCareerTypeId) {
        this.nRequestCareerTypeId = nRequestCareerTypeId;
    }

    /**
     * Returns null until setRequestCareerCoupon is called.
     */
    public luxor.lansadex.library.entities.enums.RequestCareerCoupon getRequestCareerCoupon() {
        return RequestCareerCoupon;
    }

    public void setRequestCareerCoupon(luxor.lansadex.library.entities.enums.RequestCareerCoupon requestCareerCoupon) {
        RequestCareerCoupon = requestCareerCoupon;
    }

    public Double getnCarrerInovicePercent() {
        return nCarrerInovicePercent;
    }

    public void setnCarrerInovicePercent(Double nCarrerInovicePercent) {
        this.nCarrerInovicePercent = nCarrerInovicePercent;
    }

    public Double getnCompanyCoveredPercent() {
        return nCompanyCoveredPercent;
    }

    public void setnCompanyCoveredPercent(Double nCompanyCoveredPercent) {
        this.nCompanyCoveredPercent = nCompanyCoveredPercent;
    }

    public int getnPeopleCount() {
        return nPeopleCount;
    }

    public void setnPeopleCount(int nPeopleCount) {
        this.nPeopleCount = nPeopleCount;
    }

    public boolean isbIncludeSpecialTariff() {
        return bIncludeSpecialTariff;
    }

    public void setbIncludeSpecialTariff(boolean bIncludeSpecialTariff) {
        this.bIncludeSpecialTariff = bIncludeSpecialTariff;
    }

    public Long getnCareerId() {
        return nCareerId;
    }

    public void setnCareerId(Long nCareerId) {
        this.nCareerId = nCareerId;
    }

    public Long getnDriverId() {
        return nDriverId;
    }

    public void setnDriverId(Long nDriverId) {
        this.nDriverId = nDriverId;
    }

    public Date getdStartCareer() {
        return dStartCareer;
    }

    public void setdStartCareer(Date dStartCareer) {
        this.dStartCareer = dStartCareer;
    }

    public Long getnBusinessTypeId() {
        return nBusinessTypeId;
    }

    public void setnBusinessTypeId(Long nBusinessTypeId) {
        this.nBusinessTypeId = nBusinessTypeId;
    }
}
