/*
 * Mutable record for a zone. It holds an id, name, description, two flags, a country id and name,
 * an optional parent zone id and name, a state code, currency id, name and abbreviation, and a
 * list of EZonePoint coordinates. It contains only getters and setters, and the point list is
 * shared by reference rather than copied.
 */
package luxor.lansadex.library.entities;

import java.util.List;

public class EZone {
    private long nZoneId;
    private String sName;
    private String sDescript;
    /**
     * Both flags default to false when never set.
     */
    private boolean bSeleccionable;
    private boolean bEditable;
    private int nCountryId;
    /**
     * Boxed and may be null, unlike nCountryId, which is a primitive int that defaults to 0.
     */
    private Integer nZoneParentId;
    private short nState;
    private String sZoneParent;
    private String sCountry;
    private short nCurrencyId;
    private String sCurrency;
    private String sAbbrevCurrency;
    private List<EZonePoint> ZonePoint;

    public EZone(){}

    public long getnZoneId() {
        return nZoneId;
    }

    public void setnZoneId(long nZoneId) {
        this.nZoneId = nZoneId;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsDescript() {
        return sDescript;
    }

    public void setsDescript(String sDescript) {
        this.sDescript = sDescript;
    }

    public boolean isbSeleccionable() {
        return bSeleccionable;
    }

    public void setbSeleccionable(boolean bSeleccionable) {
        this.bSeleccionable = bSeleccionable;
    }

    public boolean isbEditable() {
        return bEditable;
    }

    public void setbEditable(boolean bEditable) {
        this.bEditable = bEditable;
    }

    public int getnCountryId() {
        return nCountryId;
    }

    public void setnCountryId(int nCountryId) {
        this.nCountryId = nCountryId;
    }

    public Integer getnZoneParentId() {
        return nZoneParentId;
    }

    public void setnZoneParentId(Integer nZoneParentId) {
        this.nZoneParentId = nZoneParentId;
    }

    public short getnState() {
        return nState;
    }

    public void setnState(short nState) {
        this.nState = nState;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this zone. It returns null if the
     * list was never set.
     */
    public List<EZonePoint> getZonePoint() {
        return ZonePoint;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setZonePoint(List<EZonePoint> zonePoint) {
        ZonePoint = zonePoint;
    }

    public String getsZoneParent() {
        return sZoneParent;
    }

    public void setsZoneParent(String sZoneParent) {
        this.sZoneParent = sZoneParent;
    }

    public String getsCountry() {
        return sCountry;
    }

    public void setsCountry(String sCountry) {
        this.sCountry = sCountry;
    }

    public short getnCurrencyId() {
        return nCurrencyId;
    }

    public void setnCurrencyId(short nCurrencyId) {
        this.nCurrencyId = nCurrencyId;
    }

    public String getsCurrency() {
        return sCurrency;
    }

    public void setsCurrency(String sCurrency) {
        this.sCurrency = sCurrency;
    }

    public String getsAbbrevCurrency() {
        return sAbbrevCurrency;
    }

    public void setsAbbrevCurrency(String sAbbrevCurrency) {
        this.sAbbrevCurrency = sAbbrevCurrency;
    }
}
