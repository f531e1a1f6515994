/*
 * Maps ScoreType objects to rows of the SCORE_TYPE SQLite table through greenDAO's AbstractDao,
 * which calls these overrides to create, bind, read and key rows. The primary key nScoreTypeId is
 * a primitive long with no auto-increment, so every ScoreType carries its own key and bindValues
 * always binds it. Columns keep one order across Properties ordinals 0 to 4, the CREATE TABLE
 * list, bind indexes 1 to 5 and cursor offsets 0 to 4. No query of its own is defined; reads and
 * writes go through the inherited AbstractDao methods.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import omsv.luxorservices.appclient.data.entities.ScoreType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SCORE_TYPE".
*/
public class ScoreTypeDao extends AbstractDao<ScoreType, Long> {

    public static final String TABLENAME = "SCORE_TYPE";

    /**
     * Properties of entity ScoreType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key column is a primitive long, so it is never null and is always present on an
         * entity.
         */
        public final static Property NScoreTypeId = new Property(0, long.class, "nScoreTypeId", true, "N_SCORE_TYPE_ID");
        public final static Property NScore = new Property(1, int.class, "nScore", false, "N_SCORE");
        public final static Property SName = new Property(2, String.class, "sName", false, "S_NAME");
        public final static Property SDescript = new Property(3, String.class, "sDescript", false, "S_DESCRIPT");
        public final static Property NState = new Property(4, short.class, "nState", false, "N_STATE");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity passes it to every loaded
     * entity either way.
     */
    private DaoSession daoSession;


    public ScoreTypeDao(DaoConfig config) {
        super(config);
    }
    
    public ScoreTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes N_SCORE_TYPE_ID the SQLite row id itself, so the key the
        // caller supplies becomes the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"SCORE_TYPE\" (" +
                "\"N_SCORE_TYPE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: nScoreTypeId
                "\"N_SCORE\" INTEGER NOT NULL ," + // 1: nScore
                "\"S_NAME\" TEXT NOT NULL ," + // 2: sName
                "\"S_DESCRIPT\" TEXT NOT NULL ," + // 3: sDescript
                "\"N_STATE\" INTEGER NOT NULL );"); // 4: nState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCORE_TYPE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ScoreType entity) {
        stmt.clearBindings();
        // The key is bound unconditionally, so inserting an entity whose key matches an existing
        // row conflicts with that row instead of creating a new one.
        stmt.bindLong(1, entity.getNScoreTypeId());
        stmt.bindLong(2, entity.getNScore());
        stmt.bindString(3, entity.getSName());
        stmt.bindString(4, entity.getSDescript());
        // nState is a short, widened to long for binding and read back with getShort.
        stmt.bindLong(5, entity.getNState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScoreType entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getNScoreTypeId());
        stmt.bindLong(2, entity.getNScore());
        stmt.bindString(3, entity.getSName());
        stmt.bindString(4, entity.getSDescript());
        stmt.bindLong(5, entity.getNState());
    }

    @Override
    protected final void attachEntity(ScoreType entity) {
        super.attachEntity(entity);
        // The session is set after super.attachEntity has registered the entity.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column can't be NULL, so no isNull check is needed as in DAOs with nullable
        // keys.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ScoreType readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow cursor columns offset plus 0 to 4, matching the Properties
        // ordinals.
        ScoreType entity = new ScoreType(
            cursor.getLong(offset + 0), // nScoreTypeId
            cursor.getInt(offset + 1), // nScore
            cursor.getString(offset + 2), // sName
            cursor.getString(offset + 3), // sDescript
            cursor.getShort(offset + 4) // nState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ScoreType entity, int offset) {
        // Fills an existing entity in place, reading the same offsets as the constructor-based
        // overload above.
        entity.setNScoreTypeId(cursor.getLong(offset + 0));
        entity.setNScore(cursor.getInt(offset + 1));
        entity.setSName(cursor.getString(offset + 2));
        entity.setSDescript(cursor.getString(offset + 3));
        entity.setNState(cursor.getShort(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ScoreType entity, long rowId) {
        // Because the key is the row id, rowId here equals the key already bound at index 1, so
        // this assignment leaves the value unchanged.
        entity.setNScoreTypeId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ScoreType entity) {
        if(entity != null) {
            return entity.getNScoreTypeId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ScoreType entity) {
        // A primitive key is always present, so this DAO throws rather than answer.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
