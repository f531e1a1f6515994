/*
 * Maps Country objects to and from rows of the COUNTRY table, keyed by a nullable COUNTRY_ID. When
 * an entity has no id, SQLite picks one on insert and updateKeyAfterInsert stores it back.
 * Property ordinals, DDL column order, bind indexes and cursor offsets stay aligned: ordinal n
 * uses parameter n+1 and cursor column offset+n. The two boolean flags are boxed and nullable, so
 * each can be stored as true, false or absent. Entities that pass through attachEntity receive
 * this DAO's DaoSession.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import omsv.luxorservices.appclient.data.entities.Country;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COUNTRY".
 */
public class CountryDao extends AbstractDao<Country, Long> {

    public static final String TABLENAME = "COUNTRY";

    /**
     * Properties of entity Country.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a boxed Long, so a Country can exist before it has an id.
         */
        public final static Property CountryId = new Property(0, Long.class, "countryId", true, "COUNTRY_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Abbreviation = new Property(2, String.class, "abbreviation", false, "ABBREVIATION");
        public final static Property AreaCode = new Property(3, String.class, "areaCode", false, "AREA_CODE");
        public final static Property State = new Property(4, short.class, "state", false, "STATE");
        public final static Property LogoId = new Property(5, Long.class, "logoId", false, "LOGO_ID");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
        public final static Property ThumbnailUrl = new Property(7, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        /**
         * Boxed Boolean properties map to nullable INTEGER columns: 1, 0 or NULL.
         */
        public final static Property Seleccionable = new Property(8, Boolean.class, "seleccionable", false, "SELECCIONABLE");
        public final static Property Editable = new Property(9, Boolean.class, "editable", false, "EDITABLE");
    }

    /**
     * Null when built with the one-argument constructor; attachEntity passes it to every entity.
     */
    private DaoSession daoSession;


    public CountryDao(DaoConfig config) {
        super(config);
    }
    
    public CountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // COUNTRY_ID is an INTEGER PRIMARY KEY without AUTOINCREMENT. When NULL is bound, SQLite
        // chooses the rowid itself.
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTRY\" (" + //
                "\"COUNTRY_ID\" INTEGER PRIMARY KEY ," + // 0: countryId
                "\"NAME\" TEXT NOT NULL ," + // 1: name
                "\"ABBREVIATION\" TEXT NOT NULL ," + // 2: abbreviation
                "\"AREA_CODE\" TEXT NOT NULL ," + // 3: areaCode
                "\"STATE\" INTEGER NOT NULL ," + // 4: state
                "\"LOGO_ID\" INTEGER," + // 5: logoId
                "\"URL\" TEXT," + // 6: url
                "\"THUMBNAIL_URL\" TEXT," + // 7: thumbnailUrl
                "\"SELECCIONABLE\" INTEGER," + // 8: seleccionable
                "\"EDITABLE\" INTEGER);"); // 9: editable
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Country entity) {
        stmt.clearBindings();
 
        // A null countryId leaves parameter 1 NULL, so SQLite assigns the key on insert.
        Long countryId = entity.getCountryId();
        if (countryId != null) {
            stmt.bindLong(1, countryId);
        }
        // name, abbreviation and areaCode are bound without null checks because their columns are
        // NOT NULL. Callers must set all three.
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getAbbreviation());
        stmt.bindString(4, entity.getAreaCode());
        stmt.bindLong(5, entity.getState());
 
        Long logoId = entity.getLogoId();
        if (logoId != null) {
            stmt.bindLong(6, logoId);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(8, thumbnailUrl);
        }
 
        // Stores 1 for true and 0 for false. A null Boolean leaves the parameter NULL after
        // clearBindings.
        Boolean seleccionable = entity.getSeleccionable();
        if (seleccionable != null) {
            stmt.bindLong(9, seleccionable ? 1L: 0L);
        }
 
        Boolean editable = entity.getEditable();
        if (editable != null) {
            stmt.bindLong(10, editable ? 1L: 0L);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement. Keep both
     * overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Country entity) {
        stmt.clearBindings();
 
        Long countryId = entity.getCountryId();
        if (countryId != null) {
            stmt.bindLong(1, countryId);
        }
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getAbbreviation());
        stmt.bindString(4, entity.getAreaCode());
        stmt.bindLong(5, entity.getState());
 
        Long logoId = entity.getLogoId();
        if (logoId != null) {
            stmt.bindLong(6, logoId);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(8, thumbnailUrl);
        }
 
        Boolean seleccionable = entity.getSeleccionable();
        if (seleccionable != null) {
            stmt.bindLong(9, seleccionable ? 1L: 0L);
        }
 
        Boolean editable = entity.getEditable();
        if (editable != null) {
            stmt.bindLong(10, editable ? 1L: 0L);
        }
    }

    @Override
    protected final void attachEntity(Country entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session after the base attach step.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads a nullable key, returning null when COUNTRY_ID is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Country readEntity(Cursor cursor, int offset) {
        // offset shifts every column read. For the flags, a NULL column gives null, 0 gives false,
        // and any other number gives true.
        Country entity = new Country( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // countryId
            cursor.getString(offset + 1), // name
            cursor.getString(offset + 2), // abbreviation
            cursor.getString(offset + 3), // areaCode
            cursor.getShort(offset + 4), // state
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // logoId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // thumbnailUrl
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // seleccionable
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // editable
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Country entity, int offset) {
        // Overwrites every field of the given instance, setting nullable fields to null when their
        // columns are NULL.
        entity.setCountryId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setAbbreviation(cursor.getString(offset + 2));
        entity.setAreaCode(cursor.getString(offset + 3));
        entity.setState(cursor.getShort(offset + 4));
        entity.setLogoId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setThumbnailUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSeleccionable(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setEditable(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Country entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity. For example, a country inserted with a
        // null id that gets rowId 12 now reports countryId 12.
        entity.setCountryId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Country entity) {
        if(entity != null) {
            return entity.getCountryId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(Country entity) {
        // True only once a countryId is set.
        return entity.getCountryId() != null;
    }

    /** @inheritdoc */    
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write into existing instances, as
        // updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }
    
}
