package omsv.luxorservices.appclient.data.entities;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.ScoreTypeDao;

import org.greenrobot.greendao.DaoException;

/**
 * The key is the primitive nScoreTypeId, so it can never be null. An instance from the no-argument
 * constructor has key 0 until one is set.
 */
public class ScoreType {

    private long nScoreTypeId;
    private int nScore;
    private String sName;
    private String sDescript;
    /**
     * Stored as a short with no range check. The code here gives no meaning to its values.
     */
    private short nState;

    /** Used for active entity operations. */
    private transient ScoreTypeDao myDao;
    /**
     * Transient, so this is lost on serialization along with myDao, and the copy must be attached
     * again before delete, update or refresh.
     */
    private transient DaoSession daoSession;

    public ScoreType() {
    }

    public ScoreType(long nScoreTypeId) {
        this.nScoreTypeId = nScoreTypeId;
    }

    public ScoreType(long nScoreTypeId, int nScore, String sName, String sDescript, short nState) {
        this.nScoreTypeId = nScoreTypeId;
        this.nScore = nScore;
        this.sName = sName;
        this.sDescript = sDescript;
        this.nState = nState;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // With a null session myDao is null and the entity counts as detached.
        myDao = daoSession != null ? daoSession.getScoreTypeDao() : null;
    }

    public long getNScoreTypeId() {
        return nScoreTypeId;
    }

    public void setNScoreTypeId(long nScoreTypeId) {
        this.nScoreTypeId = nScoreTypeId;
    }

    public int getNScore() {
        return nScore;
    }

    public void setNScore(int nScore) {
        this.nScore = nScore;
    }

    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSDescript() {
        return sDescript;
    }

    public void setSDescript(String sDescript) {
        this.sDescript = sDescript;
    }

    public short getNState() {
        return nState;
    }

    public void setNState(short nState) {
        this.nState = nState;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    /**
     * Guard shared by delete, update and refresh. It only checks myDao, not daoSession.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
