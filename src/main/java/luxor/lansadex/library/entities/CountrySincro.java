/*
 * Receives a country record (id, name, abbreviation, area code, logo, state and two flags) from
 * JSON through Gson, and exposes it through plain getters and setters. Each field carries a
 * @SerializedName annotation, so Gson matches JSON keys such as "nCountryId" or "bSeleccionable"
 * to Java fields whose names differ.
 */
package luxor.lansadex.library.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Clase para la sincronizacion del modelo de datos de los paises
 */

public class CountrySincro {

    /**
     * Gson matches JSON keys to these names rather than to the Java field names, so renaming a
     * field does not change the JSON it reads, but changing an annotation does.
     */
    @SerializedName("nCountryId")
    private long countryId;
    @SerializedName("sName")
    private String name;
    @SerializedName("sAbbreviation")
    private String abbreviation;
    @SerializedName("sAreaCode")
    private String areaCode;
    /**
     * logoId is a boxed Long, so a missing or null key leaves it null, while the primitive fields
     * keep 0.
     */
    @SerializedName("nLogoId")
    private Long logoId;
    @SerializedName("Logo")
    private Image logo;
    /**
     * The state field is a primitive short, so when the JSON has no "nState" it stays 0 rather
     * than null.
     */
    @SerializedName("nState")
    private short state;
    /**
     * Both flags are primitive booleans and default to false when their keys are absent from the
     * JSON.
     */
    @SerializedName("bSeleccionable")
    private boolean seleccionable;
    @SerializedName("bEditable")
    private boolean editable;

    public long getCountryId() {
        return countryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public Long getLogoId() {
        return logoId;
    }

    public void setLogoId(Long logoId) {
        this.logoId = logoId;
    }

    public Image getLogo() {
        return logo;
    }

    public void setLogo(Image logo) {
        this.logo = logo;
    }

    public short getState() {
        return state;
    }

    public void setState(short state) {
        this.state = state;
    }

    public boolean isSeleccionable() {
        return seleccionable;
    }

    public void setSeleccionable(boolean seleccionable) {
        this.seleccionable = seleccionable;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
