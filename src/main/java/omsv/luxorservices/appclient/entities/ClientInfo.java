/*
 * Holds a client's account and profile data and flattens it into an Android Parcel so it can be
 * passed between components. getObjectType and getListType supply the generic Type objects Gson
 * needs to read one client or a list of clients from JSON. writeToParcel and the Parcel
 * constructor work as a pair: the first writes the fields in a fixed sequence, and the second
 * reads them back in that same sequence. CREATOR calls that constructor when a Parcel is
 * unmarshalled. isProfileComplete is the one method that inspects content rather than only storing
 * it.
 */
package omsv.luxorservices.appclient.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.brirolin.appconfig.Utils;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import luxor.lansadex.library.entities.Image;

/**
 * Because it implements Parcelable, the class must expose the static CREATOR field and keep its
 * write and read sequences identical.
 */
public class ClientInfo implements Parcelable {

    private long nUserId;
    private long nClientId;
    private String sFirstName;
    private String sLastName;
    private String sEmail;
    private String sPhone;
    private String sCompleteName;
    /**
     * The field has the same name as its type Image; inside this class, the simple name Image in
     * an expression refers to the field.
     */
    private Image Image;
    private boolean recordar;
    private String tempPass;

    private long nScore;
    /**
     * This is a primitive short, unlike the boxed Short ids below, so it always holds a value and
     * defaults to 0.
     */
    private short nClientTypeId;
    private String sClientType;
    private String sIdentifierDocument;
    private String sToken;
    private String sNickName;
    private Short nGenderId;
    /**
     * The boxed Short ids such as this one can stay null, and writeValue with readValue carries
     * that null through the Parcel.
     */
    private String sGender;
    /**
     * In the Parcel this is carried as epoch milliseconds, with -1 written in place of null.
     */
    private Date dBirtdate;
    private Short nDocIdTypeId;
    private String sDocIdType;
    private Short nExtDocId;
    private String sExtDoc;
    private boolean bFirstLogin;
    private String sActivationCode;

    private Short nRegisterTypeId;
    private String sAreaCode;

    private Integer nCountryId;

    /**
     * Returns true only when nickname, phone and first name all give false from
     * Utils.isNullOrEmpty; last name, email and every other field play no part.
     */
    public boolean isProfileComplete() {
        return !Utils.isNullOrEmpty(sNickName)
                && !Utils.isNullOrEmpty(sPhone)
                && !Utils.isNullOrEmpty(sFirstName);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so moving, adding or removing a
     * read without the matching write shifts and misreads every later field. The constructor is
     * protected, so outside code obtains instances through CREATOR.
     */
    protected ClientInfo(Parcel in) {
        nUserId = in.readLong();
        nClientId = in.readLong();
        nClientTypeId = (short) in.readValue(short.class.getClassLoader());
        sClientType = in.readString();
        // readValue returns Object, so each boxed field is cast back to the type that
        // writeToParcel passed to writeValue.
        nGenderId = (Short) in.readValue(Short.class.getClassLoader());
        sGender = in.readString();
        sFirstName = in.readString();
        sLastName = in.readString();
        sNickName = in.readString();
        sCompleteName = in.readString();
        Image = (Image) in.readValue(Image.class.getClassLoader());
        sPhone = in.readString();
        sEmail = in.readString();
        sIdentifierDocument = in.readString();
        // -1 is the marker writeToParcel uses for a null birth date; for example, a stored 1000 is
        // rebuilt as a Date at 1000 ms, while -1 gives null.
        long tmpDBirtdate = in.readLong();
        dBirtdate = tmpDBirtdate != -1 ? new Date(tmpDBirtdate) : null;
        nDocIdTypeId = (Short) in.readValue(Short.class.getClassLoader());
        nExtDocId = (Short) in.readValue(Short.class.getClassLoader());
        sDocIdType = in.readString();
        tempPass = in.readString();
        sExtDoc = in.readString();
        // Booleans travel as one byte; any non-zero byte reads as true, and writeToParcel only
        // ever writes 1 or 0.
        bFirstLogin = in.readByte() != 0;
        sToken = in.readString();
        sActivationCode = in.readString();
        nScore = in.readLong();
        recordar = in.readByte() != 0;
        sAreaCode = in.readString();
        nRegisterTypeId = (Short) in.readValue(Short.class.getClassLoader());
        nCountryId = (Integer) in.readValue(Short.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field for field; for
        // instance, nScore is written right after sActivationCode and read right after it too.
        dest.writeLong(nUserId);
        dest.writeLong(nClientId);
        dest.writeValue(nClientTypeId);
        dest.writeString(sClientType);
        dest.writeValue(nGenderId);
        dest.writeString(sGender);
        dest.writeString(sFirstName);
        dest.writeString(sLastName);
        dest.writeString(sNickName);
        dest.writeString(sCompleteName);
        // writeValue tags each value with its kind before writing it, so the matching readValue
        // can rebuild the value and a null survives the round trip.
        dest.writeValue(Image);
        dest.writeString(sPhone);
        dest.writeString(sEmail);
        dest.writeString(sIdentifierDocument);
        // Writes the date as epoch milliseconds, or -1 when it is null.
        dest.writeLong(dBirtdate != null ? dBirtdate.getTime() : -1);
        dest.writeValue(nDocIdTypeId);
        dest.writeValue(nExtDocId);
        dest.writeString(sDocIdType);
        dest.writeString(tempPass);
        dest.writeString(sExtDoc);
        dest.writeByte((byte) (bFirstLogin ? 1 : 0));
        dest.writeString(sToken);
        dest.writeString(sActivationCode);
        dest.writeLong(nScore);
        dest.writeByte((byte) (recordar ? 1 : 0));
        dest.writeString(sAreaCode);
        dest.writeValue(nRegisterTypeId);
        dest.writeValue(nCountryId);
    }

    @Override
    public int describeContents() {
        // 0 means the flattened data contains no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by name to unmarshal ClientInfo objects; newArray
     * returns an array of the requested size with every slot null.
     */
    public static final Creator<ClientInfo> CREATOR = new Creator<ClientInfo>() {
        @Override
        public ClientInfo createFromParcel(Parcel in) {
            return new ClientInfo(in);
        }
        @Override
        public ClientInfo[] newArray(int size) {
            return new ClientInfo[size];
        }
    };
    // Fin Parcelable
    public static Type getObjectType() { return new TypeToken<ClientInfo>() {}.getType(); }
    /**
     * The anonymous TypeToken subclass keeps the generic argument, so Gson can build
     * List<ClientInfo> with ClientInfo elements instead of untyped maps; getObjectType does the
     * same for a single object.
     */
    public static Type getListType() {
        return new TypeToken<List<ClientInfo>>() {}.getType();
    }
    // Fin Json
    public long getnUserId() {
        return nUserId;
    }
    public void setnUserId(long nUserId) { this.nUserId = nUserId; }
    public long getnClientId() {
        return nClientId;
    }
    public void setnClientId(long nClientId) {
        this.nClientId = nClientId;
    }
    public short getnClientTypeId() {
        return nClientTypeId;
    }
    public void setnClientTypeId(short nClientTypeId) {
        this.nClientTypeId = nClientTypeId;
    }
    public String getsClientType() {
        return sClientType;
    }
    public void setsClientType(String sClientType) {
        this.sClientType = sClientType;
    }
    public Short getnGenderId() {
        return nGenderId;
    }
    public void setnGenderId(Short nGenderId) { this.nGenderId = nGenderId; }
    public String getsGender() {
        return sGender;
    }
    public void setsGender(String sGender) { this.sGender = sGender; }
    public String getsFirstName() {
        return sFirstName;
    }
    public void setsFirstName(String sFirstName) {
        this.sFirstName = sFirstName;
    }
    public String getsLastName() {
        return sLastName;
    }
    public void setsLastName(String sLastName) {
        this.sLastName = sLastName;
    }
    public String getsNickName() {
        return sNickName;
    }
    public void setsNickName(String sNickName) {
        this.sNickName = sNickName;
    }
    public Image getImage() {
        return Image;
    }
    public void setImage(Image image) {
        Image = image;
    }
    public String getsPhone() {
        return sPhone;
    }
    public void setsPhone(String sPhone) {
        this.sPhone = sPhone;
    }
    public void setnCountryId(Integer nCountryId) {
        this.nCountryId = nCountryId;
    }
    public String getsEmail() {
        return sEmail;
    }
    public void setsEmail(String sEmail) {
        this.sEmail = sEmail;
    }
    public String getsIdentifierDocument() {
        return sIdentifierDocument;
    }
    public void setsIdentifierDocument(String sIdentifierDocument) {
        this.sIdentifierDocument = sIdentifierDocument;
    }
    public Date getdBirtdate() {
        return dBirtdate;
    }
    public void setdBirtdate(Date dBirtdate) {
        this.dBirtdate = dBirtdate;
    }
    public Short getnDocIdTypeId() {
        return nDocIdTypeId;
    }
    public void setnDocIdTypeId(Short nDocIdTypeId) {
        this.nDocIdTypeId = nDocIdTypeId;
    }
    public Short getnExtDocId() {
        return nExtDocId;
    }
    public void setnExtDocId(Short nExtDocId) {
        this.nExtDocId = nExtDocId;
    }
    public String getsDocIdType() {
        return sDocIdType;
    }
    public void setsDocIdType(String sDocIdType) { this.sDocIdType = sDocIdType; }
    public String getsExtDoc() {
        return sExtDoc;
    }
    public void setsExtDoc(String sExtDoc) {this.sExtDoc = sExtDoc;}
    public boolean isbFirstLogin() {
        return bFirstLogin;
    }
    public void setbFirstLogin(boolean bFirstLogin) {
        this.bFirstLogin = bFirstLogin;
    }
    public String getsToken() {
        return sToken;
    }
    public void setsToken(String sToken) {
        this.sToken = sToken;
    }
    public String getsActivationCode() {
        return sActivationCode;
    }
    public void setsActivationCode(String sActivationCode) {
        this.sActivationCode = sActivationCode;
    }
    public long getnScore() {
        return nScore;
    }
    public void setnScore(long nScore) {
        this.nScore = nScore;
    }

    public String getTempPass() {
        return tempPass;
    }

    public void setTempPass(String tempPass) {
        this.tempPass = tempPass;
    }

    public boolean isRecordar() {
        return recordar;
    }

    public void setRecordar(boolean recordar) {
        this.recordar = recordar;
    }

    /**
     * Sets only the recordar flag, with the same effect as setRecordar.
     */
    public void setDinamicData(boolean recordar) {
        this.recordar = recordar;
    }

    public String getsCompleteName() {
        return sCompleteName;
    }

    public void setsCompleteName(String sCompleteName) {
        this.sCompleteName = sCompleteName;
    }

    public Integer getnCountryId() {
        return nCountryId;
    }

    /**
     * No setter exists here for this field or for sAreaCode; the only code shown that assigns them
     * is the Parcel constructor.
     */
    public Short getnRegisterTypeId() {
        return nRegisterTypeId;
    }

    public String getsAreaCode() {
        return sAreaCode;
    }
}
