/*
 * Links a request career type id to a zone and to a tariff configuration, each id paired with a
 * name string. writeToParcel packs these five fields into a Parcel in a fixed order, and the
 * Parcel constructor reads them back in the same order.
 */
package luxor.lansadex.library.restbase.Entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ERequestCareerTypeTariffConfig implements Parcelable {
    private short nRequestCareerTypeId;
    private int nZoneId;
    private String sZone;
    private int nTariffConfigId;
    private String sTariffConfig;

    public ERequestCareerTypeTariffConfig() {
    }

    protected ERequestCareerTypeTariffConfig(Parcel in) {
        // nRequestCareerTypeId was written with writeValue, which boxes the short, so it is read
        // back as a Short and unboxed; the two int fields are written raw and need no cast.
        nRequestCareerTypeId = (Short) in.readValue(short.class.getClassLoader());
        nZoneId = in.readInt();
        sZone = in.readString();
        nTariffConfigId = in.readInt();
        sTariffConfig = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is short id, zone id, zone name, tariff config id, tariff config name;
        // changing it here without changing the constructor shifts every later field.
        dest.writeValue(nRequestCareerTypeId);
        dest.writeInt(nZoneId);
        dest.writeString(sZone);
        dest.writeInt(nTariffConfigId);
        dest.writeString(sTariffConfig);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR lets a Parcel rebuild instances; newArray returns an array whose slots are all null.
     */
    public static final Creator<ERequestCareerTypeTariffConfig> CREATOR = new Creator<ERequestCareerTypeTariffConfig>() {
        @Override
        public ERequestCareerTypeTariffConfig createFromParcel(Parcel in) {
            return new ERequestCareerTypeTariffConfig(in);
        }

        @Override
        public ERequestCareerTypeTariffConfig[] newArray(int size) {
            return new ERequestCareerTypeTariffConfig[size];
        }
    };

    public short getnRequestCareerTypeId() {
        return nRequestCareerTypeId;
    }

    public void setnRequestCareerTypeId(short nRequestCareerTypeId) {
        this.nRequestCareerTypeId = nRequestCareerTypeId;
    }

    public int getnZoneId() {
        return nZoneId;
    }

    public void setnZoneId(int nZoneId) {
        this.nZoneId = nZoneId;
    }

    public String getsZone() {
        return sZone;
    }

    public void setsZone(String sZone) {
        this.sZone = sZone;
    }

    public int getnTariffConfigId() {
        return nTariffConfigId;
    }

    public void setnTariffConfigId(int nTariffConfigId) {
        this.nTariffConfigId = nTariffConfigId;
    }

    public String getsTariffConfig() {
        return sTariffConfig;
    }

    public void setsTariffConfig(String sTariffConfig) {
        this.sTariffConfig = sTariffConfig;
    }
}
