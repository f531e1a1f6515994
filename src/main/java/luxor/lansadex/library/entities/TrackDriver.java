/*
 * Describes one driver for tracking. It holds the name, photo and vehicle image URLs with
 * thumbnails, plate, phone, sInternal and request career count. It also holds the latest position,
 * heading, vehicle color and map icons, track time, parking data, availability and a Position
 * value. It is a plain getter-and-setter bean with no Parcelable support and no computed values,
 * so each value is exactly what its producer set.
 */
package luxor.lansadex.library.entities;

import java.util.Date;

/**
 * Description - Entidad TrackDriver
 * */
public class TrackDriver {

    /**
     * The text fields stay null until set, and nothing here checks URL or phone formats.
     */
    private String sCompleteName;
    private String sUrlFoto;
    private String sThumbnailUrlFoto;
    private String sUrlFotoVehiculo;
    private String sThumbnailUrlFotoVehiculo;
    private String sVehiclePlate;
    private String sPhone;
    private String sInternal;
    /**
     * A primitive long, so it reads 0 rather than null when never set, unlike the boxed location
     * fields below.
     */
    private long nRequestCareerCount;

    private long nUserId;
    /**
     * nLat, nLng and nAngle are boxed, so null can mark a missing fix. Callers must check for null
     * before unboxing into double or float, or a NullPointerException follows.
     */
    private Double nLat;
    private Double nLng;
    private Float nAngle;

    private String sVehicleColor;
    private String sVehicleMapIcon;
    private String sVehicleMapIconThumb;

    /**
     * The track time is held both as a Date and as a String. Each has its own setter and neither
     * is derived from the other, so a producer that sets one must also set the other to keep them
     * in step.
     */
    private Date dTrackDate;
    private String sTrackDate;
    /**
     * nParkingId is boxed and may be null, and each of the two parking dates can be null
     * independently of it.
     */
    private Long nParkingId;
    private Date dParkingDate;
    private Date dLastParkingDate;
    /**
     * A primitive boolean that is false until set. Its getter uses the is prefix, giving
     * isbAvailability.
     */
    private boolean bAvailability;

    /**
     * A primitive long that defaults to 0. It is stored separately from the nLat and nLng
     * coordinates.
     */
    private long Position;

    public String getsCompleteName() {
        return sCompleteName;
    }

    public void setsCompleteName(String sCompleteName) {
        this.sCompleteName = sCompleteName;
    }

    public String getsUrlFoto() {
        return sUrlFoto;
    }

    public void setsUrlFoto(String sUrlFoto) {
        this.sUrlFoto = sUrlFoto;
    }

    public String getsThumbnailUrlFoto() {
        return sThumbnailUrlFoto;
    }

    public void setsThumbnailUrlFoto(String sThumbnailUrlFoto) {
        this.sThumbnailUrlFoto = sThumbnailUrlFoto;
    }

    public String getsUrlFotoVehiculo() {
        return sUrlFotoVehiculo;
    }

    public void setsUrlFotoVehiculo(String sUrlFotoVehiculo) {
        this.sUrlFotoVehiculo = sUrlFotoVehiculo;
    }

    public String getsThumbnailUrlFotoVehiculo() {
        return sThumbnailUrlFotoVehiculo;
    }

    public void setsThumbnailUrlFotoVehiculo(String sThumbnailUrlFotoVehiculo) {
        this.sThumbnailUrlFotoVehiculo = sThumbnailUrlFotoVehiculo;
    }

    public String getsVehiclePlate() {
        return sVehiclePlate;
    }

    public void setsVehiclePlate(String sVehiclePlate) {
        this.sVehiclePlate = sVehiclePlate;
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

    public long getnRequestCareerCount() {
        return nRequestCareerCount;
    }

    public void setnRequestCareerCount(long nRequestCareerCount) {
        this.nRequestCareerCount = nRequestCareerCount;
    }

    public long getnUserId() {
        return nUserId;
    }

    public void setnUserId(long nUserId) {
        this.nUserId = nUserId;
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

    public Float getnAngle() {
        return nAngle;
    }

    public void setnAngle(Float nAngle) {
        this.nAngle = nAngle;
    }

    public String getsVehicleColor() {
        return sVehicleColor;
    }

    public void setsVehicleColor(String sVehicleColor) {
        this.sVehicleColor = sVehicleColor;
    }

    public String getsVehicleMapIcon() {
        return sVehicleMapIcon;
    }

    public void setsVehicleMapIcon(String sVehicleMapIcon) {
        this.sVehicleMapIcon = sVehicleMapIcon;
    }

    public String getsVehicleMapIconThumb() {
        return sVehicleMapIconThumb;
    }

    public void setsVehicleMapIconThumb(String sVehicleMapIconThumb) {
        this.sVehicleMapIconThumb = sVehicleMapIconThumb;
    }

    public Date getdTrackDate() {
        return dTrackDate;
    }

    public void setdTrackDate(Date dTrackDate) {
        this.dTrackDate = dTrackDate;
    }

    public String getsTrackDate() {
        return sTrackDate;
    }

    public void setsTrackDate(String sTrackDate) {
        this.sTrackDate = sTrackDate;
    }

    public Long getnParkingId() {
        return nParkingId;
    }

    public void setnParkingId(Long nParkingId) {
        this.nParkingId = nParkingId;
    }

    public Date getdParkingDate() {
        return dParkingDate;
    }

    public void setdParkingDate(Date dParkingDate) {
        this.dParkingDate = dParkingDate;
    }

    public Date getdLastParkingDate() {
        return dLastParkingDate;
    }

    public void setdLastParkingDate(Date dLastParkingDate) {
        this.dLastParkingDate = dLastParkingDate;
    }

    public boolean isbAvailability() {
        return bAvailability;
    }

    public void setbAvailability(boolean bAvailability) {
        this.bAvailability = bAvailability;
    }

    public long getPosition() {
        return Position;
    }

    public void setPosition(long position) {
        Position = position;
    }
}
