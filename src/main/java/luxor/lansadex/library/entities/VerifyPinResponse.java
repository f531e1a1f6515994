/*
 * Holds a PIN verification result filled through setters; pinId is the only field with a getter.
 */
package luxor.lansadex.library.entities;

/**
 * Description - Entidad VerifyPinResponse, resultado de verificar un PIN
 */
public class VerifyPinResponse {
    private String pinId;
    private String msisdn;
    private boolean verified;
    private int attemptsRemaining;

    /**
     * Until they are set, verified stays false and attemptsRemaining stays 0.
     */
    public VerifyPinResponse() {
    }

    public String getPinId() {
        return pinId;
    }

    public void setPinId(String pinId) {
        this.pinId = pinId;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setAttemptsRemaining(int attemptsRemaining) {
        this.attemptsRemaining = attemptsRemaining;
    }
}
