/*
 * Plain mutable record for a favorite-driver entry. It holds its own id, a client id and a driver
 * id, the driver's name parts and phone with area code and country, an image id and two image
 * URLs, a state code, a vehicle plate and a text field sInternal. It has no logic and no
 * Parcelable support, and its only constructor is the implicit no-argument one, so values arrive
 * through the setters.
 */
package luxor.lansadex.library.entities;

public class EFavoriteDriver {
    /**
     * The primitive ids default to 0 when never set, so a 0 cannot be told apart from a missing
     * value.
     */
    private long nFavoriteDriverId;
    private long nClientId;
    private long nDriverId;
    /**
     * Stored independently of sFirstName and sLastName, and no setter keeps the three consistent.
     */
    private String sCompleteName;
    private String sFirstName;
    private String sLastName;
    private String sPhone;
    private String sAreaCode;
    /**
     * nCountryId and nImageId are boxed and may be null. Unboxing a null result from their getters
     * into an int or long throws NullPointerException.
     */
    private Integer nCountryId;
    private Long nImageId;
    private String sImageUrl;
    private String sImageThumbUrl;
    /**
     * A short that defaults to 0 when never set. Its codes are not interpreted anywhere in this
     * class.
     */
    private short nState;
    private String sVehiclePlate;
    private String sInternal;
    public long getnFavoriteDriverId() {
        return nFavoriteDriverId;
    }

    public void setnFavoriteDriverId(long nFavoriteDriverId) {
        this.nFavoriteDriverId = nFavoriteDriverId;
    }

    public long getnClientId() {
        return nClientId;
    }

    public void setnClientId(long nClientId) {
        this.nClientId = nClientId;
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

    public String getsFirstName() {
        return sFirstName;
    }

    public void setsFirstName(String sFirstName) {
        this.sFirstName = sFirstName;
    }

    public String getsLastName() {
        return sLastName;
    }

    public void setsLastName(String sLastName) {
        this.sLastName = sLastName;
    }

    public String getsPhone() {
        return sPhone;
    }

    public void setsPhone(String sPhone) {
        this.sPhone = sPhone;
    }

    public String getsAreaCode() {
        return sAreaCode;
    }

    public void setsAreaCode(String sAreaCode) {
        this.sAreaCode = sAreaCode;
    }

    /**
     * May return null, so callers should check before assigning it to an int.
     */
    public Integer getnCountryId() {
        return nCountryId;
    }

    public void setnCountryId(Integer nCountryId) {
        this.nCountryId = nCountryId;
    }

    /**
     * May return null, so callers should check before assigning it to a long.
     */
    public Long getnImageId() {
        return nImageId;
    }

    public void setnImageId(Long nImageId) {
        this.nImageId = nImageId;
    }

    public String getsImageUrl() {
        return sImageUrl;
    }

    public void setsImageUrl(String sImageUrl) {
        this.sImageUrl = sImageUrl;
    }

    public String getsImageThumbUrl() {
        return sImageThumbUrl;
    }

    public void setsImageThumbUrl(String sImageThumbUrl) {
        this.sImageThumbUrl = sImageThumbUrl;
    }

    public short getnState() {
        return nState;
    }

    public void setnState(short nState) {
        this.nState = nState;
    }

    public String getsVehiclePlate() {
        return sVehiclePlate;
    }

    public void setsVehiclePlate(String sVehiclePlate) {
        this.sVehiclePlate = sVehiclePlate;
    }

    public String getsInternal() {
        return sInternal;
    }

    public void setsInternal(String sInternal) {
        this.sInternal = sInternal;
    }
}
