/*
 * Plain request body for updateDeviceApplication, holding three strings that
 * ActualizarAplicacionDispositivo fills from the configuration. It is not Parcelable and is sent
 * as the POST body.
 */
package luxor.lansadex.library.restbase.Entities;

public class UpdateAppDeviceParams {
    private String sImei;
    /**
     * Typed as a String despite its n prefix, so it holds whatever string getAplicacionId returns.
     */
    private String nApplicationId;
    private String sPushId;

    public UpdateAppDeviceParams(String sImei, String nApplicationId, String sPushId) {
        this.sImei = sImei;
        this.nApplicationId = nApplicationId;
        this.sPushId = sPushId;
    }

    public String getsImei() {
        return sImei;
    }

    public void setsImei(String sImei) {
        this.sImei = sImei;
    }

    public String getnApplicationId() {
        return nApplicationId;
    }

    public void setnApplicationId(String nApplicationId) {
        this.nApplicationId = nApplicationId;
    }

    public String getsPushId() {
        return sPushId;
    }

    public void setsPushId(String sPushId) {
        this.sPushId = sPushId;
    }
}
