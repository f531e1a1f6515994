/*
 * Models a company (identity, tax and contact data, invoice and coverage percentages, logo image,
 * state and a list of tariff configurations) and moves it between Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor share one fixed field order; the
 * boxed number fields and the list are preceded by a presence byte so that null survives the trip.
 * getObjectType and getListType give Gson the full generic Type it needs to deserialize a single
 * Company or a List of them.
 */
package luxor.lansadex.library.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Modelo de datos de las compañias
 */

public class Company implements Parcelable{


    /**
     * Returns 0 because none of the parcelled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Presence byte first (0 for null, 1 for present), then the int only when it is present;
        // the constructor checks the same byte before it reads.
        if (nCompanyId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(nCompanyId);
        }
        dest.writeString(sName);
        dest.writeString(sNit);
        dest.writeString(sDescript);
        dest.writeString(sCode);
        if (nInvoicePercent == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(nInvoicePercent);
        }
        // nPercentCovered is a primitive double, so it is written without a presence byte and
        // always takes eight bytes in the parcel.
        dest.writeDouble(nPercentCovered);
        if (nLogoId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(nLogoId);
        }
        // writeValue tags the object's type, so a null Image or null nState is restored as null
        // without a separate flag.
        dest.writeValue(Image);
        dest.writeString(sEmail);
        dest.writeValue(nState);
        // The list gets its own presence byte, so a null list and an empty list stay distinct
        // after parcelling.
        if (RequestCareerTypeTariffConfig == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(RequestCareerTypeTariffConfig);
        }
    }

    /**
     * Android looks up this static CREATOR field to rebuild Company objects from a Parcel and to
     * size typed arrays.
     */
    public static final Creator<Company> CREATOR = new Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel in) {
            return new Company(in);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };

    public Integer getnCompanyId() {
        return nCompanyId;
    }

    public void setnCompanyId(Integer nCompanyId) {
        this.nCompanyId = nCompanyId;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public List<ReqCareerTypeTariffConfig> getRequestCareerTypeTariffConfig() {
        return RequestCareerTypeTariffConfig;
    }

    public void setRequestCareerTypeTariffConfig(List<ReqCareerTypeTariffConfig> requestCareerTypeTariffConfig) {
        RequestCareerTypeTariffConfig = requestCareerTypeTariffConfig;
    }

    public String getsNit() {
        return sNit;
    }

    public void setsNit(String sNit) {
        this.sNit = sNit;
    }

    public String getsDescript() {
        return sDescript;
    }

    public void setsDescript(String sDescript) {
        this.sDescript = sDescript;
    }

    public Double getnInvoicePercent() {
        return nInvoicePercent;
    }

    public void setnInvoicePercent(Double nInvoicePercent) {
        this.nInvoicePercent = nInvoicePercent;
    }

    public double getnPercentCovered() {
        return nPercentCovered;
    }

    public void setnPercentCovered(double nPercentCovered) {
        this.nPercentCovered = nPercentCovered;
    }

    public String getsCode() {
        return sCode;
    }

    public void setsCode(String sCode) {
        this.sCode = sCode;
    }

    public Long getnLogoId() {
        return nLogoId;
    }

    public void setnLogoId(Long nLogoId) {
        this.nLogoId = nLogoId;
    }

    public Image getImage() {
        return Image;
    }

    public void setImage(Image image) {
        Image = image;
    }

    public String getsEmail() {
        return sEmail;
    }

    public void setsEmail(String sEmail) {
        this.sEmail = sEmail;
    }

    public Short getnState() {
        return nState;
    }

    public void setnState(Short nState) {
        this.nState = nState;
    }

    /**
     * Fields are declared after the accessors; their parcel order is fixed by writeToParcel, not
     * by this declaration order.
     */
    private Integer nCompanyId;
    private String sName;
    private List<ReqCareerTypeTariffConfig> RequestCareerTypeTariffConfig;
    private String sNit;
    private String sDescript;
    private Double nInvoicePercent;
    private double nPercentCovered;
    private String sCode;
    private Long nLogoId;
    /**
     * Because this field is named Image, in expression positions such as Image.class the simple
     * name would mean the field, so the type is spelled out in full there.
     */
    private luxor.lansadex.library.entities.Image Image;
    private String sEmail;
    private Short nState;


    /**
     * Reads the fields back in the exact order writeToParcel wrote them; any field added to one
     * method must be added at the same position in the other.
     */
    protected Company(Parcel in) {
        if (in.readByte() == 0) {
            nCompanyId = null;
        } else {
            nCompanyId = in.readInt();
        }
        sName = in.readString();
        sNit = in.readString();
        sDescript = in.readString();
        sCode = in.readString();
        if (in.readByte() == 0) {
            nInvoicePercent = null;
        } else {
            nInvoicePercent = in.readDouble();
        }
        nPercentCovered = in.readDouble();
        if (in.readByte() == 0) {
            nLogoId = null;
        } else {
            nLogoId = in.readLong();
        }
        Image = (Image) in.readValue(luxor.lansadex.library.entities.Image.class.getClassLoader());
        sEmail = in.readString();
        nState = (Short) in.readValue(Short.class.getClassLoader());
        // A 0x01 byte means a list follows, so a fresh ArrayList is created and filled by readList
        // using the class loader of ReqCareerTypeTariffConfig; any other byte leaves the field
        // null.
        if (in.readByte() == 0x01) {
            RequestCareerTypeTariffConfig = new ArrayList<ReqCareerTypeTariffConfig>();
            in.readList(RequestCareerTypeTariffConfig, ReqCareerTypeTariffConfig.class.getClassLoader());
        } else {
            RequestCareerTypeTariffConfig = null;
        }
    }

    /**
     * The anonymous TypeToken subclass keeps the type argument at runtime, giving Gson the Type of
     * a single Company.
     */
    public static Type getObjectType(){
        Type r= new TypeToken<Company>(){}.getType();
        return r;
    }

    /**
     * Same technique for List<Company>; passing only List.class would lose the element type, and
     * Gson would not build Company elements.
     */
    public static Type getListType(){
        Type r= new TypeToken<List<Company>>(){}.getType();
        return r;
    }

}
