/*
 * Reads and merges DestCareerType rows. Reads can return all enabled types, enabled types except
 * one, or the rows with a given id. Merging inserts unknown ids as received. For ids that already
 * exist, it copies name, description and state onto the stored row.
 */
package omsv.luxorservices.appclient.business;

import android.content.Context;

import java.util.List;

import luxor.lansadex.library.entities.enums.StateEnum;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.DestCareerTypeDao;
import omsv.luxorservices.appclient.data.entities.DestCareerType;

public class DestCareerTypeBL extends ObjetoSTChBLBase<DestCareerTypeDao> {

    public DestCareerTypeBL(Context context) {
        super(context);
    }

    @Override
    protected DestCareerTypeDao getDao(DaoSession daoSession) {
        return daoSession.getDestCareerTypeDao();
    }

    public List<DestCareerType> getDestCareerTypesWithOut( long nDestCareerTypeId) {
        // Returns enabled types whose id differs from the argument. For example, passing 2 when
        // enabled ids 1, 2 and 3 exist yields 1 and 3.
        return getDefaultDao().queryBuilder().where(DestCareerTypeDao.Properties.NState.eq(StateEnum.Habilitado.ordinal()), DestCareerTypeDao.Properties.NDestCareerTypeId.notEq( nDestCareerTypeId)).list();
    }

    public List<DestCareerType> getDestCareerTypes() {
        return getDefaultDao().queryBuilder().where(DestCareerTypeDao.Properties.NState.eq(StateEnum.Habilitado.ordinal())).list();
    }

    public List<DestCareerType> getDestCareerType(int nDestCareerTypeId) {
        // Returns a list rather than a single row and ignores state, so disabled rows are
        // included. The list is empty when nothing matches.
        return getDefaultDao().queryBuilder().where(DestCareerTypeDao.Properties.NDestCareerTypeId.eq(nDestCareerTypeId)).list();
    }

    public void insertReplace(List<DestCareerType> destCareerTypeList) {
            // A null list throws NullPointerException.
            for (DestCareerType d : destCareerTypeList) {
                DestCareerType emp = getDefaultDao().load(d.getNDestCareerTypeId());
                if (emp == null) {
                    // The received object itself is inserted, with all of its fields.
                    getDefaultDao().insert(d);
                } else {
                    emp.setSName(d.getSName());
                    emp.setNDestCareerTypeId(d.getNDestCareerTypeId());
                    emp.setSDescript(d.getSDescript());
                    emp.setNState(d.getNState());
                    // Only the fields set above are changed, and any other stored columns keep
                    // their values.
                    emp.update();
                }
            }

    }

}
