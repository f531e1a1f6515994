/*
 * Keeps the state of one phone-verification PIN send: the number it went to, the SendResponse it
 * produced, when it happened, how many resends followed and the Firebase resend token. The
 * constructor fixes phone, country id and the verifying activity name, which have no setters. The
 * response, date, resend count, area code and token can change afterwards.
 */
package luxor.lansadex.library.entities;

import com.google.firebase.auth.PhoneAuthProvider;

import java.util.Date;

/**
 * Description - Entidad PinSended
 */
public class PinSended {

    private SendResponse sendResponse;
    private String areaCode;
    private String phone;
    private Integer countryId;
    private String verifyClassActivity;
    private PhoneAuthProvider.ForceResendingToken resendingToken;
    private Date date;
    private int resendCount;

    public PinSended(String areaCode,
                     String phone,
                     Integer countryId,
                     SendResponse sendResponse,
                     Date date,
                     String verifyClassActivity) {
        this.sendResponse = sendResponse;
        this.date = date;
        // Every new send starts at zero resends, and callers raise the count through
        // setResendCount.
        resendCount = 0;
        this.areaCode = areaCode;
        this.phone = phone;
        this.countryId = countryId;
        this.verifyClassActivity = verifyClassActivity;
    }

    public SendResponse getSendResponse() {
        return sendResponse;
    }

    public void setSendResponse(SendResponse sendResponse) {
        this.sendResponse = sendResponse;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getResendCount() {
        return resendCount;
    }

    public void setResendCount(int resendCount) {
        this.resendCount = resendCount;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getVerifyClassActivity() {
        return verifyClassActivity;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Takes an Object but casts it immediately. Anything other than null or a
     * PhoneAuthProvider.ForceResendingToken throws ClassCastException here.
     */
    public void setResendingToken(Object resendingToken) {
        this.resendingToken = (PhoneAuthProvider.ForceResendingToken) resendingToken;
    }

    /**
     * The unchecked cast lets the caller pick the result type. A type other than
     * ForceResendingToken fails only where the caller uses the value.
     */
    @SuppressWarnings("unchecked")
    public <T> T getResendingToken() {
        return (T) resendingToken;
    }
}
