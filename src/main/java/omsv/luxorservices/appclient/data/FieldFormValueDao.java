/*
 * Maps FieldFormValue entities to the FIELD_FORM_VALUE table through greenDAO's AbstractDao, one
 * column per property in a fixed sixteen-column order. Unlike FIELD_FORM, the key is a nullable
 * Long on an AUTOINCREMENT column, so SQLite assigns it when an entity is inserted without one,
 * and updateKeyAfterInsert writes it back. The value itself can be held in sValue, nValue, dValue
 * or bValue, each nullable and stored as NULL when absent. The shared daoSession is only handed to
 * entities on attach; there are no join or relationship queries here.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import omsv.luxorservices.appclient.data.entities.FieldFormValue;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FIELD_FORM_VALUE".
*/
public class FieldFormValueDao extends AbstractDao<FieldFormValue, Long> {

    public static final String TABLENAME = "FIELD_FORM_VALUE";

    /**
     * Properties of entity FieldFormValue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property is a Long, not a primitive, so null means the entity has no id yet; the
         * column name is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NFieldForm = new Property(1, long.class, "nFieldForm", false, "N_FIELD_FORM");
        public final static Property NConsecId = new Property(2, short.class, "nConsecId", false, "N_CONSEC_ID");
        public final static Property NExtCode = new Property(3, long.class, "nExtCode", false, "N_EXT_CODE");
        public final static Property NFormId = new Property(4, long.class, "nFormId", false, "N_FORM_ID");
        public final static Property NMetaId = new Property(5, long.class, "nMetaId", false, "N_META_ID");
        /**
         * Ordinals fix each column's position, and bindValues uses ordinal plus one; for example,
         * NMetaOptionId at ordinal 6 binds to index 7.
         */
        public final static Property NMetaOptionId = new Property(6, Long.class, "nMetaOptionId", false, "N_META_OPTION_ID");
        public final static Property NMetaTypeId = new Property(7, short.class, "nMetaTypeId", false, "N_META_TYPE_ID");
        public final static Property SValue = new Property(8, String.class, "sValue", false, "S_VALUE");
        public final static Property NValue = new Property(9, Long.class, "nValue", false, "N_VALUE");
        /**
         * Dates are kept as INTEGER milliseconds since the epoch, written with getTime and read
         * back with new Date(long).
         */
        public final static Property DValue = new Property(10, java.util.Date.class, "dValue", false, "D_VALUE");
        /**
         * A nullable Boolean gives three states: NULL, 0 for false or 1 for true.
         */
        public final static Property BValue = new Property(11, Boolean.class, "bValue", false, "B_VALUE");
        public final static Property NState = new Property(12, short.class, "nState", false, "N_STATE");
        public final static Property SLabel = new Property(13, String.class, "sLabel", false, "S_LABEL");
        public final static Property SName = new Property(14, String.class, "sName", false, "S_NAME");
        public final static Property SDescript = new Property(15, String.class, "sDescript", false, "S_DESCRIPT");
    }

    /**
     * Only the two-argument constructor sets this, and it is passed to each entity in
     * attachEntity; the one-argument constructor leaves it null.
     */
    private DaoSession daoSession;


    public FieldFormValueDao(DaoConfig config) {
        super(config);
    }
    
    public FieldFormValueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite pick an id larger than any it has used for this table when
        // _id is left NULL. The NOT NULL columns match the primitive properties, and the other
        // columns match the properties bindValues may skip.
        db.execSQL("CREATE TABLE " + constraint + "\"FIELD_FORM_VALUE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"N_FIELD_FORM\" INTEGER NOT NULL ," + // 1: nFieldForm
                "\"N_CONSEC_ID\" INTEGER NOT NULL ," + // 2: nConsecId
                "\"N_EXT_CODE\" INTEGER NOT NULL ," + // 3: nExtCode
                "\"N_FORM_ID\" INTEGER NOT NULL ," + // 4: nFormId
                "\"N_META_ID\" INTEGER NOT NULL ," + // 5: nMetaId
                "\"N_META_OPTION_ID\" INTEGER," + // 6: nMetaOptionId
                "\"N_META_TYPE_ID\" INTEGER NOT NULL ," + // 7: nMetaTypeId
                "\"S_VALUE\" TEXT," + // 8: sValue
                "\"N_VALUE\" INTEGER," + // 9: nValue
                "\"D_VALUE\" INTEGER," + // 10: dValue
                "\"B_VALUE\" INTEGER," + // 11: bValue
                "\"N_STATE\" INTEGER NOT NULL ," + // 12: nState
                "\"S_LABEL\" TEXT," + // 13: sLabel
                "\"S_NAME\" TEXT," + // 14: sName
                "\"S_DESCRIPT\" TEXT);"); // 15: sDescript
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FIELD_FORM_VALUE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FieldFormValue entity) {
        // Clearing first lets every property skipped below bind as NULL instead of keeping a value
        // from the previous entity on this reused statement.
        stmt.clearBindings();
 
        // Leaving the id unbound inserts NULL into _id, so SQLite assigns the key; a non-null id
        // is stored as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getNFieldForm());
        // nConsecId is a short widened to long for binding, and readEntity narrows it back with
        // getShort; nMetaTypeId and nState work the same way.
        stmt.bindLong(3, entity.getNConsecId());
        stmt.bindLong(4, entity.getNExtCode());
        stmt.bindLong(5, entity.getNFormId());
        stmt.bindLong(6, entity.getNMetaId());
 
        Long nMetaOptionId = entity.getNMetaOptionId();
        if (nMetaOptionId != null) {
            stmt.bindLong(7, nMetaOptionId);
        }
        stmt.bindLong(8, entity.getNMetaTypeId());
 
        String sValue = entity.getSValue();
        if (sValue != null) {
            stmt.bindString(9, sValue);
        }
 
        Long nValue = entity.getNValue();
        if (nValue != null) {
            stmt.bindLong(10, nValue);
        }
 
        // Stored as epoch milliseconds; for example, a Date one second after the epoch is stored
        // as 1000.
        java.util.Date dValue = entity.getDValue();
        if (dValue != null) {
            stmt.bindLong(11, dValue.getTime());
        }
 
        Boolean bValue = entity.getBValue();
        if (bValue != null) {
            // true binds 1 and false binds 0. Null binds nothing, so the column stays NULL and
            // reads back as null rather than false.
            stmt.bindLong(12, bValue ? 1L: 0L);
        }
        stmt.bindLong(13, entity.getNState());
 
        String sLabel = entity.getSLabel();
        if (sLabel != null) {
            stmt.bindString(14, sLabel);
        }
 
        String sName = entity.getSName();
        if (sName != null) {
            stmt.bindString(15, sName);
        }
 
        String sDescript = entity.getSDescript();
        if (sDescript != null) {
            stmt.bindString(16, sDescript);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FieldFormValue entity) {
        // Does the same binding as the DatabaseStatement overload, but for the Android
        // SQLiteStatement type; both must keep identical indexes and null handling.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getNFieldForm());
        stmt.bindLong(3, entity.getNConsecId());
        stmt.bindLong(4, entity.getNExtCode());
        stmt.bindLong(5, entity.getNFormId());
        stmt.bindLong(6, entity.getNMetaId());
 
        Long nMetaOptionId = entity.getNMetaOptionId();
        if (nMetaOptionId != null) {
            stmt.bindLong(7, nMetaOptionId);
        }
        stmt.bindLong(8, entity.getNMetaTypeId());
 
        String sValue = entity.getSValue();
        if (sValue != null) {
            stmt.bindString(9, sValue);
        }
 
        Long nValue = entity.getNValue();
        if (nValue != null) {
            stmt.bindLong(10, nValue);
        }
 
        java.util.Date dValue = entity.getDValue();
        if (dValue != null) {
            stmt.bindLong(11, dValue.getTime());
        }
 
        Boolean bValue = entity.getBValue();
        if (bValue != null) {
            stmt.bindLong(12, bValue ? 1L: 0L);
        }
        stmt.bindLong(13, entity.getNState());
 
        String sLabel = entity.getSLabel();
        if (sLabel != null) {
            stmt.bindString(14, sLabel);
        }
 
        String sName = entity.getSName();
        if (sName != null) {
            stmt.bindString(15, sName);
        }
 
        String sDescript = entity.getSDescript();
        if (sDescript != null) {
            stmt.bindString(16, sDescript);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void attachEntity(FieldFormValue entity) {
        super.attachEntity(entity);
        // The session lets the entity reach the session's DAOs later.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id rather than 0, which matches the Long key type.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FieldFormValue readEntity(Cursor cursor, int offset) {
        // The argument order must match the column order; offset lets the row begin inside a wider
        // cursor, so with offset 0 dValue comes from column 10.
        FieldFormValue entity = new FieldFormValue( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // nFieldForm
            cursor.getShort(offset + 2), // nConsecId
            cursor.getLong(offset + 3), // nExtCode
            cursor.getLong(offset + 4), // nFormId
            cursor.getLong(offset + 5), // nMetaId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // nMetaOptionId
            cursor.getShort(offset + 7), // nMetaTypeId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sValue
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // nValue
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // dValue
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // bValue
            cursor.getShort(offset + 12), // nState
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sLabel
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // sName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // sDescript
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FieldFormValue entity, int offset) {
        // Refills an existing instance from the same columns with the same null handling as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNFieldForm(cursor.getLong(offset + 1));
        entity.setNConsecId(cursor.getShort(offset + 2));
        entity.setNExtCode(cursor.getLong(offset + 3));
        entity.setNFormId(cursor.getLong(offset + 4));
        entity.setNMetaId(cursor.getLong(offset + 5));
        entity.setNMetaOptionId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setNMetaTypeId(cursor.getShort(offset + 7));
        entity.setSValue(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNValue(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setDValue(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        // A NULL column reads as null; otherwise any non-zero value reads as true.
        entity.setBValue(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setNState(cursor.getShort(offset + 12));
        entity.setSLabel(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSDescript(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FieldFormValue entity, long rowId) {
        // Writes back the id SQLite assigned, or the one that was bound, so later key-based calls
        // on this entity use the stored row's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FieldFormValue entity) {
        if(entity != null) {
            // A null entity gives a null key instead of an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FieldFormValue entity) {
        // An entity has a key only after an id was set on it or assigned by an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
