/*
 * Holds one rating record (career id, rating value, the time it occurred and a comment) as a
 * Parcelable, so that CareerHist can carry its two ratings inside its own Parcel. writeToParcel
 * and the Parcel constructor use the same field order.
 */
package luxor.lansadex.library.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class CareerRating implements Parcelable {

    private long nCareerId;
    private int nRating;
    private Date dOccurDate;
    private String sComment;


    /**
     * Reads the fields in writeToParcel's order; a stored -1 becomes a null dOccurDate.
     */
    protected CareerRating(Parcel in) {
        nCareerId = in.readLong();
        nRating = in.readInt();
        long tmpDOccurDate = in.readLong();
        dOccurDate = tmpDOccurDate != -1 ? new Date(tmpDOccurDate) : null;
        sComment = in.readString();
    }

    /**
     * Android calls this creator to rebuild ratings, including when CareerHist reads them with
     * readValue.
     */
    public static final Creator<CareerRating> CREATOR = new Creator<CareerRating>() {
        @Override
        public CareerRating createFromParcel(Parcel in) {
            return new CareerRating(in);
        }

        @Override
        public CareerRating[] newArray(int size) {
            return new CareerRating[size];
        }
    };

    public long getnCareerId() {
        return nCareerId;
    }

    public void setnCareerId(long nCareerId) {
        this.nCareerId = nCareerId;
    }

    public int getnRating() {
        return nRating;
    }

    public void setnRating(int nRating) {
        this.nRating = nRating;
    }

    public Date getdOccurDate() {
        return dOccurDate;
    }

    public void setdOccurDate(Date dOccurDate) {
        this.dOccurDate = dOccurDate;
    }

    public String getsComment() {
        return sComment;
    }

    public void setsComment(String sComment) {
        this.sComment = sComment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(nCareerId);
        dest.writeInt(nRating);
        // A null dOccurDate is sent as -1L, the value that the constructor turns back into null.
        dest.writeLong(dOccurDate != null ? dOccurDate.getTime() : -1L);
        dest.writeString(sComment);
    }
}
