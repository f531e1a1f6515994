/*
 * Request body pairing an ELatLng position with a request career type id, both set by the
 * constructor and changeable through setters.
 */
package omsv.luxorservices.appclient.rest.Params;

import luxor.lansadex.library.entities.ELatLng;

public class GetNearDriversParams {

    private ELatLng LatLng;

    private Short nRequesCareerTypeId;

    public GetNearDriversParams(ELatLng LatLng, Short nRequesCareerTypeId)
    {
        this.LatLng = LatLng;
        this.nRequesCareerTypeId = nRequesCareerTypeId;
    }

    public ELatLng getLatLng() {
        return LatLng;
    }

    public void setLatLng(ELatLng latLng) {
        // No "this." is needed because the parameter's lowercase name differs from the field
        // LatLng.
        LatLng = latLng;
    }

    public Short getnRequesCareerTypeId() {
        return nRequesCareerTypeId;
    }

    public void setnRequesCareerTypeId(Short nRequesCareerTypeId) {
        this.nRequesCareerTypeId = nRequesCareerTypeId;
    }
}
