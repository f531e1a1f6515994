/*
 * Maps ReqCareerType objects to and from rows of a 19-column SQLite table through greenDAO's
 * AbstractDao, keyed by a long primary key that the caller supplies. The ordinals in Properties
 * fix one column order that createTable, both bindValues overloads and both readEntity overloads
 * share. Ordinal n is statement bind index n+1 and cursor column offset+n. Nullable String and
 * boxed fields are left unbound when null, and boolean fields are stored as the integers 1 or 0.
 * The session passed at construction is given to each entity the base class attaches.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import omsv.luxorservices.appclient.data.entities.ReqCareerType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REQ_CAREER_TYPE".
*/
public class ReqCareerTypeDao extends AbstractDao<ReqCareerType, Long> {

    /**
     * The same table name is written out again inside the SQL of createTable and dropTable, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "REQ_CAREER_TYPE";

    /**
     * Properties of entity ReqCareerType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, flagged true, and its type is primitive long. The key can
         * therefore never be null in Java, which is why readKey and readEntity read it without an
         * isNull check.
         */
        public final static Property NRequestCareerTypeId = new Property(0, long.class, "nRequestCareerTypeId", true, "N_REQUEST_CAREER_TYPE_ID");
        public final static Property NState = new Property(1, short.class, "nState", false, "N_STATE");
        public final static Property SName = new Property(2, String.class, "sName", false, "S_NAME");
        public final static Property SDescript = new Property(3, String.class, "sDescript", false, "S_DESCRIPT");
        public final static Property NOrder = new Property(4, short.class, "nOrder", false, "N_ORDER");
        public final static Property SUrl = new Property(5, String.class, "sUrl", false, "S_URL");
        public final static Property SThumbnailUrl = new Property(6, String.class, "sThumbnailUrl", false, "S_THUMBNAIL_URL");
        /**
         * Boxed types such as Long mark columns that may hold NULL. Primitive-typed properties
         * correspond to the NOT NULL columns in createTable.
         */
        public final static Property NLogoId = new Property(7, Long.class, "nLogoId", false, "N_LOGO_ID");
        /**
         * Declared boolean, but kept as an INTEGER column holding 1 or 0.
         */
        public final static Property BShowTariffClientOnRequest = new Property(8, boolean.class, "bShowTariffClientOnRequest", false, "B_SHOW_TARIFF_CLIENT_ON_REQUEST");
        public final static Property BSeleccionable = new Property(9, boolean.class, "bSeleccionable", false, "B_SELECCIONABLE");
        public final static Property SColor = new Property(10, String.class, "sColor", false, "S_COLOR");
        public final static Property NMarkerMapImageId = new Property(11, Long.class, "nMarkerMapImageId", false, "N_MARKER_MAP_IMAGE_ID");
        public final static Property SMarkerMapImageUrl = new Property(12, String.class, "sMarkerMapImageUrl", false, "S_MARKER_MAP_IMAGE_URL");
        public final static Property SMarkerMapImageThumbnailUrl = new Property(13, String.class, "sMarkerMapImageThumbnailUrl", false, "S_MARKER_MAP_IMAGE_THUMBNAIL_URL");
        public final static Property STextColor = new Property(14, String.class, "sTextColor", false, "S_TEXT_COLOR");
        public final static Property NBusinessTypeId = new Property(15, Short.class, "nBusinessTypeId", false, "N_BUSINESS_TYPE_ID");
        public final static Property SBusinessType = new Property(16, String.class, "sBusinessType", false, "S_BUSINESS_TYPE");
        public final static Property SUrlRedirect = new Property(17, String.class, "sUrlRedirect", false, "S_URL_REDIRECT");
        public final static Property BAllowMultiple = new Property(18, boolean.class, "bAllowMultiple", false, "B_ALLOW_MULTIPLE");
    }

    /**
     * Stays null when the single-argument constructor is used, and attachEntity then hands that
     * null to every attached entity.
     */
    private DaoSession daoSession;


    public ReqCareerTypeDao(DaoConfig config) {
        super(config);
    }
    
    public ReqCareerTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement succeeds against a database that already contains
        // the table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REQ_CAREER_TYPE\" (" + //
                "\"N_REQUEST_CAREER_TYPE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: nRequestCareerTypeId
                "\"N_STATE\" INTEGER NOT NULL ," + // 1: nState
                "\"S_NAME\" TEXT NOT NULL ," + // 2: sName
                "\"S_DESCRIPT\" TEXT NOT NULL ," + // 3: sDescript
                "\"N_ORDER\" INTEGER NOT NULL ," + // 4: nOrder
                "\"S_URL\" TEXT," + // 5: sUrl
                "\"S_THUMBNAIL_URL\" TEXT," + // 6: sThumbnailUrl
                "\"N_LOGO_ID\" INTEGER," + // 7: nLogoId
                "\"B_SHOW_TARIFF_CLIENT_ON_REQUEST\" INTEGER NOT NULL ," + // 8: bShowTariffClientOnRequest
                "\"B_SELECCIONABLE\" INTEGER NOT NULL ," + // 9: bSeleccionable
                "\"S_COLOR\" TEXT," + // 10: sColor
                "\"N_MARKER_MAP_IMAGE_ID\" INTEGER," + // 11: nMarkerMapImageId
                "\"S_MARKER_MAP_IMAGE_URL\" TEXT," + // 12: sMarkerMapImageUrl
                "\"S_MARKER_MAP_IMAGE_THUMBNAIL_URL\" TEXT," + // 13: sMarkerMapImageThumbnailUrl
                "\"S_TEXT_COLOR\" TEXT," + // 14: sTextColor
                "\"N_BUSINESS_TYPE_ID\" INTEGER," + // 15: nBusinessTypeId
                "\"S_BUSINESS_TYPE\" TEXT," + // 16: sBusinessType
                "\"S_URL_REDIRECT\" TEXT," + // 17: sUrlRedirect
                "\"B_ALLOW_MULTIPLE\" INTEGER NOT NULL );"); // 18: bAllowMultiple
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REQ_CAREER_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReqCareerType entity) {
        // A prepared statement can be reused for several entities, so old bindings are cleared
        // first. Any nullable column skipped below then goes to the database as NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
        // The key is bound from a primitive getter, so the entity must already carry its id when
        // it is inserted. Bind index 1 is Properties ordinal 0.
        stmt.bindLong(1, entity.getNRequestCareerTypeId());
        stmt.bindLong(2, entity.getNState());
        // Bind index is always ordinal plus one; for example, S_NAME has ordinal 2 and binds at
        // index 3, and S_DESCRIPT has ordinal 3 and binds at index 4.
        stmt.bindString(3, entity.getSName());
        stmt.bindString(4, entity.getSDescript());
        stmt.bindLong(5, entity.getNOrder());
 
        // Every nullable column follows this pattern: bind only a non-null value and let
        // clearBindings supply NULL. A null sUrl, for example, leaves index 6 unbound, so S_URL is
        // stored as NULL.
        String sUrl = entity.getSUrl();
        if (sUrl != null) {
            stmt.bindString(6, sUrl);
        }
 
        String sThumbnailUrl = entity.getSThumbnailUrl();
        if (sThumbnailUrl != null) {
            stmt.bindString(7, sThumbnailUrl);
        }
 
        Long nLogoId = entity.getNLogoId();
        if (nLogoId != null) {
            stmt.bindLong(8, nLogoId);
        }
        // Booleans become 1L or 0L. A true bShowTariffClientOnRequest stores 1 at index 9, and
        // false stores 0, which satisfies the NOT NULL constraint.
        stmt.bindLong(9, entity.getBShowTariffClientOnRequest() ? 1L: 0L);
        stmt.bindLong(10, entity.getBSeleccionable() ? 1L: 0L);
 
        String sColor = entity.getSColor();
        if (sColor != null) {
            stmt.bindString(11, sColor);
        }
 
        Long nMarkerMapImageId = entity.getNMarkerMapImageId();
        if (nMarkerMapImageId != null) {
            stmt.bindLong(12, nMarkerMapImageId);
        }
 
        String sMarkerMapImageUrl = entity.getSMarkerMapImageUrl();
        if (sMarkerMapImageUrl != null) {
            stmt.bindString(13, sMarkerMapImageUrl);
        }
 
        String sMarkerMapImageThumbnailUrl = entity.getSMarkerMapImageThumbnailUrl();
        if (sMarkerMapImageThumbnailUrl != null) {
            stmt.bindString(14, sMarkerMapImageThumbnailUrl);
        }
 
        String sTextColor = entity.getSTextColor();
        if (sTextColor != null) {
            stmt.bindString(15, sTextColor);
        }
 
        Short nBusinessTypeId = entity.getNBusinessTypeId();
        if (nBusinessTypeId != null) {
            // The Short is widened to long for binding, and the INTEGER column keeps its value
            // unchanged.
            stmt.bindLong(16, nBusinessTypeId);
        }
 
        String sBusinessType = entity.getSBusinessType();
        if (sBusinessType != null) {
            stmt.bindString(17, sBusinessType);
        }
 
        String sUrlRedirect = entity.getSUrlRedirect();
        if (sUrlRedirect != null) {
            stmt.bindString(18, sUrlRedirect);
        }
        // The last column, ordinal 18, binds at index 19, matching the 19 columns of createTable.
        stmt.bindLong(19, entity.getBAllowMultiple() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReqCareerType entity) {
        // Uses the same indexes and null handling as the DatabaseStatement overload. Whenever a
        // column is added or moved, both overloads and both readEntity methods must change
        // together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getNRequestCareerTypeId());
        stmt.bindLong(2, entity.getNState());
        stmt.bindString(3, entity.getSName());
        stmt.bindString(4, entity.getSDescript());
        stmt.bindLong(5, entity.getNOrder());
 
        String sUrl = entity.getSUrl();
        if (sUrl != null) {
            stmt.bindString(6, sUrl);
        }
 
        String sThumbnailUrl = entity.getSThumbnailUrl();
        if (sThumbnailUrl != null) {
            stmt.bindString(7, sThumbnailUrl);
        }
 
        Long nLogoId = entity.getNLogoId();
        if (nLogoId != null) {
            stmt.bindLong(8, nLogoId);
        }
        stmt.bindLong(9, entity.getBShowTariffClientOnRequest() ? 1L: 0L);
        stmt.bindLong(10, entity.getBSeleccionable() ? 1L: 0L);
 
        String sColor = entity.getSColor();
        if (sColor != null) {
            stmt.bindString(11, sColor);
        }
 
        Long nMarkerMapImageId = entity.getNMarkerMapImageId();
        if (nMarkerMapImageId != null) {
            stmt.bindLong(12, nMarkerMapImageId);
        }
 
        String sMarkerMapImageUrl = entity.getSMarkerMapImageUrl();
        if (sMarkerMapImageUrl != null) {
            stmt.bindString(13, sMarkerMapImageUrl);
        }
 
        String sMarkerMapImageThumbnailUrl = entity.getSMarkerMapImageThumbnailUrl();
        if (sMarkerMapImageThumbnailUrl != null) {
            stmt.bindString(14, sMarkerMapImageThumbnailUrl);
        }
 
        String sTextColor = entity.getSTextColor();
        if (sTextColor != null) {
            stmt.bindString(15, sTextColor);
        }
 
        Short nBusinessTypeId = entity.getNBusinessTypeId();
        if (nBusinessTypeId != null) {
            stmt.bindLong(16, nBusinessTypeId);
        }
 
        String sBusinessType = entity.getSBusinessType();
        if (sBusinessType != null) {
            stmt.bindString(17, sBusinessType);
        }
 
        String sUrlRedirect = entity.getSUrlRedirect();
        if (sUrlRedirect != null) {
            stmt.bindString(18, sUrlRedirect);
        }
        stmt.bindLong(19, entity.getBAllowMultiple() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(ReqCareerType entity) {
        // The base class runs first, and then the entity receives the session captured by the
        // constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads column offset+0 with no null test, because the key column is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public ReqCareerType readEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns start anywhere in a wider cursor row; with offset 3,
        // sName is read from cursor column 5. Boolean columns read as true for any nonzero value.
        // Each nullable column turns SQL NULL into Java null before its getter is called.
        ReqCareerType entity = new ReqCareerType( //
            cursor.getLong(offset + 0), // nRequestCareerTypeId
            cursor.getShort(offset + 1), // nState
            cursor.getString(offset + 2), // sName
            cursor.getString(offset + 3), // sDescript
            cursor.getShort(offset + 4), // nOrder
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sThumbnailUrl
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // nLogoId
            cursor.getShort(offset + 8) != 0, // bShowTariffClientOnRequest
            cursor.getShort(offset + 9) != 0, // bSeleccionable
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sColor
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // nMarkerMapImageId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sMarkerMapImageUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sMarkerMapImageThumbnailUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // sTextColor
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15), // nBusinessTypeId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // sBusinessType
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // sUrlRedirect
            cursor.getShort(offset + 18) != 0 // bAllowMultiple
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ReqCareerType entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column positions
        // and null rules as the overload that constructs a new entity.
        entity.setNRequestCareerTypeId(cursor.getLong(offset + 0));
        entity.setNState(cursor.getShort(offset + 1));
        entity.setSName(cursor.getString(offset + 2));
        entity.setSDescript(cursor.getString(offset + 3));
        entity.setNOrder(cursor.getShort(offset + 4));
        entity.setSUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSThumbnailUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNLogoId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setBShowTariffClientOnRequest(cursor.getShort(offset + 8) != 0);
        entity.setBSeleccionable(cursor.getShort(offset + 9) != 0);
        entity.setSColor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNMarkerMapImageId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setSMarkerMapImageUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSMarkerMapImageThumbnailUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSTextColor(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setNBusinessTypeId(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15));
        entity.setSBusinessType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSUrlRedirect(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBAllowMultiple(cursor.getShort(offset + 18) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ReqCareerType entity, long rowId) {
        // The row id SQLite reports for the insert becomes the entity's key. Because the key
        // column is an INTEGER PRIMARY KEY, that row id is the key value that was bound.
        entity.setNRequestCareerTypeId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ReqCareerType entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getNRequestCareerTypeId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReqCareerType entity) {
        // Always throws, since a primitive long key has no null state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entities of this type may be changed after creation, which the
        // setter calls in updateKeyAfterInsert and in the filling readEntity need.
        return true;
    }
    
}
