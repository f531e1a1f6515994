/*
 * Saves forms with their nested fields, field options and default-value relations, and reads
 * enabled forms and fields back. Saving upserts the forms first. For each form it then deletes
 * that form's stored fields and rewrites them from the form object, rebuilding the options and
 * default relations of each field along the way. Reads map a request career type to its linked
 * forms through RequestCareerTypeForm rows.
 */
package omsv.luxorservices.appclient.business;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import luxor.lansadex.library.entities.enums.StateEnum;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.FieldFormDao;
import omsv.luxorservices.appclient.data.FormDao;
import omsv.luxorservices.appclient.data.MetaOptionDao;
import omsv.luxorservices.appclient.data.OptionValueDefaultRelDao;
import omsv.luxorservices.appclient.data.RequestCareerTypeFormDao;
import omsv.luxorservices.appclient.data.entities.FieldForm;
import omsv.luxorservices.appclient.data.entities.Form;
import omsv.luxorservices.appclient.data.entities.MetaOption;
import omsv.luxorservices.appclient.data.entities.RequestCareerTypeForm;

public class FormBL extends ObjetoSTChBLBase<FormDao> {

    public FormBL(Context context) {
        super(context);
    }

    @Override
    protected FormDao getDao(DaoSession daoSession) {
        return daoSession.getFormDao();
    }


    public void insertOrReplace(List<Form> forms) {
       // A null list returns at once, while an empty list does nothing.
       if(forms==null){return;}
        getDefaultDao().insertOrReplaceInTx(forms);
        for(Form f:forms){
            // Every stored field of this form is deleted first. This keeps fields dropped from the
            // incoming form from remaining in the table, and it stops the plain insert below from
            // colliding with old rows.
            getDefaultDaoSession().getFieldFormDao().queryBuilder().where(FieldFormDao.Properties.NFormId.eq(f.getNFormId())).buildDelete().executeDeleteWithoutDetachingEntities();
            // getFields() must not return null, or the loop throws NullPointerException.
            for(FieldForm ff:f.getFields()){
                // Each field is tied to its parent form before the insert, so its NFormId never
                // depends on the incoming data.
                ff.setNFormId(f.getNFormId());
                getDefaultDaoSession().getFieldFormDao().insert(ff);
                // Old options of this field are removed, so the options saved below replace them
                // completely.
                getDefaultDaoSession().getMetaOptionDao().queryBuilder().where(MetaOptionDao.Properties.NFieldFormId.eq(ff.getNFieldFormId())).buildDelete().executeDeleteWithoutDetachingEntities();
                for(MetaOption mor:ff.getOptions()){
                    // Deletes default-value relations whose NMetaOptionRelId equals this option's
                    // id, before the option is saved again.
                    getDefaultDaoSession().getOptionValueDefaultRelDao().queryBuilder().where(OptionValueDefaultRelDao.Properties.NMetaOptionRelId.eq(mor.getNMetaOptionId())).buildDelete().executeDeleteWithoutDetachingEntities();
                    mor.setNFieldFormId(ff.getNFieldFormId());
                }

                // Options and default relations are each written in their own transaction, one
                // pair of transactions per field.
                getDefaultDaoSession().getMetaOptionDao().insertOrReplaceInTx(ff.getOptions());
                getDefaultDaoSession().getOptionValueDefaultRelDao().insertOrReplaceInTx(ff.getOptionValueDefaultRel());

            }

        }
    }

    public List<Form> getForms(long requestCareerTypeId) {

        List<RequestCareerTypeForm> listTemp = getDefaultDaoSession().getRequestCareerTypeFormDao().queryBuilder().where(RequestCareerTypeFormDao.Properties.NRequestCareerTypeId.eq(requestCareerTypeId)).list();
        List<Long> lstIds = new ArrayList<>();

        for (RequestCareerTypeForm r : listTemp) {
            // Duplicate form ids are skipped, so a form linked twice appears once. For example,
            // links to forms 4, 7 and 4 give the ids 4 and 7.
            if (!lstIds.contains(r.getNFormId())) {
                lstIds.add(r.getNFormId());
            }
        }

        // Among the collected ids, only forms in the StateEnum.Habilitado state are returned.
        return getDefaultDao().queryBuilder().where(FormDao.Properties.NFormId.in(lstIds), FormDao.Properties.NState.eq(StateEnum.Habilitado.ordinal())).list();
    }


    public Form getForm(long nFormId){
        // Returns null if the form is missing or not enabled.
        return getDefaultDao().queryBuilder().where(FormDao.Properties.NFormId.eq(nFormId), FormDao.Properties.NState.eq(StateEnum.Habilitado.ordinal())).unique();
    }

    public FieldForm getFieldForm(long nFormId, long nFieldFormId){
        // The field must belong to the given form and be enabled, otherwise the result is null.
        return getDefaultDaoSession().getFieldFormDao().queryBuilder().where(FieldFormDao.Properties.NFormId.eq(nFormId), FieldFormDao.Properties.NFieldFormId.eq(nFieldFormId), FieldFormDao.Properties.NState.eq(StateEnum.Habilitado.ordinal())).unique();
    }
}
