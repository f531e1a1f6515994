/*
 * Ties the generic business-logic base to this app's database. It answers both session requests
 * from SingletonSTChDB using the inherited context. The subclasses then choose their own DAO from
 * the returned DaoSession.
 */
package omsv.luxorservices.appclient.business;

import android.content.Context;

import luxor.lansadex.library.negocio.ObjetoBLBase;

import omsv.luxorservices.appclient.data.DaoSession;

import org.greenrobot.greendao.AbstractDao;

/**
 * Implementacion del BLBase que usa SingletonSTChDB como capa de datos.
 */
public abstract class ObjetoSTChBLBase<T extends AbstractDao<?, ?>> extends ObjetoBLBase<T,DaoSession> {

    public ObjetoSTChBLBase(Context context) {
        super(context);
    }

    @Override
    public DaoSession getDefaultDaoSession() {
        // Returns the existing default session held by SingletonSTChDB for this context.
        return SingletonSTChDB.getctsBDInstancia(context).getDefaultSession();
    }

    @Override
    public DaoSession getNewDaoSession() {
        // Asks SingletonSTChDB to recreate its default session and returns that new session.
        return SingletonSTChDB.getctsBDInstancia(context).recrearDefaultDaoSession();
    }

}
