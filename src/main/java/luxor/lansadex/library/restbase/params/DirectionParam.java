/*
 * Holds a route request: an origin given as a separate latitude and longitude, a list of ELatLng
 * destinations and a mode string, with plain getters and setters and no checks; CalcTariffParam
 * extends it.
 */
package luxor.lansadex.library.restbase.params;

import java.util.List;

import luxor.lansadex.library.entities.ELatLng;

public class DirectionParam {
    private Double nOriginLat;
    private Double nOriginLng;
    /**
     * Stores the list reference it is given, so later changes the caller makes to that list show
     * through getDestination.
     */
    private List<ELatLng> Destination;
    private String Mode;

    /**
     * Leaves all four fields null.
     */
    public DirectionParam() {

    }

    public DirectionParam(Double nOriginLat, Double nOriginLng, List<ELatLng> destination, String mode) {
        this.nOriginLat = nOriginLat;
        this.nOriginLng = nOriginLng;
        this.Destination = destination;
        this.Mode = mode;
    }


    public Double getnOriginLat() {
        return nOriginLat;
    }

    public void setnOriginLat(Double nOriginLat) {
        this.nOriginLat = nOriginLat;
    }

    public Double getnOriginLng() {
        return nOriginLng;
    }

    public void setnOriginLng(Double nOriginLng) {
        this.nOriginLng = nOriginLng;
    }

    public List<ELatLng> getDestination() {
        return Destination;
    }

    public void setDestination(List<ELatLng> destination) {
        this.Destination = destination;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        this.Mode = mode;
    }
}
