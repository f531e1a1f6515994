/*
 * Maps PaymentMethod entities to the PAYMENT_METHOD table for greenDAO. Properties, createTable,
 * bindValues and readEntity share one column order: slots 1 to 5 on write, and cursor offset plus
 * 0 to 4 on read. The id, name and state match NOT NULL columns and are written and read without
 * null checks, while the two URL fields are optional. After an insert, the id is written back into
 * the entity, and each attached entity receives the DAO's session.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import omsv.luxorservices.appclient.data.entities.PaymentMethod;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PAYMENT_METHOD".
*/
public class PaymentMethodDao extends AbstractDao<PaymentMethod, Long> {

    public static final String TABLENAME = "PAYMENT_METHOD";

    /**
     * Properties of entity PaymentMethod.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a primitive long, so it cannot be null, and readKey reads it without a null
         * check.
         */
        public final static Property NPaymentMethodId = new Property(0, long.class, "nPaymentMethodId", true, "N_PAYMENT_METHOD_ID");
        public final static Property SName = new Property(1, String.class, "sName", false, "S_NAME");
        public final static Property SUrl = new Property(2, String.class, "sUrl", false, "S_URL");
        public final static Property SThumbnailUrl = new Property(3, String.class, "sThumbnailUrl", false, "S_THUMBNAIL_URL");
        public final static Property NState = new Property(4, short.class, "nState", false, "N_STATE");
    }

    /**
     * Set only by the two-argument constructor and passed to each attached entity.
     */
    private DaoSession daoSession;


    public PaymentMethodDao(DaoConfig config) {
        super(config);
    }
    
    public PaymentMethodDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // N_STATE is NOT NULL to match the primitive short that readEntity reads back with
        // getShort.
        db.execSQL("CREATE TABLE " + constraint + "\"PAYMENT_METHOD\" (" + //
                "\"N_PAYMENT_METHOD_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: nPaymentMethodId
                "\"S_NAME\" TEXT NOT NULL ," + // 1: sName
                "\"S_URL\" TEXT," + // 2: sUrl
                "\"S_THUMBNAIL_URL\" TEXT," + // 3: sThumbnailUrl
                "\"N_STATE\" INTEGER NOT NULL );"); // 4: nState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAYMENT_METHOD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PaymentMethod entity) {
        // Clearing lets a null URL go in as NULL rather than a value left from the last entity.
        // S_NAME is bound unconditionally, so a PaymentMethod needs a non-null name before it is
        // written.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getNPaymentMethodId());
        stmt.bindString(2, entity.getSName());
 
        String sUrl = entity.getSUrl();
        if (sUrl != null) {
            stmt.bindString(3, sUrl);
        }
 
        String sThumbnailUrl = entity.getSThumbnailUrl();
        if (sThumbnailUrl != null) {
            stmt.bindString(4, sThumbnailUrl);
        }
        stmt.bindLong(5, entity.getNState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PaymentMethod entity) {
        // Same binding as the DatabaseStatement overload, for the plain Android statement type.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getNPaymentMethodId());
        stmt.bindString(2, entity.getSName());
 
        String sUrl = entity.getSUrl();
        if (sUrl != null) {
            stmt.bindString(3, sUrl);
        }
 
        String sThumbnailUrl = entity.getSThumbnailUrl();
        if (sThumbnailUrl != null) {
            stmt.bindString(4, sThumbnailUrl);
        }
        stmt.bindLong(5, entity.getNState());
    }

    @Override
    protected final void attachEntity(PaymentMethod entity) {
        super.attachEntity(entity);
        // Gives the entity the session this DAO holds; with the one-argument constructor that
        // session is null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no null check because the key column is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PaymentMethod readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its property index; with offset 0, for instance, the
        // thumbnail URL comes from column 3.
        PaymentMethod entity = new PaymentMethod( //
            cursor.getLong(offset + 0), // nPaymentMethodId
            cursor.getString(offset + 1), // sName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sThumbnailUrl
            cursor.getShort(offset + 4) // nState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PaymentMethod entity, int offset) {
        // Overwrites every field of the given instance, using the same positions as the
        // constructor path.
        entity.setNPaymentMethodId(cursor.getLong(offset + 0));
        entity.setSName(cursor.getString(offset + 1));
        entity.setSUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSThumbnailUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNState(cursor.getShort(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PaymentMethod entity, long rowId) {
        // Stores the row id SQLite reports after the insert back into the entity.
        entity.setNPaymentMethodId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PaymentMethod entity) {
        if(entity != null) {
            // The primitive id is boxed here, so this returns null only for a null entity.
            return entity.getNPaymentMethodId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PaymentMethod entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
