/*
 * Sets up the local SQLite schema through greenDAO. Static helpers create or drop the table of
 * every DAO class. The constructor registers those same DAO classes, so the base master builds one
 * DaoConfig per class, and newSession hands that config map to a DaoSession. Databases are opened
 * through OpenHelper, whose onCreate builds all tables, or DevOpenHelper, whose onUpgrade drops
 * and rebuilds them. The DAO list appears in createAllTables, dropAllTables and the constructor,
 * and a DAO must be in all three: DaoSession looks each config up by class, so a DAO missing from
 * the constructor fails there with a NullPointerException.
 */
package omsv.luxorservices.appclient.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the base master and to every OpenHelper. When it is higher than the version
     * stored in an existing database file, opening that file calls onUpgrade. For example, a file
     * at 9 opened with 10 runs onUpgrade(db, 9, 10), which under DevOpenHelper erases all rows.
     */
    public static final int SCHEMA_VERSION = 10;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, tables already present are skipped. onCreate passes false, so
        // there a table that already exists makes its create statement fail.
        DestCareerTypeDao.createTable(db, ifNotExists);
        MotiveDao.createTable(db, ifNotExists);
        ScoreTypeDao.createTable(db, ifNotExists);
        PaymentMethodDao.createTable(db, ifNotExists);
        GenderDao.createTable(db, ifNotExists);
        AddressTypeDao.createTable(db, ifNotExists);
        AddressDao.createTable(db, ifNotExists);
        TariffConfigDao.createTable(db, ifNotExists);
        ReqCareerTypeDao.createTable(db, ifNotExists);
        ReqCareerTypeTariffConfigDao.createTable(db, ifNotExists);
        SpecialTariffedPlaceDao.createTable(db, ifNotExists);
        FieldFormValueDao.createTable(db, ifNotExists);
        FormDao.createTable(db, ifNotExists);
        FieldFormDao.createTable(db, ifNotExists);
        MetaOptionDao.createTable(db, ifNotExists);
        RequestCareerTypeFormDao.createTable(db, ifNotExists);
        OptionValueDefaultRelDao.createTable(db, ifNotExists);
        CountryDao.createTable(db, ifNotExists);
        FavoriteDriverDao.createTable(db, ifNotExists);
        ZoneDao.createTable(db, ifNotExists);
        ZonePointDao.createTable(db, ifNotExists);
        BusinessTypeDao.createTable(db, ifNotExists);
        BusinessTypeZoneDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a table missing from the file is skipped instead of failing.
        // DevOpenHelper relies on this when an older schema lacked some of these tables.
        DestCareerTypeDao.dropTable(db, ifExists);
        MotiveDao.dropTable(db, ifExists);
        ScoreTypeDao.dropTable(db, ifExists);
        PaymentMethodDao.dropTable(db, ifExists);
        GenderDao.dropTable(db, ifExists);
        AddressTypeDao.dropTable(db, ifExists);
        AddressDao.dropTable(db, ifExists);
        TariffConfigDao.dropTable(db, ifExists);
        ReqCareerTypeDao.dropTable(db, ifExists);
        ReqCareerTypeTariffConfigDao.dropTable(db, ifExists);
        SpecialTariffedPlaceDao.dropTable(db, ifExists);
        FieldFormValueDao.dropTable(db, ifExists);
        FormDao.dropTable(db, ifExists);
        FieldFormDao.dropTable(db, ifExists);
        MetaOptionDao.dropTable(db, ifExists);
        RequestCareerTypeFormDao.dropTable(db, ifExists);
        OptionValueDefaultRelDao.dropTable(db, ifExists);
        CountryDao.dropTable(db, ifExists);
        FavoriteDriverDao.dropTable(db, ifExists);
        ZoneDao.dropTable(db, ifExists);
        ZonePointDao.dropTable(db, ifExists);
        BusinessTypeDao.dropTable(db, ifExists);
        BusinessTypeZoneDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String dbName) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade first when
        // needed. Each call builds a new helper and a new master.
        Database db = new DevOpenHelper(context, dbName).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps a raw Android database in greenDAO's Database interface and delegates to the other
     * constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass call builds a DaoConfig for that class and stores it in
        // daoConfigMap. Every session created from this master reads and clones those configs.
        super(db, SCHEMA_VERSION);
        registerDaoClass(DestCareerTypeDao.class);
        registerDaoClass(MotiveDao.class);
        registerDaoClass(ScoreTypeDao.class);
        registerDaoClass(PaymentMethodDao.class);
        registerDaoClass(GenderDao.class);
        registerDaoClass(AddressTypeDao.class);
        registerDaoClass(AddressDao.class);
        registerDaoClass(TariffConfigDao.class);
        registerDaoClass(ReqCareerTypeDao.class);
        registerDaoClass(ReqCareerTypeTariffConfigDao.class);
        registerDaoClass(SpecialTariffedPlaceDao.class);
        registerDaoClass(FieldFormValueDao.class);
        registerDaoClass(FormDao.class);
        registerDaoClass(FieldFormDao.class);
        registerDaoClass(MetaOptionDao.class);
        registerDaoClass(RequestCareerTypeFormDao.class);
        registerDaoClass(OptionValueDefaultRelDao.class);
        registerDaoClass(CountryDao.class);
        registerDaoClass(FavoriteDriverDao.class);
        registerDaoClass(ZoneDao.class);
        registerDaoClass(ZonePointDao.class);
        registerDaoClass(BusinessTypeDao.class);
        registerDaoClass(BusinessTypeZoneDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to the Session identity scope, so within one session a second load of the same
        // key returns the cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Passing IdentityScopeType.None lets the caller turn that per-session cache off.
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False fits here because onCreate only runs for a database that has no schema yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping must come first, because onCreate creates tables without IF NOT EXISTS and
            // would fail on tables still present. Any stored rows are lost after this.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
