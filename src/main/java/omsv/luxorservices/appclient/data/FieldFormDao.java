/*
 * Maps FieldForm entities to the FIELD_FORM table through greenDAO's AbstractDao, turning each
 * entity field into a column by position and back again. The Properties ordinals, the CREATE TABLE
 * column order, the bind indexes (ordinal plus one) and the cursor offsets all follow the same
 * ten-column order, so a change to one needs the same change in the others. The deep-load methods
 * join each row to FORM on N_FORM_ID and fill the entity's form in one query, using the FormDao
 * taken from the shared daoSession. The relationship query looks up a form's fields by nFormId and
 * keeps the built query for later calls.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import omsv.luxorservices.appclient.data.entities.FieldForm;
import omsv.luxorservices.appclient.data.entities.Form;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "FIELD_FORM".
*/
public class FieldFormDao extends AbstractDao<FieldForm, Long> {

    public static final String TABLENAME = "FIELD_FORM";

    /**
     * Properties of entity FieldForm.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the table and in the cursor. Only this key
         * column is marked as primary key, and it is a primitive long, so it can never be null.
         */
        public final static Property NFieldFormId = new Property(0, long.class, "nFieldFormId", true, "N_FIELD_FORM_ID");
        public final static Property NMetaId = new Property(1, long.class, "nMetaId", false, "N_META_ID");
        public final static Property NMetaTypeId = new Property(2, long.class, "nMetaTypeId", false, "N_META_TYPE_ID");
        public final static Property SLabel = new Property(3, String.class, "sLabel", false, "S_LABEL");
        public final static Property SName = new Property(4, String.class, "sName", false, "S_NAME");
        public final static Property SDescript = new Property(5, String.class, "sDescript", false, "S_DESCRIPT");
        public final static Property BRequired = new Property(6, boolean.class, "bRequired", false, "B_REQUIRED");
        public final static Property NState = new Property(7, short.class, "nState", false, "N_STATE");
        public final static Property NMetaParentId = new Property(8, Long.class, "nMetaParentId", false, "N_META_PARENT_ID");
        public final static Property NFormId = new Property(9, long.class, "nFormId", false, "N_FORM_ID");
    }

    /**
     * Only the two-argument constructor sets this. attachEntity hands it to entities, and the
     * deep-load SQL reads FormDao from it, so those paths need that constructor.
     */
    private DaoSession daoSession;


    /**
     * With this constructor daoSession stays null, so getSelectDeep would fail at
     * daoSession.getFormDao().
     */
    public FieldFormDao(DaoConfig config) {
        super(config);
    }
    
    public FieldFormDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key column is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, and the entity
        // always supplies it. The nullable columns here (S_LABEL, S_NAME, S_DESCRIPT,
        // N_META_PARENT_ID) are exactly the ones bindValues may leave unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"FIELD_FORM\" (" + //
                "\"N_FIELD_FORM_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: nFieldFormId
                "\"N_META_ID\" INTEGER NOT NULL ," + // 1: nMetaId
                "\"N_META_TYPE_ID\" INTEGER NOT NULL ," + // 2: nMetaTypeId
                "\"S_LABEL\" TEXT," + // 3: sLabel
                "\"S_NAME\" TEXT," + // 4: sName
                "\"S_DESCRIPT\" TEXT," + // 5: sDescript
                "\"B_REQUIRED\" INTEGER NOT NULL ," + // 6: bRequired
                "\"N_STATE\" INTEGER NOT NULL ," + // 7: nState
                "\"N_META_PARENT_ID\" INTEGER," + // 8: nMetaParentId
                "\"N_FORM_ID\" INTEGER NOT NULL );"); // 9: nFormId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FIELD_FORM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FieldForm entity) {
        // Statements are reused across entities, so clearing first makes any column skipped below
        // bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // The key is always bound, so an insert stores the entity's own nFieldFormId rather than
        // letting SQLite choose one.
        stmt.bindLong(1, entity.getNFieldFormId());
        stmt.bindLong(2, entity.getNMetaId());
        stmt.bindLong(3, entity.getNMetaTypeId());
 
        // A null string is simply not bound, which after clearBindings writes NULL into the
        // column.
        String sLabel = entity.getSLabel();
        if (sLabel != null) {
            stmt.bindString(4, sLabel);
        }
 
        String sName = entity.getSName();
        if (sName != null) {
            stmt.bindString(5, sName);
        }
 
        String sDescript = entity.getSDescript();
        if (sDescript != null) {
            stmt.bindString(6, sDescript);
        }
        // The boolean is stored as 1 or 0. readEntity turns it back with getShort != 0, so any
        // non-zero value reads as true.
        stmt.bindLong(7, entity.getBRequired() ? 1L: 0L);
        stmt.bindLong(8, entity.getNState());
 
        // nMetaParentId is the only nullable number. Null leaves slot 9 as NULL, and readEntity
        // maps NULL back to null.
        Long nMetaParentId = entity.getNMetaParentId();
        if (nMetaParentId != null) {
            stmt.bindLong(9, nMetaParentId);
        }
        stmt.bindLong(10, entity.getNFormId());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FieldForm entity) {
        // Does the same binding as the DatabaseStatement overload, but for the Android
        // SQLiteStatement type; both must keep identical indexes.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getNFieldFormId());
        stmt.bindLong(2, entity.getNMetaId());
        stmt.bindLong(3, entity.getNMetaTypeId());
 
        String sLabel = entity.getSLabel();
        if (sLabel != null) {
            stmt.bindString(4, sLabel);
        }
 
        String sName = entity.getSName();
        if (sName != null) {
            stmt.bindString(5, sName);
        }
 
        String sDescript = entity.getSDescript();
        if (sDescript != null) {
            stmt.bindString(6, sDescript);
        }
        stmt.bindLong(7, entity.getBRequired() ? 1L: 0L);
        stmt.bindLong(8, entity.getNState());
 
        Long nMetaParentId = entity.getNMetaParentId();
        if (nMetaParentId != null) {
            stmt.bindLong(9, nMetaParentId);
        }
        stmt.bindLong(10, entity.getNFormId());
    }

    /** @inheritdoc */
    @Override
    protected final void attachEntity(FieldForm entity) {
        super.attachEntity(entity);
        // Giving the entity the session lets it resolve its related objects later through the
        // session's DAOs.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row; offset lets the row start inside a wider joined
        // cursor.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FieldForm readEntity(Cursor cursor, int offset) {
        // The constructor's argument order must match the column order; for example, with offset
        // 10, sLabel is read from cursor column 13.
        FieldForm entity = new FieldForm( //
            cursor.getLong(offset + 0), // nFieldFormId
            cursor.getLong(offset + 1), // nMetaId
            cursor.getLong(offset + 2), // nMetaTypeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sLabel
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sDescript
            cursor.getShort(offset + 6) != 0, // bRequired
            cursor.getShort(offset + 7), // nState
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // nMetaParentId
            cursor.getLong(offset + 9) // nFormId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FieldForm entity, int offset) {
        // Refills an existing instance instead of creating one, reading the same columns with the
        // same null handling as the constructor form.
        entity.setNFieldFormId(cursor.getLong(offset + 0));
        entity.setNMetaId(cursor.getLong(offset + 1));
        entity.setNMetaTypeId(cursor.getLong(offset + 2));
        entity.setSLabel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSDescript(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBRequired(cursor.getShort(offset + 6) != 0);
        entity.setNState(cursor.getShort(offset + 7));
        entity.setNMetaParentId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setNFormId(cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FieldForm entity, long rowId) {
        // Copies the SQLite row id back into the entity; for this table it equals the nFieldFormId
        // that was bound on insert.
        entity.setNFieldFormId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FieldForm entity) {
        if(entity != null) {
            return entity.getNFieldFormId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FieldForm entity) {
        // This entity's key is a primitive that always has a value, so asking whether it has one
        // is rejected with an exception.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Holds the SELECT ... FROM ... LEFT JOIN prefix, built on first use and reused afterwards.
     */
    private String selectDeep;
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            // FieldForm's columns come first under alias T, then Form's under alias T0, which is
            // the layout loadCurrentDeep relies on. The LEFT JOIN keeps field rows that have no
            // form row, giving NULL form columns; the trailing space lets callers append a WHERE
            // clause directly.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getFormDao().getAllColumns());
            builder.append(" FROM FIELD_FORM T");
            builder.append(" LEFT JOIN FORM T0 ON T.\"N_FORM_ID\"=T0.\"N_FORM_ID\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Reads the FieldForm from the start of the row, then the Form from the columns right after
     * it; with ten FieldForm columns, the Form data starts at index 10. The form is set only when
     * one was produced, so an unmatched LEFT JOIN leaves the entity's form untouched.
     */
    protected FieldForm loadCurrentDeep(Cursor cursor, boolean lock) {
        FieldForm entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        Form form = loadCurrentOther(daoSession.getFormDao(), cursor, offset);
         if(form != null) {
            entity.setForm(form);
        }

        return entity;    
    }
    
    public FieldForm loadDeep(Long key) {
        // Checks that the entity has exactly one primary-key column, since the key is compared to
        // a single argument below.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the primary-key equality condition on alias T with a placeholder, which is bound
        // to the key's string form below.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, and more than one row raises IllegalStateException with the
            // count; in every case the finally block closes the cursor. lock is true because only
            // one entity is loaded and no outer identity-scope lock is held.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new FieldForm objects. */
    public List<FieldForm> loadAllDeepFromCursor(Cursor cursor) {
        // The cursor is not closed here; loadDeepAllAndCloseCursor closes it for callers that hand
        // it over.
        int count = cursor.getCount();
        List<FieldForm> list = new ArrayList<FieldForm>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and sized for count entries,
            // which is why each loadCurrentDeep call passes lock false. An empty cursor skips the
            // lock and returns an empty list.
            if (identityScope != null) {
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
    
    protected List<FieldForm> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<FieldForm> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the select prefix, so it must start with its own
        // keyword such as WHERE, and it may refer to the aliases T and T0.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    /**
     * Shared built query for the to-many lookup, created once under the DAO's lock.
     */
    private Query<FieldForm> form_FieldsListQuery;
    
    /** Internal query to resolve the "fieldsList" to-many relationship of Form. */
    public List<FieldForm> _queryForm_FieldsList(long nFormId) {
        synchronized (this) {
            if (form_FieldsListQuery == null) {
                QueryBuilder<FieldForm> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real form id is set on each call.
                queryBuilder.where(Properties.NFormId.eq(null));
                form_FieldsListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting the parameter does not
        // disturb another thread using the same cached query.
        Query<FieldForm> query = form_FieldsListQuery.forCurrentThread();
        query.setParameter(0, nFormId);
        return query.list();
    }

}
