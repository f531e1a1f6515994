/*
 * Maps ZonePoint entities to rows of the ZONE_POINT table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues writes an entity's four fields into
 * statement slots 1 to 4, and readEntity reads them back from cursor columns offset to offset + 3,
 * so both must follow the column order of createTable. After an insert, updateKeyAfterInsert
 * copies the new row id into the entity, and attachEntity links loaded entities to the session.
 * _queryZone_ZonePoint lists one zone's points through a query that is built once and then reused.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import omsv.luxorservices.appclient.data.entities.ZonePoint;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class ZonePointDao extends AbstractDao<ZonePoint, Long> {

    public static final String TABLENAME = "ZONE_POINT";

    /**
     * Properties of entity ZonePoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal 0 to 3 of each property matches cursor offset + ordinal and bind index
         * ordinal + 1; only ZonePointId is flagged as the primary key.
         */
        public final static Property ZonePointId = new Property(0, Long.class, "zonePointId", true, "ZONE_POINT_ID");
        public final static Property ZoneId = new Property(1, long.class, "zoneId", false, "ZONE_ID");
        public final static Property Lat = new Property(2, double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(3, double.class, "lng", false, "LNG");
    }

    private DaoSession daoSession;

    /**
     * Built lazily on first use and shared by all threads; creation is guarded by synchronized
     * (this).
     */
    private Query<ZonePoint> zone_ZonePointQuery;

    public ZonePointDao(DaoConfig config) {
        super(config);
    }

    public ZonePointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true gives CREATE TABLE IF NOT EXISTS "ZONE_POINT" (...), which
        // does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes ZONE_POINT_ID SQLite's rowid alias, so inserting a NULL id
        // lets SQLite assign one.
        db.execSQL("CREATE TABLE " + constraint + "\"ZONE_POINT\" (" + //
                "\"ZONE_POINT_ID\" INTEGER PRIMARY KEY ," + // 0: zonePointId
                "\"ZONE_ID\" INTEGER NOT NULL ," + // 1: zoneId
                "\"LAT\" REAL NOT NULL ," + // 2: lat
                "\"LNG\" REAL NOT NULL );"); // 3: lng
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZONE_POINT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZonePoint entity) {
        // The statement is reused, so without clearing, a null id would keep the previous entity's
        // value in slot 1.
        stmt.clearBindings();

        Long zonePointId = entity.getZonePointId();
        // When the id is null, slot 1 stays NULL so that SQLite generates the key.
        if (zonePointId != null) {
            stmt.bindLong(1, zonePointId);
        }
        stmt.bindLong(2, entity.getZoneId());
        stmt.bindDouble(3, entity.getLat());
        stmt.bindDouble(4, entity.getLng());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ZonePoint entity) {
        stmt.clearBindings();

        Long zonePointId = entity.getZonePointId();
        if (zonePointId != null) {
            stmt.bindLong(1, zonePointId);
        }
        stmt.bindLong(2, entity.getZoneId());
        stmt.bindDouble(3, entity.getLat());
        stmt.bindDouble(4, entity.getLng());
    }

    @Override
    protected final void attachEntity(ZonePoint entity) {
        super.attachEntity(entity);
        // daoSession is null when the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start, which lets the same cursor hold other
        // columns before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ZonePoint readEntity(Cursor cursor, int offset) {
        ZonePoint entity = new ZonePoint( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // zonePointId
            cursor.getLong(offset + 1), // zoneId
            cursor.getDouble(offset + 2), // lat
            cursor.getDouble(offset + 3) // lng
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ZonePoint entity, int offset) {
        // Overwrites every field of an existing instance instead of allocating a new one.
        entity.setZonePointId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setZoneId(cursor.getLong(offset + 1));
        entity.setLat(cursor.getDouble(offset + 2));
        entity.setLng(cursor.getDouble(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ZonePoint entity, long rowId) {
        // The row id is the key because the primary key column aliases the rowid.
        entity.setZonePointId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ZonePoint entity) {
        if(entity != null) {
            return entity.getZonePointId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZonePoint entity) {
        return entity.getZonePointId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the to-many relationship of Zone to its points. */
    public List<ZonePoint> _queryZone_ZonePoint(long zoneId) {
        synchronized (this) {
            if (zone_ZonePointQuery == null) {
                QueryBuilder<ZonePoint> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; its real value is set on each call.
                queryBuilder.where(Properties.ZoneId.eq(null));
                zone_ZonePointQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setParameter cannot race with
        // callers on other threads.
        Query<ZonePoint> query = zone_ZonePointQuery.forCurrentThread();
        query.setParameter(0, zoneId);
        return query.list();
    }

}
