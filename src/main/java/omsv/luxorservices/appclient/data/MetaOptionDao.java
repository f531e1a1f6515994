/*
 * Maps MetaOption rows of the META_OPTION table to entities and back, and adds two read paths
 * beyond the greenDAO base class. The first lists the options of one field form through a query
 * that is built once and reused with a new parameter on each call. The second is a deep load that
 * LEFT JOINs FIELD_FORM. It reads the option's columns first and the joined form's columns after
 * them from the same cursor row, then sets the form on the option. The deep paths reach the
 * FIELD_FORM DAO through the session, so they need the one given to the two-argument constructor.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import omsv.luxorservices.appclient.data.entities.FieldForm;
import omsv.luxorservices.appclient.data.entities.MetaOption;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "META_OPTION".
*/
public class MetaOptionDao extends AbstractDao<MetaOption, Long> {

    public static final String TABLENAME = "META_OPTION";

    /**
     * Properties of entity MetaOption.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property NMetaOptionId = new Property(0, long.class, "nMetaOptionId", true, "N_META_OPTION_ID");
        public final static Property SName = new Property(1, String.class, "sName", false, "S_NAME");
        public final static Property SDescript = new Property(2, String.class, "sDescript", false, "S_DESCRIPT");
        public final static Property SValue = new Property(3, String.class, "sValue", false, "S_VALUE");
        public final static Property NState = new Property(4, short.class, "nState", false, "N_STATE");
        /**
         * Links each option to a FIELD_FORM row; the deep select joins on this column and the
         * options-list query filters by it.
         */
        public final static Property NFieldFormId = new Property(5, long.class, "nFieldFormId", false, "N_FIELD_FORM_ID");
    }

    private DaoSession daoSession;

    /**
     * Built on the first call to _queryFieldForm_OptionsList and kept for later calls; it is
     * created while this DAO's monitor is held.
     */
    private Query<MetaOption> fieldForm_OptionsListQuery;

    public MetaOptionDao(DaoConfig config) {
        super(config);
    }
    
    public MetaOptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // N_FIELD_FORM_ID is declared NOT NULL but without a foreign key constraint, which is why
        // the deep select uses a LEFT JOIN that tolerates a missing field form.
        db.execSQL("CREATE TABLE " + constraint + "\"META_OPTION\" (" + //
                "\"N_META_OPTION_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: nMetaOptionId
                "\"S_NAME\" TEXT NOT NULL ," + // 1: sName
                "\"S_DESCRIPT\" TEXT," + // 2: sDescript
                "\"S_VALUE\" TEXT NOT NULL ," + // 3: sValue
                "\"N_STATE\" INTEGER NOT NULL ," + // 4: nState
                "\"N_FIELD_FORM_ID\" INTEGER NOT NULL );"); // 5: nFieldFormId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"META_OPTION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MetaOption entity) {
        // Cleared first so a null description leaves parameter 3 unbound, stored as NULL, instead
        // of keeping a value from an earlier use of the statement.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getNMetaOptionId());
        stmt.bindString(2, entity.getSName());
 
        String sDescript = entity.getSDescript();
        if (sDescript != null) {
            stmt.bindString(3, sDescript);
        }
        // Value, state and field-form id are bound with no null check, matching their NOT NULL
        // columns; the short state is widened to long.
        stmt.bindString(4, entity.getSValue());
        stmt.bindLong(5, entity.getNState());
        stmt.bindLong(6, entity.getNFieldFormId());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MetaOption entity) {
        // Mirror of the DatabaseStatement overload; parameter order and null handling must match
        // it exactly.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getNMetaOptionId());
        stmt.bindString(2, entity.getSName());
 
        String sDescript = entity.getSDescript();
        if (sDescript != null) {
            stmt.bindString(3, sDescript);
        }
        stmt.bindString(4, entity.getSValue());
        stmt.bindLong(5, entity.getNState());
        stmt.bindLong(6, entity.getNFieldFormId());
    }

    @Override
    protected final void attachEntity(MetaOption entity) {
        super.attachEntity(entity);
        // Passes the stored session on; a DAO built with the one-argument constructor hands over
        // null.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MetaOption readEntity(Cursor cursor, int offset) {
        // Reads columns in table order from offset, so with offset 0 the field-form id comes from
        // column 5. Only the description is checked for NULL.
        MetaOption entity = new MetaOption( //
            cursor.getLong(offset + 0), // nMetaOptionId
            cursor.getString(offset + 1), // sName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sDescript
            cursor.getString(offset + 3), // sValue
            cursor.getShort(offset + 4), // nState
            cursor.getLong(offset + 5) // nFieldFormId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MetaOption entity, int offset) {
        // Overwrites all six fields of an existing instance in the same order as the constructor
        // call above.
        entity.setNMetaOptionId(cursor.getLong(offset + 0));
        entity.setSName(cursor.getString(offset + 1));
        entity.setSDescript(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSValue(cursor.getString(offset + 3));
        entity.setNState(cursor.getShort(offset + 4));
        entity.setNFieldFormId(cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MetaOption entity, long rowId) {
        // N_META_OPTION_ID is an INTEGER PRIMARY KEY, so SQLite's rowid for the new row is the
        // option's id.
        entity.setNMetaOptionId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MetaOption entity) {
        if(entity != null) {
            // The id is a primitive long that gets boxed, so only a null entity yields a null key.
            return entity.getNMetaOptionId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MetaOption entity) {
        // Any call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the options list of a FieldForm. */
    public List<MetaOption> _queryFieldForm_OptionsList(long nFieldFormId) {
        // Locking on the DAO keeps two threads from each building the shared query at the same
        // time. Only the build is guarded, not the run.
        synchronized (this) {
            if (fieldForm_OptionsListQuery == null) {
                QueryBuilder<MetaOption> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; its real value is supplied through
                // setParameter before each run.
                queryBuilder.where(Properties.NFieldFormId.eq(null));
                fieldForm_OptionsListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance for the calling thread, so setting its parameter
        // does not change the value another thread is using.
        Query<MetaOption> query = fieldForm_OptionsListQuery.forCurrentThread();
        query.setParameter(0, nFieldFormId);
        return query.list();
    }

    /**
     * Cached SQL text of the joined select, built on the first getSelectDeep call.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Alias T carries META_OPTION's columns first and T0 carries FIELD_FORM's after them;
            // loadCurrentDeep depends on exactly this order.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // Requires the session from the two-argument constructor; with a null session this
            // call throws a NullPointerException.
            SqlUtils.appendColumns(builder, "T0", daoSession.getFieldFormDao().getAllColumns());
            builder.append(" FROM META_OPTION T");
            builder.append(" LEFT JOIN FIELD_FORM T0 ON T.\"N_FIELD_FORM_ID\"=T0.\"N_FIELD_FORM_ID\"");
            // The trailing space lets callers append a WHERE clause straight onto the cached text.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected MetaOption loadCurrentDeep(Cursor cursor, boolean lock) {
        // The option occupies the first getAllColumns().length cursor columns, six here, so the
        // joined form's columns start at index 6.
        MetaOption entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        FieldForm fieldForm = loadCurrentOther(daoSession.getFieldFormDao(), cursor, offset);
         // A LEFT JOIN row may carry no matching field form, so the relation is set only when
         // loadCurrentOther returns an entity.
         if(fieldForm != null) {
            entity.setFieldForm(fieldForm);
        }

        return entity;    
    }
 
    public MetaOption loadDeep(Long key) {
        // Rejects DAOs whose entity has more than one key column, since the WHERE below binds a
        // single value.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        // Copies the cached select so appending WHERE does not alter the cached string.
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test with a placeholder for the key column on alias T, matched by
        // the single-element keyArray below.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as text, so key 42 becomes the argument "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // An empty result gives null, and a result with more than one row is rejected with its
            // count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this path holds no identity-scope lock, unlike the bulk loader
            // below.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every exit, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new MetaOption objects. */
    public List<MetaOption> loadAllDeepFromCursor(Cursor cursor) {
        // Sizes the list to the row count. An empty cursor skips the loop and returns an empty
        // list without touching the identity scope.
        int count = cursor.getCount();
        List<MetaOption> list = new ArrayList<MetaOption>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole batch with room reserved for count
                // entries, so each row below loads with lock false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally releases the scope even if reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // The cursor is left open here; loadDeepAllAndCloseCursor is the variant that closes it.
        return list;
    }
    
    protected List<MetaOption> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<MetaOption> queryDeep(String where, String... selectionArg) {
        // where is appended directly after the cached select. It must therefore begin with WHERE
        // or another clause and name columns through the aliases T and T0, for example WHERE
        // T."N_STATE"=? with the argument "1".
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
