/*
 * One zone coordinate with its own id and a latitude and longitude as doubles. It is a plain
 * mutable record whose fields stay 0 until set.
 */
package luxor.lansadex.library.entities;

public class EZonePoint {
    private long nZonePointId;
    private double nLat;
    private double nLng;

    public EZonePoint(){}

    public long getnZonePointId() {
        return nZonePointId;
    }

    public void setnZonePointId(long nZonePointId) {
        this.nZonePointId = nZonePointId;
    }

    public double getnLat() {
        return nLat;
    }

    public void setnLat(double nLat) {
        this.nLat = nLat;
    }

    public double getnLng() {
        return nLng;
    }

    public void setnLng(double nLng) {
        this.nLng = nLng;
    }
}
