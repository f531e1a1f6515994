/*
 * Merges country records received as CountrySincro objects into the local Country table. It also
 * lists the countries that can be selected. Each incoming record is loaded by its id, copied field
 * by field, and then either inserted or updated. As a result, fields the sync object does not
 * supply keep their stored values.
 */
package omsv.luxorservices.appclient.business;

import android.content.Context;

import java.util.List;

import luxor.lansadex.library.entities.CountrySincro;
import luxor.lansadex.library.entities.enums.StateEnum;

import omsv.luxorservices.appclient.data.CountryDao;
import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.entities.Country;

public class CountryBL extends ObjetoSTChBLBase<CountryDao> {

    public CountryBL(Context context) {
        super(context);
    }

    @Override
    protected CountryDao getDao(DaoSession daoSession) {
        return daoSession.getCountryDao();
    }


    public void insertReplace(List<CountrySincro> countrySincros) {
        // A null list throws NullPointerException, while an empty list changes nothing.
        for (CountrySincro c : countrySincros) {

            // load returns null when no country has this id, and that case selects the insert
            // branch below.
            Country ctry = getDefaultDao().load(c.getCountryId());
            boolean crn = false;
            if (ctry == null) {
                ctry = new Country();
                crn = true;
            }
            ctry.setAbbreviation(c.getAbbreviation());
            ctry.setAreaCode(c.getAreaCode());
            ctry.setName(c.getName());
            ctry.setCountryId(c.getCountryId());
            ctry.setState(c.getState());
            ctry.setLogoId(c.getLogoId());
            ctry.setEditable(c.isEditable());
            // The selectable flag is also taken from isEditable().
            ctry.setSeleccionable(c.isEditable());
            // Without a logo, the URL fields are left unchanged, so an existing country keeps its
            // previous image URLs.
            if (c.getLogo() != null) {
                ctry.setUrl(c.getLogo().getUrl());
                ctry.setThumbnailUrl(c.getLogo().getThumbnailUrl());
            }

            if (crn) {
                getDefaultDao().insert(ctry);
            } else {
                // The row loaded above is already attached to the DAO session, which is why
                // update() can write it back directly.
                ctry.update();
            }

        }


    }

    public List<Country> getEnabledCountries() {
        // A null Seleccionable counts as selectable, just like true. Rows must also have the
        // StateEnum.Habilitado state, and the results are sorted by Name.
        return getDefaultDao().queryBuilder().where(CountryDao.Properties.State.eq(StateEnum.Habilitado.ordinal()), getDefaultDao().queryBuilder().or(CountryDao.Properties.Seleccionable.isNull(), CountryDao.Properties.Seleccionable.eq(true))).orderAsc(CountryDao.Properties.Name).list();

    }

}
