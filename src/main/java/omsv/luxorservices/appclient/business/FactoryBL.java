/*
 * Holds one shared factory that lazily creates each business-logic object and then returns that
 * same object on later calls. getInstance creates the shared factory once, but on every call it
 * replaces the factory's context with the one passed in. Each BL object is built with whatever
 * context is current when it is first requested. Because it is cached afterwards, later context
 * changes do not reach BL objects that already exist. The factory also supplies the configuration
 * object and clears session data when the user logs out.
 */
package omsv.luxorservices.appclient.business;

import android.content.Context;

import omsv.luxorservices.appclient.ConfigSTClient;
import omsv.luxorservices.appclient.GlobalSTClient;

public class FactoryBL {

    private Context context;
    /**
     * Created by the first getInstance call and reused after that, while the public constructor
     * can still build separate factories.
     */
    private static FactoryBL instance;

    /**
     * Each BL field stays null until its getter first runs. From then on, the getter returns that
     * same object.
     */
    private MotiveBL motiveBL;
    private BusinessTypeBL businessTypeBL;
    private SpecialTariffedPlaceBL specialTariffedPlaceBL;
    private DestCareerTypeBL destCareerTypeBL;
    private OptionValueDefaultRelBL optionValueDefaultRelBL;
    private PaymentMethodBL paymentMethodBL;

    private FormBL formBL;
    private GenderBL genderBL;
    private ReqCareerTypeBL reqCareerTypeBL;
    private TariffConfigBL tariffConfigBL;
    private AddressBL addressBL;

    private CountryBL countryBL;
    private FavoriteDriverBL favoriteDriverBL;
    private ZoneBL zoneBL;
    private AddressTypeBL addressTypeBL;
    private ScoreTypeBL scoreTypeBL;

    //region Propiedades

    public void setContext(Context context) {
        // Changes only which context future BL objects receive, and BL objects that already exist
        // keep their own context.
        this.context = context;
    }

    //endregion

    //region Constructor

    public FactoryBL(Context context) {
        this.context = context;
    }

    public static FactoryBL getInstance(Context context) {
        if (instance == null) {
            instance = new FactoryBL(context);
        }

        // Runs on every call, including the first, so the shared factory always holds the most
        // recently passed context.
        instance.setContext(context);

        return instance;
    }

    //endregion

    //region Propiedades - Business Logic

    public MotiveBL getMotiveBL() {
        if (motiveBL == null) {
            motiveBL = new MotiveBL(this.context);
        }

        return motiveBL;
    }

    public BusinessTypeBL getBusinessTypeBL() {
        if (businessTypeBL == null) {
            businessTypeBL = new BusinessTypeBL(this.context);
        }

        return businessTypeBL;
    }

    public SpecialTariffedPlaceBL getSpecialTariffedPlaceBL() {
        if (specialTariffedPlaceBL == null) {
            specialTariffedPlaceBL = new SpecialTariffedPlaceBL(this.context);
        }

        return specialTariffedPlaceBL;
    }

    public DestCareerTypeBL getDestCareerTypeBL() {
        if (destCareerTypeBL == null) {
            destCareerTypeBL = new DestCareerTypeBL(this.context);
        }

        return destCareerTypeBL;
    }

    public OptionValueDefaultRelBL getOptionValueDefaultRelBL() {
        if (optionValueDefaultRelBL == null) {
            optionValueDefaultRelBL = new OptionValueDefaultRelBL(this.context);
        }

        return optionValueDefaultRelBL;
    }

    public PaymentMethodBL getPaymentMethodBL() {
        if (paymentMethodBL == null) {
            paymentMethodBL = new PaymentMethodBL(this.context);
        }
        return paymentMethodBL;
    }

    public FormBL getFormBL() {
        if (formBL == null) {
            formBL = new FormBL(this.context);
        }
        return formBL;
    }

    public GenderBL getGenderBL() {
        if (genderBL == null) {
            genderBL = new GenderBL(this.context);
        }
        return genderBL;
    }

    public ReqCareerTypeBL getReqCareerTypeBL() {
        if (reqCareerTypeBL == null) {
            reqCareerTypeBL = new ReqCareerTypeBL(this.context);
        }

        return reqCareerTypeBL;
    }

    public TariffConfigBL getTariffConfigBL() {
        if (tariffConfigBL == null) {
            tariffConfigBL = new TariffConfigBL(this.context);
        }
        return tariffConfigBL;
    }

    public AddressBL getAddressBL() {
        if (addressBL == null) {
            addressBL = new AddressBL(this.context);
        }
        return addressBL;
    }

    public CountryBL getCountryBL() {
        if (countryBL == null) {
            countryBL = new CountryBL(this.context);
        }
        return countryBL;
    }

    public FavoriteDriverBL getFavoriteDriverBL() {
        if (favoriteDriverBL == null) {
            favoriteDriverBL = new FavoriteDriverBL(this.context);
        }
        return favoriteDriverBL;
    }

    public ZoneBL getZoneBL() {
        if (zoneBL == null) {
            zoneBL = new ZoneBL(this.context);
        }
        return zoneBL;
    }

    public AddressTypeBL getAddressTypeBL() {
        if (addressTypeBL == null) {
            addressTypeBL = new AddressTypeBL(this.context);
        }
        return addressTypeBL;
    }

    public ScoreTypeBL getScoreTypeBL() {
        if (scoreTypeBL == null) {
            scoreTypeBL = new ScoreTypeBL(this.context);
        }
        return scoreTypeBL;
    }

    public ConfigSTClient getConfiguracionBL() {
        // With no global instance, each call builds a new ConfigSTClient from this factory's
        // context instead of reusing one.
        if (GlobalSTClient.getInstance() == null) {
            ConfigSTClient configSTClient = new ConfigSTClient(context);
            try {
                // Any exception raised here is discarded, and the object is returned anyway.
                configSTClient.instanciarValores();
            } catch (Exception ex) {
            }
            return configSTClient;
        } else {
            // The global instance is cast to GlobalSTClient, which must therefore be its actual
            // type.
            return ((GlobalSTClient) GlobalSTClient.getInstance()).getConfiguracionBLInstance();
        }
    }

    //endregion

    public void cerrarSesion() {

        // Resets the stored user flags and values through UsuarioBL before the local tables are
        // cleared.
        UsuarioBL.setCompanyInd(context, false);
        UsuarioBL.setCompanyCode(context, null);
        UsuarioBL.setRequestCareer(context, null);
        UsuarioBL.setClientInfo(context, null);
        UsuarioBL.setFechaDatosEspecificos(context, null);
        //Limpiando las direcciones y los conductores favoritos
        getAddressBL().getDefaultDao().deleteAll();
        // Removes every stored favorite driver, whatever its state.
        getFavoriteDriverBL().getDefaultDao().deleteAll();

    }
}
