/*
 * Reads tariff configurations, including which tariff applies to a request career type in a given
 * zone. That lookup goes through the ReqCareerTypeTariffConfig link table in the same DaoSession,
 * then loads the tariff by id. Writes insert or overwrite rows by key.
 */
package omsv.luxorservices.appclient.business;

import android.content.Context;

import java.util.List;

import luxor.lansadex.library.entities.enums.StateEnum;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.ReqCareerTypeTariffConfigDao;
import omsv.luxorservices.appclient.data.TariffConfigDao;
import omsv.luxorservices.appclient.data.entities.ReqCareerTypeTariffConfig;
import omsv.luxorservices.appclient.data.entities.TariffConfig;

public class TariffConfigBL extends ObjetoSTChBLBase<TariffConfigDao> {
    public TariffConfigBL(Context context) {
        super(context);
    }

    @Override
    protected TariffConfigDao getDao(DaoSession daoSession) {
        return daoSession.getTariffConfigDao();
    }

    public List<TariffConfig> getTariffConfigs() {
        return getDefaultDao()
                .queryBuilder()
                .where(TariffConfigDao.Properties.NState.eq(StateEnum.Habilitado.ordinal()))
                .list();
    }
    /**
     * Has no state filter, unlike getTariffConfigs, so disabled tariffs are returned too.
     */
    public TariffConfig getTariffConfig(int nTariffId) {
        return getDefaultDao()
                .queryBuilder()
                .where(TariffConfigDao.Properties.NTariffConfigId.eq(nTariffId))
                .unique();
    }

    /**
     * Works in two steps: it finds the link row for the pair of type and zone, then loads the
     * tariff that row names. A null zone is treated as zone 0, so type 4 with no zone looks up (4,
     * 0). Returns null when no link row exists or the tariff id is unknown; unique() throws if
     * several link rows share the pair.
     */
    public TariffConfig getTariffConfigByRequestCareerTypeId(long nRequestCareerType, Integer nZoneId) {
        if (nZoneId == null) nZoneId = 0;
        ReqCareerTypeTariffConfig type = getDefaultDaoSession()
                .getReqCareerTypeTariffConfigDao().queryBuilder()
                .where(ReqCareerTypeTariffConfigDao.Properties.NRequestCareerTypeId.eq(nRequestCareerType),
                        ReqCareerTypeTariffConfigDao.Properties.NZoneId.eq(nZoneId))
                .unique();
        if (type == null) return null;
        return getDefaultDao().queryBuilder().where(TariffConfigDao.Properties.NTariffConfigId.eq(type.getNTariffConfigId())).unique();
    }

    public void insertReplace(List<TariffConfig> lst) {
        // All rows are written in one transaction, and stored tariffs absent from lst are kept.
        getDefaultDao().insertOrReplaceInTx(lst);
    }
}
