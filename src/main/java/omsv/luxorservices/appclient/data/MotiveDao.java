/*
 * Maps Motive entities to and from rows of the MOTIVE table for the greenDAO base class, which
 * uses bindValues for writes and readEntity or readKey for reads. Only the key is required. The
 * description, type id and state columns all accept NULL, so each is null-checked when bound and
 * isNull-checked when read, with the two numbers carried as boxed Integers.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import omsv.luxorservices.appclient.data.entities.Motive;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MOTIVE".
*/
public class MotiveDao extends AbstractDao<Motive, Long> {

    public static final String TABLENAME = "MOTIVE";

    /**
     * Properties of entity Motive.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property NMotiveId = new Property(0, long.class, "nMotiveId", true, "N_MOTIVE_ID");
        /**
         * Ordinal 1 is the description, since MOTIVE has no name column; ordinals, CREATE TABLE
         * order and readEntity offsets must stay aligned.
         */
        public final static Property SDescript = new Property(1, String.class, "sDescript", false, "S_DESCRIPT");
        /**
         * Integer.class marks the type id and state as nullable, matching columns declared without
         * NOT NULL.
         */
        public final static Property NMotiveTypeId = new Property(2, Integer.class, "nMotiveTypeId", false, "N_MOTIVE_TYPE_ID");
        public final static Property NState = new Property(3, Integer.class, "nState", false, "N_STATE");
    }

    /**
     * Stays null after the one-argument constructor; attachEntity passes it to entities unchanged.
     */
    private DaoSession daoSession;


    public MotiveDao(DaoConfig config) {
        super(config);
    }
    
    public MotiveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Prefixes IF NOT EXISTS only when requested; without it, creating an existing table
        // raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MOTIVE\" (" + //
                "\"N_MOTIVE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: nMotiveId
                "\"S_DESCRIPT\" TEXT," + // 1: sDescript
                "\"N_MOTIVE_TYPE_ID\" INTEGER," + // 2: nMotiveTypeId
                "\"N_STATE\" INTEGER);"); // 3: nState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOTIVE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Motive entity) {
        // Clearing matters because each of the three nullable fields is skipped when null. A
        // skipped parameter must read as NULL rather than as a value left from an earlier bind.
        stmt.clearBindings();
 
        // The key is the only value bound unconditionally.
        stmt.bindLong(1, entity.getNMotiveId());
 
        String sDescript = entity.getSDescript();
        if (sDescript != null) {
            stmt.bindString(2, sDescript);
        }
 
        // A non-null Integer is unboxed and widened to long; a null one leaves parameter 3
        // unbound, so the column stores NULL.
        Integer nMotiveTypeId = entity.getNMotiveTypeId();
        if (nMotiveTypeId != null) {
            stmt.bindLong(3, nMotiveTypeId);
        }
 
        Integer nState = entity.getNState();
        if (nState != null) {
            stmt.bindLong(4, nState);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Motive entity) {
        // Mirror of the DatabaseStatement overload; both must keep the same parameter numbers.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getNMotiveId());
 
        String sDescript = entity.getSDescript();
        if (sDescript != null) {
            stmt.bindString(2, sDescript);
        }
 
        Integer nMotiveTypeId = entity.getNMotiveTypeId();
        if (nMotiveTypeId != null) {
            stmt.bindLong(3, nMotiveTypeId);
        }
 
        Integer nState = entity.getNState();
        if (nState != null) {
            stmt.bindLong(4, nState);
        }
    }

    @Override
    protected final void attachEntity(Motive entity) {
        super.attachEntity(entity);
        // Hands the stored session to the entity after the base class has registered it.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so with offset 4 it is read from
        // column 4.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Motive readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first, so a SQL NULL becomes a null String or
        // Integer rather than a read value. With offset 0 the state comes from column 3.
        Motive entity = new Motive( //
            cursor.getLong(offset + 0), // nMotiveId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sDescript
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // nMotiveTypeId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // nState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Motive entity, int offset) {
        // Refills an existing instance in the same column order and null handling as the
        // constructor call above.
        entity.setNMotiveId(cursor.getLong(offset + 0));
        entity.setSDescript(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNMotiveTypeId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setNState(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Motive entity, long rowId) {
        // N_MOTIVE_ID is an INTEGER PRIMARY KEY and thus the rowid, so the id returned by the
        // insert is the motive's key.
        entity.setNMotiveId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Motive entity) {
        if(entity != null) {
            // Boxes the primitive id, so only a null entity yields a null key.
            return entity.getNMotiveId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Motive entity) {
        // Any call throws this exception.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
