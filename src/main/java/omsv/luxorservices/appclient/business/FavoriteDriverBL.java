/*
 * Stores favorite drivers received as EFavoriteDriver objects and lists the enabled ones by name.
 * Saving converts each received object into a FavoriteDriver entity and upserts it by key, so
 * later data for the same id overwrites the earlier row.
 */
package omsv.luxorservices.appclient.business;

import android.content.Context;

import java.util.List;

import luxor.lansadex.library.entities.EFavoriteDriver;
import luxor.lansadex.library.entities.enums.StateEnum;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.FavoriteDriverDao;
import omsv.luxorservices.appclient.data.entities.FavoriteDriver;

public class FavoriteDriverBL extends ObjetoSTChBLBase<FavoriteDriverDao> {

    public FavoriteDriverBL(Context context) {
        super(context);
    }

    @Override
    protected FavoriteDriverDao getDao(DaoSession daoSession) {
        return daoSession.getFavoriteDriverDao();
    }


    public List<FavoriteDriver> getEnables() {
        // Returns drivers whose state equals the StateEnum.Habilitado ordinal, sorted by
        // CompleteName ascending.
        return getDefaultDao().queryBuilder().where(FavoriteDriverDao.Properties.State.eq(StateEnum.Habilitado.ordinal())).orderAsc(FavoriteDriverDao.Properties.CompleteName).list();
    }

    public void insertReplace(List<EFavoriteDriver> favoriteDrivers) {
        // A null list throws NullPointerException. Each driver is written as a separate statement,
        // not inside one transaction.
        for(EFavoriteDriver driver:favoriteDrivers){

            // The first constructor argument is the favorite-driver id, so an existing row with
            // that id is replaced in full.
            getDefaultDao().insertOrReplace(new FavoriteDriver(driver.getnFavoriteDriverId(),driver.getnClientId(),driver.getnDriverId(),driver.getsCompleteName(),driver.getsFirstName(),driver.getsLastName(),driver.getsPhone(),driver.getsAreaCode(),driver.getnCountryId(),driver.getnImageId(),driver.getsImageUrl(),driver.getsImageThumbUrl(),driver.getnState(),driver.getsVehiclePlate(),driver.getsInternal()));
        }
        }
}
