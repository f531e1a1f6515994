/*
 * Manages request career types together with their child form rows and tariff-config link rows.
 * The reads return enabled types sorted ascending by the order column. insertReplace writes the
 * parents in one transaction, then for each parent deletes its stored children and inserts the
 * ones carried on the incoming entity.
 */
package omsv.luxorservices.appclient.business;

import android.content.Context;

import java.util.List;

import luxor.lansadex.library.entities.enums.StateEnum;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.ReqCareerTypeDao;
import omsv.luxorservices.appclient.data.ReqCareerTypeTariffConfigDao;
import omsv.luxorservices.appclient.data.RequestCareerTypeFormDao;
import omsv.luxorservices.appclient.data.entities.ReqCareerType;
import omsv.luxorservices.appclient.data.entities.ReqCareerTypeTariffConfig;
import omsv.luxorservices.appclient.data.entities.RequestCareerTypeForm;

public class ReqCareerTypeBL extends ObjetoSTChBLBase<ReqCareerTypeDao> {
    public ReqCareerTypeBL(Context context) {
        super(context);
    }

    @Override
    protected ReqCareerTypeDao getDao(DaoSession daoSession) {
        return daoSession.getReqCareerTypeDao();
    }

    /**
     * Returns the enabled types other than the given id, for example every enabled type except 3
     * when passed 3. Selectability is not checked here, unlike getReqCareerTypes.
     */
    public List<ReqCareerType> getReqCareerTypesWithOut(long nRequestCareerType) {
        return getDefaultDao()
                .queryBuilder()
                .where(ReqCareerTypeDao.Properties.NState.eq(StateEnum.Habilitado.ordinal()),
                        ReqCareerTypeDao.Properties.NRequestCareerTypeId.notEq(nRequestCareerType))
                .orderAsc(ReqCareerTypeDao.Properties.NOrder)
                .list();
    }

    /**
     * Filters on both state and BSeleccionable, so enabled types that are not selectable are left
     * out.
     */
    public List<ReqCareerType> getReqCareerTypes() {
        return getDefaultDao()
                .queryBuilder()
                .where(ReqCareerTypeDao.Properties.NState.eq(StateEnum.Habilitado.ordinal()),
                ReqCareerTypeDao.Properties.BSeleccionable.eq(true))
                .orderAsc(ReqCareerTypeDao.Properties.NOrder)
                .list();
    }

    /**
     * Has no state filter, unlike the other reads, so a disabled type is still returned. Returns
     * null if the id is unknown.
     */
    public ReqCareerType getReqCareerType(int nCareerType) {
        return getDefaultDao()
                .queryBuilder()
                .where(ReqCareerTypeDao.Properties.NRequestCareerTypeId.eq(nCareerType))
                .unique();
    }

    /**
     * Parents are inserted or overwritten by key in one transaction. The child tables are not
     * wiped as a whole: only rows belonging to the ids in lst are deleted, so the children of
     * other types stay. Child deletes and inserts run outside that transaction, one statement per
     * row.
     */
    public void insertReplace(List<ReqCareerType> lst) {
        getDefaultDao().insertOrReplaceInTx(lst);
        for (ReqCareerType careerType : lst) {
            // Clearing first makes the stored children match exactly the lists on the incoming
            // entity. The delete runs as SQL without detaching entities already held in the
            // session's identity scope.
            getDefaultDaoSession()
                    .getReqCareerTypeTariffConfigDao()
                    .queryBuilder()
                    .where(ReqCareerTypeTariffConfigDao.Properties.NRequestCareerTypeId.eq(careerType.getNRequestCareerTypeId()))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            getDefaultDaoSession()
                    .getRequestCareerTypeFormDao()
                    .queryBuilder()
                    .where(RequestCareerTypeFormDao.Properties.NRequestCareerTypeId.eq(careerType.getNRequestCareerTypeId()))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();

            // A null list inserts nothing, so the type ends up with no forms after the delete
            // above. For example, stored forms [a, b] followed by an incoming null list leaves
            // none.
            List<RequestCareerTypeForm> forms = careerType.getForm();
            if(forms!=null)
            for (RequestCareerTypeForm form: forms) {
                getDefaultDaoSession().getRequestCareerTypeFormDao().insert(form);
            }
            // Tariff links follow the same rule: null leaves the type with no tariff-config rows.
            List<ReqCareerTypeTariffConfig> reqCareerTypeTariffs = careerType.getRequestCareerTypeTariffConfig();
            if(reqCareerTypeTariffs != null)
            for (ReqCareerTypeTariffConfig reqCareerTypeTariffConfig: reqCareerTypeTariffs) {
                getDefaultDaoSession().getReqCareerTypeTariffConfigDao().insert(reqCareerTypeTariffConfig);
            }
        }
    }
}
