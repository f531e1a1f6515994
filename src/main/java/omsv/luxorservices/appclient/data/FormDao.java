/*
 * Maps Form entities to and from rows of the FORM table for the greenDAO base class. The base
 * class calls bindValues to fill insert and update statements, and readEntity or readKey to turn
 * cursor rows back into objects. Four places share the same column positions: the Properties
 * ordinals, the CREATE TABLE column order, the 1-based statement parameters and the 0-based cursor
 * offsets. A column that is added or moved must change in all four together. The session given to
 * the two-argument constructor is stored and handed to each entity the base class attaches.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import omsv.luxorservices.appclient.data.entities.Form;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FORM".
*/
public class FormDao extends AbstractDao<Form, Long> {

    /**
     * Table name matching the one quoted in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "FORM";

    /**
     * Properties of entity Form.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the true flag. Each ordinal equals the column's
         * position in the table and in readEntity, so N_FORM_ID is read at offset + 0 and N_STATE
         * at offset + 6.
         */
        public final static Property NFormId = new Property(0, long.class, "nFormId", true, "N_FORM_ID");
        public final static Property SName = new Property(1, String.class, "sName", false, "S_NAME");
        public final static Property SDescript = new Property(2, String.class, "sDescript", false, "S_DESCRIPT");
        public final static Property STitle = new Property(3, String.class, "sTitle", false, "S_TITLE");
        public final static Property SInputConfig = new Property(4, String.class, "sInputConfig", false, "S_INPUT_CONFIG");
        public final static Property SOutputConfig = new Property(5, String.class, "sOutputConfig", false, "S_OUTPUT_CONFIG");
        public final static Property NState = new Property(6, short.class, "nState", false, "N_STATE");
    }

    /**
     * Stays null when the one-argument constructor is used, in which case attachEntity hands null
     * to each entity.
     */
    private DaoSession daoSession;


    public FormDao(DaoConfig config) {
        super(config);
    }
    
    public FormDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "FORM" and does
        // nothing on an existing table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FORM\" (" + //
                "\"N_FORM_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: nFormId
                "\"S_NAME\" TEXT NOT NULL ," + // 1: sName
                "\"S_DESCRIPT\" TEXT," + // 2: sDescript
                "\"S_TITLE\" TEXT NOT NULL ," + // 3: sTitle
                "\"S_INPUT_CONFIG\" TEXT," + // 4: sInputConfig
                "\"S_OUTPUT_CONFIG\" TEXT," + // 5: sOutputConfig
                "\"N_STATE\" INTEGER NOT NULL );"); // 6: nState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FORM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Form entity) {
        // Clearing first matters because nullable columns are skipped below when null. A skipped
        // parameter must stay unbound, which SQLite reads as NULL, rather than keep the previous
        // entity's value on a reused statement.
        stmt.clearBindings();
 
        // Parameters are 1-based, one above the property ordinal: nFormId (ordinal 0) goes to
        // parameter 1 and nState (ordinal 6) to parameter 7. sName and sTitle are bound without a
        // null check, matching their NOT NULL columns.
        stmt.bindLong(1, entity.getNFormId());
        stmt.bindString(2, entity.getSName());
 
        String sDescript = entity.getSDescript();
        if (sDescript != null) {
            stmt.bindString(3, sDescript);
        }
        stmt.bindString(4, entity.getSTitle());
 
        String sInputConfig = entity.getSInputConfig();
        if (sInputConfig != null) {
            stmt.bindString(5, sInputConfig);
        }
 
        String sOutputConfig = entity.getSOutputConfig();
        if (sOutputConfig != null) {
            stmt.bindString(6, sOutputConfig);
        }
        // The short state value is widened to long for binding and read back with getShort.
        stmt.bindLong(7, entity.getNState());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Form entity) {
        // Same binding as the DatabaseStatement overload but for a raw Android statement; the two
        // must stay identical in order and null handling.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getNFormId());
        stmt.bindString(2, entity.getSName());
 
        String sDescript = entity.getSDescript();
        if (sDescript != null) {
            stmt.bindString(3, sDescript);
        }
        stmt.bindString(4, entity.getSTitle());
 
        String sInputConfig = entity.getSInputConfig();
        if (sInputConfig != null) {
            stmt.bindString(5, sInputConfig);
        }
 
        String sOutputConfig = entity.getSOutputConfig();
        if (sOutputConfig != null) {
            stmt.bindString(6, sOutputConfig);
        }
        stmt.bindLong(7, entity.getNState());
    }

    @Override
    protected final void attachEntity(Form entity) {
        super.attachEntity(entity);
        // Gives the entity the stored session so it can reach other DAOs after being loaded or
        // inserted.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so with offset 7 in a wider cursor
        // it is read from column 7.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Form readEntity(Cursor cursor, int offset) {
        // Nullable text columns are tested with isNull so that a SQL NULL yields a Java null,
        // while sName and sTitle are read directly since their columns are NOT NULL. Columns are
        // read from offset upward in table order, so with offset 0 nState comes from column 6.
        Form entity = new Form( //
            cursor.getLong(offset + 0), // nFormId
            cursor.getString(offset + 1), // sName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sDescript
            cursor.getString(offset + 3), // sTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sInputConfig
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sOutputConfig
            cursor.getShort(offset + 6) // nState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Form entity, int offset) {
        // Overwrites every field of an existing instance in place, in the same column order and
        // null handling as the constructor call above.
        entity.setNFormId(cursor.getLong(offset + 0));
        entity.setSName(cursor.getString(offset + 1));
        entity.setSDescript(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSTitle(cursor.getString(offset + 3));
        entity.setSInputConfig(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSOutputConfig(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNState(cursor.getShort(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Form entity, long rowId) {
        // N_FORM_ID is declared INTEGER PRIMARY KEY, which SQLite makes the rowid, so the rowid
        // returned by the insert is the form's id.
        entity.setNFormId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Form entity) {
        if(entity != null) {
            // The id is a primitive long that gets boxed, so any non-null entity yields a non-null
            // key and only a null entity yields null.
            return entity.getNFormId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Form entity) {
        // Every call throws, so no caller can use this to ask whether a Form has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
