/*
 * Mutable parameter object holding a client's personal data, identity document, user type, image
 * reference and country. It can be filled all at once through the constructor or piece by piece
 * through the setters, and no member validates or transforms a value.
 */
package omsv.luxorservices.appclient.rest.Params;

import java.util.Date;

public class SaveClientParams {
    private Short nGenderId;
    private String sFirstName;
    private String sLastName;
    private String sPhone;
    private String sEmail;
    private Date dBirtdate;
    private String sIdentifierDocument;
    private Short nDocIdTypeId;
    private Short nExtDocId;
    /**
     * This is the only primitive field, so it always holds a number and is 0 when the no-argument
     * constructor is used. Every other field can stay null.
     */
    private short nUserTypeId;
    private Long nImageId;
    private Integer nCountryId;

    /**
     * Leaves every reference field null and nUserTypeId at 0, for setter-based filling or
     * reflective creation.
     */
    public SaveClientParams(){

    }

    /**
     * Arguments match the field declaration order. Several neighbouring ones share a type:
     * nGenderId, nDocIdTypeId and nExtDocId are all Short, and the four names, phone and email are
     * all String. Swapping any of them still compiles, so check call sites by position.
     */
    public SaveClientParams(Short nGenderId, String sFirstName, String sLastName, String sPhone, String sEmail,
                            Date dBirtdate, String sIdentifierDocument, Short nDocIdTypeId, Short nExtDocId,
                            short nUserTypeId, Long nImageId, Integer nCountryId) {
        this.nGenderId = nGenderId;
        this.sFirstName = sFirstName;
        this.sLastName = sLastName;
        this.sPhone = sPhone;
        this.sEmail = sEmail;
        this.dBirtdate = dBirtdate;
        this.sIdentifierDocument = sIdentifierDocument;
        this.nDocIdTypeId = nDocIdTypeId;
        this.nExtDocId = nExtDocId;
        this.nUserTypeId = nUserTypeId;
        this.nImageId = nImageId;
        this.nCountryId = nCountryId;
    }

    /**
     * The accessor names keep the type prefix after get and set, so bean tools that derive names
     * from these methods see properties such as nGenderId, not genderId.
     */
    public Short getnGenderId() {
        return nGenderId;
    }

    public void setnGenderId(Short nGenderId) {
        this.nGenderId = nGenderId;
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

    public void setnCountryId(Integer nCountryId) {
        this.nCountryId = nCountryId;
    }

    public Integer getnCountryId() {
        return nCountryId;
    }

    public void setsLastName(String sLastName) {
        this.sLastName = sLastName;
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

    /**
     * The Date is held as given, and its wire format is decided by whatever serializer sends this
     * object.
     */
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

    public short getnUserTypeId() {
        return nUserTypeId;
    }

    public void setnUserTypeId(short nUserTypeId) {
        this.nUserTypeId = nUserTypeId;
    }

    public Long getnImageId() {
        return nImageId;
    }

    public void setnImageId(Long nImageId) {
        this.nImageId = nImageId;
    }
}
