/*
 * Login request body holding a nickname and a password as plain strings, both set by the
 * constructor and changeable through setters. Nothing here checks or transforms them.
 */
package omsv.luxorservices.appclient.rest.Params;

public class LoginParams {

    private String sNickName;

    private String sPassword;

    public LoginParams(String sNickName, String sPassword)
    {
        this.sNickName = sNickName;
        this.sPassword = sPassword;
    }

    public String getsNickName() {
        return sNickName;
    }

    public void setsNickName(String sNickName) {
        this.sNickName = sNickName;
    }

    public String getsPassword() {
        return sPassword;
    }

    public void setsPassword(String sPassword) {
        this.sPassword = sPassword;
    }
}
