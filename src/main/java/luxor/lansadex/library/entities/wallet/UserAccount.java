/*
 * Holds one account's id, balance, type, currency names, state and expiry date. It can be sent
 * through an Android Parcel or handed to Gson through its TypeToken helpers. The Parcel
 * constructor and writeToParcel form a pair that must read and write the same seven fields in the
 * same order.
 */
package luxor.lansadex.library.entities.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class UserAccount implements Parcelable {

    public long nAccountId;
    public double nBalance;
    public String sAccountType;
    public String sCurrency;
    public String sAbrCurrency;
    public short nState;
    public Date dExpireDate;

    public long getnAccountId() {
        return nAccountId;
    }

    public void setnAccountId(long nAccountId) {
        this.nAccountId = nAccountId;
    }

    public double getnBalance() {
        return nBalance;
    }

    public void setnBalance(double nBalance) {
        this.nBalance = nBalance;
    }

    public String getsAccountType() {
        return sAccountType;
    }

    public void setsAccountType(String sAccountType) {
        this.sAccountType = sAccountType;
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

    public short getnState() {
        return nState;
    }

    public void setnState(short nState) {
        this.nState = nState;
    }

    public Date getdExpireDate() {
        return dExpireDate;
    }

    public void setdExpireDate(Date dExpireDate) {
        this.dExpireDate = dExpireDate;
    }

    /**
     * The empty constructor leaves the numbers at 0 and the strings and the date null.
     */
    public UserAccount() {

    }
    
    /**
     * Field order here mirrors writeToParcel: a long, a double, three strings, a boxed short, then
     * the expiry as a long.
     */
    protected UserAccount(Parcel in) {
        nAccountId = in.readLong();
        nBalance = in.readDouble();
        sAccountType = in.readString();
        sCurrency = in.readString();
        sAbrCurrency = in.readString();
        // readValue returns the Short boxed by writeValue, and the cast unboxes it into the
        // primitive field.
        nState = (Short)in.readValue(Short.class.getClassLoader());
        long expireDate = in.readLong();
        // -1 stands for no expiry date; for example, a stored 0 becomes new Date(0), the epoch,
        // not null.
        dExpireDate = (expireDate != -1) ? new Date(expireDate) : null;
    }

    public static Type getObjectType() {
        return new TypeToken<UserAccount>() {
        }.getType();
    }

    public static Type getListType() {
        return new TypeToken<List<UserAccount>>() {
        }.getType();
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(nAccountId);
        dest.writeDouble(nBalance);
        dest.writeString(sAccountType);
        dest.writeString(sCurrency);
        dest.writeString(sAbrCurrency);
        dest.writeValue(nState);
        // A null date is written as -1 because writeLong takes only a primitive.
        dest.writeLong((dExpireDate != null) ? dExpireDate.getTime() : -1);
    }

    /**
     * Android calls createFromParcel to rebuild an account; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<UserAccount> CREATOR = new Parcelable.Creator<UserAccount>() {
        @Override
        public UserAccount createFromParcel(Parcel in) {
            return new UserAccount(in);
        }

        @Override
        public UserAccount[] newArray(int size) {
            return new UserAccount[size];
        }
    };

}
