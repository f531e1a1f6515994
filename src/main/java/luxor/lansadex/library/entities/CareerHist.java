/*
 * Carries one career history record (ids, money amounts, distance, start and end dates, state,
 * client and driver ratings, a score with its detail list, a destination list and currency data)
 * as an Android Parcelable. The only constructor shown reads from a Parcel and is reached through
 * CREATOR; after that, the setters adjust the values. writeToParcel and that constructor must
 * write and read the same fields in the same order and encoding. The getS methods at the end turn
 * the four Double amounts into display strings that begin with the currency abbreviation.
 */
package luxor.lansadex.library.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirolin.appconfig.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CareerHist implements Parcelable {

    private long nCareerId;
    private long nDriverId;
    /**
     * The amounts and the distance are boxed Doubles so that they can hold null; each one is
     * parceled as a presence byte, followed by the double only when the value is present.
     */
    private Double nAmount;
    private Double nCareerAmount;
    private Double nTotalDiscount;
    private Double nCompanyAmount;

    private Double nDistance;
    private Date dStartDate;
    private Date dEndDate;
    private short nState;
    private String sState;

    /**
     * Both ratings may be null and are parceled whole through writeValue and readValue, which
     * store a CareerRating together with its class name and rebuild it with that class's CREATOR.
     */
    private CareerRating RankingClient;
    private CareerRating RankingDriver;

    private int nScore;

    /**
     * ScoreDetail and DestCareer keep the difference between a null list and an empty one across
     * parceling by writing a leading 0x00 or 0x01 byte.
     */
    private List<UserScoreDetail> ScoreDetail;
    private List<DestCareer> DestCareer;

    private short nCurrencyId;
    private String sCurrencyAbbrev;
    private String sCurrencyName;

    /**
     * Reads in writeToParcel's order: two ids, five presence-flagged doubles, two dates (-1 means
     * null), the state, the score, the two ratings, the two flagged lists and the three currency
     * fields.
     */
    protected CareerHist(Parcel in) {
        nCareerId = in.readLong();
        nDriverId = in.readLong();
        // A 0 byte gives null and reads no double; for example, the byte 1 followed by 12.5 gives
        // nAmount = 12.5.
        nAmount = in.readByte() == 0 ? null : in.readDouble();
        nCareerAmount = in.readByte() == 0 ? null : in.readDouble();
        nTotalDiscount = in.readByte() == 0 ? null : in.readDouble();
        nCompanyAmount = in.readByte() == 0 ? null : in.readDouble();
        nDistance = in.readByte() == 0 ? null : in.readDouble();
        long tmpDStartDate = in.readLong();
        dStartDate = tmpDStartDate != -1 ? new Date(tmpDStartDate) : null;
        long tmpDEndDate = in.readLong();
        dEndDate = tmpDEndDate != -1 ? new Date(tmpDEndDate) : null;
        // readValue returns a boxed Short here and a boxed Integer for nScore, and both are
        // unboxed into the primitive fields.
        nState = (Short) in.readValue(Short.class.getClassLoader());
        sState = in.readString();
        nScore = (Integer) in.readValue(int.class.getClassLoader());
        RankingClient = (CareerRating) in.readValue(CareerRating.class.getClassLoader());
        RankingDriver = (CareerRating) in.readValue(CareerRating.class.getClassLoader());
        // The byte 0x01 means a list was written, and readList appends its elements into the new
        // ArrayList; any other byte leaves the field null.
        if (in.readByte() == 0x01) {
            ScoreDetail = new ArrayList<UserScoreDetail>();
            in.readList(ScoreDetail, UserScoreDetail.class.getClassLoader());
        } else {
            ScoreDetail = null;
        }
        if (in.readByte() == 0x01) {
            DestCareer = new ArrayList<luxor.lansadex.library.entities.DestCareer>();
            in.readList(DestCareer, luxor.lansadex.library.entities.DestCareer.class.getClassLoader());
        } else {
            DestCareer = null;
        }

        // nCurrencyId was written with writeInt, so it is read as an int and narrowed back to
        // short; the value always fits because it started as a short.
        this.nCurrencyId = (short) in.readInt();
        this.sCurrencyAbbrev = in.readString();
        this.sCurrencyName = in.readString();
    }

    public short getnCurrencyId() {
        return nCurrencyId;
    }

    public void setnCurrencyId(short nCurrencyId) {
        this.nCurrencyId = nCurrencyId;
    }

    public String getsCurrencyAbbrev() {
        return sCurrencyAbbrev;
    }

    public void setsCurrencyAbbrev(String sCurrencyAbbrev) {
        this.sCurrencyAbbrev = sCurrencyAbbrev;
    }

    public String getsCurrencyName() {
        return sCurrencyName;
    }

    public void setsCurrencyName(String sCurrencyName) {
        this.sCurrencyName = sCurrencyName;
    }

    public long getnCareerId() {
        return nCareerId;
    }

    public void setnCareerId(long nCareerId) {
        this.nCareerId = nCareerId;
    }

    public long getnDriverId() {
        return nDriverId;
    }

    public void setnDriverId(long nDriverId) {
        this.nDriverId = nDriverId;
    }

    public Double getnAmount() {
        return nAmount;
    }

    public int getnScore() {
        return nScore;
    }

    public List<UserScoreDetail> getScoreDetail() {
        return ScoreDetail;
    }

    public void setnAmount(Double nAmount) {
        this.nAmount = nAmount;
    }

    public Double getnDistance() {
        return nDistance;
    }

    public void setnDistance(Double nDistance) {
        this.nDistance = nDistance;
    }

    public Date getdEndDate() {
        return dEndDate;
    }

    public Date getdStartDate() {
        return dStartDate;
    }

    public void setdEndDate(Date dEndDate) {
        this.dEndDate = dEndDate;
    }

    public void setdStartDate(Date dStartDate) {
        this.dStartDate = dStartDate;
    }

    public short getnState() {
        return nState;
    }

    public void setnState(short nState) {
        this.nState = nState;
    }

    public String getsState() {
        return sState;
    }

    public void setsState(String sState) {
        this.sState = sState;
    }

    public CareerRating getRankingClient() {
        return RankingClient;
    }

    public void setRankingClient(CareerRating rankingClient) {
        this.RankingClient = rankingClient;
    }

    public CareerRating getRankingDriver() {
        return RankingDriver;
    }

    public void setRankingDriver(CareerRating rankingDriver) {
        this.RankingDriver = rankingDriver;
    }

    public List<luxor.lansadex.library.entities.DestCareer> getDestCareer() {
        return DestCareer;
    }

    public void setDestCareer(List<luxor.lansadex.library.entities.DestCareer> destCareer) {
        this.DestCareer = destCareer;
    }

    public Double getnCareerAmount() {

        return nCareerAmount;
    }

    public void setnCareerAmount(Double nCareerAmount) {
        this.nCareerAmount = nCareerAmount;
    }

    public Double getnTotalDiscount() {
        return nTotalDiscount;
    }

    public void setnTotalDiscount(Double nTotalDiscount) {
        this.nTotalDiscount = nTotalDiscount;
    }

    public Double getnCompanyAmount() {
        return nCompanyAmount;
    }

    public void setnCompanyAmount(Double nCompanyAmount) {
        this.nCompanyAmount = nCompanyAmount;
    }

    public void setnScore(int nScore) {
        this.nScore = nScore;
    }

    public void setScoreDetail(List<UserScoreDetail> scoreDetail) {
        ScoreDetail = scoreDetail;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(nCareerId);
        dest.writeLong(nDriverId);
        if (nAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(nAmount);
        }
        if (nCareerAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(nCareerAmount);
        }
        if (nTotalDiscount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(nTotalDiscount);
        }
        if (nCompanyAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(nCompanyAmount);
        }
        if (nDistance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(nDistance);
        }
        dest.writeLong(dStartDate != null ? dStartDate.getTime() : -1L);
        dest.writeLong(dEndDate != null ? dEndDate.getTime() : -1L);
        // The boxed Short and Integer are written with type tags, matching the readValue calls in
        // the constructor.
        dest.writeValue(nState);
        dest.writeString(sState);
        dest.writeValue(nScore);
        dest.writeValue(RankingClient);
        dest.writeValue(RankingDriver);


        // 0x00 records a null list, and 0x01 comes before the list contents.
        if (ScoreDetail == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(ScoreDetail);
        }

        if (DestCareer == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(DestCareer);
        }

        // The short widens to int for writeInt, which is why the constructor reads an int and
        // casts it back.
        dest.writeInt(nCurrencyId);
        dest.writeString(sCurrencyAbbrev);
        dest.writeString(sCurrencyName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CareerHist> CREATOR = new Creator<CareerHist>() {
        @Override
        public CareerHist createFromParcel(Parcel in) {
            return new CareerHist(in);
        }

        @Override
        public CareerHist[] newArray(int size) {
            return new CareerHist[size];
        }
    };


    /**
     * Each display getter joins the currency abbreviation, a space and the amount as formatted by
     * Utils.doubleToStringFormater; the four getters differ only in which Double they format.
     */
    public  String getSAmount() {

        return sCurrencyAbbrev + " " + Utils.doubleToStringFormater(this.nAmount);
    }

    public  String getSCareerAmount() {

        return sCurrencyAbbrev + " " + Utils.doubleToStringFormater(this.nCareerAmount);
    }

    public  String getSTotalDiscount() {

        return sCurrencyAbbrev + " " + Utils.doubleToStringFormater(this.nTotalDiscount);
    }

    public  String getSCompanyAmount() {

        return  sCurrencyAbbrev + " " + Utils.doubleToStringFormater(this.nCompanyAmount);
    }
}
