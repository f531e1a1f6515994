/*
 * Holds one process-wide handle on the app database file. getctsBDInstancia creates it on first
 * use, and recrearInstancia replaces it. Each STChDB opens the file through STChOpenHelper, wraps
 * it in a DaoMaster and keeps one default DaoSession.
 */
package omsv.luxorservices.appclient.business;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import omsv.luxorservices.appclient.data.DaoMaster;
import omsv.luxorservices.appclient.data.DaoSession;

public class SingletonSTChDB {
    public static final String NOMBRE_BD = "STCh.sqlite";
    public static STChDB instancia;
    /**
     * After the first call, the context argument is ignored and the same instance is returned.
     */
    public static STChDB getctsBDInstancia(Context context) {
        if (instancia == null)
            instancia = new STChDB(context, NOMBRE_BD);
        return instancia;
    }
    /**
     * Builds a new helper, connection and session and replaces the held instance with them.
     */
    public static STChDB recrearInstancia(Context context){
        instancia = new STChDB(context, NOMBRE_BD);
        return instancia;
    }

    public static class STChDB {
        private STChOpenHelper helper;
        private SQLiteDatabase db;
        private DaoMaster daoMaster;
        private DaoSession defaultDaoSession;

        public STChDB(Context ctx, String nombreBD) {
            helper = new STChOpenHelper(ctx, nombreBD, null);
            // Opening the writable database triggers onCreate or onUpgrade when needed, so
            // migrations run inside this constructor.
            db = helper.getWritableDatabase();
            daoMaster = new DaoMaster(db);
            defaultDaoSession = daoMaster.newSession();
        }
        /**
         * A new session starts with an empty identity scope; DAOs taken from the old session keep
         * using the old one.
         */
        public DaoSession recrearDefaultDaoSession(){
            defaultDaoSession = daoMaster.newSession();
            return defaultDaoSession;
        }
        public DaoSession getDefaultSession() {
            return defaultDaoSession;
        }
    }
}
