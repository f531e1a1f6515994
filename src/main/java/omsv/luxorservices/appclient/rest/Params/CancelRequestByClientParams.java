/*
 * Request body for a cancellation by the client: an external code plus a motive id, a free-text
 * motive, or both. Each constructor sets its own mix and leaves the other field null. The fields
 * are public and also have getters and setters.
 */
package omsv.luxorservices.appclient.rest.Params;

public class CancelRequestByClientParams {

    public String sExtCode;

    public Short nMotiveId;

    public String sOtherMotive;

    public CancelRequestByClientParams(String code, Short mId, String otherMotive)
    {
        this.sExtCode = code;
        this.nMotiveId =  mId;
        this.sOtherMotive = otherMotive;
    }

    /**
     * Leaves nMotiveId null, so only the free-text motive is filled.
     */
    public CancelRequestByClientParams(String sExtCode, String sOtherMotive)
    {
        this.sExtCode = sExtCode;
        this.sOtherMotive = sOtherMotive;
    }

    public CancelRequestByClientParams(String code, Short mId) {
        this.sExtCode = code;
        this.nMotiveId = mId;
    }

    public Short getnMotiveId() {
        return nMotiveId;
    }

    public String getsExtCode() {
        return sExtCode;
    }

    public String getsOtherMotive() {
        return sOtherMotive;
    }

    public void setnMotiveId(Short nMotiveId) {
        this.nMotiveId = nMotiveId;
    }

    public void setsExtCode(String sExtCode) {
        this.sExtCode = sExtCode;
    }

    public void setsOtherMotive(String sOtherMotive) {
        this.sOtherMotive = sOtherMotive;
    }
}
