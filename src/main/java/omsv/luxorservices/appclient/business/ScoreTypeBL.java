/*
 * Looks up and syncs score types in the local store, and exposes the numeric score of a single
 * type. Lookups only see rows in the enabled state. insertReplace inserts unknown ids and
 * overwrites known ones field by field.
 */
package omsv.luxorservices.appclient.business;

import android.content.Context;

import java.util.List;

import luxor.lansadex.library.entities.enums.StateEnum;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.ScoreTypeDao;
import omsv.luxorservices.appclient.data.entities.ScoreType;

public class ScoreTypeBL extends ObjetoSTChBLBase<ScoreTypeDao> {
    @Override
    protected ScoreTypeDao getDao(DaoSession daoSession) {
        return daoSession.getScoreTypeDao();
    }

    public ScoreTypeBL(Context context) {
        super(context);
    }

    /**
     * Returns null when the id is missing or its row is not enabled.
     */
    public ScoreType getScoreType(int nScoreType) {
        return getDefaultDao()
                .queryBuilder()
                .where(ScoreTypeDao.Properties.NState.eq(StateEnum.Habilitado.ordinal()),
                        ScoreTypeDao.Properties.NScoreTypeId.eq(nScoreType))
                .unique();
    }

    /**
     * For an existing row, copies the name, description, score and state onto the loaded entity
     * and saves it with update(). New ids are inserted as given. Rows absent from lst stay as they
     * are.
     */
    public void insertReplace(List<ScoreType> lst) {
        for (ScoreType scoreType : lst) {
            ScoreType scoreTypeLocal = getDefaultDao().load(scoreType.getNScoreTypeId());

            if(scoreTypeLocal==null) getDefaultDao().insert(scoreType);
            else {
                scoreTypeLocal.setSName(scoreType.getSName());
                scoreTypeLocal.setNScoreTypeId(scoreType.getNScoreTypeId());
                scoreTypeLocal.setSName(scoreType.getSName());
                scoreTypeLocal.setSDescript(scoreType.getSDescript());
                scoreTypeLocal.setNScore(scoreType.getNScore());
                scoreTypeLocal.setNState(scoreType.getNState());
                scoreTypeLocal.update();
            }
        }
    }

    /**
     * Falls back to 0 when the type is missing or disabled, so callers cannot tell a zero score
     * from an unknown type. For example, a disabled id 5 gives null from getScoreType, and this
     * returns 0.
     */
    public int getScoreTypeValue(int nScoreType) {
        ScoreType scoreType = getScoreType(nScoreType);
        if (scoreType!=null) return scoreType.getNScore();
        return 0;
    }
}
