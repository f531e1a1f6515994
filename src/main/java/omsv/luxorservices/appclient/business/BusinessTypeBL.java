/*
 * Reads and saves business types, together with the zone ids linked to each business type. Reads
 * return single types by id, or the selectable enabled types in display order. Saving upserts the
 * types first. It then rebuilds each type's BusinessTypeZone link rows from the zone list carried
 * by the type.
 */
package omsv.luxorservices.appclient.business;

import android.content.Context;

import java.util.List;

import luxor.lansadex.library.entities.enums.StateEnum;

import omsv.luxorservices.appclient.data.BusinessTypeDao;
import omsv.luxorservices.appclient.data.BusinessTypeZoneDao;
import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.entities.BusinessType;
import omsv.luxorservices.appclient.data.entities.BusinessTypeZone;

public class BusinessTypeBL extends ObjetoSTChBLBase<BusinessTypeDao> {

    public BusinessTypeBL(Context context) {
        super(context);
    }

    @Override
    protected BusinessTypeDao getDao(DaoSession daoSession) {
        return daoSession.getBusinessTypeDao();
    }


    public List<BusinessType> getBusinessTypes() {
        // Both conditions must hold: the state equals the StateEnum.Habilitado ordinal and
        // BSeleccionable is true. Results are sorted by NOrder ascending.
        return getDefaultDao().queryBuilder().where(BusinessTypeDao.Properties.NState.eq(StateEnum.Habilitado.ordinal()), BusinessTypeDao.Properties.BSeleccionable.eq(true)).orderAsc(BusinessTypeDao.Properties.NOrder).list();
    }

    public BusinessType getBusinessType(short nBusinessType) {
        // Returns null if no row has this id.
        return getDefaultDao().queryBuilder().where(BusinessTypeDao.Properties.NBusinessTypeId.eq(nBusinessType)).unique();
    }

    public void insertReplace(List<BusinessType> businessTypes) {
        // A null list is ignored, while an empty list does nothing.
        if (businessTypes != null) {
            getDefaultDao().insertOrReplaceInTx(businessTypes);
            for (BusinessType bus : businessTypes) {
                // Clears every existing zone link for this type before re-adding links, so the
                // stored links end up mirroring getZones() exactly. For example, if type 3 had
                // links to zones 1 and 5 and now lists zones 1 and 2, the result is links 1 and 2.
                getDefaultDaoSession().getBusinessTypeZoneDao().queryBuilder().where(BusinessTypeZoneDao.Properties.NBusinessTypeId.eq(bus.getNBusinessTypeId())).buildDelete().executeDeleteWithoutDetachingEntities();
                // A null zone list leaves the type with no zone links, because the delete above
                // has already run.
                if (bus.getZones() != null) {
                    for (Integer idZone : bus.getZones()) {
                        // Each link is a separate insert, outside the transaction used for the
                        // types.
                        getDefaultDaoSession().getBusinessTypeZoneDao().insert(new BusinessTypeZone(null, idZone, bus.getNBusinessTypeId()));
                    }
                }
            }
        }
    }

}
