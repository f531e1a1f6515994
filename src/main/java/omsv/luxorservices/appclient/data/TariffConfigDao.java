/*
 * Maps TariffConfig objects to and from the TARIFF_CONFIG SQLite table for greenDAO's AbstractDao,
 * which calls the bind methods when writing rows and the read methods when loading them. One
 * column order ties everything together: the Properties ordinals, the CREATE TABLE column list,
 * the 1-based statement bind indices and the 0-based cursor offsets all name the same 25 columns
 * in the same sequence, so bind index n always belongs to ordinal n-1. Booleans travel as INTEGER
 * 1 or 0, and only four columns may hold NULL. When the DAO is built with a DaoSession, that
 * session is handed to every entity the base class attaches.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import omsv.luxorservices.appclient.data.entities.TariffConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TARIFF_CONFIG".
 */
public class TariffConfigDao extends AbstractDao<TariffConfig, Long> {

    /**
     * Table name constant; the SQL in this class repeats the name as a literal, so renaming the
     * table means changing both.
     */
    public static final String TABLENAME = "TARIFF_CONFIG";

    /**
     * Properties of entity TariffConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * Ordinal 0 is the only primary key, and its primitive long type means a TariffConfig
         * always carries some key value, never null.
         */
        public final static Property NTariffConfigId = new Property(0, long.class, "nTariffConfigId", true, "N_TARIFF_CONFIG_ID");
        public final static Property NState = new Property(1, short.class, "nState", false, "N_STATE");
        public final static Property SName = new Property(2, String.class, "sName", false, "S_NAME");
        public final static Property SDescript = new Property(3, String.class, "sDescript", false, "S_DESCRIPT");
        public final static Property NBasicTariff = new Property(4, double.class, "nBasicTariff", false, "N_BASIC_TARIFF");
        public final static Property NCostXMin = new Property(5, double.class, "nCostXMin", false, "N_COST_XMIN");
        public final static Property NCostXKm = new Property(6, double.class, "nCostXKm", false, "N_COST_XKM");
        public final static Property NCostXNight = new Property(7, double.class, "nCostXNight", false, "N_COST_XNIGHT");
        public final static Property NCostXExtraPerson = new Property(8, double.class, "nCostXExtraPerson", false, "N_COST_XEXTRA_PERSON");
        public final static Property NCostXClimate = new Property(9, double.class, "nCostXClimate", false, "N_COST_XCLIMATE");
        public final static Property NMetersToTariff = new Property(10, double.class, "nMetersToTariff", false, "N_METERS_TO_TARIFF");
        /**
         * nFixedAmount is the only boxed number here, so it can be null. It pairs with the only
         * nullable REAL column and with the null checks in bindValues and readEntity.
         */
        public final static Property NFixedAmount = new Property(11, Double.class, "nFixedAmount", false, "N_FIXED_AMOUNT");
        /**
         * Boolean properties map to INTEGER columns that hold 1 for true and 0 for false.
         */
        public final static Property BDestinationInd = new Property(12, boolean.class, "bDestinationInd", false, "B_DESTINATION_IND");
        public final static Property SHourInitDay = new Property(13, String.class, "sHourInitDay", false, "S_HOUR_INIT_DAY");
        public final static Property SHourInitNight = new Property(14, String.class, "sHourInitNight", false, "S_HOUR_INIT_NIGHT");
        public final static Property NCostXHour = new Property(15, double.class, "nCostXHour", false, "N_COST_XHOUR");
        public final static Property NPersonNoCollectCount = new Property(16, short.class, "nPersonNoCollectCount", false, "N_PERSON_NO_COLLECT_COUNT");
        public final static Property NTimeToTariff = new Property(17, double.class, "nTimeToTariff", false, "N_TIME_TO_TARIFF");
        public final static Property NPercentXNight = new Property(18, double.class, "nPercentXNight", false, "N_PERCENT_XNIGHT");
        public final static Property SDynamicData = new Property(19, String.class, "sDynamicData", false, "S_DYNAMIC_DATA");
        public final static Property NMinNotifDriverQuantity = new Property(20, int.class, "nMinNotifDriverQuantity", false, "N_MIN_NOTIF_DRIVER_QUANTITY");
        public final static Property NMinRadioNotifDriverMtr = new Property(21, int.class, "nMinRadioNotifDriverMtr", false, "N_MIN_RADIO_NOTIF_DRIVER_MTR");
        public final static Property NIncRadioNotifDriverMtr = new Property(22, int.class, "nIncRadioNotifDriverMtr", false, "N_INC_RADIO_NOTIF_DRIVER_MTR");
        public final static Property NMaxRequestPerDriver = new Property(23, int.class, "nMaxRequestPerDriver", false, "N_MAX_REQUEST_PER_DRIVER");
        public final static Property BCollectClientTariffedPrice = new Property(24, boolean.class, "bCollectClientTariffedPrice", false, "B_COLLECT_CLIENT_TARIFFED_PRICE");
    }

    /**
     * Stays null when the single-argument constructor is used; attachEntity then passes null to
     * each entity.
     */
    private DaoSession daoSession;


    public TariffConfigDao(DaoConfig config) {
        super(config);
    }

    /**
     * Stores the session so that attachEntity can hand it to each entity.
     */
    public TariffConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing for a table that already exists
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because bindValues and readEntity
        // address columns by position, not by name. Only N_FIXED_AMOUNT, S_HOUR_INIT_DAY,
        // S_HOUR_INIT_NIGHT and S_DYNAMIC_DATA lack NOT NULL. Declared INTEGER PRIMARY KEY,
        // N_TARIFF_CONFIG_ID is SQLite's rowid alias.
        db.execSQL("CREATE TABLE " + constraint + "\"TARIFF_CONFIG\" (" +
                "\"N_TARIFF_CONFIG_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: nTariffConfigId
                "\"N_STATE\" INTEGER NOT NULL ," + // 1: nState
                "\"S_NAME\" TEXT NOT NULL ," + // 2: sName
                "\"S_DESCRIPT\" TEXT NOT NULL ," + // 3: sDescript
                "\"N_BASIC_TARIFF\" REAL NOT NULL ," + // 4: nBasicTariff
                "\"N_COST_XMIN\" REAL NOT NULL ," + // 5: nCostXMin
                "\"N_COST_XKM\" REAL NOT NULL ," + // 6: nCostXKm
                "\"N_COST_XNIGHT\" REAL NOT NULL ," + // 7: nCostXNight
                "\"N_COST_XEXTRA_PERSON\" REAL NOT NULL ," + // 8: nCostXExtraPerson
                "\"N_COST_XCLIMATE\" REAL NOT NULL ," + // 9: nCostXClimate
                "\"N_METERS_TO_TARIFF\" REAL NOT NULL ," + // 10: nMetersToTariff
                "\"N_FIXED_AMOUNT\" REAL," + // 11: nFixedAmount
                "\"B_DESTINATION_IND\" INTEGER NOT NULL ," + // 12: bDestinationInd
                "\"S_HOUR_INIT_DAY\" TEXT," + // 13: sHourInitDay
                "\"S_HOUR_INIT_NIGHT\" TEXT," + // 14: sHourInitNight
                "\"N_COST_XHOUR\" REAL NOT NULL ," + // 15: nCostXHour
                "\"N_PERSON_NO_COLLECT_COUNT\" INTEGER NOT NULL ," + // 16: nPersonNoCollectCount
                "\"N_TIME_TO_TARIFF\" REAL NOT NULL ," + // 17: nTimeToTariff
                "\"N_PERCENT_XNIGHT\" REAL NOT NULL ," + // 18: nPercentXNight
                "\"S_DYNAMIC_DATA\" TEXT," + // 19: sDynamicData
                "\"N_MIN_NOTIF_DRIVER_QUANTITY\" INTEGER NOT NULL ," + // 20: nMinNotifDriverQuantity
                "\"N_MIN_RADIO_NOTIF_DRIVER_MTR\" INTEGER NOT NULL ," + // 21: nMinRadioNotifDriverMtr
                "\"N_INC_RADIO_NOTIF_DRIVER_MTR\" INTEGER NOT NULL ," + // 22: nIncRadioNotifDriverMtr
                "\"N_MAX_REQUEST_PER_DRIVER\" INTEGER NOT NULL ," + // 23: nMaxRequestPerDriver
                "\"B_COLLECT_CLIENT_TARIFFED_PRICE\" INTEGER NOT NULL );"); // 24: bCollectClientTariffedPrice
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail; true turns
        // that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TARIFF_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TariffConfig entity) {
        // Clearing first matters because the nullable columns below are skipped when their value
        // is null. On a reused statement, a skipped index would otherwise keep the previous
        // entity's value instead of becoming NULL.
        stmt.clearBindings();
        // Bind indices are 1-based and one above the Property ordinal: ordinal 0 binds at 1,
        // ordinal 24 at 25. The key is always bound, so an insert writes the entity's own id
        // rather than letting SQLite choose one.
        stmt.bindLong(1, entity.getNTariffConfigId());
        stmt.bindLong(2, entity.getNState());
        // sName and sDescript are bound without a null check, matching their NOT NULL columns, so
        // the entity must supply both.
        stmt.bindString(3, entity.getSName());
        stmt.bindString(4, entity.getSDescript());
        stmt.bindDouble(5, entity.getNBasicTariff());
        stmt.bindDouble(6, entity.getNCostXMin());
        stmt.bindDouble(7, entity.getNCostXKm());
        stmt.bindDouble(8, entity.getNCostXNight());
        stmt.bindDouble(9, entity.getNCostXExtraPerson());
        stmt.bindDouble(10, entity.getNCostXClimate());
        stmt.bindDouble(11, entity.getNMetersToTariff());
 
        // Unboxed only when non-null; a null leaves index 12 cleared, which stores SQL NULL.
        Double nFixedAmount = entity.getNFixedAmount();
        if (nFixedAmount != null) {
            stmt.bindDouble(12, nFixedAmount);
        }
        // true is stored as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(13, entity.getBDestinationInd() ? 1L: 0L);
 
        String sHourInitDay = entity.getSHourInitDay();
        if (sHourInitDay != null) {
            stmt.bindString(14, sHourInitDay);
        }
 
        String sHourInitNight = entity.getSHourInitNight();
        if (sHourInitNight != null) {
            stmt.bindString(15, sHourInitNight);
        }
        stmt.bindDouble(16, entity.getNCostXHour());
        // The short count is widened to long for binding.
        stmt.bindLong(17, entity.getNPersonNoCollectCount());
        stmt.bindDouble(18, entity.getNTimeToTariff());
        stmt.bindDouble(19, entity.getNPercentXNight());
 
        String sDynamicData = entity.getSDynamicData();
        if (sDynamicData != null) {
            stmt.bindString(20, sDynamicData);
        }
        stmt.bindLong(21, entity.getNMinNotifDriverQuantity());
        stmt.bindLong(22, entity.getNMinRadioNotifDriverMtr());
        stmt.bindLong(23, entity.getNIncRadioNotifDriverMtr());
        stmt.bindLong(24, entity.getNMaxRequestPerDriver());
        stmt.bindLong(25, entity.getBCollectClientTariffedPrice() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TariffConfig entity) {
        // Same bindings as the DatabaseStatement overload, used on the Android SQLiteStatement
        // path. Any column change has to be made in both overloads.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getNTariffConfigId());
        stmt.bindLong(2, entity.getNState());
        stmt.bindString(3, entity.getSName());
        stmt.bindString(4, entity.getSDescript());
        stmt.bindDouble(5, entity.getNBasicTariff());
        stmt.bindDouble(6, entity.getNCostXMin());
        stmt.bindDouble(7, entity.getNCostXKm());
        stmt.bindDouble(8, entity.getNCostXNight());
        stmt.bindDouble(9, entity.getNCostXExtraPerson());
        stmt.bindDouble(10, entity.getNCostXClimate());
        stmt.bindDouble(11, entity.getNMetersToTariff());
 
        Double nFixedAmount = entity.getNFixedAmount();
        if (nFixedAmount != null) {
            stmt.bindDouble(12, nFixedAmount);
        }
        stmt.bindLong(13, entity.getBDestinationInd() ? 1L: 0L);
 
        String sHourInitDay = entity.getSHourInitDay();
        if (sHourInitDay != null) {
            stmt.bindString(14, sHourInitDay);
        }
 
        String sHourInitNight = entity.getSHourInitNight();
        if (sHourInitNight != null) {
            stmt.bindString(15, sHourInitNight);
        }
        stmt.bindDouble(16, entity.getNCostXHour());
        stmt.bindLong(17, entity.getNPersonNoCollectCount());
        stmt.bindDouble(18, entity.getNTimeToTariff());
        stmt.bindDouble(19, entity.getNPercentXNight());
 
        String sDynamicData = entity.getSDynamicData();
        if (sDynamicData != null) {
            stmt.bindString(20, sDynamicData);
        }
        stmt.bindLong(21, entity.getNMinNotifDriverQuantity());
        stmt.bindLong(22, entity.getNMinRadioNotifDriverMtr());
        stmt.bindLong(23, entity.getNIncRadioNotifDriverMtr());
        stmt.bindLong(24, entity.getNMaxRequestPerDriver());
        stmt.bindLong(25, entity.getBCollectClientTariffedPrice() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(TariffConfig entity) {
        // The base attach runs first, then the entity gets this DAO's session, which is null if
        // the one-argument constructor built the DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's slice of the row. It is read as a
        // primitive, so the result is never null.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TariffConfig readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so column k is read at offset
        // + k. For example, with offset 5, nFixedAmount (ordinal 11) comes from column 16.
        // Nullable columns are checked with isNull first because a primitive getter cannot return
        // null.
        TariffConfig entity = new TariffConfig(
            cursor.getLong(offset + 0), // nTariffConfigId
            cursor.getShort(offset + 1), // nState
            cursor.getString(offset + 2), // sName
            cursor.getString(offset + 3), // sDescript
            cursor.getDouble(offset + 4), // nBasicTariff
            cursor.getDouble(offset + 5), // nCostXMin
            cursor.getDouble(offset + 6), // nCostXKm
            cursor.getDouble(offset + 7), // nCostXNight
            cursor.getDouble(offset + 8), // nCostXExtraPerson
            cursor.getDouble(offset + 9), // nCostXClimate
            cursor.getDouble(offset + 10), // nMetersToTariff
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // nFixedAmount
            cursor.getShort(offset + 12) != 0, // bDestinationInd
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sHourInitDay
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // sHourInitNight
            cursor.getDouble(offset + 15), // nCostXHour
            cursor.getShort(offset + 16), // nPersonNoCollectCount
            cursor.getDouble(offset + 17), // nTimeToTariff
            cursor.getDouble(offset + 18), // nPercentXNight
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // sDynamicData
            cursor.getInt(offset + 20), // nMinNotifDriverQuantity
            cursor.getInt(offset + 21), // nMinRadioNotifDriverMtr
            cursor.getInt(offset + 22), // nIncRadioNotifDriverMtr
            cursor.getInt(offset + 23), // nMaxRequestPerDriver
            cursor.getShort(offset + 24) != 0 // bCollectClientTariffedPrice
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TariffConfig entity, int offset) {
        // Refills an existing instance through setters, using the same offsets and null handling
        // as the constructor form, so the two must change together.
        entity.setNTariffConfigId(cursor.getLong(offset + 0));
        entity.setNState(cursor.getShort(offset + 1));
        entity.setSName(cursor.getString(offset + 2));
        entity.setSDescript(cursor.getString(offset + 3));
        entity.setNBasicTariff(cursor.getDouble(offset + 4));
        entity.setNCostXMin(cursor.getDouble(offset + 5));
        entity.setNCostXKm(cursor.getDouble(offset + 6));
        entity.setNCostXNight(cursor.getDouble(offset + 7));
        entity.setNCostXExtraPerson(cursor.getDouble(offset + 8));
        entity.setNCostXClimate(cursor.getDouble(offset + 9));
        entity.setNMetersToTariff(cursor.getDouble(offset + 10));
        entity.setNFixedAmount(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        // getShort(...) != 0 turns the stored 1 or 0 back into a boolean.
        entity.setBDestinationInd(cursor.getShort(offset + 12) != 0);
        entity.setSHourInitDay(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSHourInitNight(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setNCostXHour(cursor.getDouble(offset + 15));
        entity.setNPersonNoCollectCount(cursor.getShort(offset + 16));
        entity.setNTimeToTariff(cursor.getDouble(offset + 17));
        entity.setNPercentXNight(cursor.getDouble(offset + 18));
        entity.setSDynamicData(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setNMinNotifDriverQuantity(cursor.getInt(offset + 20));
        entity.setNMinRadioNotifDriverMtr(cursor.getInt(offset + 21));
        entity.setNIncRadioNotifDriverMtr(cursor.getInt(offset + 22));
        entity.setNMaxRequestPerDriver(cursor.getInt(offset + 23));
        entity.setBCollectClientTariffedPrice(cursor.getShort(offset + 24) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TariffConfig entity, long rowId) {
        // Copies SQLite's row id into the key. Because the key column is the rowid alias, rowId
        // equals the id that was bound.
        entity.setNTariffConfigId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TariffConfig entity) {
        // A null entity yields null; otherwise the primitive id is boxed.
        if(entity != null) {
            return entity.getNTariffConfigId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TariffConfig entity) {
        // The key is a primitive long and can never be absent, so a has-key check is not offered
        // and every call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that TariffConfig instances may be changed in place, as the
        // setter-based readEntity does.
        return true;
    }

}
