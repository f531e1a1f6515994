/*
 * Maps Address entities to the ADDRESS SQLite table for greenDAO. Properties fixes each column's
 * ordinal, Java type, field name and column name, and createTable and dropTable manage the schema.
 * Both bindValues overloads write an entity into statement parameters numbered ordinal + 1, and
 * both readEntity methods read cursor columns at offset + ordinal. nClientAddressId is the Long
 * key: it may be null before insert, and updateKeyAfterInsert stores the row id SQLite assigns.
 * Column order must stay identical across Properties, the CREATE TABLE text and every bind and
 * read method.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import omsv.luxorservices.appclient.data.entities.Address;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AddressDao extends AbstractDao<Address, Long>
{

    public static final String TABLENAME = "ADDRESS";

    /**
     * Properties of entity Address.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties
    {
        /**
         * The boolean marks the primary key. Primitive types such as double, long and short go
         * with NOT NULL columns, while boxed Long and Short go with columns that allow NULL.
         */
        public static final Property NClientAddressId = new Property(0, Long.class, "nClientAddressId", true, "N_CLIENT_ADDRESS_ID");
        public static final Property NLat = new Property(1, double.class, "nLat", false, "N_LAT");
        public static final Property NLng = new Property(2, double.class, "nLng", false, "N_LNG");
        public static final Property NClientId = new Property(3, long.class, "nClientId", false, "N_CLIENT_ID");
        public static final Property SDescript = new Property(4, String.class, "sDescript", false, "S_DESCRIPT");
        public static final Property NClientAddressTypeId = new Property(5, short.class, "nClientAddressTypeId", false, "N_CLIENT_ADDRESS_TYPE_ID");
        public static final Property SClientAddressType = new Property(6, String.class, "sClientAddressType", false, "S_CLIENT_ADDRESS_TYPE");
        public static final Property SAlias = new Property(7, String.class, "sAlias", false, "S_ALIAS");
        public static final Property SNro = new Property(8, String.class, "sNro", false, "S_NRO");
        public static final Property SReference = new Property(9, String.class, "sReference", false, "S_REFERENCE");
        public static final Property NState = new Property(10, Short.class, "nState", false, "N_STATE");
    }

    /**
     * This is set only by the two-argument constructor. With the one-argument constructor it stays
     * null, and attachEntity then hands null to entities.
     */
    private DaoSession daoSession;


    public AddressDao(DaoConfig config) {
        super(config);
    }

    public AddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space inside the clause keeps the concatenated SQL valid when the clause is
        // present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite a column declared INTEGER PRIMARY KEY aliases the rowid. Inserting with a NULL
        // id therefore makes SQLite choose the id, which is the rowId later passed to
        // updateKeyAfterInsert.
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS\" (" +
                "\"N_CLIENT_ADDRESS_ID\" INTEGER PRIMARY KEY ," + // 0: nClientAddressId
                "\"N_LAT\" REAL NOT NULL ," + // 1: nLat
                "\"N_LNG\" REAL NOT NULL ," + // 2: nLng
                "\"N_CLIENT_ID\" INTEGER NOT NULL ," + // 3: nClientId
                "\"S_DESCRIPT\" TEXT NOT NULL ," + // 4: sDescript
                "\"N_CLIENT_ADDRESS_TYPE_ID\" INTEGER NOT NULL ," + // 5: nClientAddressTypeId
                "\"S_CLIENT_ADDRESS_TYPE\" TEXT NOT NULL ," + // 6: sClientAddressType
                "\"S_ALIAS\" TEXT NOT NULL ," + // 7: sAlias
                "\"S_NRO\" TEXT," + // 8: sNro
                "\"S_REFERENCE\" TEXT," + // 9: sReference
                "\"N_STATE\" INTEGER);"); // 10: nState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Address entity) {
        // Clearing first makes every parameter skipped below NULL. Without it, a reused statement
        // would keep the previous entity's value wherever the current field is null.
        stmt.clearBindings();

        Long nClientAddressId = entity.getNClientAddressId();
        // A null id is left unbound, so it is inserted as NULL and SQLite assigns the key.
        if (nClientAddressId != null) {
            stmt.bindLong(1, nClientAddressId);
        }
        stmt.bindDouble(2, entity.getNLat());
        stmt.bindDouble(3, entity.getNLng());
        stmt.bindLong(4, entity.getNClientId());
        // sDescript, sClientAddressType and sAlias are bound without a null check, in line with
        // their NOT NULL columns.
        stmt.bindString(5, entity.getSDescript());
        stmt.bindLong(6, entity.getNClientAddressTypeId());
        stmt.bindString(7, entity.getSClientAddressType());
        stmt.bindString(8, entity.getSAlias());
 
        String sNro = entity.getSNro();
        if (sNro != null) {
            stmt.bindString(9, sNro);
        }
 
        String sReference = entity.getSReference();
        if (sReference != null) {
            stmt.bindString(10, sReference);
        }
 
        Short nState = entity.getNState();
        if (nState != null) {
            // The Short is widened to long for binding into the INTEGER column, and readEntity
            // reads it back with getShort.
            stmt.bindLong(11, nState);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Address entity) {
        // This overload does the same binding for the platform SQLiteStatement type, so any column
        // change has to be made in both overloads.
        stmt.clearBindings();

        Long nClientAddressId = entity.getNClientAddressId();
        if (nClientAddressId != null) {
            stmt.bindLong(1, nClientAddressId);
        }
        stmt.bindDouble(2, entity.getNLat());
        stmt.bindDouble(3, entity.getNLng());
        stmt.bindLong(4, entity.getNClientId());
        // SQLiteStatement.bindString throws IllegalArgumentException on null, so these three
        // strings must be set before an Address is saved.
        stmt.bindString(5, entity.getSDescript());
        stmt.bindLong(6, entity.getNClientAddressTypeId());
        stmt.bindString(7, entity.getSClientAddressType());
        stmt.bindString(8, entity.getSAlias());
 
        String sNro = entity.getSNro();
        if (sNro != null) {
            stmt.bindString(9, sNro);
        }
 
        String sReference = entity.getSReference();
        if (sReference != null) {
            stmt.bindString(10, sReference);
        }
 
        Short nState = entity.getNState();
        if (nState != null) {
            stmt.bindLong(11, nState);
        }
    }

    @Override
    protected final void attachEntity(Address entity) {
        super.attachEntity(entity);
        // After the base class attaches the entity, it receives this DAO's session, which is null
        // if none was supplied.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset is read, and SQL NULL comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Address readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so with offset 3, nLat is read
        // from column 4 and nState from column 13. Only the nullable columns are tested with
        // isNull, while the NOT NULL ones go straight into the constructor in column order.
        Address entity = new Address(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // nClientAddressId
            cursor.getDouble(offset + 1), // nLat
            cursor.getDouble(offset + 2), // nLng
            cursor.getLong(offset + 3), // nClientId
            cursor.getString(offset + 4), // sDescript
            cursor.getShort(offset + 5), // nClientAddressTypeId
            cursor.getString(offset + 6), // sClientAddressType
            cursor.getString(offset + 7), // sAlias
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sNro
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sReference
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) // nState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Address entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same column positions
        // as the constructor form above.
        entity.setNClientAddressId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNLat(cursor.getDouble(offset + 1));
        entity.setNLng(cursor.getDouble(offset + 2));
        entity.setNClientId(cursor.getLong(offset + 3));
        entity.setSDescript(cursor.getString(offset + 4));
        entity.setNClientAddressTypeId(cursor.getShort(offset + 5));
        entity.setSClientAddressType(cursor.getString(offset + 6));
        entity.setSAlias(cursor.getString(offset + 7));
        entity.setSNro(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSReference(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNState(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Address entity, long rowId) {
        // The row id becomes the key because N_CLIENT_ADDRESS_ID aliases the rowid. For rowId 42,
        // nClientAddressId is set to 42 and 42 is returned.
        entity.setNClientAddressId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Address entity) {
        // getKey accepts a null entity and returns null. hasKey below calls the getter directly
        // and so needs a non-null entity.
        if(entity != null) {
            return entity.getNClientAddressId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Address entity) {
        return entity.getNClientAddressId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
