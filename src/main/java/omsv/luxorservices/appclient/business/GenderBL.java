/*
 * Looks up single genders by id, lists enabled genders, and upserts gender rows through the
 * GenderDao resolved from the shared DaoSession.
 */
package omsv.luxorservices.appclient.business;

import android.content.Context;

import java.util.List;

import luxor.lansadex.library.entities.enums.StateEnum;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.GenderDao;
import omsv.luxorservices.appclient.data.entities.Gender;

public class GenderBL extends ObjetoSTChBLBase<GenderDao> {

    public GenderBL(Context context) {
        super(context);
    }

    @Override
    protected GenderDao getDao(DaoSession daoSession) {
        return daoSession.getGenderDao();
    }

    public Gender getGender(int nGender) {
        // unique() gives null when no gender has this id, and greenDAO throws on more than one
        // match.
        return getDefaultDao().queryBuilder().where(GenderDao.Properties.NGenderId.eq(nGender)).unique();
    }

    public List<Gender> getGenders() {
        // Keeps rows whose state equals the StateEnum.Habilitado ordinal, with no sorting.
        return getDefaultDao().queryBuilder().where(GenderDao.Properties.NState.eq(StateEnum.Habilitado.ordinal())).list();
    }

    public void insertReplace(List<Gender> genders) {

        // All rows are written in one transaction, and existing keys are replaced.
        getDefaultDao().insertOrReplaceInTx(genders);
    }
}
