/*
 * Reads and syncs payment methods in the local greenDAO store. Both lookups only match rows whose
 * state equals the ordinal of StateEnum.Habilitado. insertReplace merges an incoming list into the
 * table, inserting ids it has not seen and updating the fields of ids it already holds.
 */
package omsv.luxorservices.appclient.business;

import android.content.Context;

import java.util.List;

import luxor.lansadex.library.entities.enums.StateEnum;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.PaymentMethodDao;
import omsv.luxorservices.appclient.data.entities.PaymentMethod;

public class PaymentMethodBL extends ObjetoSTChBLBase<PaymentMethodDao> {
    public PaymentMethodBL(Context context) {
        super(context);
    }

    @Override
    protected PaymentMethodDao getDao(DaoSession daoSession) {
        return daoSession.getPaymentMethodDao();
    }

    /**
     * Returns null when no enabled row has this id, including when the row exists but is in
     * another state; greenDAO's unique() throws if more than one row matches.
     */
    public PaymentMethod getPaymentMethod(int nPaymentMethod) {
        return getDefaultDao()
                .queryBuilder()
                .where(PaymentMethodDao.Properties.NState.eq(StateEnum.Habilitado.ordinal()),
                        PaymentMethodDao.Properties.NPaymentMethodId.eq(nPaymentMethod))
                .unique();
    }

    public List<PaymentMethod> getPaymentMethods() {
        return getDefaultDao()
                .queryBuilder()
                .where(PaymentMethodDao.Properties.NState.eq(StateEnum.Habilitado.ordinal()))
                .list();
    }

    /**
     * Loads each incoming item by primary key. If the key is absent, the incoming object itself is
     * inserted. Otherwise the name, URL, thumbnail and state are copied onto the loaded entity,
     * which is saved with update(). Stored rows that are missing from lst are left untouched, and
     * a null lst throws at the loop.
     */
    public void insertReplace(List<PaymentMethod> lst) {
        for (PaymentMethod paymentMethod: lst) {
            PaymentMethod paymentMethodLocal = getDefaultDao().load(paymentMethod.getNPaymentMethodId());

            if(paymentMethodLocal==null) getDefaultDao().insert(paymentMethod);
            else {
                paymentMethodLocal.setSName(paymentMethod.getSName());
                paymentMethodLocal.setNPaymentMethodId(paymentMethod.getNPaymentMethodId());
                paymentMethodLocal.setSUrl(paymentMethod.getSUrl());
                paymentMethodLocal.setSThumbnailUrl(paymentMethod.getSThumbnailUrl());
                paymentMethodLocal.setNState(paymentMethod.getNState());
                paymentMethodLocal.update();
            }
        }
    }
}
