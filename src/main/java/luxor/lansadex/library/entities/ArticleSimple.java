/*
 * Holds one article's data as an Android Parcelable, plus two UI flags (header and selected) and a
 * helper that turns the effect date into a Spanish day-and-time label. The Parcel constructor and
 * writeToParcel must stay in step. Each field is written and read in the same order and form. A
 * nullable date travels as epoch milliseconds or -1, and the nullable image id is preceded by a
 * presence byte. CREATOR is what Android calls to rebuild an instance from a Parcel.
 */
package luxor.lansadex.library.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirolin.appconfig.Utils;

import java.util.Calendar;
import java.util.Date;

public class ArticleSimple implements Parcelable {


    /**
     * The header and selected flags are not written to the Parcel, so an instance rebuilt through
     * CREATOR starts with both set to false.
     */
    private boolean header;

    private boolean selected;

    public void setHeader(boolean h){
        header = h;
    }

    public boolean isHeader(){
        return header;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private long nArticleId;
    private String sTitle;
    private String sShortDesc;
    private String sRedirect;
    private Date dStartDate;
    private Date dExpireDate;

    /**
     * The start and expire dates are kept in both Date and String form; each form is set on its
     * own, and nothing here keeps the two in agreement.
     */
    private String sStartDate;
    private String sExpireDate;

    /**
     * This is a boxed Long so that null can mean no image id; it is parceled as a presence byte
     * followed by the id only when one is present.
     */
    private Long nImageId;

    private short nArticleTypeId;
    private String sArticleType;

    private short nState;

    private String sEffectDate;

    /**
     * This is the date that getFechaHoraStr formats.
     */
    private Date dEffectDate;

    private String sUrlImage;
    private String sThumbnailUrlImage;

    private boolean bAllUsersInd;

    private Date dReadDate;


    public long getnArticleId() {
        return nArticleId;
    }

    public void setnArticleId(long nArticleId) {
        this.nArticleId = nArticleId;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getsShortDesc() {
        return sShortDesc;
    }

    public void setsShortDesc(String sShortDesc) {
        this.sShortDesc = sShortDesc;
    }

    public String getsRedirect() {
        return sRedirect;
    }

    public void setsRedirect(String sRedirect) {
        this.sRedirect = sRedirect;
    }

    public Date getdStartDate() {
        return dStartDate;
    }

    public void setdStartDate(Date dStartDate) {
        this.dStartDate = dStartDate;
    }

    public Date getdExpireDate() {
        return dExpireDate;
    }

    public void setdExpireDate(Date dExpireDate) {
        this.dExpireDate = dExpireDate;
    }

    public String getsStartDate() {
        return sStartDate;
    }

    public void setsStartDate(String sStartDate) {
        this.sStartDate = sStartDate;
    }

    public String getsExpireDate() {
        return sExpireDate;
    }

    public void setsExpireDate(String sExpireDate) {
        this.sExpireDate = sExpireDate;
    }

    public Long getnImageId() {
        return nImageId;
    }

    public void setnImageId(Long nImageId) {
        this.nImageId = nImageId;
    }

    public short getnArticleTypeId() {
        return nArticleTypeId;
    }

    public void setnArticleTypeId(short nArticleTypeId) {
        this.nArticleTypeId = nArticleTypeId;
    }

    public String getsArticleType() {
        return sArticleType;
    }

    public void setsArticleType(String sArticleType) {
        this.sArticleType = sArticleType;
    }

    public short getnState() {
        return nState;
    }

    public void setnState(short nState) {
        this.nState = nState;
    }

    public String getsEffectDate() {
        return sEffectDate;
    }

    public void setsEffectDate(String sEffectDate) {
        this.sEffectDate = sEffectDate;
    }

    public Date getdEffectDate() {
        return dEffectDate;
    }

    public void setdEffectDate(Date dEffectDate) {
        this.dEffectDate = dEffectDate;
    }

    public String getsUrlImage() {
        return sUrlImage;
    }

    public void setsUrlImage(String sUrlImage) {
        this.sUrlImage = sUrlImage;
    }

    public String getsThumbnailUrlImage() {
        return sThumbnailUrlImage;
    }

    public void setsThumbnailUrlImage(String sThumbnailUrlImage) {
        this.sThumbnailUrlImage = sThumbnailUrlImage;
    }

    public Date getdReadDate() {
        return dReadDate;
    }

    public void setdReadDate(Date dReadDate) {
        this.dReadDate = dReadDate;
    }

    public boolean isbAllUsersInd() {
        return bAllUsersInd;
    }

    public void setbAllUsersInd(boolean bAllUsersInd) {
        this.bAllUsersInd = bAllUsersInd;
    }

    /**
     * Leaves every field at its default (null objects, zero numbers, false flags), so the object
     * is filled through the setters.
     */
    public ArticleSimple(){}

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field in
     * only one of the two methods shifts every later read. A stored -1 for a date becomes null,
     * matching the -1L that writeToParcel writes for a null date.
     */
    protected ArticleSimple(Parcel in) {
        nArticleId = in.readLong();
        sTitle = in.readString();
        sShortDesc = in.readString();
        sRedirect = in.readString();
        long tmpDStartDate = in.readLong();
        dStartDate = tmpDStartDate != -1 ? new Date(tmpDStartDate) : null;
        long tmpDExpireDate = in.readLong();
        dExpireDate = tmpDExpireDate != -1 ? new Date(tmpDExpireDate) : null;
        sStartDate = in.readString();
        sExpireDate = in.readString();
        // A 0 flag byte means nImageId was null and no long follows; otherwise the next long is
        // the id.
        if (in.readByte() == 0) {
            nImageId = null;
        } else {
            nImageId = in.readLong();
        }
        // readValue returns the boxed Short that writeValue stored, and it is cast and unboxed
        // into the short field.
        nArticleTypeId = (Short) in.readValue(Short.class.getClassLoader());
        sArticleType = in.readString();
        nState = (Short) in.readValue(Short.class.getClassLoader());
        sEffectDate = in.readString();
        long tmpDEffectDate = in.readLong();
        dEffectDate = tmpDEffectDate != -1 ? new Date(tmpDEffectDate) : null;
        sUrlImage = in.readString();
        sThumbnailUrlImage = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        bAllUsersInd = in.readByte() != 0;
        long tmpDReadDate = in.readLong();
        dReadDate = tmpDReadDate != -1 ? new Date(tmpDReadDate) : null;
    }




    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(nArticleId);
        dest.writeString(sTitle);
        dest.writeString(sShortDesc);
        dest.writeString(sRedirect);
        // A null date is written as -1L so that the reader can restore null.
        dest.writeLong(dStartDate != null ? dStartDate.getTime() : -1L);
        dest.writeLong(dExpireDate != null ? dExpireDate.getTime() : -1L);
        dest.writeString(sStartDate);
        dest.writeString(sExpireDate);
        // The presence byte tells the reader whether a long follows.
        if (nImageId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(nImageId);
        }
        // The short is autoboxed and written by writeValue with a type tag, so the constructor
        // must read it back with readValue rather than with a raw read.
        dest.writeValue(nArticleTypeId);
        dest.writeString(sArticleType);
        dest.writeValue(nState);
        dest.writeString(sEffectDate);
        dest.writeLong(dEffectDate != null ? dEffectDate.getTime() : -1L);
        dest.writeString(sUrlImage);
        dest.writeString(sThumbnailUrlImage);
        dest.writeByte((byte) (bAllUsersInd ? 1 : 0));
        dest.writeLong(dReadDate != null ? dReadDate.getTime() : -1L);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parceled content holds no special objects such as file
        // descriptors.
        return 0;
    }

    public static final Creator<ArticleSimple> CREATOR = new Creator<ArticleSimple>() {
        @Override
        public ArticleSimple createFromParcel(Parcel in) {
            return new ArticleSimple(in);
        }


        @Override
        public ArticleSimple[] newArray(int size) {
            return new ArticleSimple[size];
        }
    };
    /**
     * Builds a label of the form "<day> a las <time>" from dEffectDate. Each date is reduced to
     * the key YEAR*1000 + DAY_OF_YEAR, so day 45 of year Y gives Y*1000 + 45. Because day-of-year
     * never goes above 366, keys from different years cannot collide. A key equal to today's or
     * tomorrow's replaces the date text, and the time part always comes from Utils.getTime. Any
     * exception, including the one Calendar.setTime throws for a null dEffectDate, makes the
     * method return an empty string.
     */
    public  String getFechaHoraStr() {

        try {

            Date d = getdEffectDate();

            Calendar d2 = Calendar.getInstance();
            // Today's and tomorrow's year and day-of-year keys must be taken before setTime
            // replaces the calendar's current time with the article date.
            int hoy = d2.get(Calendar.YEAR) * 1000 + d2.get(Calendar.DAY_OF_YEAR);
            d2.add(Calendar.DAY_OF_MONTH, 1);
            // Adding one day before reading the key handles the month and year roll-over. For
            // example, from day 365 of a non-leap year the tomorrow key becomes (Y+1)*1000 + 1,
            // not Y*1000 + 366.
            int manana = d2.get(Calendar.YEAR) * 1000 + d2.get(Calendar.DAY_OF_YEAR);
            d2.setTime(d);
            int dia = d2.get(Calendar.YEAR) * 1000 + d2.get(Calendar.DAY_OF_YEAR);

            String diaTxt = Utils.getDate(d);

            // The year and day-of-year are compared. If neither matches, the date text from
            // Utils.getDate is kept.
            if(dia == hoy){
                diaTxt = "Hoy";
            }else if(dia == manana) {

                diaTxt = "Mañana";
            }



            return diaTxt + " a las " + Utils.getTime(d);

        } catch (Exception e) {

            return "";
        }
    }
}
