/*
 * Holds a vehicle record: ids, plate, year, capacity, brand and model references, chassis code,
 * colour, state, and two attached Image objects. As a Parcelable it can be passed between Android
 * components. The Parcel constructor, reached through CREATOR, reads fields in exactly the order
 * writeToParcel writes them, so adding or reordering a field means changing both. Nullable values
 * use either a presence byte (nImageId) or writeValue and readValue, which carry their own type
 * tag and can hold null.
 */
package luxor.lansadex.library.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Vehicle implements Parcelable {

    private long nVehicleId;
    private String sPlate;
    private int nYear;
    /**
     * Boxed so it can be null, unlike the primitive ids beside it.
     */
    private Long nImageId;
    /**
     * The field Image shares its name with its type. In casts and in Image.class the name resolves
     * to the type, while a bare Image in the getter and setter means this field.
     */
    private Image Image;
    private Image MapIcon;
    private String sReference;
    private short nPeopleCapacity;
    private short nVehicleCategoryId;
    private long nModelBrandId;
    private long nVehicleBrandId;
    private String sModelBrand;
    private String sChassisCode;
    private String sColor;
    private short nState;

    public Vehicle() {
    }

    protected Vehicle(Parcel in) {
        nVehicleId = in.readLong();
        sPlate = in.readString();
        nYear = in.readInt();
        // Presence byte: 0 means null and no long follows. For example, a null nImageId writes
        // only byte 0, so the next read is already the Image value.
        if (in.readByte() == 0) {
            nImageId = null;
        } else {
            nImageId = in.readLong();
        }
        // readValue uses the Image class loader to recreate the object and returns null when null
        // was written, so either image may be absent after unparceling.
        Image = (Image) in.readValue(Image.class.getClassLoader());
        MapIcon = (Image) in.readValue(Image.class.getClassLoader());
        sReference = in.readString();
        // The cast to Short, then auto-unboxing to short, relies on writeValue having boxed these
        // fields as Short. The order of the short reads must match writeToParcel.
        nPeopleCapacity = (Short) in.readValue(Short.class.getClassLoader());
        nVehicleCategoryId = (Short) in.readValue(Short.class.getClassLoader());
        nModelBrandId = in.readLong();
        nVehicleBrandId = in.readLong();
        sModelBrand = in.readString();
        sChassisCode = in.readString();
        sColor = in.readString();
        nState = (Short) in.readValue(Short.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(nVehicleId);
        dest.writeString(sPlate);
        dest.writeInt(nYear);
        // Mirrors the presence byte read in the Parcel constructor.
        if (nImageId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(nImageId);
        }
        // writeValue tags each image with its kind so readValue can rebuild it. The Image type
        // must be one that Parcel.writeValue accepts, or writing fails at runtime.
        dest.writeValue(Image);
        dest.writeValue(MapIcon);
        dest.writeString(sReference);
        // Each short is boxed and tagged here, which the constructor's casts to Short depend on.
        dest.writeValue(nPeopleCapacity);
        dest.writeValue(nVehicleCategoryId);
        dest.writeLong(nModelBrandId);
        dest.writeLong(nVehicleBrandId);
        dest.writeString(sModelBrand);
        dest.writeString(sChassisCode);
        dest.writeString(sColor);
        dest.writeValue(nState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel in) {
            return new Vehicle(in);
        }

        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };

    public long getnVehicleId() {
        return nVehicleId;
    }

    public void setnVehicleId(long nVehicleId) {
        this.nVehicleId = nVehicleId;
    }

    public String getsPlate() {
        return sPlate;
    }

    public void setsPlate(String sPlate) {
        this.sPlate = sPlate;
    }

    public int getnYear() {
        return nYear;
    }

    public void setnYear(int nYear) {
        this.nYear = nYear;
    }

    /**
     * Returns null when no image id is set, so callers that unbox it to long must check for null
     * first.
     */
    public Long getnImageId() {
        return nImageId;
    }

    public void setnImageId(Long nImageId) {
        this.nImageId = nImageId;
    }

    public Image getImage() {
        return Image;
    }

    public void setImage(Image image) {
        Image = image;
    }

    public String getsReference() {
        return sReference;
    }

    public void setsReference(String sReference) {
        this.sReference = sReference;
    }

    public short getnPeopleCapacity() {
        return nPeopleCapacity;
    }

    public void setnPeopleCapacity(short nPeopleCapacity) {
        this.nPeopleCapacity = nPeopleCapacity;
    }

    public short getnVehicleCategoryId() {
        return nVehicleCategoryId;
    }

    public void setnVehicleCategoryId(short nVehicleCategoryId) {
        this.nVehicleCategoryId = nVehicleCategoryId;
    }

    public long getnModelBrandId() {
        return nModelBrandId;
    }

    public void setnModelBrandId(long nModelBrandId) {
        this.nModelBrandId = nModelBrandId;
    }

    public long getnVehicleBrandId() {
        return nVehicleBrandId;
    }

    public void setnVehicleBrandId(long nVehicleBrandId) {
        this.nVehicleBrandId = nVehicleBrandId;
    }

    public String getsModelBrand() {
        return sModelBrand;
    }

    public void setsModelBrand(String sModelBrand) {
        this.sModelBrand = sModelBrand;
    }

    public String getsChassisCode() {
        return sChassisCode;
    }

    public void setsChassisCode(String sChassisCode) {
        this.sChassisCode = sChassisCode;
    }

    public short getnState() {
        return nState;
    }

    public void setnState(short nState) {
        this.nState = nState;
    }

    public Image getMapIcon() {
        return MapIcon;
    }

    /**
     * Replaces only the map icon; the main image is set separately through setImage, and both are
     * parceled independently.
     */
    public void setMapIcon(Image image) {
        this.MapIcon = image;
    }

    public String getsColor() {
        return sColor;
    }

    public void setsColor(String sColor) {
        this.sColor = sColor;
    }
}
