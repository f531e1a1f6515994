package luxor.lansadex.library.entities;

/**
 * Description - Entidad SendResponse, respuesta al envío de un PIN por SMS: el id del PIN, el
 * número de destino y los estados del SMS y del número.
 */
public class SendResponse {
    private String pinId;
    private String to;
    private String smsStatus;
    private String ncStatus;

    public SendResponse() {
    }

    public String getPinId() {
        return pinId;
    }

    public void setPinId(String pinId) {
        this.pinId = pinId;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getSmsStatus() {
        return smsStatus;
    }

    public void setSmsStatus(String smsStatus) {
        this.smsStatus = smsStatus;
    }

    public String getNcStatus() {
        return ncStatus;
    }

    public void setNcStatus(String ncStatus) {
        this.ncStatus = ncStatus;
    }
}
