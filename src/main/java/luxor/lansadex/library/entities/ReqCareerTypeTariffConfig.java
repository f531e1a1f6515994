/*
 * Links a request career type id with a tariff configuration id and a zone id, and carries all
 * three through Android Parcels. The type id is a short written with writeValue, which boxes it
 * and writes a type tag before the value. The other two go out as plain ints. The Parcel
 * constructor must read them in the same order with the matching calls.
 */
package luxor.lansadex.library.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqCareerTypeTariffConfig implements Parcelable {

    public static final Creator<ReqCareerTypeTariffConfig> CREATOR = new Creator<ReqCareerTypeTariffConfig>() {
        @Override
        public ReqCareerTypeTariffConfig createFromParcel(Parcel in) {
            return new ReqCareerTypeTariffConfig(in);
        }

        @Override
        public ReqCareerTypeTariffConfig[] newArray(int size) {
            return new ReqCareerTypeTariffConfig[size];
        }
    };
    private short nRequestCareerTypeId;
    private int nTariffConfigId;
    private int nZoneId;

    public ReqCareerTypeTariffConfig() {
    }

    protected ReqCareerTypeTariffConfig(Parcel in) {
        // readValue returns the boxed Short that writeValue wrote, and the cast unboxes it into
        // the primitive field.
        nRequestCareerTypeId = (Short) in.readValue(Short.class.getClassLoader());
        nTariffConfigId = in.readInt();
        nZoneId = in.readInt();
    }

    public short getnRequestCareerTypeId() {
        return nRequestCareerTypeId;
    }

    public void setnRequestCareerTypeId(short nRequestCareerTypeId) {
        this.nRequestCareerTypeId = nRequestCareerTypeId;
    }

    public int getnTariffConfigId() {
        return nTariffConfigId;
    }

    public void setnTariffConfigId(int nTariffConfigId) {
        this.nTariffConfigId = nTariffConfigId;
    }

    public int getnZoneId() {
        return nZoneId;
    }

    public void setnZoneId(int nZoneId) {
        this.nZoneId = nZoneId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(nRequestCareerTypeId);
        dest.writeInt(nTariffConfigId);
        dest.writeInt(nZoneId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
