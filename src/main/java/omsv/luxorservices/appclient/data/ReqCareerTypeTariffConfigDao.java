/*
 * Persists ReqCareerTypeTariffConfig rows in a four-column table keyed by an autoincremented id;
 * each row holds a zone id, a tariff config id and a request career type id. A new entity may
 * carry a null id. bindValues then leaves the key unbound so SQLite assigns one, and
 * updateKeyAfterInsert copies it back. The lookup method builds one parameterised query on first
 * use and reuses it to list the rows for a given request career type id.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import omsv.luxorservices.appclient.data.entities.ReqCareerTypeTariffConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "REQ_CAREER_TYPE_TARIFF_CONFIG".
*/
public class ReqCareerTypeTariffConfigDao extends AbstractDao<ReqCareerTypeTariffConfig, Long> {

    public static final String TABLENAME = "REQ_CAREER_TYPE_TARIFF_CONFIG";

    /**
     * Properties of entity ReqCareerTypeTariffConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only boxed key in these files: null marks an entity that has not been inserted yet,
         * which hasKey reports.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NZoneId = new Property(1, int.class, "nZoneId", false, "N_ZONE_ID");
        public final static Property NTariffConfigId = new Property(2, int.class, "nTariffConfigId", false, "N_TARIFF_CONFIG_ID");
        /**
         * The column the lookup query filters on; the table declares no foreign-key constraint for
         * it.
         */
        public final static Property NRequestCareerTypeId = new Property(3, long.class, "nRequestCareerTypeId", false, "N_REQUEST_CAREER_TYPE_ID");
    }

    private DaoSession daoSession;

    /**
     * Built by the first lookup call and shared afterwards; its creation is guarded by this
     * object's monitor.
     */
    private Query<ReqCareerTypeTariffConfig> reqCareerType_TariffConfigListsQuery;

    public ReqCareerTypeTariffConfigDao(DaoConfig config) {
        super(config);
    }
    
    public ReqCareerTypeTariffConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"REQ_CAREER_TYPE_TARIFF_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"N_ZONE_ID\" INTEGER NOT NULL ," + // 1: nZoneId
                "\"N_TARIFF_CONFIG_ID\" INTEGER NOT NULL ," + // 2: nTariffConfigId
                "\"N_REQUEST_CAREER_TYPE_ID\" INTEGER NOT NULL );"); // 3: nRequestCareerTypeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REQ_CAREER_TYPE_TARIFF_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReqCareerTypeTariffConfig entity) {
        // Clearing first means an unbound id reaches SQLite as NULL, and the AUTOINCREMENT key
        // then receives a fresh value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getNZoneId());
        stmt.bindLong(3, entity.getNTariffConfigId());
        stmt.bindLong(4, entity.getNRequestCareerTypeId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReqCareerTypeTariffConfig entity) {
        // Binds each column exactly as the DatabaseStatement overload does.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getNZoneId());
        stmt.bindLong(3, entity.getNTariffConfigId());
        stmt.bindLong(4, entity.getNRequestCareerTypeId());
    }

    @Override
    protected final void attachEntity(ReqCareerTypeTariffConfig entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is tested for NULL first, because a row that has not been stored yet has no id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ReqCareerTypeTariffConfig readEntity(Cursor cursor, int offset) {
        ReqCareerTypeTariffConfig entity = new ReqCareerTypeTariffConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // nZoneId
            cursor.getInt(offset + 2), // nTariffConfigId
            cursor.getLong(offset + 3) // nRequestCareerTypeId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ReqCareerTypeTariffConfig entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNZoneId(cursor.getInt(offset + 1));
        entity.setNTariffConfigId(cursor.getInt(offset + 2));
        entity.setNRequestCareerTypeId(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ReqCareerTypeTariffConfig entity, long rowId) {
        // Copies the assigned row id into the entity; an insert that got row id 42 leaves getId()
        // returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ReqCareerTypeTariffConfig entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReqCareerTypeTariffConfig entity) {
        // An entity with a null id has not been stored yet.
        return entity.getId() != null;
    }

    /** Internal query for the tariff configs of one request career type. */
    public List<ReqCareerTypeTariffConfig> _queryReqCareerType_TariffConfigLists(long nRequestCareerTypeId) {
        // The lock covers only the one-time build, so two first callers cannot both construct and
        // assign the query.
        synchronized (this) {
            if (reqCareerType_TariffConfigListsQuery == null) {
                QueryBuilder<ReqCareerTypeTariffConfig> queryBuilder = queryBuilder();
                // eq(null) only creates placeholder parameter 0; the real id is set on each call
                // below.
                queryBuilder.where(Properties.NRequestCareerTypeId.eq(null));
                reqCareerType_TariffConfigListsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread copy, so setting its parameter does not disturb
        // other threads using the shared query.
        Query<ReqCareerTypeTariffConfig> query = reqCareerType_TariffConfigListsQuery.forCurrentThread();
        query.setParameter(0, nRequestCareerTypeId);
        // Calling with 7 lists only the rows whose N_REQUEST_CAREER_TYPE_ID is 7. When no row
        // matches, the list is empty.
        return query.list();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets updateKeyAfterInsert and the filling readEntity change entities after creation.
        return true;
    }
    
}
