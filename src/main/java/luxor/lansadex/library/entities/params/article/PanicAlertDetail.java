/*
 * Bundles a driver id, name, phone and internal string with an Image, a Vehicle and a position
 * given as latitude, longitude and nPresicion. The single constructor supplies all of these, and
 * each can be replaced through its setter.
 */
package luxor.lansadex.library.entities.params.article;

import luxor.lansadex.library.entities.Image;
import luxor.lansadex.library.entities.Vehicle;

public class PanicAlertDetail {

    /**
     * nDriverId is a primitive long and so always has a value, unlike the other, nullable fields.
     */
    private long nDriverId;
    private String sCompleteName;
    private String sPhone;
    private String sInternal;
    /**
     * The fields Image and Vehicle share their types' simple names; the accessors spell out the
     * full type names.
     */
    private Image Image;
    private Vehicle Vehicle;
    /**
     * Coordinates are boxed Doubles and nPresicion is a boxed Float, so a detail can be built with
     * no position at all by passing nulls.
     */
    private Double nLat;
    private Double nLng;
    private Float nPresicion;

    /**
     * Image = image and Vehicle = vehicle need no this prefix, because the capitalized names
     * resolve to the fields and the lowercase names are the parameters.
     */
    public PanicAlertDetail(long nDriverId, String sCompleteName, String sPhone, String sInternal, luxor.lansadex.library.entities.Image image, luxor.lansadex.library.entities.Vehicle vehicle, Double nLat, Double nLng, Float nPresicion) {
        this.nDriverId = nDriverId;
        this.sCompleteName = sCompleteName;
        this.sPhone = sPhone;
        this.sInternal = sInternal;
        Image = image;
        Vehicle = vehicle;
        this.nLat = nLat;
        this.nLng = nLng;
        this.nPresicion = nPresicion;
    }

    public long getnDriverId() {
        return nDriverId;
    }

    public void setnDriverId(long nDriverId) {
        this.nDriverId = nDriverId;
    }

    public String getsCompleteName() {
        return sCompleteName;
    }

    public void setsCompleteName(String sCompleteName) {
        this.sCompleteName = sCompleteName;
    }

    public String getsPhone() {
        return sPhone;
    }

    public void setsPhone(String sPhone) {
        this.sPhone = sPhone;
    }

    public String getsInternal() {
        return sInternal;
    }

    public void setsInternal(String sInternal) {
        this.sInternal = sInternal;
    }

    public luxor.lansadex.library.entities.Image getImage() {
        return Image;
    }

    public void setImage(luxor.lansadex.library.entities.Image image) {
        Image = image;
    }

    public luxor.lansadex.library.entities.Vehicle getVehicle() {
        return Vehicle;
    }

    public void setVehicle(luxor.lansadex.library.entities.Vehicle vehicle) {
        Vehicle = vehicle;
    }

    public Double getnLat() {
        return nLat;
    }

    public void setnLat(Double nLat) {
        this.nLat = nLat;
    }

    public Double getnLng() {
        return nLng;
    }

    public void setnLng(Double nLng) {
        this.nLng = nLng;
    }

    public Float getnPresicion() {
        return nPresicion;
    }

    public void setnPresicion(Float nPresicion) {
        this.nPresicion = nPresicion;
    }
}
