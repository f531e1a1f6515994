/*
 * Holds one account entry (amount, currency, type, state, effective and null dates) that can pass
 * through an Android Parcel, and supplies Gson TypeTokens for itself and for lists of itself. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order. Dates become
 * epoch milliseconds, with -1 standing for null, and the three short fields go through writeValue
 * and readValue. A header flag sits beside the data but stays outside the parcel.
 */
package luxor.lansadex.library.entities.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class AccountEntry implements Parcelable {

    public long nEntryId;
    public Date dEffectDate;
    public String sConcept;
    public String sDescript;
    public short nEntryTypeId;
    public String sEntryType;
    public short nState;
    public short nCurrencyId;
    public String sCurrency;
    public String sAbrCurrency;
    public double nAmount;
    public Date dNullDate;
    public String sNullMotive;
    
    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The empty constructor leaves every field at its Java default (0, false or null).
     */
    public AccountEntry() {
    }
    
    /**
     * Reads fields in exactly the order writeToParcel writes them. A change to one must be
     * mirrored in the other, or later fields are read from the wrong bytes.
     */
    protected AccountEntry(Parcel in) {
        nEntryId = in.readLong();
        long effectDate = in.readLong();
        // -1 marks a null date; for example, a stored 1500 reads back as new Date(1500), and -1
        // reads back as null.
        dEffectDate = (effectDate != -1) ? new Date(effectDate) : null;
        sConcept = in.readString();
        sDescript = in.readString();
        // readValue returns the boxed Short that writeValue recorded, and the cast then unboxes it
        // into the short field.
        nEntryTypeId = (Short)in.readValue(Short.class.getClassLoader());
        sEntryType = in.readString();
        nState = (Short)in.readValue(Short.class.getClassLoader());
        nCurrencyId = (Short)in.readValue(Short.class.getClassLoader());
        sCurrency = in.readString();
        sAbrCurrency = in.readString();
        nAmount = in.readDouble();
        long nullDate = in.readLong();
        dNullDate = (nullDate != -1) ? new Date(nullDate) : null;
        sNullMotive = in.readString();
    }

    public static Type getObjectType() {
        return new TypeToken<AccountEntry>() {
        }.getType();
    }

    public static Type getListType() {
        // The anonymous subclass keeps List<AccountEntry> as a generic type, which
        // AccountEntry.class alone could not express.
        return new TypeToken<List<AccountEntry>>() {
        }.getType();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(nEntryId);
        // A null date is written as -1 because writeLong needs a primitive; the reader turns -1
        // back into null.
        dest.writeLong((dEffectDate != null) ? dEffectDate.getTime() : -1);
        dest.writeString(sConcept);
        dest.writeString(sDescript);
        // The short is autoboxed to Short, so writeValue records its type along with the value.
        dest.writeValue(nEntryTypeId);
        dest.writeString(sEntryType);
        dest.writeValue(nState);
        dest.writeValue(nCurrencyId);
        dest.writeString(sCurrency);
        dest.writeString(sAbrCurrency);
        dest.writeDouble(nAmount);
        dest.writeLong((dNullDate != null) ? dNullDate.getTime() : -1);
        dest.writeString(sNullMotive);
    }
    
    public long getnEntryId() {
        return nEntryId;
    }

    public void setnEntryId(long nEntryId) {
        this.nEntryId = nEntryId;
    }

    public Date getdEffectDate() {
        return dEffectDate;
    }

    public void setdEffectDate(Date dEffectDate) {
        this.dEffectDate = dEffectDate;
    }

    public String getsConcept() {
        return sConcept;
    }

    public void setsConcept(String sConcept) {
        this.sConcept = sConcept;
    }

    public String getsDescript() {
        return sDescript;
    }

    public void setsDescript(String sDescript) {
        this.sDescript = sDescript;
    }

    public short getnEntryTypeId() {
        return nEntryTypeId;
    }

    public void setnEntryTypeId(short nEntryTypeId) {
        this.nEntryTypeId = nEntryTypeId;
    }

    public String getsEntryType() {
        return sEntryType;
    }

    public void setsEntryType(String sEntryType) {
        this.sEntryType = sEntryType;
    }

    public short getnState() {
        return nState;
    }

    public void setnState(short nState) {
        this.nState = nState;
    }

    public short getnCurrencyId() {
        return nCurrencyId;
    }

    public void setnCurrencyId(short nCurrencyId) {
        this.nCurrencyId = nCurrencyId;
    }

    public String getsCurrency() {
        return sCurrency;
    }

    public void setsCurrency(String sCurrency) {
        this.sCurrency = sCurrency;
    }

    public String getsAbrCurrency() {
        return sAbrCurrency;
    }

    public void setsAbrCurrency(String sAbrCurrency) {
        this.sAbrCurrency = sAbrCurrency;
    }

    public double getnAmount() {
        return nAmount;
    }

    public void setnAmount(double nAmount) {
        this.nAmount = nAmount;
    }

    public Date getdNullDate() {
        return dNullDate;
    }

    public void setdNullDate(Date dNullDate) {
        this.dNullDate = dNullDate;
    }

    public String getsNullMotive() {
        return sNullMotive;
    }

    public void setsNullMotive(String sNullMotive) {
        this.sNullMotive = sNullMotive;
    }

    /**
     * writeToParcel does not write header, so an entry rebuilt from a parcel always has it false.
     */
    private boolean header;

    public void setHeader(boolean header) {
        this.header = header;
    }

    public boolean isHeader() {
        return header;
    }

    /**
     * Android uses this field to rebuild entries; newArray only allocates, leaving every slot
     * null.
     */
    public static final Parcelable.Creator<AccountEntry> CREATOR = new Parcelable.Creator<AccountEntry>() {
        @Override
        public AccountEntry createFromParcel(Parcel in) {
            return new AccountEntry(in);
        }

        @Override
        public AccountEntry[] newArray(int size) {
            return new AccountEntry[size];
        }
    };

}
