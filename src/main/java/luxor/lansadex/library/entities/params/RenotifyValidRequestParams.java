/*
 * Pairs a request-career id with an optional driver id; both are boxed Longs, so either may be
 * null.
 */
package luxor.lansadex.library.entities.params;

public class RenotifyValidRequestParams {

    private Long nRequestCareerId;
    private Long nDriverId;

    /**
     * Leaves nDriverId null, so getnDriverId returns null until setnDriverId is called.
     */
    public RenotifyValidRequestParams(Long nRequestCareerId) {
        this.nRequestCareerId = nRequestCareerId;
    }

    public RenotifyValidRequestParams(Long nRequestCareerId,Long nDriverId) {
        this.nRequestCareerId = nRequestCareerId;
        this.nDriverId = nDriverId;
    }

    public Long getnRequestCareerId() {
        return nRequestCareerId;
    }

    public void setnRequestCareerId(Long nRequestCareerId) {
        this.nRequestCareerId = nRequestCareerId;
    }

    public Long getnDriverId() {
        return nDriverId;
    }

    public void setnDriverId(Long nDriverId) {
        this.nDriverId = nDriverId;
    }
}
