/*
 * Maps OptionValueDefaultRel entities to the OPTION_VALUE_DEFAULT_REL table for greenDAO.
 * Properties fixes each field's column index, createTable lays out the same six columns in that
 * order, and the bindValues and readEntity pairs copy fields to statement slots and back by those
 * positions. Nullable fields are left unbound on write and read back as null, while the two
 * primitive ids are written and read directly. Deep loading adds the matching META_OPTION row
 * through a cached LEFT JOIN. That join reads the session given to the two-argument constructor,
 * so deep queries need that constructor.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import omsv.luxorservices.appclient.data.entities.OptionValueDefaultRel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "OPTION_VALUE_DEFAULT_REL".
*/
public class OptionValueDefaultRelDao extends AbstractDao<OptionValueDefaultRel, Long> {

    public static final String TABLENAME = "OPTION_VALUE_DEFAULT_REL";

    /**
     * Properties of entity OptionValueDefaultRel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the primary key and uses the boxed Long, so a new entity may carry null until
         * its row is inserted.
         */
        public final static Property NMetaValueDefaultRelId = new Property(0, Long.class, "nMetaValueDefaultRelId", true, "N_META_VALUE_DEFAULT_REL_ID");
        /**
         * Primitive long fields match NOT NULL columns, and boxed types match nullable ones.
         */
        public final static Property NMetaOptionRelId = new Property(1, long.class, "nMetaOptionRelId", false, "N_META_OPTION_REL_ID");
        public final static Property NMetaId = new Property(2, long.class, "nMetaId", false, "N_META_ID");
        public final static Property NMetaOptionValueId = new Property(3, Long.class, "nMetaOptionValueId", false, "N_META_OPTION_VALUE_ID");
        public final static Property SValue = new Property(4, String.class, "sValue", false, "S_VALUE");
        public final static Property NState = new Property(5, Short.class, "nState", false, "N_STATE");
    }

    /**
     * Set only by the two-argument constructor; attachEntity, getSelectDeep and loadCurrentDeep
     * all read it.
     */
    private DaoSession daoSession;

    /**
     * Cached SELECT prefix, built on the first call of getSelectDeep and reused after that.
     */
    private String selectDeep;

    public OptionValueDefaultRelDao(DaoConfig config) {
        super(config);
    }
    
    public OptionValueDefaultRelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property indices and the bind and cursor positions
        // below; SQLite assigns a row id when N_META_VALUE_DEFAULT_REL_ID is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"OPTION_VALUE_DEFAULT_REL\" (" + //
                "\"N_META_VALUE_DEFAULT_REL_ID\" INTEGER PRIMARY KEY ," + // 0: nMetaValueDefaultRelId
                "\"N_META_OPTION_REL_ID\" INTEGER NOT NULL ," + // 1: nMetaOptionRelId
                "\"N_META_ID\" INTEGER NOT NULL ," + // 2: nMetaId
                "\"N_META_OPTION_VALUE_ID\" INTEGER," + // 3: nMetaOptionValueId
                "\"S_VALUE\" TEXT," + // 4: sValue
                "\"N_STATE\" INTEGER);"); // 5: nState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPTION_VALUE_DEFAULT_REL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OptionValueDefaultRel entity) {
        // Clearing first matters because the statement is reused: a nullable field skipped below
        // then goes in as NULL rather than the previous entity's value. Statement slots are
        // 1-based, so slot 1 holds property index 0.
        stmt.clearBindings();
 
        Long nMetaValueDefaultRelId = entity.getNMetaValueDefaultRelId();
        if (nMetaValueDefaultRelId != null) {
            stmt.bindLong(1, nMetaValueDefaultRelId);
        }
        stmt.bindLong(2, entity.getNMetaOptionRelId());
        stmt.bindLong(3, entity.getNMetaId());
 
        Long nMetaOptionValueId = entity.getNMetaOptionValueId();
        if (nMetaOptionValueId != null) {
            stmt.bindLong(4, nMetaOptionValueId);
        }
 
        String sValue = entity.getSValue();
        if (sValue != null) {
            stmt.bindString(5, sValue);
        }
 
        Short nState = entity.getNState();
        if (nState != null) {
            stmt.bindLong(6, nState);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OptionValueDefaultRel entity) {
        // Same binding as the DatabaseStatement overload, for the plain Android statement type.
        stmt.clearBindings();
 
        Long nMetaValueDefaultRelId = entity.getNMetaValueDefaultRelId();
        if (nMetaValueDefaultRelId != null) {
            stmt.bindLong(1, nMetaValueDefaultRelId);
        }
        stmt.bindLong(2, entity.getNMetaOptionRelId());
        stmt.bindLong(3, entity.getNMetaId());
 
        Long nMetaOptionValueId = entity.getNMetaOptionValueId();
        if (nMetaOptionValueId != null) {
            stmt.bindLong(4, nMetaOptionValueId);
        }
 
        String sValue = entity.getSValue();
        if (sValue != null) {
            stmt.bindString(5, sValue);
        }
 
        Short nState = entity.getNState();
        if (nState != null) {
            stmt.bindLong(6, nState);
        }
    }

    @Override
    protected final void attachEntity(OptionValueDefaultRel entity) {
        super.attachEntity(entity);
        // Gives the entity the session this DAO holds; with the one-argument constructor that
        // session is null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, and a NULL key column yields
        // null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OptionValueDefaultRel readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its property index; with offset 0, for instance, the
        // string value comes from column 4.
        OptionValueDefaultRel entity = new OptionValueDefaultRel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // nMetaValueDefaultRelId
            cursor.getLong(offset + 1), // nMetaOptionRelId
            cursor.getLong(offset + 2), // nMetaId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // nMetaOptionValueId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sValue
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) // nState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OptionValueDefaultRel entity, int offset) {
        // Refreshes an existing instance in place, using the same column positions as the
        // constructor path.
        entity.setNMetaValueDefaultRelId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNMetaOptionRelId(cursor.getLong(offset + 1));
        entity.setNMetaId(cursor.getLong(offset + 2));
        entity.setNMetaOptionValueId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNState(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OptionValueDefaultRel entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so later updates and deletes can
        // find the row.
        entity.setNMetaValueDefaultRelId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OptionValueDefaultRel entity) {
        if(entity != null) {
            return entity.getNMetaValueDefaultRelId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(OptionValueDefaultRel entity) {
        // A null id marks an entity whose row has not been inserted yet.
        return entity.getNMetaValueDefaultRelId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query for the entities with the given meta option rel id. */
    public List<OptionValueDefaultRel> _queryMetaOption_MetaOptionRel(long nMetaOptionRelId) {
        // The query is built once under the DAO's lock; eq(null) only reserves parameter 0, which
        // each call fills in below.
        synchronized (this) {
            if (metaOption_MetaOptionRelQuery == null) {
                QueryBuilder<OptionValueDefaultRel> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.NMetaOptionRelId.eq(null));
                metaOption_MetaOptionRelQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting the parameter does not
        // disturb calls on other threads.
        Query<OptionValueDefaultRel> query = metaOption_MetaOptionRelQuery.forCurrentThread();
        query.setParameter(0, nMetaOptionRelId);
        return query.list();
    }
    private Query<OptionValueDefaultRel> metaOption_MetaOptionRelQuery;

    /**
     * Builds SELECT with T's columns and T0's columns FROM OPTION_VALUE_DEFAULT_REL T LEFT JOIN
     * META_OPTION T0. The LEFT JOIN keeps rows whose N_META_OPTION_VALUE_ID is null or has no
     * match, and the trailing space lets callers append a WHERE clause directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');            
            SqlUtils.appendColumns(builder, "T0", daoSession.getMetaOptionDao().getAllColumns());            
            builder.append(" FROM OPTION_VALUE_DEFAULT_REL T");
            
            builder.append(" LEFT JOIN META_OPTION T0 ON T.\"N_META_OPTION_VALUE_ID\"=T0.\"N_META_OPTION_ID\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected OptionValueDefaultRel loadCurrentDeep(Cursor cursor, boolean lock) {
        // This table's own columns come first in each joined row, and the lock flag is passed
        // through unchanged.
        OptionValueDefaultRel entity = loadCurrent(cursor, 0, lock);
        // With the six columns in Properties, the META_OPTION columns start at cursor index 6.
        int offset = getAllColumns().length;
        entity.setMetaOptionValue(loadCurrentOther(daoSession.getMetaOptionDao(), cursor, offset));
 
        return entity;    
    }

    public OptionValueDefaultRel loadDeep(Long key) {
        // The WHERE clause built below assumes exactly one key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }
    
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key goes in as a bound string argument rather than being spliced into the SQL.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row yields null, and a second row raises IllegalStateException; the finally block
            // closes the cursor on every path.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load takes the identity scope itself.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new OptionValueDefaultRel objects. */
    public List<OptionValueDefaultRel> loadAllDeepFromCursor(Cursor cursor) {
        // The list is pre-sized to the row count; an empty cursor skips both the loop and the lock
        // and returns an empty list.
        int count = cursor.getCount();
        List<OptionValueDefaultRel> list = new ArrayList<OptionValueDefaultRel>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is held once for the whole batch, so each row loads with lock
                // false; unlock sits in finally so an exception while reading does not leave the
                // scope held.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<OptionValueDefaultRel> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Closes the cursor even if reading throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<OptionValueDefaultRel> queryDeep(String where, String... selectionArg) {
        // where is appended straight after the join, so it must bring its own keyword, e.g. WHERE
        // T.S_VALUE = ?, and refer to columns through the aliases T and T0.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
