/*
 * Lists enabled motives of a given motive type and merges received motives into the local table.
 * New ids are inserted as received. For known ids, the description, type and state are copied onto
 * the stored row.
 */
package omsv.luxorservices.appclient.business;

import android.content.Context;

import java.util.List;

import luxor.lansadex.library.entities.enums.StateEnum;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.MotiveDao;
import omsv.luxorservices.appclient.data.entities.Motive;

public class MotiveBL extends ObjetoSTChBLBase<MotiveDao> {

    public MotiveBL(Context context) {
        super(context);
    }

    @Override
    protected MotiveDao getDao(DaoSession daoSession) {
        return daoSession.getMotiveDao();
    }

    public List<Motive> getMotivos(int nMotiveTypeId) {

        // Both filters apply: the StateEnum.Habilitado state and the matching motive type id. The
        // list is empty when nothing qualifies.
        return getDefaultDao().queryBuilder().where(MotiveDao.Properties.NState.eq(StateEnum.Habilitado.ordinal()), MotiveDao.Properties.NMotiveTypeId.eq(nMotiveTypeId)).list();
    }

    public void insertReplace(List<Motive> motiveList) {
            // A null list throws NullPointerException.
            for (Motive m : motiveList) {
                Motive mtv = getDefaultDao().load(m.getNMotiveId());
                if (mtv == null) {
                    // Unknown ids are inserted using the received object itself.
                    getDefaultDao().insert(m);
                } else {
                    mtv.setSDescript(m.getSDescript());
                    mtv.setNMotiveTypeId(m.getNMotiveTypeId());
                    mtv.setNState(m.getNState());
                    // Writes back the loaded row, so any columns not copied above keep their
                    // stored values.
                    mtv.update();
                }
            }

    }
}
