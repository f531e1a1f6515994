/*
 * Provides lookups and bulk saving for stored Address rows. It uses the AddressDao that the base
 * class resolves from the shared DaoSession. Reads go through greenDAO query builders, and writes
 * are upserts keyed on the entity's primary key.
 */
package omsv.luxorservices.appclient.business;

import android.content.Context;

import java.util.List;

import luxor.lansadex.library.entities.enums.StateEnum;

import omsv.luxorservices.appclient.data.AddressDao;
import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.entities.Address;

public class AddressBL extends ObjetoSTChBLBase<AddressDao> {

    public AddressBL(Context context) {
        super(context);
    }

    @Override
    protected AddressDao getDao(DaoSession daoSession) {
        return daoSession.getAddressDao();
    }


    /**
     * unique() returns null when no address has this client address id, and greenDAO throws if
     * more than one row matches.
     */
    public Address getAddress(int nAddress) {
        return getDefaultDao().queryBuilder().where(AddressDao.Properties.NClientAddressId.eq(nAddress)).unique();
    }

    /**
     * Rows are kept only when their state column equals the ordinal of StateEnum.Habilitado, and
     * no sort order is applied.
     */
    public List<Address> getAddresses() {
        return getDefaultDao().queryBuilder().where(AddressDao.Properties.NState.eq(StateEnum.Habilitado.ordinal())).list();
    }

    /**
     * Runs as one transaction, replacing rows whose key already exists and inserting the rest.
     */
    public void insertReplace(List<Address> addresses) {
        getDefaultDao().insertOrReplaceInTx(addresses);
    }
}
