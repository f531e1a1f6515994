/*
 * Registration request body with personal data, an identity document, external account ids, and
 * the user and auth types. It can be filled in two ways: the no-argument constructor plus setters,
 * or the long constructor. The long constructor sets every field except sAreaCode and nCountryId.
 * Those two are set only through their setters, whichever constructor is used.
 */
package omsv.luxorservices.appclient.rest.Params;

import java.util.Date;

public class RegisterUserParams {

    /**
     * Boxed, so it stays null when not given; the same holds for the other Short, Long and Integer
     * fields.
     */
    private Short nGenderId;

    private Long nUserId;

    private String sFirstName;

    private String sLastName;

    private String sNickName;

    private String sPhone;

    private String sEmail;

    /**
     * Held as a plain string; nothing in this class hashes or checks it.
     */
    private String sPassword;

    /**
     * The field name is used as it stands, and its getter and setter follow that spelling.
     */
    private Date dBirtdate;

    private String sIdentifierDocument;

    private Short nDocIdTypeId;

    private Short nExtDocId;

    private String sFbId;

    private String sFbUrl;

    private String sFbImageUrl;

    private String sFbCoverUrl;

    private String sGPlusId;

    private String sGPlusImageUrl;

    private String sDigitsKey;

    /**
     * Primitive short, so after the no-argument constructor it is 0 rather than null until its
     * setter runs; nAuthType behaves the same.
     */
    private short nUserTypeId;

    private short nAuthType;

    private String sAreaCode;

    private Integer nCountryId;

    /**
     * Leaves every String and boxed field null and both short fields 0.
     */
    public RegisterUserParams()
    {}

    /**
     * Takes 21 arguments in field order up to nAuthType. Many neighbours share a type, such as the
     * long runs of Strings and the adjacent nDocIdTypeId and nExtDocId, so a misplaced argument
     * still compiles.
     */
    public RegisterUserParams(Short nGenderId , Long nUserId, String sFirstName, String sLastName, String sNickName, String sPhone, String sEmail, String sPassword, Date dBirtdate, String sIdentifierDocument, Short nDocIdTypeId, Short nExtDocId, String sFbId, String sFbUrl, String sFbImageUrl, String sFbCoverUrl, String sGPlusId, String sGPlusImageUrl, String sDigitsKey, short nUserTypeId, short nAuthType) {
        this.nGenderId = nGenderId;
        this.nUserId = nUserId;
        this.sFirstName = sFirstName;
        this.sLastName = sLastName;
        this.sNickName = sNickName;
        this.sPhone = sPhone;
        this.sEmail = sEmail;
        this.sPassword = sPassword;
        this.dBirtdate = dBirtdate;
        this.sIdentifierDocument = sIdentifierDocument;
        this.nDocIdTypeId = nDocIdTypeId;
        this.nExtDocId = nExtDocId;
        this.sFbId = sFbId;
        this.sFbUrl = sFbUrl;
        this.sFbImageUrl = sFbImageUrl;
        this.sFbCoverUrl = sFbCoverUrl;
        this.sGPlusId = sGPlusId;
        this.sGPlusImageUrl = sGPlusImageUrl;
        this.sDigitsKey = sDigitsKey;
        this.nUserTypeId = nUserTypeId;
        this.nAuthType = nAuthType;
    }

    public Short getnGenderId() {
        return nGenderId;
    }

    /**
     * Setters store values as given without validation; for example, setsEmail does not check the
     * address format.
     */
    public void setnGenderId(Short nGenderId) {
        this.nGenderId = nGenderId;
    }

    public Long getnUserId() {
        return nUserId;
    }

    public void setnUserId(Long nUserId) {
        this.nUserId = nUserId;
    }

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

    public String getsPhone() {
        return sPhone;
    }

    public void setsPhone(String sPhone) {
        this.sPhone = sPhone;
    }

    public String getsEmail() {
        return sEmail;
    }

    public void setsEmail(String sEmail) {
        this.sEmail = sEmail;
    }

    public String getsPassword() {
        return sPassword;
    }

    public void setsPassword(String sPassword) {
        this.sPassword = sPassword;
    }

    public Date getdBirtdate() {
        return dBirtdate;
    }

    public void setdBirtdate(Date dBirtdate) {
        this.dBirtdate = dBirtdate;
    }

    public String getsIdentifierDocument() {
        return sIdentifierDocument;
    }

    public void setsIdentifierDocument(String sIdentifierDocument) {
        this.sIdentifierDocument = sIdentifierDocument;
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

    public String getsFbId() {
        return sFbId;
    }

    public void setsFbId(String sFbId) {
        this.sFbId = sFbId;
    }

    public String getsFbUrl() {
        return sFbUrl;
    }

    public void setsFbUrl(String sFbUrl) {
        this.sFbUrl = sFbUrl;
    }

    public String getsFbImageUrl() {
        return sFbImageUrl;
    }

    public void setsFbImageUrl(String sFbImageUrl) {
        this.sFbImageUrl = sFbImageUrl;
    }

    public String getsFbCoverUrl() {
        return sFbCoverUrl;
    }

    public void setsFbCoverUrl(String sFbCoverUrl) {
        this.sFbCoverUrl = sFbCoverUrl;
    }

    public String getsGPlusId() {
        return sGPlusId;
    }

    public void setsGPlusId(String sGPlusId) {
        this.sGPlusId = sGPlusId;
    }

    public String getsGPlusImageUrl() {
        return sGPlusImageUrl;
    }

    public void setsGPlusImageUrl(String sGPlusImageUrl) {
        this.sGPlusImageUrl = sGPlusImageUrl;
    }

    public String getsDigitsKey() {
        return sDigitsKey;
    }

    public void setsDigitsKey(String sDigitsKey) {
        this.sDigitsKey = sDigitsKey;
    }

    /**
     * Returns 0 when nothing was set.
     */
    public short getnUserTypeId() {
        return nUserTypeId;
    }

    public void setnUserTypeId(short nUserTypeId) {
        this.nUserTypeId = nUserTypeId;
    }

    public short getnAuthType() {
        return nAuthType;
    }

    public void setnAuthType(short nAuthType) {
        this.nAuthType = nAuthType;
    }

    /**
     * The only way to set nCountryId; the long constructor leaves it null.
     */
    public void setnCountryId(Integer nCountryId) {
        this.nCountryId = nCountryId;
    }

    /**
     * The only way to give sAreaCode a value.
     */
    public void setsAreaCode(String sAreaCode) {
        this.sAreaCode = sAreaCode;
    }

    public String getsAreaCode() {
        return sAreaCode;
    }

    /**
     * Returns null unless setnCountryId was called.
     */
    public Integer getnCountryId() {
        return nCountryId;
    }
}
