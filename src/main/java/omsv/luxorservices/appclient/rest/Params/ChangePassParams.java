/*
 * Request body for a password change, carrying a user id, the current password and the new one.
 * All three are set by the constructor and can be changed through setters.
 */
package omsv.luxorservices.appclient.rest.Params;

public class ChangePassParams {

    private long nUserId;

    /**
     * Both passwords are held as plain strings; nothing in this class hashes or checks them.
     */
    private String sPassword;

    private String sNewPassword;

    public ChangePassParams(long nUserId, String sPassword, String sNewPassword)
    {
        this.nUserId = nUserId;
        this.sPassword = sPassword;
        this.sNewPassword = sNewPassword;
    }

    public long getnUserId() {
        return nUserId;
    }

    public void setnUserId(long nUserId) {
        this.nUserId = nUserId;
    }

    public String getsPassword() {
        return sPassword;
    }

    public void setsPassword(String sPassword) {
        this.sPassword = sPassword;
    }

    public String getsNewPassword() {
        return sNewPassword;
    }

    public void setsNewPassword(String sNewPassword) {
        this.sNewPassword = sNewPassword;
    }
}
