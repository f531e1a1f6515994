/*
 * Maps DestCareerType entities to the DEST_CAREER_TYPE SQLite table through greenDAO's
 * AbstractDao, which calls the overrides here to bind an entity's four fields to statements and to
 * rebuild entities from cursor rows. Column order is shared by Properties, createTable, the bind
 * indexes and the cursor offsets, so a new column must go at the same position in all of them. The
 * key is a primitive long, so every entity always carries an id value.
 */
package omsv.luxorservices.appclient.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import omsv.luxorservices.appclient.data.entities.DestCareerType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEST_CAREER_TYPE".
*/
public class DestCareerTypeDao extends AbstractDao<DestCareerType, Long> {

    public static final String TABLENAME = "DEST_CAREER_TYPE";

    /**
     * Properties of entity DestCareerType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key; each ordinal equals the column's position in
         * createTable and its cursor offset, and its bind index is ordinal plus one.
         */
        public final static Property NDestCareerTypeId = new Property(0, long.class, "nDestCareerTypeId", true, "N_DEST_CAREER_TYPE_ID");
        public final static Property SName = new Property(1, String.class, "sName", false, "S_NAME");
        public final static Property SDescript = new Property(2, String.class, "sDescript", false, "S_DESCRIPT");
        public final static Property NState = new Property(3, short.class, "nState", false, "N_STATE");
    }

    private DaoSession daoSession;


    public DestCareerTypeDao(DaoConfig config) {
        super(config);
    }
    
    public DestCareerTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds on a database that already has the table,
        // so setup code can run it repeatedly.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEST_CAREER_TYPE\" (" + //
                "\"N_DEST_CAREER_TYPE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: nDestCareerTypeId
                "\"S_NAME\" TEXT NOT NULL ," + // 1: sName
                "\"S_DESCRIPT\" TEXT NOT NULL ," + // 2: sDescript
                "\"N_STATE\" INTEGER NOT NULL );"); // 3: nState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEST_CAREER_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DestCareerType entity) {
        stmt.clearBindings();
        // The key is always bound, even when it is 0, so the row takes the entity's own id rather
        // than one SQLite would assign.
        stmt.bindLong(1, entity.getNDestCareerTypeId());
        // Android's bindString rejects null, so sName and sDescript must be set before saving,
        // matching their NOT NULL columns.
        stmt.bindString(2, entity.getSName());
        stmt.bindString(3, entity.getSDescript());
        stmt.bindLong(4, entity.getNState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DestCareerType entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getNDestCareerTypeId());
        stmt.bindString(2, entity.getSName());
        stmt.bindString(3, entity.getSDescript());
        stmt.bindLong(4, entity.getNState());
    }

    @Override
    protected final void attachEntity(DestCareerType entity) {
        super.attachEntity(entity);
        // daoSession stays null when the one-argument constructor built this DAO, so entities
        // attached through it get a null session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor; a query that selects
        // other columns first passes their count here.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DestCareerType readEntity(Cursor cursor, int offset) {
        DestCareerType entity = new DestCareerType( //
            cursor.getLong(offset + 0), // nDestCareerTypeId
            cursor.getString(offset + 1), // sName
            cursor.getString(offset + 2), // sDescript
            cursor.getShort(offset + 3) // nState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DestCareerType entity, int offset) {
        entity.setNDestCareerTypeId(cursor.getLong(offset + 0));
        entity.setSName(cursor.getString(offset + 1));
        entity.setSDescript(cursor.getString(offset + 2));
        entity.setNState(cursor.getShort(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DestCareerType entity, long rowId) {
        // rowId is written back so entity and row agree; because the key was bound explicitly it
        // equals the id that was already set.
        entity.setNDestCareerTypeId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DestCareerType entity) {
        if(entity != null) {
            return entity.getNDestCareerTypeId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DestCareerType entity) {
        // Any call that asks this DAO whether an entity has a key ends in this exception, since a
        // primitive long key cannot express absence.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
