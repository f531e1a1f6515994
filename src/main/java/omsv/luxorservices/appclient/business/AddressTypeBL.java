/*
 * Provides lookups and bulk saving for AddressType rows through the AddressTypeDao taken from the
 * shared DaoSession. Single lookups match on the client address type id, list reads filter on
 * state, and writes replace rows by key in one transaction.
 */
package omsv.luxorservices.appclient.business;

import android.content.Context;

import java.util.List;

import luxor.lansadex.library.entities.enums.StateEnum;

import omsv.luxorservices.appclient.data.AddressTypeDao;
import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.entities.AddressType;

public class AddressTypeBL extends ObjetoSTChBLBase<AddressTypeDao> {

    public AddressTypeBL(Context context) {
        super(context);
    }

    @Override
    protected AddressTypeDao getDao(DaoSession daoSession) {
        return daoSession.getAddressTypeDao();
    }

    /**
     * Returns null if no row carries this id, and greenDAO throws if the query finds more than
     * one.
     */
    public AddressType getAddressType(int nAddressType) {
        return getDefaultDao().queryBuilder().where(AddressTypeDao.Properties.NClientAddressTypeId.eq(nAddressType)).unique();
    }

    /**
     * Filters on the ordinal of StateEnum.Habilitado, so the stored state must use that same
     * numbering.
     */
    public List<AddressType> getAddressTypes() {
        return getDefaultDao().queryBuilder().where(AddressTypeDao.Properties.NState.eq(StateEnum.Habilitado.ordinal())).list();
    }

    /**
     * Replaces rows whose key already exists and inserts the others, all in one transaction.
     */
    public void insertReplace(List<AddressType> addressTypes) {
        getDefaultDao().insertOrReplaceInTx(addressTypes);
    }

}
