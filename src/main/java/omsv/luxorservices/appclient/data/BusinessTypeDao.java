/*
 * Maps BusinessType objects to and from rows of the BUSINESS_TYPE table through greenDAO's
 * AbstractDao, keyed by the long N_BUSINESS_TYPE_ID column. createTable and dropTable issue the
 * DDL. The bindValues overloads copy entity fields into statement parameters, and the readEntity
 * overloads copy cursor columns back into an entity. Property ordinals, CREATE TABLE column order,
 * bind indexes and cursor offsets must stay aligned: the property with ordinal n binds to
 * parameter n+1 and reads from cursor column offset+n. Entities that pass through attachEntity
 * receive the DaoSession this DAO was built with.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import omsv.luxorservices.appclient.data.entities.BusinessType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BUSINESS_TYPE".
 */
public class BusinessTypeDao extends AbstractDao<BusinessType, Long> {

    public static final String TABLENAME = "BUSINESS_TYPE";

    /**
     * Properties of entity BusinessType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key. Its type is primitive long, so every entity always
         * carries a key value; this is why hasKey below cannot answer.
         */
        public final static Property NBusinessTypeId = new Property(0, long.class, "nBusinessTypeId", true, "N_BUSINESS_TYPE_ID");
        public final static Property NState = new Property(1, short.class, "nState", false, "N_STATE");
        public final static Property SName = new Property(2, String.class, "sName", false, "S_NAME");
        public final static Property NOrder = new Property(3, short.class, "nOrder", false, "N_ORDER");
        public final static Property SDescript = new Property(4, String.class, "sDescript", false, "S_DESCRIPT");
        public final static Property NImageId = new Property(5, Long.class, "nImageId", false, "N_IMAGE_ID");
        public final static Property SUrl = new Property(6, String.class, "sUrl", false, "S_URL");
        public final static Property SThumbnailUrl = new Property(7, String.class, "sThumbnailUrl", false, "S_THUMBNAIL_URL");
        /**
         * Primitive boolean properties map to NOT NULL INTEGER columns holding 1 or 0. Boxed
         * Boolean properties such as BRequiredDestinationPick map to nullable columns.
         */
        public final static Property BSeleccionable = new Property(8, boolean.class, "bSeleccionable", false, "B_SELECCIONABLE");
        public final static Property BEditable = new Property(9, boolean.class, "bEditable", false, "B_EDITABLE");
        public final static Property SColor = new Property(10, String.class, "sColor", false, "S_COLOR");
        public final static Property STextColor = new Property(11, String.class, "sTextColor", false, "S_TEXT_COLOR");
        public final static Property BRequiredDestinationPick = new Property(12, Boolean.class, "bRequiredDestinationPick", false, "B_REQUIRED_DESTINATION_PICK");
        public final static Property NMaxDestinations = new Property(13, Integer.class, "nMaxDestinations", false, "N_MAX_DESTINATIONS");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes that null
     * on to each entity.
     */
    private DaoSession daoSession;


    public BusinessTypeDao(DaoConfig config) {
        super(config);
    }
    
    public BusinessTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space is needed so the concatenation yields "CREATE TABLE IF NOT EXISTS
        // \"BUSINESS_TYPE\"".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, INTEGER PRIMARY KEY makes N_BUSINESS_TYPE_ID the rowid alias. The value bound
        // from the entity therefore becomes the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"BUSINESS_TYPE\" (" + //
                "\"N_BUSINESS_TYPE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: nBusinessTypeId
                "\"N_STATE\" INTEGER NOT NULL ," + // 1: nState
                "\"S_NAME\" TEXT NOT NULL ," + // 2: sName
                "\"N_ORDER\" INTEGER NOT NULL ," + // 3: nOrder
                "\"S_DESCRIPT\" TEXT," + // 4: sDescript
                "\"N_IMAGE_ID\" INTEGER," + // 5: nImageId
                "\"S_URL\" TEXT," + // 6: sUrl
                "\"S_THUMBNAIL_URL\" TEXT," + // 7: sThumbnailUrl
                "\"B_SELECCIONABLE\" INTEGER NOT NULL ," + // 8: bSeleccionable
                "\"B_EDITABLE\" INTEGER NOT NULL ," + // 9: bEditable
                "\"S_COLOR\" TEXT," + // 10: sColor
                "\"S_TEXT_COLOR\" TEXT," + // 11: sTextColor
                "\"B_REQUIRED_DESTINATION_PICK\" INTEGER," + // 12: bRequiredDestinationPick
                "\"N_MAX_DESTINATIONS\" INTEGER);"); // 13: nMaxDestinations
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUSINESS_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BusinessType entity) {
        // Statements may be reused across entities. Nullable fields below are bound only when
        // non-null, so without this clear a null field would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based: ordinal 0 (nBusinessTypeId) goes to parameter 1, and
        // ordinal 13 (nMaxDestinations) goes to parameter 14.
        stmt.bindLong(1, entity.getNBusinessTypeId());
        stmt.bindLong(2, entity.getNState());
        // sName is bound without a null check because S_NAME is NOT NULL. Callers must supply a
        // non-null name.
        stmt.bindString(3, entity.getSName());
        stmt.bindLong(4, entity.getNOrder());
 
        // Each nullable field is bound only when present. When skipped, its parameter stays NULL
        // after clearBindings.
        String sDescript = entity.getSDescript();
        if (sDescript != null) {
            stmt.bindString(5, sDescript);
        }
 
        Long nImageId = entity.getNImageId();
        if (nImageId != null) {
            stmt.bindLong(6, nImageId);
        }
 
        String sUrl = entity.getSUrl();
        if (sUrl != null) {
            stmt.bindString(7, sUrl);
        }
 
        String sThumbnailUrl = entity.getSThumbnailUrl();
        if (sThumbnailUrl != null) {
            stmt.bindString(8, sThumbnailUrl);
        }
        // Booleans are stored as 1L for true and 0L for false.
        stmt.bindLong(9, entity.getBSeleccionable() ? 1L: 0L);
        stmt.bindLong(10, entity.getBEditable() ? 1L: 0L);
 
        String sColor = entity.getSColor();
        if (sColor != null) {
            stmt.bindString(11, sColor);
        }
 
        String sTextColor = entity.getSTextColor();
        if (sTextColor != null) {
            stmt.bindString(12, sTextColor);
        }
 
        // Three states are kept: null leaves the column NULL, true stores 1, and false stores 0.
        Boolean bRequiredDestinationPick = entity.getBRequiredDestinationPick();
        if (bRequiredDestinationPick != null) {
            stmt.bindLong(13, bRequiredDestinationPick ? 1L: 0L);
        }
 
        Integer nMaxDestinations = entity.getNMaxDestinations();
        if (nMaxDestinations != null) {
            stmt.bindLong(14, nMaxDestinations);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, written against Android's SQLiteStatement. A
     * change to column order or nullability must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BusinessType entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getNBusinessTypeId());
        stmt.bindLong(2, entity.getNState());
        stmt.bindString(3, entity.getSName());
        stmt.bindLong(4, entity.getNOrder());
 
        String sDescript = entity.getSDescript();
        if (sDescript != null) {
            stmt.bindString(5, sDescript);
        }
 
        Long nImageId = entity.getNImageId();
        if (nImageId != null) {
            stmt.bindLong(6, nImageId);
        }
 
        String sUrl = entity.getSUrl();
        if (sUrl != null) {
            stmt.bindString(7, sUrl);
        }
 
        String sThumbnailUrl = entity.getSThumbnailUrl();
        if (sThumbnailUrl != null) {
            stmt.bindString(8, sThumbnailUrl);
        }
        stmt.bindLong(9, entity.getBSeleccionable() ? 1L: 0L);
        stmt.bindLong(10, entity.getBEditable() ? 1L: 0L);
 
        String sColor = entity.getSColor();
        if (sColor != null) {
            stmt.bindString(11, sColor);
        }
 
        String sTextColor = entity.getSTextColor();
        if (sTextColor != null) {
            stmt.bindString(12, sTextColor);
        }
 
        Boolean bRequiredDestinationPick = entity.getBRequiredDestinationPick();
        if (bRequiredDestinationPick != null) {
            stmt.bindLong(13, bRequiredDestinationPick ? 1L: 0L);
        }
 
        Integer nMaxDestinations = entity.getNMaxDestinations();
        if (nMaxDestinations != null) {
            stmt.bindLong(14, nMaxDestinations);
        }
    }

    @Override
    protected final void attachEntity(BusinessType entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session after the base class has done its attach work. With
        // the one-argument constructor that session is null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed because the key column is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BusinessType readEntity(Cursor cursor, int offset) {
        // offset lets the row start at any column of a wider cursor. With offset 3,
        // nBusinessTypeId is read from column 3 and nMaxDestinations from column 16. Booleans are
        // read as getShort != 0, so any non-zero value reads as true. Nullable columns are checked
        // with isNull first so that NULL yields a Java null.
        BusinessType entity = new BusinessType( //
            cursor.getLong(offset + 0), // nBusinessTypeId
            cursor.getShort(offset + 1), // nState
            cursor.getString(offset + 2), // sName
            cursor.getShort(offset + 3), // nOrder
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sDescript
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // nImageId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sThumbnailUrl
            cursor.getShort(offset + 8) != 0, // bSeleccionable
            cursor.getShort(offset + 9) != 0, // bEditable
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sColor
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sTextColor
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // bRequiredDestinationPick
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // nMaxDestinations
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BusinessType entity, int offset) {
        // Overwrites every field of an existing instance, including resetting nullable fields to
        // null. Nothing from the entity's earlier state survives.
        entity.setNBusinessTypeId(cursor.getLong(offset + 0));
        entity.setNState(cursor.getShort(offset + 1));
        entity.setSName(cursor.getString(offset + 2));
        entity.setNOrder(cursor.getShort(offset + 3));
        entity.setSDescript(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNImageId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setSUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSThumbnailUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBSeleccionable(cursor.getShort(offset + 8) != 0);
        entity.setBEditable(cursor.getShort(offset + 9) != 0);
        entity.setSColor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSTextColor(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBRequiredDestinationPick(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setNMaxDestinations(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BusinessType entity, long rowId) {
        // Because the key column is the rowid alias, the rowId SQLite reports equals the bound
        // key. For example, inserting an entity with id 7 returns rowId 7, so the key is rewritten
        // unchanged.
        entity.setNBusinessTypeId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BusinessType entity) {
        // Returns null for a null entity; otherwise the primitive key is boxed.
        if(entity != null) {
            return entity.getNBusinessTypeId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(BusinessType entity) {
        // With a primitive long key there is no "no key yet" state to detect, so this method
        // throws whenever it is called.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */    
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write into existing instances, as
        // updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }
    
}
