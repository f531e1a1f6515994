/*
 * Holds the data of one sync response: the current client, a date string, one request, and many
 * lists of lookup and user records such as genders, addresses, payment methods, tariffs, zones and
 * favorite drivers. The class only stores and returns these values. getObjectType and getListType
 * give Gson the generic Type it needs to fill one instance or a list of them from JSON. No
 * constructor is declared, so the implicit no-argument one leaves every field null until it is
 * set.
 */
package omsv.luxorservices.appclient.entities;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import luxor.lansadex.library.entities.CountrySincro;
import luxor.lansadex.library.entities.EFavoriteDriver;
import luxor.lansadex.library.entities.EZone;
import luxor.lansadex.library.entities.RequestCareer;

import omsv.luxorservices.appclient.data.entities.Address;
import omsv.luxorservices.appclient.data.entities.AddressType;
import omsv.luxorservices.appclient.data.entities.BusinessType;
import omsv.luxorservices.appclient.data.entities.DestCareerType;
import omsv.luxorservices.appclient.data.entities.Form;
import omsv.luxorservices.appclient.data.entities.Gender;
import omsv.luxorservices.appclient.data.entities.Motive;
import omsv.luxorservices.appclient.data.entities.PaymentMethod;
import omsv.luxorservices.appclient.data.entities.ReqCareerType;
import omsv.luxorservices.appclient.data.entities.ScoreType;
import omsv.luxorservices.appclient.data.entities.SpecialTariffedPlace;
import omsv.luxorservices.appclient.data.entities.TariffConfig;

public class Sincro {
    /**
     * Kept as the raw string received; nothing in this class parses it into a Date.
     */
    private String dNowDate;
    private ClientInfo ClientInfo;
    private List<Gender> Genders;
    private List<Motive> Motives;
    private List<Address> Addresses;
    private List<AddressType> AddressTypes;
    private List<PaymentMethod> PaymentMethods;
    /**
     * The field is named RequestCareerType but holds ReqCareerType entries. Under Gson's default
     * field naming, the JSON key must match the field name as written, such as RequestCareerType,
     * Countrys or Zone, not the element type, so renaming a field changes which key fills it.
     */
    private List<ReqCareerType> RequestCareerType;
    private List<TariffConfig> TariffConfig;
    private List<DestCareerType> DestCareerTypes;
    private List<ScoreType> ScoreType;
    private List<SpecialTariffedPlace> SpecialTariffedPlaces;
    private List<Form> Forms;
    private List<CountrySincro> Countrys;
    private List<EZone> Zone;
    private List<EFavoriteDriver> FavoriteDriver;
    private List<BusinessType> BusinessType;

    /**
     * A single request rather than a list, unlike most fields here.
     */
    private RequestCareer RequestCareer;

    /**
     * Getters return the stored list itself, not a copy, so changes made through the returned list
     * alter this object's contents.
     */
    public List<Motive> getMotives() {
        return Motives;
    }

    /**
     * Setters store the given list reference as is, so later changes to that list by the caller
     * show through the getters.
     */
    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        PaymentMethods = paymentMethods;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return PaymentMethods;
    }

    /**
     * The fully qualified type name resolves to the same ClientInfo class declared in this
     * package.
     */
    public omsv.luxorservices.appclient.entities.ClientInfo getClientInfo() {
        return ClientInfo;
    }

    public void setClientInfo(omsv.luxorservices.appclient.entities.ClientInfo clientInfo) {
        ClientInfo = clientInfo;
    }

    public String getdNowDate() {
        return dNowDate;
    }


    public void setdNowDate(String dNowDate) {
        this.dNowDate = dNowDate;
    }

    public List<Gender> getGenders() {
        return Genders;
    }

    public List<AddressType> getAddressTypes() {
        return AddressTypes;
    }

    public List<Address> getAddresses() {
        return Addresses;
    }

    public RequestCareer getRequestCareer() {
        return RequestCareer;
    }

    public void setMotives(List<Motive> motives) {
        Motives = motives;
    }

    public void setGenders(List<Gender> genders) {
        Genders = genders;
    }

    public void setAddressTypes(List<AddressType> addressTypes) {
        AddressTypes = addressTypes;
    }

    public void setAddresses(List<Address> addresses) {
        Addresses = addresses;
    }

    public void setRequestCareer(RequestCareer requestCareer) {
        RequestCareer = requestCareer;
    }

    public List<ReqCareerType> getRequestCareerType() {
        return RequestCareerType;
    }

    public void setRequestCareerType(List<ReqCareerType> requestCareerType) {
        RequestCareerType = requestCareerType;
    }

    public void setTariffConfig(List<TariffConfig> tariffConfig) {
        TariffConfig = tariffConfig;
    }

    public List<TariffConfig> getTariffConfig() {
        return TariffConfig;
    }

    public List<DestCareerType> getDestCareerTypes() {
        return DestCareerTypes;
    }

    public void setDestCareerTypes(List<DestCareerType> destCareerTypes) {
        DestCareerTypes = destCareerTypes;
    }

    public List<ScoreType> getScoreType() {
        return ScoreType;
    }

    public void setScoreType(List<ScoreType> scoreType) {
        ScoreType = scoreType;
    }

    /**
     * The anonymous TypeToken subclass records Sincro, and the one below records List<Sincro>
     * together with its element type, which a plain Class object cannot express for Gson.
     */
    public static Type getObjectType() { return new TypeToken<Sincro>() {}.getType(); }
    public static Type getListType() {
        return new TypeToken<List<Sincro>>() {}.getType();
    }

    public List<SpecialTariffedPlace> getSpecialTariffedPlaces() {
        return SpecialTariffedPlaces;
    }

    public void setSpecialTariffedPlaces(List<SpecialTariffedPlace> specialTariffedPlaces) {
        SpecialTariffedPlaces = specialTariffedPlaces;
    }

    public List<Form> getForms() {
        return Forms;
    }

    public void setForms(List<Form> forms) {
        Forms = forms;
    }

    public List<CountrySincro> getCountrys() {
        return Countrys;
    }

    public void setCountrys(List<CountrySincro> countrys) {
        Countrys = countrys;
    }

    public List<EZone> getZone() {
        return Zone;
    }

    public void setZone(List<EZone> zone) {
        Zone = zone;
    }

    public List<EFavoriteDriver> getFavoriteDriver() {
        return FavoriteDriver;
    }

    public void setFavoriteDriver(List<EFavoriteDriver> favoriteDriver) {
        FavoriteDriver = favoriteDriver;
    }

    public List<BusinessType> getBusinessType() {
        return BusinessType;
    }

    public void setBusinessType(List<BusinessType> businessType) {
        BusinessType = businessType;
    }
}
