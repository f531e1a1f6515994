/*
 * Maps AddressType entities to the four-column ADDRESS_TYPE table for greenDAO. Properties holds
 * the column ordinals and names, and createTable and dropTable manage the schema. bindValues
 * writes parameters numbered ordinal + 1, and readEntity reads columns at offset + ordinal.
 * nClientAddressTypeId is a Long key filled from the row id after insert. Only sName is required,
 * while sDescript and nState may be null, and column order has to agree across every one of these
 * places.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import omsv.luxorservices.appclient.data.entities.AddressType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AddressTypeDao extends AbstractDao<AddressType, Long>
{

    public static final String TABLENAME = "ADDRESS_TYPE";

    /**
     * Properties of entity AddressType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties
    {
        /**
         * Ordinals 0 to 3 are the positions readEntity adds to offset, and the bind index is one
         * higher: for example, nState at ordinal 3 binds at parameter 4.
         */
        public static final Property NClientAddressTypeId = new Property(0, Long.class, "nClientAddressTypeId", true, "N_CLIENT_ADDRESS_TYPE_ID");
        public static final Property SName = new Property(1, String.class, "sName", false, "S_NAME");
        public static final Property SDescript = new Property(2, String.class, "sDescript", false, "S_DESCRIPT");
        public static final Property NState = new Property(3, Short.class, "nState", false, "N_STATE");
    }

    /**
     * This is set only by the two-argument constructor, so entities attached through a DAO built
     * with the one-argument constructor get a null session.
     */
    private DaoSession daoSession;


    public AddressTypeDao(DaoConfig config) {
        super(config);
    }

    public AddressTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes the id the rowid alias, so SQLite assigns a NULL id on insert.
        // S_NAME is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS_TYPE\" (" +
                "\"N_CLIENT_ADDRESS_TYPE_ID\" INTEGER PRIMARY KEY ," + // 0: nClientAddressTypeId
                "\"S_NAME\" TEXT NOT NULL ," + // 1: sName
                "\"S_DESCRIPT\" TEXT," + // 2: sDescript
                "\"N_STATE\" INTEGER);"); // 3: nState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AddressType entity) {
        // clearBindings makes the parameters skipped for a null id, sDescript or nState NULL,
        // rather than leaving a previous entity's values.
        stmt.clearBindings();

        Long nClientAddressTypeId = entity.getNClientAddressTypeId();
        if (nClientAddressTypeId != null) {
            stmt.bindLong(1, nClientAddressTypeId);
        }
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
    protected final void bindValues(SQLiteStatement stmt, AddressType entity) {
        stmt.clearBindings();

        Long nClientAddressTypeId = entity.getNClientAddressTypeId();
        if (nClientAddressTypeId != null) {
            stmt.bindLong(1, nClientAddressTypeId);
        }
        // sName is bound without a check, and SQLiteStatement.bindString throws
        // IllegalArgumentException on null, so sName must be set before saving, as its NOT NULL
        // column requires.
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
    protected final void attachEntity(AddressType entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AddressType readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 0 to 3 are read. The key, sDescript and nState are tested with
        // isNull so that SQL NULL becomes Java null, while sName is read directly.
        AddressType entity = new AddressType(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // nClientAddressTypeId
            cursor.getString(offset + 1), // sName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sDescript
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) // nState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AddressType entity, int offset) {
        // Refills an existing entity in place from the same column positions the constructor form
        // uses.
        entity.setNClientAddressTypeId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSName(cursor.getString(offset + 1));
        entity.setSDescript(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNState(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AddressType entity, long rowId) {
        // The rowid SQLite assigned is copied into the entity and returned as the key.
        entity.setNClientAddressTypeId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AddressType entity) {
        // getKey tolerates a null entity. hasKey below dereferences its argument and so needs a
        // non-null entity.
        if(entity != null) {
            return entity.getNClientAddressTypeId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AddressType entity) {
        return entity.getNClientAddressTypeId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
