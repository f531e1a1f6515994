/*
 * Maps Zone objects to and from the ZONE SQLite table for greenDAO's AbstractDao, which calls the
 * bind methods when writing rows and the read methods when loading them. The 13 Property ordinals,
 * the CREATE TABLE column list, the 1-based bind indices and the 0-based cursor offsets share one
 * order, so bind index n belongs to ordinal n-1. Unlike a primitive key, zoneId is a nullable
 * Long: a Zone without an id is inserted with NULL, SQLite assigns the row id, and
 * updateKeyAfterInsert writes it back. Entities attached by the base class receive the DaoSession
 * passed at construction.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import omsv.luxorservices.appclient.data.entities.Zone;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ZONE".
 */
public class ZoneDao extends AbstractDao<Zone, Long> {

    public static final String TABLENAME = "ZONE";

    /**
     * Properties of entity Zone.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a boxed Long, so null means the zone has not been stored yet; hasKey tests
         * exactly this.
         */
        public final static Property ZoneId = new Property(0, Long.class, "zoneId", true, "ZONE_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Descript = new Property(2, String.class, "descript", false, "DESCRIPT");
        /**
         * Boolean flags map to INTEGER columns that hold 1 or 0.
         */
        public final static Property Seleccionable = new Property(3, boolean.class, "seleccionable", false, "SELECCIONABLE");
        public final static Property Editable = new Property(4, boolean.class, "editable", false, "EDITABLE");
        public final static Property CountryId = new Property(5, int.class, "countryId", false, "COUNTRY_ID");
        public final static Property CountryName = new Property(6, String.class, "countryName", false, "COUNTRY_NAME");
        /**
         * zoneParentId is a boxed Integer so a zone with no parent can be stored with NULL.
         */
        public final static Property ZoneParentId = new Property(7, Integer.class, "zoneParentId", false, "ZONE_PARENT_ID");
        public final static Property ZoneParent = new Property(8, String.class, "zoneParent", false, "ZONE_PARENT");
        public final static Property CurrencyId = new Property(9, short.class, "currencyId", false, "CURRENCY_ID");
        public final static Property CurrencyName = new Property(10, String.class, "currencyName", false, "CURRENCY_NAME");
        public final static Property CurrencyAbbreb = new Property(11, String.class, "currencyAbbreb", false, "CURRENCY_ABBREB");
        public final static Property State = new Property(12, short.class, "state", false, "STATE");
    }

    /**
     * Stays null when the single-argument constructor is used, in which case attachEntity hands
     * null to each Zone.
     */
    private DaoSession daoSession;


    public ZoneDao(DaoConfig config) {
        super(config);
    }

    public ZoneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ZONE_ID is INTEGER PRIMARY KEY without NOT NULL, so as SQLite's rowid alias, a NULL
        // inserted there is replaced by a new row id. The only other nullable columns are
        // DESCRIPT, ZONE_PARENT_ID and ZONE_PARENT. Column order must match the Properties
        // ordinals, because binding and reading go by position.
        db.execSQL("CREATE TABLE " + constraint + "\"ZONE\" (" +
                "\"ZONE_ID\" INTEGER PRIMARY KEY ," + // 0: zoneId
                "\"NAME\" TEXT NOT NULL ," + // 1: name
                "\"DESCRIPT\" TEXT," + // 2: descript
                "\"SELECCIONABLE\" INTEGER NOT NULL ," + // 3: seleccionable
                "\"EDITABLE\" INTEGER NOT NULL ," + // 4: editable
                "\"COUNTRY_ID\" INTEGER NOT NULL ," + // 5: countryId
                "\"COUNTRY_NAME\" TEXT NOT NULL ," + // 6: countryName
                "\"ZONE_PARENT_ID\" INTEGER," + // 7: zoneParentId
                "\"ZONE_PARENT\" TEXT," + // 8: zoneParent
                "\"CURRENCY_ID\" INTEGER NOT NULL ," + // 9: currencyId
                "\"CURRENCY_NAME\" TEXT NOT NULL ," + // 10: currencyName
                "\"CURRENCY_ABBREB\" TEXT NOT NULL ," + // 11: currencyAbbreb
                "\"STATE\" INTEGER NOT NULL );"); // 12: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that does not exist does nothing instead of raising
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZONE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Zone entity) {
        // Clearing is needed before the null-skipping binds below, so that a skipped index reads
        // as NULL rather than keeping an earlier entity's value on a reused statement. For a new
        // zone, leaving index 1 unbound is what lets SQLite assign the key.
        stmt.clearBindings();
 
        Long zoneId = entity.getZoneId();
        if (zoneId != null) {
            stmt.bindLong(1, zoneId);
        }
        // name, countryName, currencyName and currencyAbbreb are bound without null checks,
        // matching their NOT NULL columns, so the entity must supply them.
        stmt.bindString(2, entity.getName());
 
        String descript = entity.getDescript();
        if (descript != null) {
            stmt.bindString(3, descript);
        }
        stmt.bindLong(4, entity.getSeleccionable() ? 1L: 0L);
        stmt.bindLong(5, entity.getEditable() ? 1L: 0L);
        stmt.bindLong(6, entity.getCountryId());
        stmt.bindString(7, entity.getCountryName());
 
        // The Integer parent id is widened and bound through bindLong; a null leaves the column
        // NULL.
        Integer zoneParentId = entity.getZoneParentId();
        if (zoneParentId != null) {
            stmt.bindLong(8, zoneParentId);
        }
 
        String zoneParent = entity.getZoneParent();
        if (zoneParent != null) {
            stmt.bindString(9, zoneParent);
        }
        // currencyId and state are shorts widened to long for binding.
        stmt.bindLong(10, entity.getCurrencyId());
        stmt.bindString(11, entity.getCurrencyName());
        stmt.bindString(12, entity.getCurrencyAbbreb());
        stmt.bindLong(13, entity.getState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Zone entity) {
        // Mirrors the DatabaseStatement overload for the SQLiteStatement path; both overloads must
        // change together.
        stmt.clearBindings();
 
        Long zoneId = entity.getZoneId();
        if (zoneId != null) {
            stmt.bindLong(1, zoneId);
        }
        stmt.bindString(2, entity.getName());
 
        String descript = entity.getDescript();
        if (descript != null) {
            stmt.bindString(3, descript);
        }
        stmt.bindLong(4, entity.getSeleccionable() ? 1L: 0L);
        stmt.bindLong(5, entity.getEditable() ? 1L: 0L);
        stmt.bindLong(6, entity.getCountryId());
        stmt.bindString(7, entity.getCountryName());
 
        Integer zoneParentId = entity.getZoneParentId();
        if (zoneParentId != null) {
            stmt.bindLong(8, zoneParentId);
        }
 
        String zoneParent = entity.getZoneParent();
        if (zoneParent != null) {
            stmt.bindString(9, zoneParent);
        }
        stmt.bindLong(10, entity.getCurrencyId());
        stmt.bindString(11, entity.getCurrencyName());
        stmt.bindString(12, entity.getCurrencyAbbreb());
        stmt.bindLong(13, entity.getState());
    }

    @Override
    protected final void attachEntity(Zone entity) {
        // The base attach runs first, then the entity gets the session from the constructor, which
        // may be null.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull because the key type is nullable and a primitive getter cannot report
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Zone readEntity(Cursor cursor, int offset) {
        // Column k of this entity is read at offset + k. For example, with offset 2, zoneParentId
        // (ordinal 7) comes from column 9. Each nullable column is checked with isNull first so
        // that null survives instead of becoming a primitive value.
        Zone entity = new Zone(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // zoneId
            cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // descript
            cursor.getShort(offset + 3) != 0, // seleccionable
            cursor.getShort(offset + 4) != 0, // editable
            cursor.getInt(offset + 5), // countryId
            cursor.getString(offset + 6), // countryName
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // zoneParentId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // zoneParent
            cursor.getShort(offset + 9), // currencyId
            cursor.getString(offset + 10), // currencyName
            cursor.getString(offset + 11), // currencyAbbreb
            cursor.getShort(offset + 12) // state
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Zone entity, int offset) {
        // Refills an existing instance through setters, using the same offsets and null handling
        // as the constructor form.
        entity.setZoneId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setDescript(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSeleccionable(cursor.getShort(offset + 3) != 0);
        entity.setEditable(cursor.getShort(offset + 4) != 0);
        entity.setCountryId(cursor.getInt(offset + 5));
        entity.setCountryName(cursor.getString(offset + 6));
        entity.setZoneParentId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setZoneParent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCurrencyId(cursor.getShort(offset + 9));
        entity.setCurrencyName(cursor.getString(offset + 10));
        entity.setCurrencyAbbreb(cursor.getString(offset + 11));
        entity.setState(cursor.getShort(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Zone entity, long rowId) {
        // Stores SQLite's row id as the key. For a zone inserted with a null id, this is the id
        // SQLite assigned.
        entity.setZoneId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Zone entity) {
        if(entity != null) {
            return entity.getZoneId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Zone entity) {
        // A zone counts as keyed once zoneId is non-null, for example after updateKeyAfterInsert
        // has run.
        return entity.getZoneId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that Zone instances may be changed in place, as the setter-based
        // readEntity does.
        return true;
    }

}
