/*
 * Maps RequestCareerTypeForm objects to rows of the REQUEST_CAREER_TYPE_FORM SQLite table through
 * greenDAO's AbstractDao, which calls the overrides here to create, bind, read and key rows. One
 * column order runs through all of them: Properties ordinals 0 to 3, the CREATE TABLE column list,
 * the 1-based statement bind indexes and the cursor offsets all refer to the same four columns.
 * The id is nullable and auto-incremented, so an insert can leave it unbound and then store the
 * assigned row id back into the entity. A cached query, built once and then used as a per-thread
 * copy, lists every form row that points at a given nRequestCareerTypeId.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import omsv.luxorservices.appclient.data.entities.RequestCareerTypeForm;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "REQUEST_CAREER_TYPE_FORM".
*/
public class RequestCareerTypeFormDao extends AbstractDao<RequestCareerTypeForm, Long> {

    public static final String TABLENAME = "REQUEST_CAREER_TYPE_FORM";

    /**
     * Properties of entity RequestCareerTypeForm.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals must match column positions, because readEntity reads column offset plus
         * ordinal; reordering one side alone would shift every field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NFormId = new Property(1, long.class, "nFormId", false, "N_FORM_ID");
        public final static Property NZoneId = new Property(2, int.class, "nZoneId", false, "N_ZONE_ID");
        public final static Property NRequestCareerTypeId = new Property(3, long.class, "nRequestCareerTypeId", false, "N_REQUEST_CAREER_TYPE_ID");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands that null
     * to each loaded entity.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call of _queryReqCareerType_FormsLists and reused afterwards, so the SQL
     * is composed only once per DAO.
     */
    private Query<RequestCareerTypeForm> reqCareerType_FormsListsQuery;

    public RequestCareerTypeFormDao(DaoConfig config) {
        super(config);
    }
    
    public RequestCareerTypeFormDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REQUEST_CAREER_TYPE_FORM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"N_FORM_ID\" INTEGER NOT NULL ," + // 1: nFormId
                "\"N_ZONE_ID\" INTEGER NOT NULL ," + // 2: nZoneId
                "\"N_REQUEST_CAREER_TYPE_ID\" INTEGER NOT NULL );"); // 3: nRequestCareerTypeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REQUEST_CAREER_TYPE_FORM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RequestCareerTypeForm entity) {
        // Clearing first leaves index 1 as NULL when the id is null, and with AUTOINCREMENT SQLite
        // then picks a new row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Indexes 2 to 4 follow the column order of createTable, one above each property ordinal.
        stmt.bindLong(2, entity.getNFormId());
        stmt.bindLong(3, entity.getNZoneId());
        stmt.bindLong(4, entity.getNRequestCareerTypeId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RequestCareerTypeForm entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getNFormId());
        stmt.bindLong(3, entity.getNZoneId());
        stmt.bindLong(4, entity.getNRequestCareerTypeId());
    }

    @Override
    protected final void attachEntity(RequestCareerTypeForm entity) {
        super.attachEntity(entity);
        // Gives the entity the session so it can resolve its own relations later; this must follow
        // the superclass call, which registers the entity.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, for example 4 when another
        // entity's four columns come first in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RequestCareerTypeForm readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity; the other readEntity overload fills an existing one, so both must
        // read the same offsets.
        RequestCareerTypeForm entity = new RequestCareerTypeForm(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // nFormId
            cursor.getInt(offset + 2), // nZoneId
            cursor.getLong(offset + 3) // nRequestCareerTypeId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RequestCareerTypeForm entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNFormId(cursor.getLong(offset + 1));
        entity.setNZoneId(cursor.getInt(offset + 2));
        entity.setNRequestCareerTypeId(cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RequestCareerTypeForm entity, long rowId) {
        // rowId is the value SQLite assigned during the insert; writing it back makes the entity
        // usable for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RequestCareerTypeForm entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(RequestCareerTypeForm entity) {
        // Unlike getKey, this reads the id without a null check on the entity, so it expects a
        // non-null argument.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "reqCareerType_FormsList" to-many relationship of RequestCareerType. */
    public List<RequestCareerTypeForm> _queryReqCareerType_FormsLists(long nRequestCareerTypeId) {
        // Locking only the lazy build keeps two threads from building the query at once; later
        // calls skip the block.
        synchronized (this) {
            if (reqCareerType_FormsListsQuery == null) {
                QueryBuilder<RequestCareerTypeForm> queryBuilder = queryBuilder();
                // The null is a placeholder bound as parameter 0 on each call, so one built query
                // serves every id.
                queryBuilder.where(Properties.NRequestCareerTypeId.eq(null));
                reqCareerType_FormsListsQuery = queryBuilder.build();
            }
        }
        // The per-thread copy lets each thread set its own parameter without overwriting another
        // thread's value; for id 7 this lists rows whose N_REQUEST_CAREER_TYPE_ID is 7.
        Query<RequestCareerTypeForm> query = reqCareerType_FormsListsQuery.forCurrentThread();
        query.setParameter(0, nRequestCareerTypeId);
        return query.list();
    }

}
