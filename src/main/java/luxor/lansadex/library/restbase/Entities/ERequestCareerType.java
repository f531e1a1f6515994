/*
 * Describes a request career type and packs it into a Parcel. It holds an identifier, name,
 * description, state, an image, an optional logo id, three flags, an optional list of form ids, a
 * color and a redirect URL. The fields are public and are also exposed through getters and
 * setters. The Parcel constructor must mirror writeToParcel field for field, because
 * CalcTariffResponse embeds this object through writeValue and readValue.
 */
package luxor.lansadex.library.restbase.Entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import luxor.lansadex.library.entities.Image;

public class ERequestCareerType implements Parcelable {
    public short nRequestCareerTypeId;
    public String sName;
    public String sDescript;
    public short nState;
    public Image Image;
    public Long nLogoId;
    public boolean bSeleccionable;
    public boolean bShowTariffClientOnRequest;
    public boolean bAllowMultiple;
    public List<Long> FormIds;
    public String sColor;
    public String sUrlRedirect;

    public ERequestCareerType() {
    }

    protected ERequestCareerType(Parcel in) {
        // writeValue boxes the short to a Short, so reading casts back to Short and unboxes; the
        // field is primitive, so the written value is never null.
        nRequestCareerTypeId = (Short) in.readValue(short.class.getClassLoader());
        sName = in.readString();
        sDescript = in.readString();
        nState = (Short) in.readValue(short.class.getClassLoader());
        // Image goes through writeValue, so its type tag comes first and a null Image is restored
        // as null.
        Image = (Image) in.readValue(luxor.lansadex.library.entities.Image.class.getClassLoader());
        // nLogoId uses a presence byte: 0 means null, and 1 is followed by the long.
        if (in.readByte() == 0) {
            nLogoId = null;
        } else {
            nLogoId = in.readLong();
        }
        // Each boolean takes one byte, and any nonzero byte reads as true, matching the 1 or 0
        // written for true or false.
        bSeleccionable = in.readByte() != 0;
        bShowTariffClientOnRequest = in.readByte() != 0;
        bAllowMultiple = in.readByte() != 0;
        // Only the byte 0x01 rebuilds the list; otherwise FormIds stays null, so a null list and
        // an empty one both survive the round trip as they were.
        if (in.readByte() == 0x01) {
            FormIds = new ArrayList<Long>();
            // writeList wrote the elements as boxed Long values, so each one comes back as a Long.
            in.readList(FormIds, Long.class.getClassLoader());
        } else {
            FormIds = null;
        }
        sColor = in.readString();
        sUrlRedirect = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format: reordering or adding a field needs the same
        // change in the Parcel constructor.
        dest.writeValue(nRequestCareerTypeId);
        dest.writeString(sName);
        dest.writeString(sDescript);
        dest.writeValue(nState);
        dest.writeValue(Image);
        if (nLogoId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(nLogoId);
        }
        dest.writeByte((byte) (bSeleccionable ? 1 : 0));
        dest.writeByte((byte) (bShowTariffClientOnRequest ? 1 : 0));
        dest.writeByte((byte) (bAllowMultiple ? 1 : 0));
        if (FormIds == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(FormIds);
        }
        dest.writeString(sColor);
        dest.writeString(sUrlRedirect);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.readValue uses this static CREATOR to rebuild this type when it is embedded in
     * CalcTariffResponse.
     */
    public static final Creator<ERequestCareerType> CREATOR = new Creator<ERequestCareerType>() {
        @Override
        public ERequestCareerType createFromParcel(Parcel in) {
            return new ERequestCareerType(in);
        }

        @Override
        public ERequestCareerType[] newArray(int size) {
            return new ERequestCareerType[size];
        }
    };

    public short getnRequestCareerTypeId() {
        return nRequestCareerTypeId;
    }

    public void setnRequestCareerTypeId(short nRequestCareerTypeId) {
        this.nRequestCareerTypeId = nRequestCareerTypeId;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsDescript() {
        return sDescript;
    }

    public void setsDescript(String sDescript) {
        this.sDescript = sDescript;
    }

    public short getnState() {
        return nState;
    }

    public void setnState(short nState) {
        this.nState = nState;
    }

    public luxor.lansadex.library.entities.Image getImage() {
        return Image;
    }

    public void setImage(luxor.lansadex.library.entities.Image image) {
        Image = image;
    }

    public Long getnLogoId() {
        return nLogoId;
    }

    public void setnLogoId(Long nLogoId) {
        this.nLogoId = nLogoId;
    }

    public boolean isbSeleccionable() {
        return bSeleccionable;
    }

    public void setbSeleccionable(boolean bSeleccionable) {
        this.bSeleccionable = bSeleccionable;
    }

    public boolean isbShowTariffClientOnRequest() {
        return bShowTariffClientOnRequest;
    }

    public void setbShowTariffClientOnRequest(boolean bShowTariffClientOnRequest) {
        this.bShowTariffClientOnRequest = bShowTariffClientOnRequest;
    }

    public boolean isbAllowMultiple() {
        return bAllowMultiple;
    }

    public void setbAllowMultiple(boolean bAllowMultiple) {
        this.bAllowMultiple = bAllowMultiple;
    }

    public List<Long> getFormIds() {
        return FormIds;
    }

    public void setFormIds(List<Long> formIds) {
        FormIds = formIds;
    }

    public String getsColor() {
        return sColor;
    }

    public void setsColor(String sColor) {
        this.sColor = sColor;
    }

    public String getsUrlRedirect() {
        return sUrlRedirect;
    }

    public void setsUrlRedirect(String sUrlRedirect) {
        this.sUrlRedirect = sUrlRedirect;
    }
}
