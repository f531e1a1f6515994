/*
 * Reads enabled special tariffed places and stores incoming ones. Both methods use the default DAO
 * that the base class obtains through getDao.
 */
package omsv.luxorservices.appclient.business;

import android.content.Context;

import java.util.List;

import luxor.lansadex.library.entities.enums.StateEnum;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.SpecialTariffedPlaceDao;
import omsv.luxorservices.appclient.data.entities.SpecialTariffedPlace;

public class SpecialTariffedPlaceBL extends ObjetoSTChBLBase<SpecialTariffedPlaceDao> {
    public SpecialTariffedPlaceBL(Context context) {
        super(context);
    }

    @Override
    protected SpecialTariffedPlaceDao getDao(DaoSession daoSession) {
        return daoSession.getSpecialTariffedPlaceDao();
    }

    public List<SpecialTariffedPlace> getEntities() {
        return getDefaultDao()
                .queryBuilder()
                .where(SpecialTariffedPlaceDao.Properties.NState.eq(StateEnum.Habilitado.ordinal()))
                .list();
    }

    /**
     * A null list is ignored. Otherwise every row is inserted or overwritten by key in one
     * transaction, and stored rows missing from lst remain.
     */
    public void insertReplace(List<SpecialTariffedPlace> lst) {
        if (lst==null) return;
        getDefaultDao().insertOrReplaceInTx(lst);
    }
}
