/*
 * Holds one greenDAO session over a shared database. For each DAO class it takes the template
 * DaoConfig that DaoMaster registered, clones it and gives the copy an identity scope of the
 * requested type. It then builds the DAO from that copy and registers it under its entity class.
 * The entity cache therefore lives in these cloned configs, which clear() empties, and two
 * sessions from the same master never share cached objects. Callers get typed DAOs from the
 * getters or use the base session's entity-based methods, which find the right DAO through the
 * entity-class registrations.
 */
package omsv.luxorservices.appclient.data;

import java.util.Map;

import omsv.luxorservices.appclient.data.entities.Address;
import omsv.luxorservices.appclient.data.entities.AddressType;
import omsv.luxorservices.appclient.data.entities.BusinessType;
import omsv.luxorservices.appclient.data.entities.BusinessTypeZone;
import omsv.luxorservices.appclient.data.entities.Country;
import omsv.luxorservices.appclient.data.entities.DestCareerType;
import omsv.luxorservices.appclient.data.entities.FavoriteDriver;
import omsv.luxorservices.appclient.data.entities.FieldForm;
import omsv.luxorservices.appclient.data.entities.FieldFormValue;
import omsv.luxorservices.appclient.data.entities.Form;
import omsv.luxorservices.appclient.data.entities.Gender;
import omsv.luxorservices.appclient.data.entities.MetaOption;
import omsv.luxorservices.appclient.data.entities.Motive;
import omsv.luxorservices.appclient.data.entities.OptionValueDefaultRel;
import omsv.luxorservices.appclient.data.entities.PaymentMethod;
import omsv.luxorservices.appclient.data.entities.ReqCareerType;
import omsv.luxorservices.appclient.data.entities.ReqCareerTypeTariffConfig;
import omsv.luxorservices.appclient.data.entities.RequestCareerTypeForm;
import omsv.luxorservices.appclient.data.entities.ScoreType;
import omsv.luxorservices.appclient.data.entities.SpecialTariffedPlace;
import omsv.luxorservices.appclient.data.entities.TariffConfig;
import omsv.luxorservices.appclient.data.entities.Zone;
import omsv.luxorservices.appclient.data.entities.ZonePoint;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs. Each holds this session's identity scope for one
     * table, which is why clear() works through these rather than through the DAOs.
     */
    private final DaoConfig destCareerTypeDaoConfig;
    private final DaoConfig motiveDaoConfig;
    private final DaoConfig scoreTypeDaoConfig;
    private final DaoConfig paymentMethodDaoConfig;
    private final DaoConfig genderDaoConfig;
    private final DaoConfig addressTypeDaoConfig;
    private final DaoConfig addressDaoConfig;
    private final DaoConfig tariffConfigDaoConfig;
    private final DaoConfig reqCareerTypeDaoConfig;
    private final DaoConfig reqCareerTypeTariffConfigDaoConfig;
    private final DaoConfig specialTariffedPlaceDaoConfig;
    private final DaoConfig fieldFormValueDaoConfig;
    private final DaoConfig formDaoConfig;
    private final DaoConfig fieldFormDaoConfig;
    private final DaoConfig metaOptionDaoConfig;
    private final DaoConfig requestCareerTypeFormDaoConfig;
    private final DaoConfig optionValueDefaultRelDaoConfig;
    private final DaoConfig countryDaoConfig;
    private final DaoConfig favoriteDriverDaoConfig;
    private final DaoConfig zoneDaoConfig;
    private final DaoConfig zonePointDaoConfig;
    private final DaoConfig businessTypeDaoConfig;
    private final DaoConfig businessTypeZoneDaoConfig;

    /**
     * Built once in the constructor and never replaced, so a getter returns the same DAO, with the
     * same cache, for the whole life of the session.
     */
    private final DestCareerTypeDao destCareerTypeDao;
    private final MotiveDao motiveDao;
    private final ScoreTypeDao scoreTypeDao;
    private final PaymentMethodDao paymentMethodDao;
    private final GenderDao genderDao;
    private final AddressTypeDao addressTypeDao;
    private final AddressDao addressDao;
    private final TariffConfigDao tariffConfigDao;
    private final ReqCareerTypeDao reqCareerTypeDao;
    private final ReqCareerTypeTariffConfigDao reqCareerTypeTariffConfigDao;
    private final SpecialTariffedPlaceDao specialTariffedPlaceDao;
    private final FieldFormValueDao fieldFormValueDao;
    private final FormDao formDao;
    private final FieldFormDao fieldFormDao;
    private final MetaOptionDao metaOptionDao;
    private final RequestCareerTypeFormDao requestCareerTypeFormDao;
    private final OptionValueDefaultRelDao optionValueDefaultRelDao;
    private final CountryDao countryDao;
    private final FavoriteDriverDao favoriteDriverDao;
    private final ZoneDao zoneDao;
    private final ZonePointDao zonePointDao;
    private final BusinessTypeDao businessTypeDao;
    private final BusinessTypeZoneDao businessTypeZoneDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db for its own operations, such as running work inside a
        // transaction.
        super(db);

        // clone() matters because the map belongs to the DaoMaster and is passed to every session;
        // initialising a scope on the template itself would make sessions share one cache. If
        // DestCareerTypeDao was not registered in DaoMaster, get returns null and this line throws
        // a NullPointerException.
        destCareerTypeDaoConfig = daoConfigMap.get(DestCareerTypeDao.class).clone();
        // With Session, loaded entities are kept per key, so a repeat load returns the same
        // object. With None, the config gets no scope and nothing is cached.
        destCareerTypeDaoConfig.initIdentityScope(type);

        motiveDaoConfig = daoConfigMap.get(MotiveDao.class).clone();
        motiveDaoConfig.initIdentityScope(type);

        scoreTypeDaoConfig = daoConfigMap.get(ScoreTypeDao.class).clone();
        scoreTypeDaoConfig.initIdentityScope(type);

        paymentMethodDaoConfig = daoConfigMap.get(PaymentMethodDao.class).clone();
        paymentMethodDaoConfig.initIdentityScope(type);

        genderDaoConfig = daoConfigMap.get(GenderDao.class).clone();
        genderDaoConfig.initIdentityScope(type);

        addressTypeDaoConfig = daoConfigMap.get(AddressTypeDao.class).clone();
        addressTypeDaoConfig.initIdentityScope(type);

        addressDaoConfig = daoConfigMap.get(AddressDao.class).clone();
        addressDaoConfig.initIdentityScope(type);

        tariffConfigDaoConfig = daoConfigMap.get(TariffConfigDao.class).clone();
        tariffConfigDaoConfig.initIdentityScope(type);

        reqCareerTypeDaoConfig = daoConfigMap.get(ReqCareerTypeDao.class).clone();
        reqCareerTypeDaoConfig.initIdentityScope(type);

        reqCareerTypeTariffConfigDaoConfig = daoConfigMap.get(ReqCareerTypeTariffConfigDao.class).clone();
        reqCareerTypeTariffConfigDaoConfig.initIdentityScope(type);

        specialTariffedPlaceDaoConfig = daoConfigMap.get(SpecialTariffedPlaceDao.class).clone();
        specialTariffedPlaceDaoConfig.initIdentityScope(type);

        fieldFormValueDaoConfig = daoConfigMap.get(FieldFormValueDao.class).clone();
        fieldFormValueDaoConfig.initIdentityScope(type);

        formDaoConfig = daoConfigMap.get(FormDao.class).clone();
        formDaoConfig.initIdentityScope(type);

        fieldFormDaoConfig = daoConfigMap.get(FieldFormDao.class).clone();
        fieldFormDaoConfig.initIdentityScope(type);

        metaOptionDaoConfig = daoConfigMap.get(MetaOptionDao.class).clone();
        metaOptionDaoConfig.initIdentityScope(type);

        requestCareerTypeFormDaoConfig = daoConfigMap.get(RequestCareerTypeFormDao.class).clone();
        requestCareerTypeFormDaoConfig.initIdentityScope(type);

        optionValueDefaultRelDaoConfig = daoConfigMap.get(OptionValueDefaultRelDao.class).clone();
        optionValueDefaultRelDaoConfig.initIdentityScope(type);

        countryDaoConfig = daoConfigMap.get(CountryDao.class).clone();
        countryDaoConfig.initIdentityScope(type);

        favoriteDriverDaoConfig = daoConfigMap.get(FavoriteDriverDao.class).clone();
        favoriteDriverDaoConfig.initIdentityScope(type);

        zoneDaoConfig = daoConfigMap.get(ZoneDao.class).clone();
        zoneDaoConfig.initIdentityScope(type);

        zonePointDaoConfig = daoConfigMap.get(ZonePointDao.class).clone();
        zonePointDaoConfig.initIdentityScope(type);

        businessTypeDaoConfig = daoConfigMap.get(BusinessTypeDao.class).clone();
        businessTypeDaoConfig.initIdentityScope(type);

        // Same clone-then-scope pair as above. A DAO added to the schema needs this pair, a field,
        // a constructor call, a registerDao line and a getter here, plus its three entries in
        // DaoMaster.
        businessTypeZoneDaoConfig = daoConfigMap.get(BusinessTypeZoneDao.class).clone();
        businessTypeZoneDaoConfig.initIdentityScope(type);

        // DAOs must be built only after every scope is initialised, because a DAO takes its
        // identity scope from the config when it is constructed; a DAO built earlier would run
        // without the cache. Passing this lets each DAO reach its owning session.
        destCareerTypeDao = new DestCareerTypeDao(destCareerTypeDaoConfig, this);
        motiveDao = new MotiveDao(motiveDaoConfig, this);
        scoreTypeDao = new ScoreTypeDao(scoreTypeDaoConfig, this);
        paymentMethodDao = new PaymentMethodDao(paymentMethodDaoConfig, this);
        genderDao = new GenderDao(genderDaoConfig, this);
        addressTypeDao = new AddressTypeDao(addressTypeDaoConfig, this);
        addressDao = new AddressDao(addressDaoConfig, this);
        tariffConfigDao = new TariffConfigDao(tariffConfigDaoConfig, this);
        reqCareerTypeDao = new ReqCareerTypeDao(reqCareerTypeDaoConfig, this);
        reqCareerTypeTariffConfigDao = new ReqCareerTypeTariffConfigDao(reqCareerTypeTariffConfigDaoConfig, this);
        specialTariffedPlaceDao = new SpecialTariffedPlaceDao(specialTariffedPlaceDaoConfig, this);
        fieldFormValueDao = new FieldFormValueDao(fieldFormValueDaoConfig, this);
        formDao = new FormDao(formDaoConfig, this);
        fieldFormDao = new FieldFormDao(fieldFormDaoConfig, this);
        metaOptionDao = new MetaOptionDao(metaOptionDaoConfig, this);
        requestCareerTypeFormDao = new RequestCareerTypeFormDao(requestCareerTypeFormDaoConfig, this);
        optionValueDefaultRelDao = new OptionValueDefaultRelDao(optionValueDefaultRelDaoConfig, this);
        countryDao = new CountryDao(countryDaoConfig, this);
        favoriteDriverDao = new FavoriteDriverDao(favoriteDriverDaoConfig, this);
        zoneDao = new ZoneDao(zoneDaoConfig, this);
        zonePointDao = new ZonePointDao(zonePointDaoConfig, this);
        businessTypeDao = new BusinessTypeDao(businessTypeDaoConfig, this);
        businessTypeZoneDao = new BusinessTypeZoneDao(businessTypeZoneDaoConfig, this);

        // Maps each entity class to its DAO, so the base session's generic calls such as
        // insert(entity) or load(Class, key) can choose the DAO from the entity's class. Those
        // generic calls fail for an entity class that is not registered here.
        registerDao(DestCareerType.class, destCareerTypeDao);
        registerDao(Motive.class, motiveDao);
        registerDao(ScoreType.class, scoreTypeDao);
        registerDao(PaymentMethod.class, paymentMethodDao);
        registerDao(Gender.class, genderDao);
        registerDao(AddressType.class, addressTypeDao);
        registerDao(Address.class, addressDao);
        registerDao(TariffConfig.class, tariffConfigDao);
        registerDao(ReqCareerType.class, reqCareerTypeDao);
        registerDao(ReqCareerTypeTariffConfig.class, reqCareerTypeTariffConfigDao);
        registerDao(SpecialTariffedPlace.class, specialTariffedPlaceDao);
        registerDao(FieldFormValue.class, fieldFormValueDao);
        registerDao(Form.class, formDao);
        registerDao(FieldForm.class, fieldFormDao);
        registerDao(MetaOption.class, metaOptionDao);
        registerDao(RequestCareerTypeForm.class, requestCareerTypeFormDao);
        registerDao(OptionValueDefaultRel.class, optionValueDefaultRelDao);
        registerDao(Country.class, countryDao);
        registerDao(FavoriteDriver.class, favoriteDriverDao);
        registerDao(Zone.class, zoneDao);
        registerDao(ZonePoint.class, zonePointDao);
        registerDao(BusinessType.class, businessTypeDao);
        registerDao(BusinessTypeZone.class, businessTypeZoneDao);
    }
    
    /**
     * Empties every table's cache without touching the database, so later loads read rows again.
     * Objects already handed out keep their current field values but are no longer the ones
     * returned for their keys.
     */
    public void clear() {
        destCareerTypeDaoConfig.clearIdentityScope();
        motiveDaoConfig.clearIdentityScope();
        scoreTypeDaoConfig.clearIdentityScope();
        paymentMethodDaoConfig.clearIdentityScope();
        genderDaoConfig.clearIdentityScope();
        addressTypeDaoConfig.clearIdentityScope();
        addressDaoConfig.clearIdentityScope();
        tariffConfigDaoConfig.clearIdentityScope();
        reqCareerTypeDaoConfig.clearIdentityScope();
        reqCareerTypeTariffConfigDaoConfig.clearIdentityScope();
        specialTariffedPlaceDaoConfig.clearIdentityScope();
        fieldFormValueDaoConfig.clearIdentityScope();
        formDaoConfig.clearIdentityScope();
        fieldFormDaoConfig.clearIdentityScope();
        metaOptionDaoConfig.clearIdentityScope();
        requestCareerTypeFormDaoConfig.clearIdentityScope();
        optionValueDefaultRelDaoConfig.clearIdentityScope();
        countryDaoConfig.clearIdentityScope();
        favoriteDriverDaoConfig.clearIdentityScope();
        zoneDaoConfig.clearIdentityScope();
        zonePointDaoConfig.clearIdentityScope();
        businessTypeDaoConfig.clearIdentityScope();
        businessTypeZoneDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO bound to this session's cache. Entities loaded through it are the same
     * objects that other reads in this session return, while a DAO from another session holds
     * separate copies.
     */
    public DestCareerTypeDao getDestCareerTypeDao() {
        return destCareerTypeDao;
    }

    public MotiveDao getMotiveDao() {
        return motiveDao;
    }

    public ScoreTypeDao getScoreTypeDao() {
        return scoreTypeDao;
    }

    public PaymentMethodDao getPaymentMethodDao() {
        return paymentMethodDao;
    }

    public GenderDao getGenderDao() {
        return genderDao;
    }

    public AddressTypeDao getAddressTypeDao() {
        return addressTypeDao;
    }

    public AddressDao getAddressDao() {
        return addressDao;
    }

    public TariffConfigDao getTariffConfigDao() {
        return tariffConfigDao;
    }

    public ReqCareerTypeDao getReqCareerTypeDao() {
        return reqCareerTypeDao;
    }

    public ReqCareerTypeTariffConfigDao getReqCareerTypeTariffConfigDao() {
        return reqCareerTypeTariffConfigDao;
    }

    public SpecialTariffedPlaceDao getSpecialTariffedPlaceDao() {
        return specialTariffedPlaceDao;
    }

    public FieldFormValueDao getFieldFormValueDao() {
        return fieldFormValueDao;
    }

    public FormDao getFormDao() {
        return formDao;
    }

    public FieldFormDao getFieldFormDao() {
        return fieldFormDao;
    }

    public MetaOptionDao getMetaOptionDao() {
        return metaOptionDao;
    }

    public RequestCareerTypeFormDao getRequestCareerTypeFormDao() {
        return requestCareerTypeFormDao;
    }

    public OptionValueDefaultRelDao getOptionValueDefaultRelDao() {
        return optionValueDefaultRelDao;
    }

    public CountryDao getCountryDao() {
        return countryDao;
    }

    public FavoriteDriverDao getFavoriteDriverDao() {
        return favoriteDriverDao;
    }

    public ZoneDao getZoneDao() {
        return zoneDao;
    }

    public ZonePointDao getZonePointDao() {
        return zonePointDao;
    }

    public BusinessTypeDao getBusinessTypeDao() {
        return businessTypeDao;
    }

    /**
     * Like the other getters, this does no lookup, because the instance was fixed in the
     * constructor. After clear(), this DAO keeps working and simply refills its emptied cache as
     * rows are loaded.
     */
    public BusinessTypeZoneDao getBusinessTypeZoneDao() {
        return businessTypeZoneDao;
    }

}
