/*
 * Maps BusinessTypeZone rows, each pairing a zone id with a business type id under an
 * autoincrement _id key. It also runs the lookup that lists the zone rows of one business type.
 * Binding and reading follow the same layout as the other DAOs: ordinal n uses parameter n+1 and
 * cursor column offset+n. The lookup query is built once and cached in a field, and each call
 * takes a per-thread copy and sets its parameter.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import omsv.luxorservices.appclient.data.entities.BusinessTypeZone;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "BUSINESS_TYPE_ZONE".
 */
public class BusinessTypeZoneDao extends AbstractDao<BusinessTypeZone, Long> {

    public static final String TABLENAME = "BUSINESS_TYPE_ZONE";

    /**
     * Properties of entity BusinessTypeZone.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a boxed Long, so null means the row has not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NZoneId = new Property(1, int.class, "nZoneId", false, "N_ZONE_ID");
        public final static Property NBusinessTypeId = new Property(2, long.class, "nBusinessTypeId", false, "N_BUSINESS_TYPE_ID");
    }

    /**
     * Null when built with the one-argument constructor; attachEntity passes it to every entity.
     */
    private DaoSession daoSession;


    public BusinessTypeZoneDao(DaoConfig config) {
        super(config);
    }
    
    public BusinessTypeZoneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite assign a new increasing id when _id is bound as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BUSINESS_TYPE_ZONE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"N_ZONE_ID\" INTEGER NOT NULL ," + // 1: nZoneId
                "\"N_BUSINESS_TYPE_ID\" INTEGER NOT NULL );"); // 2: nBusinessTypeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUSINESS_TYPE_ZONE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BusinessTypeZone entity) {
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns the key on insert and
        // updateKeyAfterInsert copies it back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getNZoneId());
        stmt.bindLong(3, entity.getNBusinessTypeId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BusinessTypeZone entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getNZoneId());
        stmt.bindLong(3, entity.getNBusinessTypeId());
    }

    @Override
    protected final void attachEntity(BusinessTypeZone entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session after the base attach step.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads a nullable key, returning null rather than a number when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BusinessTypeZone readEntity(Cursor cursor, int offset) {
        BusinessTypeZone entity = new BusinessTypeZone( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // nZoneId
            cursor.getLong(offset + 2) // nBusinessTypeId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BusinessTypeZone entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNZoneId(cursor.getInt(offset + 1));
        entity.setNBusinessTypeId(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BusinessTypeZone entity, long rowId) {
        // Stores the SQLite-assigned rowid as the key. For example, an entity with id null that is
        // inserted as rowId 42 ends up with id 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BusinessTypeZone entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(BusinessTypeZone entity) {
        // True only once an id has been set, whether by the caller or after insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "businessType_ZoneList" to-many relationship of BusinessType. */
    public List<BusinessTypeZone> _queryBusinessType_ZoneLists(long nBusinessTypeId) {
        // The lock covers only the lazy build. This stops two threads from both seeing null and
        // building separate queries.
        synchronized (this) {
            if (businessType_ZoneListsQuery == null) {
                QueryBuilder<BusinessTypeZone> queryBuilder = queryBuilder();
                // eq(null) creates positional parameter 0 as a placeholder, which is filled in on
                // each call.
                queryBuilder.where(Properties.NBusinessTypeId.eq(null));
                businessType_ZoneListsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own Query instance, so setting the parameter here
        // cannot change a query another thread is running.
        Query<BusinessTypeZone> query = businessType_ZoneListsQuery.forCurrentThread();
        query.setParameter(0, nBusinessTypeId);
        // For example, nBusinessTypeId 5 lists every row whose N_BUSINESS_TYPE_ID is 5.
        return query.list();
    }

    private Query<BusinessTypeZone> businessType_ZoneListsQuery;

}
