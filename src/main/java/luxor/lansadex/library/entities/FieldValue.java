/*
 * Holds one form field answer. It carries ids for the form, field and metadata, an optional option
 * id, a type code, a sequence number, an external code and a state. The value itself sits in one
 * of four typed slots: text, number, date or boolean. hasValue reports whether any slot is filled.
 * The object round-trips through an Android Parcel, with writeToParcel and the Parcel constructor
 * keeping the same sequence, in which nConsecId and nExtCode come before nMetaId. Null slots are
 * encoded with flag bytes or sentinel values.
 */
package luxor.lansadex.library.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirolin.appconfig.Utils;

import java.util.Date;

public class FieldValue implements Parcelable {
    private long nFormId;
    private long nFieldForm;
    private long nMetaId;
    private Long nMetaOptionId;
    private short nMetaTypeId;

    private short nConsecId;
    private long nExtCode;
    private String sValue;
    private Long nValue;
    private Date dValue;
    private Boolean bValue;
    private short nState;

    public FieldValue() {
    }

    /**
     * Sets only the identifying fields and type. All four value slots stay null, and nConsecId,
     * nExtCode and nState stay 0.
     */
    public FieldValue(long formId, long nFieldForm, long nMetaId, Long nMetaOptionId, short nMetaTypeId) {
        this.nFormId = formId;
        this.nFieldForm = nFieldForm;
        this.nMetaId = nMetaId;
        this.nMetaOptionId = nMetaOptionId;
        this.nMetaTypeId = nMetaTypeId;
    }

    public Boolean getbValue() {
        return bValue;
    }

    public void setbValue(Boolean bValue) {
        this.bValue = bValue;
    }

    public Date getdValue() {
        return dValue;
    }

    public void setdValue(Date dValue) {
        this.dValue = dValue;
    }

    public short getnConsecId() {
        return nConsecId;
    }

    public void setnConsecId(short nConsecId) {
        this.nConsecId = nConsecId;
    }

    public long getnExtCode() {
        return nExtCode;
    }

    public void setnExtCode(long nExtCode) {
        this.nExtCode = nExtCode;
    }

    public long getnFieldForm() {
        return nFieldForm;
    }

    public void setnFieldForm(long nFieldForm) {
        this.nFieldForm = nFieldForm;
    }

    public long getnFormId() {
        return nFormId;
    }

    public void setnFormId(long nFormId) {
        this.nFormId = nFormId;
    }

    public long getnMetaId() {
        return nMetaId;
    }

    public void setnMetaId(long nMetaId) {
        this.nMetaId = nMetaId;
    }

    public Long getnMetaOptionId() {
        return nMetaOptionId;
    }

    public void setnMetaOptionId(Long nMetaOptionId) {
        this.nMetaOptionId = nMetaOptionId;
    }

    public short getnMetaTypeId() {
        return nMetaTypeId;
    }

    public void setnMetaTypeId(short nMetaTypeId) {
        this.nMetaTypeId = nMetaTypeId;
    }

    public short getnState() {
        return nState;
    }

    public void setnState(short nState) {
        this.nState = nState;
    }

    public String getsValue() {
        return sValue;
    }

    public void setsValue(String sValue) {
        this.sValue = sValue;
    }

    public Long getnValue() {
        return nValue;
    }

    public void setnValue(Long nValue) {
        this.nValue = nValue;
    }

    /**
     * Returns true when any slot is filled. sValue counts when Utils.isNotNullEmpty accepts it.
     * Only null is tested for the other three, so a bValue of false counts as a value: with bValue
     * = false and every other slot empty, the result is true.
     */
    public boolean hasValue(){
        return Utils.isNotNullEmpty(getsValue()) || getbValue() != null || getnValue() != null || getdValue() != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.nFormId);
        dest.writeLong(this.nFieldForm);
        // The short is boxed to Short, and writeValue writes a type tag before it. The constructor
        // casts the result of readValue back to Short and unboxes it.
        dest.writeValue(this.nConsecId);
        dest.writeLong(this.nExtCode);
        dest.writeLong(this.nMetaId);
        // Example: nMetaOptionId = 7 writes byte 1 and then long 7, while null writes only byte 0.
        if (this.nMetaOptionId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.nMetaOptionId);
        }
        dest.writeValue(this.nMetaTypeId);
        dest.writeString(this.sValue);
        if (this.nValue == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.nValue);
        }
        // The date is stored as epoch milliseconds, with -1 standing for null.
        dest.writeLong(this.dValue != null ? this.dValue.getTime() : -1);
        // Tri-state byte: null becomes 2, true becomes 1 and false becomes 0.
        if (this.bValue == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte(this.bValue ? (byte) 1 : (byte) 0);
        }
        dest.writeValue(this.nState);
    }

    protected FieldValue(Parcel in) {
        this.nFormId = in.readLong();
        this.nFieldForm = in.readLong();
        // readValue returns Object, so the cast to Short is needed before auto-unboxing into the
        // primitive field.
        this.nConsecId = (Short) in.readValue(short.class.getClassLoader());
        this.nExtCode = in.readLong();
        this.nMetaId = in.readLong();
        if (in.readByte() == 0) {
            this.nMetaOptionId = null;
        } else {
            this.nMetaOptionId = in.readLong();
        }
        this.nMetaTypeId = (Short) in.readValue(short.class.getClassLoader());
        this.sValue = in.readString();
        if (in.readByte() == 0) {
            this.nValue = null;
        } else {
            this.nValue = in.readLong();
        }
        // Reverses the date encoding: -1 restores null, and any other value becomes a Date at that
        // many milliseconds.
        long tmpDValue = in.readLong();
        this.dValue = tmpDValue == -1 ? null : new Date(tmpDValue);
        byte tmpBValue = in.readByte();
        // Maps 2 back to null, 0 to false, and any other byte to true.
        this.bValue = tmpBValue == 2 ? null : tmpBValue != 0;
        this.nState = (Short) in.readValue(short.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the protected constructor. newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Parcelable.Creator<FieldValue> CREATOR = new Parcelable.Creator<FieldValue>() {
        @Override
        public FieldValue createFromParcel(Parcel source) {
            return new FieldValue(source);
        }

        @Override
        public FieldValue[] newArray(int size) {
            return new FieldValue[size];
        }
    };

}
