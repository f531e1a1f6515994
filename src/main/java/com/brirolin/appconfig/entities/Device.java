/*
 * Describes the handset and its app installation as a plain data holder. It keeps identifiers,
 * model, push id, OS type and version, RAM size, application id, app version and a last-date
 * string, each with a getter and setter.
 */
package com.brirolin.appconfig.entities;

public class Device {
    /**
     * The constructor does not set Id, so it stays 0 until setId is called.
     */
    private long Id;
    private String Imei;
    private String Modelo;
    private String PushId;
    private String TipoSO;
    /**
     * Boxed Long, so unlike the primitive Id it may be null.
     */
    private Long MemoriaRam;
    private String VersionSO;
    private String AplicacionId;
    /**
     * Kept as a String; no date parsing or formatting happens here.
     */
    private String LastFecha;
    private String AppVersion;

    /**
     * Parameter order differs from field order: appVersion comes before lastFecha as the last two
     * arguments, so callers must pass them in that order.
     */
    public Device(String imei, String modelo, String pushId, String tipoSO, Long memoriaRam, String versionSO, String aplicacionId, String appVersion, String lastFecha) {
        Imei = imei;
        Modelo = modelo;
        PushId = pushId;
        TipoSO = tipoSO;
        MemoriaRam = memoriaRam;
        VersionSO = versionSO;
        AplicacionId = aplicacionId;
        AppVersion = appVersion;
        LastFecha = lastFecha;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getImei() {
        return Imei;
    }

    public void setImei(String imei) {
        Imei = imei;
    }

    public String getModelo() {
        return Modelo;
    }

    public void setModelo(String modelo) {
        Modelo = modelo;
    }

    public String getPushId() {
        return PushId;
    }

    public void setPushId(String pushId) {
        PushId = pushId;
    }

    public String getTipoSO() {
        return TipoSO;
    }

    public void setTipoSO(String tipoSO) {
        TipoSO = tipoSO;
    }

    public Long getMemoriaRam() {
        return MemoriaRam;
    }

    public void setMemoriaRam(Long memoriaRam) {
        MemoriaRam = memoriaRam;
    }

    public String getVersionSO() {
        return VersionSO;
    }

    public void setVersionSO(String versionSO) {
        VersionSO = versionSO;
    }

    public String getAplicacionId() {
        return AplicacionId;
    }

    public void setAplicacionId(String aplicacionId) {
        AplicacionId = aplicacionId;
    }

    public String getLastFecha() {
        return LastFecha;
    }

    public void setLastFecha(String lastFecha) {
        LastFecha = lastFecha;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }
}
