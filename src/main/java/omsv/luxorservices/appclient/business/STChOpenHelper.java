/*
 * Creates and migrates the SQLite schema through greenDAO's OpenHelper. onCreate builds every
 * table. onUpgrade first runs version-keyed blocks that recreate specific tables and clear the
 * sync dates held by UsuarioBL. It then resets the stored client info and both dates, drops all
 * tables and rebuilds them through onCreate, so every upgrade ends with an empty local store.
 */
package omsv.luxorservices.appclient.business;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import omsv.luxorservices.appclient.data.BusinessTypeDao;
import omsv.luxorservices.appclient.data.BusinessTypeZoneDao;
import omsv.luxorservices.appclient.data.DaoMaster;
import omsv.luxorservices.appclient.data.ReqCareerTypeDao;
import omsv.luxorservices.appclient.data.ReqCareerTypeTariffConfigDao;
import omsv.luxorservices.appclient.data.RequestCareerTypeFormDao;
import omsv.luxorservices.appclient.data.TariffConfigDao;

import org.greenrobot.greendao.database.Database;

public class STChOpenHelper extends DaoMaster.OpenHelper {
    /**
     * Kept so onUpgrade can reach UsuarioBL's stored settings.
     */
    private Context context;
    public STChOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
        this.context=context;
    }
    @Override
    public void onCreate(Database db) {
        Log.i("greenDAO", "Creating tables for schema version 10");
        DaoMaster.createAllTables(db, true);
    }
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The blocks are cumulative, not exclusive. For example, an oldVersion of 7 runs all three
        // blocks in order, while 9 runs only the last one. Create and drop calls pass true, so
        // they are skipped when the table already exists or is already gone.
        if(oldVersion < 8) {
            UsuarioBL.setFechaDatosGenerales(context,null);
            UsuarioBL.setFechaDatosEspecificos(context,null);
            TariffConfigDao.dropTable(db,true);
            TariffConfigDao.createTable(db,true);
            ReqCareerTypeDao.createTable(db,true);
            ReqCareerTypeTariffConfigDao.createTable(db, true);
            RequestCareerTypeFormDao.dropTable(db,true);
            RequestCareerTypeFormDao.createTable(db,true);
        }
        if(oldVersion < 9){
            UsuarioBL.setFechaDatosGenerales(context,null);
            UsuarioBL.setFechaDatosEspecificos(context,null);
            TariffConfigDao.dropTable(db,true);
            TariffConfigDao.createTable(db,true);
        }
        if(oldVersion < 10) {
            UsuarioBL.setFechaDatosGenerales(context,null);
            UsuarioBL.setFechaDatosEspecificos(context,null);
            RequestCareerTypeFormDao.dropTable(db,true);
            ReqCareerTypeTariffConfigDao.dropTable(db, true);
            ReqCareerTypeDao.dropTable(db,true);
            ReqCareerTypeDao.createTable(db,true);
            ReqCareerTypeTariffConfigDao.createTable(db, true);
            RequestCareerTypeFormDao.createTable(db, true);
            BusinessTypeDao.createTable(db,true);
            BusinessTypeZoneDao.createTable(db,true);
        }
        // This runs for every upgrade, whatever the blocks did. It clears the session and sync
        // dates, then drops and recreates every table, so local data must be fetched again by the
        // next sync.
        UsuarioBL.setClientInfo(context, null);
        UsuarioBL.setFechaDatosEspecificos(context,null);
        UsuarioBL.setFechaDatosGenerales(context,null);
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
