/*
 * Maps Gender entities to and from rows of the GENDER table for the greenDAO base class. The base
 * class binds entity fields into statements through bindValues and rebuilds entities from cursor
 * rows through readEntity. Unlike the key and name, the state column is nullable here, so it
 * travels as a boxed Short that is null-checked on write and isNull-checked on read.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import omsv.luxorservices.appclient.data.entities.Gender;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GENDER".
*/
public class GenderDao extends AbstractDao<Gender, Long> {

    public static final String TABLENAME = "GENDER";

    /**
     * Properties of entity Gender.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property NGenderId = new Property(0, long.class, "nGenderId", true, "N_GENDER_ID");
        public final static Property SName = new Property(1, String.class, "sName", false, "S_NAME");
        public final static Property SDescript = new Property(2, String.class, "sDescript", false, "S_DESCRIPT");
        /**
         * Short.class rather than short.class marks the state as nullable, matching the N_STATE
         * column declared without NOT NULL.
         */
        public final static Property NState = new Property(3, Short.class, "nState", false, "N_STATE");
    }

    /**
     * Null when the one-argument constructor is used; attachEntity passes this value on to each
     * entity as it is.
     */
    private DaoSession daoSession;


    public GenderDao(DaoConfig config) {
        super(config);
    }
    
    public GenderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds IF NOT EXISTS only when asked, so a second create on an existing table succeeds
        // silently instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GENDER\" (" + //
                "\"N_GENDER_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: nGenderId
                "\"S_NAME\" TEXT NOT NULL ," + // 1: sName
                "\"S_DESCRIPT\" TEXT," + // 2: sDescript
                "\"N_STATE\" INTEGER);"); // 3: nState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENDER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Gender entity) {
        // Cleared first so that a null description or state leaves its parameter unbound, which
        // SQLite stores as NULL, instead of reusing a value left from an earlier bind.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getNGenderId());
        stmt.bindString(2, entity.getSName());
 
        String sDescript = entity.getSDescript();
        if (sDescript != null) {
            stmt.bindString(3, sDescript);
        }
 
        // A non-null Short is unboxed and widened to long; a null one leaves parameter 4 unbound.
        Short nState = entity.getNState();
        if (nState != null) {
            stmt.bindLong(4, nState);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Gender entity) {
        // Mirror of the DatabaseStatement overload; both must bind the same parameter for each
        // column.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getNGenderId());
        stmt.bindString(2, entity.getSName());
 
        String sDescript = entity.getSDescript();
        if (sDescript != null) {
            stmt.bindString(3, sDescript);
        }
 
        Short nState = entity.getNState();
        if (nState != null) {
            stmt.bindLong(4, nState);
        }
    }

    @Override
    protected final void attachEntity(Gender entity) {
        super.attachEntity(entity);
        // Links the entity to this DAO's session after the base class has registered it.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 of this entity's block holds the key; the offset shifts it when this table's
        // columns do not start the cursor.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Gender readEntity(Cursor cursor, int offset) {
        // Columns are read in table order from offset. A SQL NULL state becomes a null Short and
        // any other value is read with getShort, just as a NULL description becomes a null String.
        Gender entity = new Gender( //
            cursor.getLong(offset + 0), // nGenderId
            cursor.getString(offset + 1), // sName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sDescript
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) // nState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Gender entity, int offset) {
        // Refills an existing instance field by field, in the same column order and null handling
        // as the constructor call above.
        entity.setNGenderId(cursor.getLong(offset + 0));
        entity.setSName(cursor.getString(offset + 1));
        entity.setSDescript(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNState(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Gender entity, long rowId) {
        // N_GENDER_ID is an INTEGER PRIMARY KEY and so the rowid, which lets the insert's row id
        // serve as the entity's key.
        entity.setNGenderId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Gender entity) {
        if(entity != null) {
            // The primitive long id is boxed, so any non-null entity gives a non-null key and only
            // a null entity gives null.
            return entity.getNGenderId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Gender entity) {
        // Every call ends in this exception.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
