package omsv.luxorservices.appclient.data.entities;

import luxor.lansadex.library.entities.ITariffConfig;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.TariffConfigDao;

import org.greenrobot.greendao.DaoException;

/**
 * Configuracion de tarifas.
 */
public class TariffConfig implements ITariffConfig {

    /**
     * Primitive key, so a TariffConfig from the no-argument constructor has id 0, not null.
     */
    private long nTariffConfigId;
    private short nState;
    private String sName;
    private String sDescript;
    private double nBasicTariff;
    private double nCostXMin;
    private double nCostXKm;
    private double nCostXNight;
    private double nCostXExtraPerson;
    private double nCostXClimate;
    private double nMetersToTariff;
    /**
     * The only boxed numeric field, so it can be null while every primitive cost defaults to 0.
     * Unboxing getNFixedAmount without a null check throws NullPointerException.
     */
    private Double nFixedAmount;
    /** indica si el cobro del servicio se hara con un monto fijo basado en el servicio solicitado (salida desde x a y) */
    private boolean bDestinationInd;
    /**
     * Both hour fields are plain text. Nothing in this class parses or checks the format, so any
     * string set here is stored as given.
     */
    private String sHourInitDay;
    private String sHourInitNight;
    private double nCostXHour;
    private short nPersonNoCollectCount;
    private double nTimeToTariff;
    /**
     * Stored as given, with no conversion between percent and factor, so callers must agree on the
     * scale. For example, 20 and 0.2 are both accepted.
     */
    private double nPercentXNight;
    /**
     * Opaque text. This class neither parses nor validates it.
     */
    private String sDynamicData;
    /**
     * The driver-notification counts and meter radii are plain ints with no bounds check, so zero
     * or negative values are kept as set.
     */
    private int nMinNotifDriverQuantity;
    private int nMinRadioNotifDriverMtr;
    private int nIncRadioNotifDriverMtr;
    private int nMaxRequestPerDriver;
    private boolean bCollectClientTariffedPrice;

    /** Used for active entity operations. */
    private transient TariffConfigDao myDao;
    private transient DaoSession daoSession;

    /**
     * Leaves all primitive fields at 0 or false, and all strings and nFixedAmount null, until
     * setters run or the DAO fills them.
     */
    public TariffConfig() {
    }

    public TariffConfig(long nTariffConfigId) {
        this.nTariffConfigId = nTariffConfigId;
    }

    /**
     * Arguments must follow field order exactly. Many neighbours share the type double, so
     * swapping two, such as nCostXMin and nCostXKm, still compiles and stores the rates in the
     * wrong fields.
     */
    public TariffConfig(long nTariffConfigId, short nState, String sName, String sDescript, double nBasicTariff, double nCostXMin, double nCostXKm, double nCostXNight, double nCostXExtraPerson, double nCostXClimate, double nMetersToTariff, Double nFixedAmount, boolean bDestinationInd, String sHourInitDay, String sHourInitNight, double nCostXHour, short nPersonNoCollectCount, double nTimeToTariff, double nPercentXNight, String sDynamicData, int nMinNotifDriverQuantity, int nMinRadioNotifDriverMtr, int nIncRadioNotifDriverMtr, int nMaxRequestPerDriver, boolean bCollectClientTariffedPrice) {
        this.nTariffConfigId = nTariffConfigId;
        this.nState = nState;
        this.sName = sName;
        this.sDescript = sDescript;
        this.nBasicTariff = nBasicTariff;
        this.nCostXMin = nCostXMin;
        this.nCostXKm = nCostXKm;
        this.nCostXNight = nCostXNight;
        this.nCostXExtraPerson = nCostXExtraPerson;
        this.nCostXClimate = nCostXClimate;
        this.nMetersToTariff = nMetersToTariff;
        this.nFixedAmount = nFixedAmount;
        this.bDestinationInd = bDestinationInd;
        this.sHourInitDay = sHourInitDay;
        this.sHourInitNight = sHourInitNight;
        this.nCostXHour = nCostXHour;
        this.nPersonNoCollectCount = nPersonNoCollectCount;
        this.nTimeToTariff = nTimeToTariff;
        this.nPercentXNight = nPercentXNight;
        this.sDynamicData = sDynamicData;
        this.nMinNotifDriverQuantity = nMinNotifDriverQuantity;
        this.nMinRadioNotifDriverMtr = nMinRadioNotifDriverMtr;
        this.nIncRadioNotifDriverMtr = nIncRadioNotifDriverMtr;
        this.nMaxRequestPerDriver = nMaxRequestPerDriver;
        this.bCollectClientTariffedPrice = bCollectClientTariffedPrice;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches this configuration, leaving myDao null.
        myDao = daoSession != null ? daoSession.getTariffConfigDao() : null;
    }

    /**
     * identificador de la configuracion
     *
     * @return nTariffConfigId
     */
    @Override
    public long getNTariffConfigId() {
        return nTariffConfigId;
    }

    public void setNTariffConfigId(long nTariffConfigId) {
        this.nTariffConfigId = nTariffConfigId;
    }

    /**
     * Estado de la configuracion (1) activa (0) inactiva
     *
     * @return
     */
    public short getNState() {
        return nState;
    }

    public void setNState(short nState) {
        // Stored without checking against the active and inactive values listed above.
        this.nState = nState;
    }

    /**
     * Nombre de la configuracion.
     *
     * @return sName
     */
    @Override
    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSDescript() {
        return sDescript;
    }

    public void setSDescript(String sDescript) {
        this.sDescript = sDescript;
    }

    /**
     * Valor incicial para la carrera
     *
     * @return
     */
    @Override
    public double getNBasicTariff() {
        return nBasicTariff;
    }

    public void setNBasicTariff(double nBasicTariff) {
        this.nBasicTariff = nBasicTariff;
    }

    /**
     * Valor por minuto
     *
     * @return
     */
    @Override
    public double getNCostXMin() {
        return nCostXMin;
    }

    public void setNCostXMin(double nCostXMin) {
        this.nCostXMin = nCostXMin;
    }

    /**
     * Valor por kilometro
     *
     * @return
     */
    @Override
    public double getNCostXKm() {
        return nCostXKm;
    }

    public void setNCostXKm(double nCostXKm) {
        this.nCostXKm = nCostXKm;
    }

    /**
     * Porcentaje adicional por recorrido nocturno
     *
     * @return
     */
    @Override
    public double getNCostXNight() {
        return nCostXNight;
    }

    public void setNCostXNight(double nCostXNight) {
        this.nCostXNight = nCostXNight;
    }

    /**
     * Cantidad adicional por persona extra.
     *
     * @return
     */
    @Override
    public double getNCostXExtraPerson() {
        return nCostXExtraPerson;
    }

    public void setNCostXExtraPerson(double nCostXExtraPerson) {
        this.nCostXExtraPerson = nCostXExtraPerson;
    }

    /**
     * Recargo adicional por condiciones climaticas.
     *
     * @return
     */
    @Override
    public double getNCostXClimate() {
        return nCostXClimate;
    }

    public void setNCostXClimate(double nCostXClimate) {
        this.nCostXClimate = nCostXClimate;
    }

    /**
     * Cantidad de metros por tarifar
     *
     * @return
     */
    @Override
    public double getNMetersToTariff() {
        return nMetersToTariff;
    }

    public void setNMetersToTariff(double nMetersToTariff) {
        this.nMetersToTariff = nMetersToTariff;
    }

    /**
     * Monto fijo para el servicio
     *
     * @return
     */
    @Override
    public Double getNFixedAmount() {
        // May be null, which differs from a fixed amount of 0.
        return nFixedAmount;
    }

    public void setNFixedAmount(Double nFixedAmount) {
        this.nFixedAmount = nFixedAmount;
    }

    /** indica si el cobro del servicio se hara con un monto fijo basado en el servicio solicitado (salida desde x a y) */
    public boolean getBDestinationInd() {
        return bDestinationInd;
    }

    public void setBDestinationInd(boolean bDestinationInd) {
        this.bDestinationInd = bDestinationInd;
    }

    /**
     * Hora inicio recorrido diurno (23:59)
     *
     * @return
     */
    @Override
    public String getSHourInitDay() {
        return sHourInitDay;
    }

    public void setSHourInitDay(String sHourInitDay) {
        this.sHourInitDay = sHourInitDay;
    }

    /**
     * Hora inicio recorrido nocturno (23:59)
     *
     * @return
     */
    @Override
    public String getSHourInitNight() {
        return sHourInitNight;
    }

    public void setSHourInitNight(String sHourInitNight) {
        this.sHourInitNight = sHourInitNight;
    }

    /**
     * Monto por hora de espera
     *
     * @return
     */
    @Override
    public double getNCostXHour() {
        return nCostXHour;
    }

    public void setNCostXHour(double nCostXHour) {
        this.nCostXHour = nCostXHour;
    }

    /**
     * Indica la cantidad de personas que se debe cobrara el adicional por personas extra segun la configuracion
     *
     * @return
     */
    @Override
    public short getNPersonNoCollectCount() {
        return nPersonNoCollectCount;
    }

    public void setNPersonNoCollectCount(short nPersonNoCollectCount) {
        this.nPersonNoCollectCount = nPersonNoCollectCount;
    }

    /**
     * Cantidad de tiempo de inactividad para iniciar cobro
     *
     * @return
     */
    @Override
    public double getNTimeToTariff() {
        return nTimeToTariff;
    }

    public void setNTimeToTariff(double nTimeToTariff) {
        this.nTimeToTariff = nTimeToTariff;
    }

    /**
     * % de incremento por hora de tarifa
     *
     * @return
     */
    @Override
    public double getNPercentXNight() {
        return nPercentXNight;
    }

    public void setNPercentXNight(double nPercentXNight) {
        this.nPercentXNight = nPercentXNight;
    }

    @Override
    public String getSDynamicData() {
        return sDynamicData;
    }

    public void setSDynamicData(String sDynamicData) {
        this.sDynamicData = sDynamicData;
    }

    @Override
    public int getNMinNotifDriverQuantity() {
        return nMinNotifDriverQuantity;
    }

    public void setNMinNotifDriverQuantity(int nMinNotifDriverQuantity) {
        this.nMinNotifDriverQuantity = nMinNotifDriverQuantity;
    }

    /**
     * Metros minimos de busqueda de conductores.
     *
     * @return
     */
    @Override
    public int getNMinRadioNotifDriverMtr() {
        return nMinRadioNotifDriverMtr;
    }

    public void setNMinRadioNotifDriverMtr(int nMinRadioNotifDriverMtr) {
        this.nMinRadioNotifDriverMtr = nMinRadioNotifDriverMtr;
    }

    /**
     * Cuando se busque los % de radio de distancia se debe ir aumentando convencionalmente
     *
     * @return
     */
    @Override
    public int getNIncRadioNotifDriverMtr() {
        return nIncRadioNotifDriverMtr;
    }

    public void setNIncRadioNotifDriverMtr(int nIncRadioNotifDriverMtr) {
        this.nIncRadioNotifDriverMtr = nIncRadioNotifDriverMtr;
    }

    /**
     * Maxima cantidad de oferta por conductor para un mismo servicio
     *
     * @return
     */
    @Override
    public int getNMaxRequestPerDriver() {
        return nMaxRequestPerDriver;
    }

    public void setNMaxRequestPerDriver(int nMaxRequestPerDriver) {
        this.nMaxRequestPerDriver = nMaxRequestPerDriver;
    }

    @Override
    public boolean getBCollectClientTariffedPrice() {
        return bCollectClientTariffedPrice;
    }

    public void setBCollectClientTariffedPrice(boolean bCollectClientTariffedPrice) {
        this.bCollectClientTariffedPrice = bCollectClientTariffedPrice;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    /**
     * Every active-entity method passes through here, so a detached configuration fails with
     * DaoException.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
