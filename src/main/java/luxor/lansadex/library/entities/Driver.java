/*
 * Holds a driver's contact data, availability, category, optional vehicle id, rating, vehicle,
 * last tracked position and image, and converts all of it to and from an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same sequence. That
 * sequence differs from the declaration order, because sPhone is handled before sEmail. Each
 * nullable boxed number and the list is written as a presence byte, followed by the value only
 * when the byte is 1. CREATOR is the hook the platform uses to rebuild a Driver from a parcel, and
 * it delegates to the protected constructor.
 */
package luxor.lansadex.library.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Driver implements Parcelable {
    private long nDriverId;
    private String sEmail;
    private String sPhone;
    private String sCompleteName;
    /**
     * nInternal and nVehicleId are boxed, so they can be null. The parcel format records that with
     * a flag byte rather than a value.
     */
    private Long nInternal;
    private String sInternalCode;
    private boolean bAvailability;
    private long nDriverCategoryId;
    private String sDriverCategory;
    private Long nVehicleId;
    private String sHomeAddress;
    private double nCareerRating;
    private Vehicle Vehicle;
    /**
     * In the parcel, null and empty stay distinct. Null writes only a 0 flag, while an empty list
     * writes a 1 flag followed by an empty list.
     */
    private List<Short> RequestCareerType;
    private ELatLng LastTracking;
    private Image Image;

    /**
     * Leaves numbers at 0, bAvailability false and every reference field null until the setters
     * run.
     */
    public Driver() {
    }

    public long getnDriverId() {
        return nDriverId;
    }

    public void setnDriverId(long nDriverId) {
        this.nDriverId = nDriverId;
    }

    public Long getnInternal() {
        return nInternal;
    }

    public void setnInternal(Long nInternal) {
        this.nInternal = nInternal;
    }

    public String getsInternalCode() {
        return sInternalCode;
    }

    public void setsInternalCode(String sInternalCode) {
        this.sInternalCode = sInternalCode;
    }

    public boolean isbAvailability() {
        return bAvailability;
    }

    public void setbAvailability(boolean bAvailability) {
        this.bAvailability = bAvailability;
    }

    public long getnDriverCategoryId() {
        return nDriverCategoryId;
    }

    public void setnDriverCategoryId(long nDriverCategoryId) {
        this.nDriverCategoryId = nDriverCategoryId;
    }

    public String getsDriverCategory() {
        return sDriverCategory;
    }

    public void setsDriverCategory(String sDriverCategory) {
        this.sDriverCategory = sDriverCategory;
    }

    public Long getnVehicleId() {
        return nVehicleId;
    }

    public void setnVehicleId(Long nVehicleId) {
        this.nVehicleId = nVehicleId;
    }

    public String getsHomeAddress() {
        return sHomeAddress;
    }

    public void setsHomeAddress(String sHomeAddress) {
        this.sHomeAddress = sHomeAddress;
    }

    public double getnCareerRating() {
        return nCareerRating;
    }

    public void setnCareerRating(double nCareerRating) {
        this.nCareerRating = nCareerRating;
    }

    public luxor.lansadex.library.entities.Vehicle getVehicle() {
        return Vehicle;
    }

    public luxor.lansadex.library.entities.Image getImage() {
        return Image;
    }

    public void setImage(luxor.lansadex.library.entities.Image image) {
        Image = image;
    }

    public String getsPhone() {
        return sPhone;
    }

    public void setsPhone(String sPhone) {
        this.sPhone = sPhone;
    }

    public String getsEmail() {
        return sEmail;
    }

    public void setsEmail(String sEmail) {
        this.sEmail = sEmail;
    }

    public String getsCompleteName() {
        return sCompleteName;
    }

    public void setsCompleteName(String sCompleteName) {
        this.sCompleteName = sCompleteName;
    }

    public void setVehicle(luxor.lansadex.library.entities.Vehicle vehicle) {
        Vehicle = vehicle;
    }

    public luxor.lansadex.library.entities.ELatLng getLastTracking() {
        return LastTracking;
    }

    public void setLastTracking(luxor.lansadex.library.entities.ELatLng lastTracking) {
        LastTracking = lastTracking;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write here has a matching read in Driver(Parcel) at the same position. Reordering
        // one side shifts every later field.
        dest.writeLong(this.nDriverId);
        dest.writeString(this.sPhone);
        dest.writeString(this.sEmail);
        dest.writeString(this.sCompleteName);
        // Example: nInternal = 42 writes byte 1 and then long 42, while null writes only byte 0.
        // The reader must therefore check the byte before reading a long.
        if (this.nInternal == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.nInternal);
        }
        dest.writeString(this.sInternalCode);
        // true becomes 1 and false becomes 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.bAvailability ? (byte) 1 : (byte) 0);
        dest.writeLong(this.nDriverCategoryId);
        dest.writeString(this.sDriverCategory);
        if (this.nVehicleId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.nVehicleId);
        }
        dest.writeString(this.sHomeAddress);
        dest.writeDouble(this.nCareerRating);
        // writeValue writes a type tag before the object, so a null reference round-trips as null
        // without a separate flag.
        dest.writeValue(this.Vehicle);
        dest.writeValue(this.LastTracking);
        dest.writeValue(this.Image);
        if (this.RequestCareerType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.RequestCareerType);
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. The nullable longs and the list
     * are restored as null when their flag byte is 0.
     */
    protected Driver(Parcel in) {
        this.nDriverId = in.readLong();
        this.sPhone = in.readString();
        this.sEmail = in.readString();
        this.sCompleteName = in.readString();
        if (in.readByte() == 0) {
            this.nInternal = null;
        } else {
            this.nInternal = in.readLong();
        }
        this.sInternalCode = in.readString();
        this.bAvailability = in.readByte() != 0;
        this.nDriverCategoryId = in.readLong();
        this.sDriverCategory = in.readString();
        if (in.readByte() == 0) {
            this.nVehicleId = null;
        } else {
            this.nVehicleId = in.readLong();
        }
        this.sHomeAddress = in.readString();
        this.nCareerRating = in.readDouble();
        // The type is fully qualified because, in an expression inside this class, the simple name
        // Vehicle would refer to the field, which obscures the type name. The class loader lets
        // readValue resolve the class while unmarshalling.
        this.Vehicle = (luxor.lansadex.library.entities.Vehicle) in.readValue(luxor.lansadex.library.entities.Vehicle.class.getClassLoader());
        this.LastTracking = (luxor.lansadex.library.entities.ELatLng) in.readValue(luxor.lansadex.library.entities.ELatLng.class.getClassLoader());
        this.Image = (luxor.lansadex.library.entities.Image) in.readValue(luxor.lansadex.library.entities.Image.class.getClassLoader());
        // The writer emits only 0 or 1, so comparing with 0x01 selects the present case. readList
        // then appends the stored elements into the fresh ArrayList.
        if (in.readByte() == 0x01) {
            this.RequestCareerType = new ArrayList<>();
            in.readList(this.RequestCareerType, Short.class.getClassLoader());
        } else {
            this.RequestCareerType = null;
        }
    }

    /**
     * createFromParcel builds a Driver from the parcel. newArray allocates an array of the
     * requested size whose slots are all null.
     */
    public static final Parcelable.Creator<Driver> CREATOR = new Parcelable.Creator<Driver>() {
        @Override
        public Driver createFromParcel(Parcel source) {
            return new Driver(source);
        }

        @Override
        public Driver[] newArray(int size) {
            return new Driver[size];
        }
    };
}
