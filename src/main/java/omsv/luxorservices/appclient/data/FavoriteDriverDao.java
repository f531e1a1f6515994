/*
 * Maps FavoriteDriver entities to the FAVORITE_DRIVER SQLite table via greenDAO's AbstractDao,
 * which calls these overrides to bind an entity's fifteen fields to statements and to rebuild
 * entities from cursor rows. The Long favoriteDriverId may be null: such an entity is inserted
 * without an id, SQLite assigns one, and updateKeyAfterInsert copies it back, after which hasKey
 * reports true. clientId, driverId and completeName are required, while the eleven columns after
 * completeName are nullable and round-trip as Java null. Column position is shared by Properties
 * ordinals, createTable, bind indexes and cursor offsets, so a change must touch all of them
 * together.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import omsv.luxorservices.appclient.data.entities.FavoriteDriver;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FAVORITE_DRIVER".
*/
public class FavoriteDriverDao extends AbstractDao<FavoriteDriver, Long> {

    public static final String TABLENAME = "FAVORITE_DRIVER";

    /**
     * Properties of entity FavoriteDriver.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Long rather than long lets the key be absent before insert; ordinal 0 is both the column
         * position and the cursor offset, and every bind index is ordinal plus one.
         */
        public final static Property FavoriteDriverId = new Property(0, Long.class, "favoriteDriverId", true, "FAVORITE_DRIVER_ID");
        public final static Property ClientId = new Property(1, long.class, "clientId", false, "CLIENT_ID");
        public final static Property DriverId = new Property(2, long.class, "driverId", false, "DRIVER_ID");
        public final static Property CompleteName = new Property(3, String.class, "completeName", false, "COMPLETE_NAME");
        public final static Property FirstName = new Property(4, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(5, String.class, "lastName", false, "LAST_NAME");
        public final static Property Phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property AreaCode = new Property(7, String.class, "areaCode", false, "AREA_CODE");
        /**
         * The Integer and Short wrappers let these columns hold SQL NULL; they are still bound
         * with bindLong and read with getInt or getShort.
         */
        public final static Property CountryId = new Property(8, Integer.class, "countryId", false, "COUNTRY_ID");
        public final static Property ImageId = new Property(9, Long.class, "imageId", false, "IMAGE_ID");
        public final static Property ImageUrl = new Property(10, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ImageThumbUrl = new Property(11, String.class, "imageThumbUrl", false, "IMAGE_THUMB_URL");
        public final static Property State = new Property(12, Short.class, "state", false, "STATE");
        public final static Property VehiclePlate = new Property(13, String.class, "vehiclePlate", false, "VEHICLE_PLATE");
        public final static Property Internal = new Property(14, String.class, "internal", false, "INTERNAL");
    }

    private DaoSession daoSession;


    public FavoriteDriverDao(DaoConfig config) {
        super(config);
    }
    
    public FavoriteDriverDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE_DRIVER\" (" + //
                "\"FAVORITE_DRIVER_ID\" INTEGER PRIMARY KEY ," + // 0: favoriteDriverId
                "\"CLIENT_ID\" INTEGER NOT NULL ," + // 1: clientId
                "\"DRIVER_ID\" INTEGER NOT NULL ," + // 2: driverId
                "\"COMPLETE_NAME\" TEXT NOT NULL ," + // 3: completeName
                "\"FIRST_NAME\" TEXT," + // 4: firstName
                "\"LAST_NAME\" TEXT," + // 5: lastName
                "\"PHONE\" TEXT," + // 6: phone
                "\"AREA_CODE\" TEXT," + // 7: areaCode
                "\"COUNTRY_ID\" INTEGER," + // 8: countryId
                "\"IMAGE_ID\" INTEGER," + // 9: imageId
                "\"IMAGE_URL\" TEXT," + // 10: imageUrl
                "\"IMAGE_THUMB_URL\" TEXT," + // 11: imageThumbUrl
                "\"STATE\" INTEGER," + // 12: state
                "\"VEHICLE_PLATE\" TEXT," + // 13: vehiclePlate
                "\"INTERNAL\" TEXT);"); // 14: internal
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE_DRIVER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavoriteDriver entity) {
        // clearBindings resets every parameter to NULL first, so a field skipped below is stored
        // as NULL instead of keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long favoriteDriverId = entity.getFavoriteDriverId();
        // Leaving parameter 1 unbound for a new entity lets SQLite generate the key; a non-null id
        // is bound so the statement targets that row.
        if (favoriteDriverId != null) {
            stmt.bindLong(1, favoriteDriverId);
        }
        // clientId and driverId are primitives and always bound; an unset one is stored as 0, not
        // NULL.
        stmt.bindLong(2, entity.getClientId());
        stmt.bindLong(3, entity.getDriverId());
        // Bound without a null check to match the NOT NULL column; Android's bindString rejects
        // null, so completeName must be set before saving.
        stmt.bindString(4, entity.getCompleteName());
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(5, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(6, lastName);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(8, areaCode);
        }
 
        Integer countryId = entity.getCountryId();
        if (countryId != null) {
            // The Integer is widened to long because bindLong is the only integer binder; the
            // value is unchanged, e.g. 57 binds as 57.
            stmt.bindLong(9, countryId);
        }
 
        Long imageId = entity.getImageId();
        if (imageId != null) {
            stmt.bindLong(10, imageId);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(11, imageUrl);
        }
 
        String imageThumbUrl = entity.getImageThumbUrl();
        if (imageThumbUrl != null) {
            stmt.bindString(12, imageThumbUrl);
        }
 
        Short state = entity.getState();
        if (state != null) {
            // state is widened the same way and keeps its sign, so a Short of -1 binds as -1.
            stmt.bindLong(13, state);
        }
 
        String vehiclePlate = entity.getVehiclePlate();
        if (vehiclePlate != null) {
            stmt.bindString(14, vehiclePlate);
        }
 
        String internal = entity.getInternal();
        if (internal != null) {
            stmt.bindString(15, internal);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavoriteDriver entity) {
        // Mirrors the Database overload for a raw Android SQLiteStatement; both must keep
        // identical indexes and null checks or the two paths would store different rows.
        stmt.clearBindings();
 
        Long favoriteDriverId = entity.getFavoriteDriverId();
        if (favoriteDriverId != null) {
            stmt.bindLong(1, favoriteDriverId);
        }
        stmt.bindLong(2, entity.getClientId());
        stmt.bindLong(3, entity.getDriverId());
        stmt.bindString(4, entity.getCompleteName());
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(5, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(6, lastName);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(8, areaCode);
        }
 
        Integer countryId = entity.getCountryId();
        if (countryId != null) {
            stmt.bindLong(9, countryId);
        }
 
        Long imageId = entity.getImageId();
        if (imageId != null) {
            stmt.bindLong(10, imageId);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(11, imageUrl);
        }
 
        String imageThumbUrl = entity.getImageThumbUrl();
        if (imageThumbUrl != null) {
            stmt.bindString(12, imageThumbUrl);
        }
 
        Short state = entity.getState();
        if (state != null) {
            stmt.bindLong(13, state);
        }
 
        String vehiclePlate = entity.getVehiclePlate();
        if (vehiclePlate != null) {
            stmt.bindString(14, vehiclePlate);
        }
 
        String internal = entity.getInternal();
        if (internal != null) {
            stmt.bindString(15, internal);
        }
    }

    @Override
    protected final void attachEntity(FavoriteDriver entity) {
        super.attachEntity(entity);
        // The session is null when the one-argument constructor built this DAO, so entities
        // attached through it carry no session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first because getLong returns a primitive and cannot report NULL; a
        // NULL key column thus reads as null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FavoriteDriver readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor; with offset 3,
        // completeName is read from column 6 and internal from column 17.
        FavoriteDriver entity = new FavoriteDriver( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // favoriteDriverId
            cursor.getLong(offset + 1), // clientId
            cursor.getLong(offset + 2), // driverId
            cursor.getString(offset + 3), // completeName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // firstName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // areaCode
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // countryId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // imageId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imageUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // imageThumbUrl
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12), // state
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // vehiclePlate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // internal
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FavoriteDriver entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor path
        // above, so the two must change together.
        entity.setFavoriteDriverId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClientId(cursor.getLong(offset + 1));
        entity.setDriverId(cursor.getLong(offset + 2));
        entity.setCompleteName(cursor.getString(offset + 3));
        entity.setFirstName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAreaCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCountryId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setImageId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setImageUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImageThumbUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setState(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12));
        entity.setVehiclePlate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setInternal(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FavoriteDriver entity, long rowId) {
        // rowId is the key SQLite assigned or accepted for the insert; storing it makes the entity
        // match its row and makes hasKey return true afterwards.
        entity.setFavoriteDriverId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FavoriteDriver entity) {
        if(entity != null) {
            return entity.getFavoriteDriverId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(FavoriteDriver entity) {
        // False exactly while favoriteDriverId is null, which for a new entity lasts until
        // updateKeyAfterInsert sets it.
        return entity.getFavoriteDriverId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
