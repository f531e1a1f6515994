/*
 * Mutable holder for one tracking fix: latitude, longitude, accuracy, altitude, speed, angle and
 * the request id it belongs to. Every field is set one at a time through plain setters, with no
 * checks on range.
 */
package luxor.lansadex.library.negocio;

import com.google.android.gms.maps.model.LatLng;

public class Seguimiento {

    private double Lat;
    private double Lng;
    private float Precision;
    private float Altitude;
    private float Velocity;
    private float Angle;
    /**
     * A boxed Long, so it stays null until setnRequestCareerId is called.
     */
    private Long nRequestCareerId;

    public double getLat() {
        return Lat;
    }

    public LatLng getLatLng() {
        // Builds a new LatLng from Lat and Lng on every call, so later setter calls are not
        // reflected in a LatLng already returned.
        return new LatLng(Lat, Lng);
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public Long getnRequestCareerId() {
        return nRequestCareerId;
    }

    public void setnRequestCareerId(Long nRequestCareerId) {
        this.nRequestCareerId = nRequestCareerId;
    }

    public float getAltitude() {
        return Altitude;
    }

    public void setAltitude(float altitude) {
        Altitude = altitude;
    }

    public float getVelocity() {
        return Velocity;
    }

    public void setVelocity(float velocity) {
        Velocity = velocity;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public float getAngle() {
        return Angle;
    }

    public void setAngle(float angle) {
        Angle = angle;
    }

    public float getPrecision() {
        return Precision;
    }

    public void setPrecision(float precision) {
        Precision = precision;
    }

}
