package luxor.lansadex.library.negocio;

import android.content.Context;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;

/**
 * Base de los objetos de negocio: uno por DAO de greenDAO. La subclase dice de qué sesión sale
 * y qué DAO de la sesión le corresponde; getDefaultDao lo toma de la sesión por defecto.
 */
public abstract class ObjetoBLBase<T extends AbstractDao<?, ?>, S extends AbstractDaoSession> {
    protected Context context;

    public ObjetoBLBase(Context context) {
        this.context = context;
    }

    public abstract S getDefaultDaoSession();

    public abstract S getNewDaoSession();

    protected abstract T getDao(S daoSession);

    public T getDefaultDao() {
        return getDao(getDefaultDaoSession());
    }
}
