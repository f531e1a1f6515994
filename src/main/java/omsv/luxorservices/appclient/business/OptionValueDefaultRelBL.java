/*
 * Only binds OptionValueDefaultRelDao to the shared business-logic base. It adds no queries of its
 * own, so callers rely on the inherited DAO access.
 */
package omsv.luxorservices.appclient.business;

import android.content.Context;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.OptionValueDefaultRelDao;

public class OptionValueDefaultRelBL extends ObjetoSTChBLBase<OptionValueDefaultRelDao> {
    public OptionValueDefaultRelBL(Context context) {
        super(context);
    }

    @Override
    protected OptionValueDefaultRelDao getDao(DaoSession daoSession) {
        return daoSession.getOptionValueDefaultRelDao();
    }

}
