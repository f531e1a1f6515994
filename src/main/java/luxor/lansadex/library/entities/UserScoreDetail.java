/*
 * Holds one score entry for a user: points, effective date, score type and observation text,
 * state, and an in-memory header flag. The Parcelable members move it between Android components,
 * and the Gson Type helpers describe it for JSON conversion. The Parcel constructor, reached
 * through CREATOR, must read fields in the same order writeToParcel writes them. The header flag
 * never enters the Parcel.
 */
package luxor.lansadex.library.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class UserScoreDetail implements Parcelable {

    private long nUserScoreDetailId;
    private int nScore;
    private Date dEffectDate;
    private long nUserId;
    private short nScoreTypeId;
    private String sScoreType;
    private String sObservation;
    private short nState;
    /**
     * Not written by writeToParcel, so an instance rebuilt from a Parcel always has header false.
     */
    private boolean header;

    /**
     * Leaves every field at its default (0, null or false) for callers that fill it through
     * setters.
     */
    public UserScoreDetail() {
    }

    protected UserScoreDetail(Parcel in) {
        nUserScoreDetailId = in.readLong();
        nScore = in.readInt();
        long tmpDEffectDate = in.readLong();
        // -1 stands for a null date, matching writeToParcel.
        dEffectDate = tmpDEffectDate != -1 ? new Date(tmpDEffectDate) : null;
        nUserId = in.readLong();
        // Each short comes back as a boxed Short from readValue and is unboxed by the cast. The
        // three reads of this kind must stay in the same order as the writeValue calls.
        nScoreTypeId = (Short) in.readValue(Short.class.getClassLoader());
        sScoreType = in.readString();
        sObservation = in.readString();
        nState = (Short) in.readValue(Short.class.getClassLoader());
    }

    public static final Creator<UserScoreDetail> CREATOR = new Creator<UserScoreDetail>() {
        @Override
        public UserScoreDetail createFromParcel(Parcel in) {
            return new UserScoreDetail(in);
        }

        @Override
        public UserScoreDetail[] newArray(int size) {
            return new UserScoreDetail[size];
        }
    };

    public long getnUserScoreDetailId() {
        return nUserScoreDetailId;
    }

    public void setnUserScoreDetailId(long nUserScoreDetailId) {
        this.nUserScoreDetailId = nUserScoreDetailId;
    }

    public int getnScore() {
        return nScore;
    }

    public void setnScore(int nScore) {
        this.nScore = nScore;
    }

    public Date getdEffectDate() {
        return dEffectDate;
    }

    public void setdEffectDate(Date dEffectDate) {
        this.dEffectDate = dEffectDate;
    }

    public long getnUserId() {
        return nUserId;
    }

    public void setnUserId(long nUserId) {
        this.nUserId = nUserId;
    }

    public short getnScoreTypeId() {
        return nScoreTypeId;
    }

    public void setnScoreTypeId(short nScoreTypeId) {
        this.nScoreTypeId = nScoreTypeId;
    }

    public String getsScoreType() {
        return sScoreType;
    }

    public void setsScoreType(String sScoreType) {
        this.sScoreType = sScoreType;
    }

    public String getsObservation() {
        return sObservation;
    }

    public void setsObservation(String sObservation) {
        this.sObservation = sObservation;
    }

    public short getnState() {
        return nState;
    }

    public void setnState(short nState) {
        this.nState = nState;
    }

    /**
     * Each call creates a new anonymous TypeToken subclass, which lets Gson capture the full type
     * at runtime.
     */
    public static Type getObjectType() {
        return new TypeToken<UserScoreDetail>() {
        }.getType();
    }

    /**
     * A class literal cannot express List<UserScoreDetail>, so this TypeToken is needed for Gson
     * to deserialize a JSON array into a typed list.
     */
    public static Type getListType() {
        return new TypeToken<List<UserScoreDetail>>() {
        }.getType();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(nUserScoreDetailId);
        dest.writeInt(nScore);
        dest.writeLong(dEffectDate != null ? dEffectDate.getTime() : -1L);
        dest.writeLong(nUserId);
        // writeValue boxes the short into a Short and writes a type tag before it. That is why the
        // constructor reads it back with readValue rather than a primitive read.
        dest.writeValue(nScoreTypeId);
        dest.writeString(sScoreType);
        dest.writeString(sObservation);
        dest.writeValue(nState);
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public boolean isHeader() {
        return header;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
