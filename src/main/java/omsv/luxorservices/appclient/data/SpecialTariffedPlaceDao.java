/*
 * Maps SpecialTariffedPlace objects to rows of the SPECIAL_TARIFFED_PLACE SQLite table through
 * greenDAO's AbstractDao, which calls these overrides to create, bind, read and key rows. The
 * primary key nSpecialTariffedPlaceId is a primitive long that the entity supplies itself, with no
 * auto-increment. Four double fields are stored as REAL columns and read back with getDouble. The
 * seven columns keep one order across Properties ordinals 0 to 6, the CREATE TABLE list, bind
 * indexes 1 to 7 and cursor offsets 0 to 6. No relation queries are defined; loading and saving go
 * through the inherited AbstractDao methods.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import omsv.luxorservices.appclient.data.entities.SpecialTariffedPlace;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SPECIAL_TARIFFED_PLACE".
*/
public class SpecialTariffedPlaceDao extends AbstractDao<SpecialTariffedPlace, Long> {

    public static final String TABLENAME = "SPECIAL_TARIFFED_PLACE";

    /**
     * Properties of entity SpecialTariffedPlace.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key; each ordinal gives the cursor position relative to the offset that
         * readKey and readEntity receive.
         */
        public final static Property NSpecialTariffedPlaceId = new Property(0, long.class, "nSpecialTariffedPlaceId", true, "N_SPECIAL_TARIFFED_PLACE_ID");
        public final static Property SName = new Property(1, String.class, "sName", false, "S_NAME");
        /**
         * Ordinals 2 to 5 are doubles, stored as REAL and bound with bindDouble at indexes 3 to 6.
         */
        public final static Property NValue = new Property(2, double.class, "nValue", false, "N_VALUE");
        public final static Property NRadius = new Property(3, double.class, "nRadius", false, "N_RADIUS");
        public final static Property NLat = new Property(4, double.class, "nLat", false, "N_LAT");
        public final static Property NLng = new Property(5, double.class, "nLng", false, "N_LNG");
        /**
         * A short in Java, kept in an INTEGER column; it is widened to long when bound and
         * narrowed back by getShort.
         */
        public final static Property NState = new Property(6, short.class, "nState", false, "N_STATE");
    }

    /**
     * Null when built with the one-argument constructor, and attachEntity then hands null to each
     * entity it attaches.
     */
    private DaoSession daoSession;


    public SpecialTariffedPlaceDao(DaoConfig config) {
        super(config);
    }
    
    public SpecialTariffedPlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is NOT NULL, so an insert fails if getSName returns null.
        db.execSQL("CREATE TABLE " + constraint + "\"SPECIAL_TARIFFED_PLACE\" (" +
                "\"N_SPECIAL_TARIFFED_PLACE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: nSpecialTariffedPlaceId
                "\"S_NAME\" TEXT NOT NULL ," + // 1: sName
                "\"N_VALUE\" REAL NOT NULL ," + // 2: nValue
                "\"N_RADIUS\" REAL NOT NULL ," + // 3: nRadius
                "\"N_LAT\" REAL NOT NULL ," + // 4: nLat
                "\"N_LNG\" REAL NOT NULL ," + // 5: nLng
                "\"N_STATE\" INTEGER NOT NULL );"); // 6: nState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPECIAL_TARIFFED_PLACE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SpecialTariffedPlace entity) {
        stmt.clearBindings();
        // The caller-supplied key is always bound; with INTEGER PRIMARY KEY it becomes the SQLite
        // row id.
        stmt.bindLong(1, entity.getNSpecialTariffedPlaceId());
        stmt.bindString(2, entity.getSName());
        stmt.bindDouble(3, entity.getNValue());
        stmt.bindDouble(4, entity.getNRadius());
        stmt.bindDouble(5, entity.getNLat());
        stmt.bindDouble(6, entity.getNLng());
        stmt.bindLong(7, entity.getNState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SpecialTariffedPlace entity) {
        stmt.clearBindings();
        // Same bindings as the DatabaseStatement overload; the two must stay in step, since either
        // may be used depending on the statement type.
        stmt.bindLong(1, entity.getNSpecialTariffedPlaceId());
        stmt.bindString(2, entity.getSName());
        stmt.bindDouble(3, entity.getNValue());
        stmt.bindDouble(4, entity.getNRadius());
        stmt.bindDouble(5, entity.getNLat());
        stmt.bindDouble(6, entity.getNLng());
        stmt.bindLong(7, entity.getNState());
    }

    @Override
    protected final void attachEntity(SpecialTariffedPlace entity) {
        super.attachEntity(entity);
        // Runs after the superclass attach so the entity is registered before it receives the
        // session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column can't be NULL, so no isNull check is needed here.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SpecialTariffedPlace readEntity(Cursor cursor, int offset) {
        // Arguments follow columns offset plus 0 to 6; with offset 7 in a joined row, for example,
        // the key is read from column 7 and nState from column 13.
        SpecialTariffedPlace entity = new SpecialTariffedPlace(
            cursor.getLong(offset + 0), // nSpecialTariffedPlaceId
            cursor.getString(offset + 1), // sName
            cursor.getDouble(offset + 2), // nValue
            cursor.getDouble(offset + 3), // nRadius
            cursor.getDouble(offset + 4), // nLat
            cursor.getDouble(offset + 5), // nLng
            cursor.getShort(offset + 6) // nState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SpecialTariffedPlace entity, int offset) {
        // Overwrites every field of an existing entity, using the same offsets as the
        // constructor-based overload.
        entity.setNSpecialTariffedPlaceId(cursor.getLong(offset + 0));
        entity.setSName(cursor.getString(offset + 1));
        entity.setNValue(cursor.getDouble(offset + 2));
        entity.setNRadius(cursor.getDouble(offset + 3));
        entity.setNLat(cursor.getDouble(offset + 4));
        entity.setNLng(cursor.getDouble(offset + 5));
        entity.setNState(cursor.getShort(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SpecialTariffedPlace entity, long rowId) {
        // rowId matches the key bound at index 1, because the key column is the row id.
        entity.setNSpecialTariffedPlaceId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SpecialTariffedPlace entity) {
        if(entity != null) {
            return entity.getNSpecialTariffedPlaceId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SpecialTariffedPlace entity) {
        // A primitive key is always present, so this DAO throws instead of reporting it.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
