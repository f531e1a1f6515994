/*
 * Carries one ride request record so it can be passed between Android components as a Parcelable
 * and deserialized from JSON through the Gson type tokens. The record holds client, origin,
 * driver, payment, cancellation, tariff, currency and state values, plus nested destination, form,
 * notification, coupon and tracking lists. writeToParcel and the Parcel constructor form one
 * binary layout and must stay in the same order. The display helpers turn the stored fields into a
 * status color resource, a relative date label, map coordinates and a price string.
 */
package luxor.lansadex.library.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.brirolin.appconfig.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import luxor.lansadex.library.R;
import luxor.lansadex.library.entities.enums.RequestCareerCoupon;
import luxor.lansadex.library.entities.enums.RequestCareerStateEnum;

public class RequestCareer implements Parcelable {
    private long nRequestCareerId;
    private short nRequestCareerTypeId;
    private String sRequestCareerType;
    /**
     * Start of the countdown that getEstadoColor measures against. It crosses the parcel as epoch
     * milliseconds, with -1 standing for null.
     */
    private Date dAcceptDate;
    private Date dOccurDate;
    private Long nClientId;
    private String sClient;
    private String sClientUrlFoto;
    private String sClientThumbUrlFoto;
    private double nOriginlat;
    private double nOriginlng;
    private String sOriginNro;
    private String sOriginAddress;
    private String sOriginReference;
    private String sOriginPhoneReference;
    private String sOriginExtCode;
    /**
     * Three-state flag; the parcel encodes null as 0x02, true as 0x01 and false as 0x00, so it
     * round-trips without collapsing null to false.
     */
    private Boolean bCollectCareer;
    private short nTypeReqNotifCriteriaId;
    private String sTypeReqNotifCriteria;
    private boolean bOnlineRequest;
    private Long nDriverId;
    private String sDriver;
    private short nPaymentMethodId;
    private String sPaymentMethod;
    private Date dCancelDate;
    private Short nCancelMotiveId;
    private String sCancelMotive;
    private Short nPeopleCount;
    private Date dOriginArrivalDate;
    /**
     * Used by getEstadoColor as a number of seconds added to dAcceptDate, and 25% of it is the
     * remaining-time threshold between green and yellow.
     */
    private Integer nTariffedMinutes;
    private Double nTariffedPrice;
    private Integer nOriginalZoneId;
    private String sExtCode;
    private Short nVehicleCategoryId;
    private String sVehicleCategory;
    /**
     * Compared with RequestCareerStateEnum ordinals, so the stored number has to match the
     * position of the constant in that enum's declaration.
     */
    private short nState;
    private String sState;
    /**
     * The nested lists may be null; the parcel writes a presence byte before each one, so null and
     * empty lists stay distinct after a round trip.
     */
    private List<DestRequestCareer> DestRequestCareer;
    private List<RequestCareerCoupon> RequestCareerCoupon;
    private List<FieldValue> FormValues;
    private List<RequestCareerNotif> RequestCareerNotif;
    private Driver DriverInfo;
    private CareerHist Career;
    private List<Tracking> Traking;
    private Company Company;
    private String sCompanyCode;
    private String sCouponCode;

    public RequestCareer() {
    }


    /**
     * The anonymous TypeToken subclass keeps the type at runtime for Gson.
     */
    public static Type getObjectType() {
        return new TypeToken<RequestCareer>() {
        }.getType();
    }

    /**
     * Erasure would drop the element type of List<RequestCareer>, so the anonymous subclass is
     * needed for Gson to build RequestCareer elements rather than maps.
     */
    public static Type getListType() {
        return new TypeToken<List<RequestCareer>>() {
        }.getType();
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Adding or reordering a field on
     * only one side shifts every later read, and the bytes get taken for the wrong fields.
     */
    protected RequestCareer(Parcel in) {
        nRequestCareerId = in.readLong();
        // writeValue stored a type tag with the boxed short, so readValue returns a Short that is
        // cast and then unboxed into the primitive field.
        nRequestCareerTypeId = (Short) in.readValue(short.class.getClassLoader());
        sRequestCareerType = in.readString();
        long tmpDAcceptDate = in.readLong();
        // -1 is the null marker, so a Date whose time is exactly -1 ms also comes back as null.
        dAcceptDate = tmpDAcceptDate != -1 ? new Date(tmpDAcceptDate) : null;
        long tmpDOccurDate = in.readLong();
        dOccurDate = tmpDOccurDate != -1 ? new Date(tmpDOccurDate) : null;
        // A leading 0 byte means the value was null and nothing follows; otherwise the long
        // follows.
        nClientId = in.readByte() == 0 ? null : in.readLong();
        sClient = in.readString();
        sClientUrlFoto = in.readString();
        sClientThumbUrlFoto = in.readString();
        nOriginlat = in.readDouble();
        nOriginlng = in.readDouble();
        sOriginNro = in.readString();
        sOriginAddress = in.readString();
        sOriginReference = in.readString();
        sOriginPhoneReference = in.readString();
        sOriginExtCode = in.readString();
        byte bCollectCareerVal = in.readByte();
        // 0x02 restores null, and any other nonzero byte gives true.
        bCollectCareer = bCollectCareerVal == 0x02 ? null : bCollectCareerVal != 0x00;
        nTypeReqNotifCriteriaId = (Short) in.readValue(short.class.getClassLoader());
        sTypeReqNotifCriteria = in.readString();
        bOnlineRequest = in.readByte() != 0;
        nDriverId = in.readByte() == 0 ? null : in.readLong();
        sDriver = in.readString();
        nPaymentMethodId = (Short) in.readValue(short.class.getClassLoader());
        sPaymentMethod = in.readString();
        long tmpDCancelDate = in.readLong();
        dCancelDate = tmpDCancelDate != -1 ? new Date(tmpDCancelDate) : null;
        // Boxed Shorts are read directly, because writeValue recorded a null tag when the field
        // was null, and readValue returns null for it.
        nCancelMotiveId = (Short) in.readValue(Short.class.getClassLoader());
        sCancelMotive = in.readString();
        nPeopleCount = (Short) in.readValue(Short.class.getClassLoader());
        long tmpDOriginArrivalDate = in.readLong();
        dOriginArrivalDate = tmpDOriginArrivalDate != -1 ? new Date(tmpDOriginArrivalDate) : null;
        nTariffedMinutes = in.readByte() == 0 ? null : in.readInt();
        nTariffedPrice = in.readByte() == 0 ? null : in.readDouble();
        nOriginalZoneId = in.readByte() == 0 ? null : in.readInt();
        sExtCode = in.readString();
        nVehicleCategoryId = (Short) in.readValue(Short.class.getClassLoader());
        sVehicleCategory = in.readString();
        nState = (Short) in.readValue(short.class.getClassLoader());
        sState = in.readString();
        // 0x01 means a list follows. An empty list was written with 0x01 too, so it comes back as
        // an empty list rather than null.
        if (in.readByte() == 0x01) {
            DestRequestCareer = new ArrayList<>();
            in.readList(DestRequestCareer, DestRequestCareer.class.getClassLoader());
        } else {
            DestRequestCareer = null;
        }
        if (in.readByte() == 0x01) {
            FormValues = new ArrayList<>();
            in.readList(FormValues, FieldValue.class.getClassLoader());
        } else {
            FormValues = null;
        }
        if (in.readByte() == 0x01) {
            RequestCareerNotif = new ArrayList<>();
            in.readList(RequestCareerNotif, RequestCareerNotif.class.getClassLoader());
        } else {
            RequestCareerNotif = null;
        }
        if (in.readByte() == 0x01) {
            RequestCareerCoupon = new ArrayList<>();
            in.readList(RequestCareerCoupon, RequestCareerCoupon.class.getClassLoader());
        } else {
            RequestCareerCoupon = null;
        }

        // readValue tolerates null here. The nested objects must be of a type Parcel.writeValue
        // accepts, such as Parcelable or Serializable, or writing them throws.
        Career = (CareerHist) in.readValue(CareerHist.class.getClassLoader());
        DriverInfo = (Driver) in.readValue(Driver.class.getClassLoader());
        if (in.readByte() == 0x01) {
            Traking = new ArrayList<>();
            in.readList(Traking, Tracking.class.getClassLoader());
        } else {
            Traking = null;
        }

        Company = (Company) in.readValue(Company.class.getClassLoader());
        sCompanyCode = in.readString();
        sCouponCode = in.readString();

        // Written with writeInt; since the value started as a short, casting back gives the same
        // number.
        nCurrencyId = (short) in.readInt();
        sCurrencyAbbrev = in.readString();
        sCurrencyName = in.readString();
    }

    /**
     * Parcelable requires this static creator; it hands each incoming Parcel to the protected
     * constructor.
     */
    public static final Creator<RequestCareer> CREATOR = new Creator<RequestCareer>() {
        @Override
        public RequestCareer createFromParcel(Parcel in) {
            return new RequestCareer(in);
        }

        @Override
        public RequestCareer[] newArray(int size) {
            return new RequestCareer[size];
        }
    };

    public List<Tracking> getTraking() {
        return Traking;
    }

    public void setTraking(List<Tracking> traking) {
        Traking = traking;
    }

    public long getnRequestCareerId() {
        return nRequestCareerId;
    }

    public void setnRequestCareerId(long nRequestCareerId) {
        this.nRequestCareerId = nRequestCareerId;
    }

    public short getnRequestCareerTypeId() {
        return nRequestCareerTypeId;
    }

    public void setnRequestCareerTypeId(short nRequestCareerTypeId) {
        this.nRequestCareerTypeId = nRequestCareerTypeId;
    }

    public String getsRequestCareerType() {
        return sRequestCareerType;
    }

    public void setsRequestCareerType(String sRequestCareerType) {
        this.sRequestCareerType = sRequestCareerType;
    }

    public Driver getDriverInfo() {
        return DriverInfo;
    }

    public void setDriverInfo(Driver driverInfo) {
        DriverInfo = driverInfo;
    }

    public Date getdAcceptDate() {
        return dAcceptDate;
    }

    public void setdAcceptDate(Date dAcceptDate) {
        this.dAcceptDate = dAcceptDate;
    }

    public Date getdOccurDate() {
        return dOccurDate;
    }

    public void setdOccurDate(Date dOccurDate) {
        this.dOccurDate = dOccurDate;
    }

    public Long getnClientId() {
        return nClientId;
    }

    public void setnClientId(Long nClientId) {
        this.nClientId = nClientId;
    }

    public String getsClient() {
        return sClient;
    }

    public void setsClient(String sClient) {
        this.sClient = sClient;
    }

    public String getsClientThumbUrlFoto() {
        return sClientThumbUrlFoto;
    }

    public void setsClientThumbUrlFoto(String sClientThumbUrlFoto) {
        this.sClientThumbUrlFoto = sClientThumbUrlFoto;
    }

    public void setsClientUrlFoto(String sClientUrlFoto) {
        this.sClientUrlFoto = sClientUrlFoto;
    }

    public String getsClientUrlFoto() {
        return sClientUrlFoto;
    }

    public double getnOriginlat() {
        return nOriginlat;
    }

    public void setnOriginlat(double nOriginlat) {
        this.nOriginlat = nOriginlat;
    }

    public double getnOriginlng() {
        return nOriginlng;
    }

    public void setnOriginlng(double nOriginlng) {
        this.nOriginlng = nOriginlng;
    }

    public String getsOriginNro() {
        return sOriginNro;
    }

    public void setsOriginNro(String sOriginNro) {
        this.sOriginNro = sOriginNro;
    }

    public String getsOriginAddress() {
        return sOriginAddress;
    }

    public void setsOriginAddress(String sOriginAddress) {
        this.sOriginAddress = sOriginAddress;
    }

    public String getsOriginReference() {
        return sOriginReference;
    }

    public void setsOriginReference(String sOriginReference) {
        this.sOriginReference = sOriginReference;
    }

    public String getsOriginPhoneReference() {
        return sOriginPhoneReference;
    }

    public void setsOriginPhoneReference(String sOriginPhoneReference) {
        this.sOriginPhoneReference = sOriginPhoneReference;
    }

    public String getsOriginExtCode() {
        return sOriginExtCode;
    }

    public void setsOriginExtCode(String sOriginExtCode) {
        this.sOriginExtCode = sOriginExtCode;
    }

    public Boolean getbCollectCareer() {
        return bCollectCareer;
    }

    public void setbCollectCareer(Boolean bCollectCareer) {
        this.bCollectCareer = bCollectCareer;
    }

    public short getnTypeReqNotifCriteriaId() {
        return nTypeReqNotifCriteriaId;
    }

    public void setnTypeReqNotifCriteriaId(short nTypeReqNotifCriteriaId) {
        this.nTypeReqNotifCriteriaId = nTypeReqNotifCriteriaId;
    }

    public String getsTypeReqNotifCriteria() {
        return sTypeReqNotifCriteria;
    }

    public void setsTypeReqNotifCriteria(String sTypeReqNotifCriteria) {
        this.sTypeReqNotifCriteria = sTypeReqNotifCriteria;
    }

    public boolean isbOnlineRequest() {
        return bOnlineRequest;
    }

    public void setbOnlineRequest(boolean bOnlineRequest) {
        this.bOnlineRequest = bOnlineRequest;
    }

    public Long getnDriverId() {
        return nDriverId;
    }

    public void setnDriverId(Long nDriverId) {
        this.nDriverId = nDriverId;
    }

    public String getsDriver() {
        return sDriver;
    }

    public void setsDriver(String sDriver) {
        this.sDriver = sDriver;
    }

    public short getnPaymentMethodId() {
        return nPaymentMethodId;
    }

    public void setnPaymentMethodId(short nPaymentMethodId) {
        this.nPaymentMethodId = nPaymentMethodId;
    }

    public String getsPaymentMethod() {
        return sPaymentMethod;
    }

    public void setsPaymentMethod(String sPaymentMethod) {
        this.sPaymentMethod = sPaymentMethod;
    }

    public Date getdCancelDate() {
        return dCancelDate;
    }

    public void setdCancelDate(Date dCancelDate) {
        this.dCancelDate = dCancelDate;
    }

    public Short getnCancelMotiveId() {
        return nCancelMotiveId;
    }

    public void setnCancelMotiveId(Short nCancelMotiveId) {
        this.nCancelMotiveId = nCancelMotiveId;
    }

    public String getsCancelMotive() {
        return sCancelMotive;
    }

    public void setsCancelMotive(String sCancelMotive) {
        this.sCancelMotive = sCancelMotive;
    }

    public Short getnPeopleCount() {
        return nPeopleCount;
    }

    public void setnPeopleCount(Short nPeopleCount) {
        this.nPeopleCount = nPeopleCount;
    }

    public Date getdOriginArrivalDate() {
        return dOriginArrivalDate;
    }

    public void setdOriginArrivalDate(Date dOriginArrivalDate) {
        this.dOriginArrivalDate = dOriginArrivalDate;
    }

    public List<RequestCareerCoupon> getRequestCareerCoupon() {
        return RequestCareerCoupon;
    }

    public void setRequestCareerCoupon(List<RequestCareerCoupon> requestCareerCoupon) {
        RequestCareerCoupon = requestCareerCoupon;
    }

    public Integer getnTariffedMinutes() {
        return nTariffedMinutes;
    }

    public void setnTariffedMinutes(Integer nTariffedMinutes) {
        this.nTariffedMinutes = nTariffedMinutes;
    }

    public Integer getnOriginalZoneId() {
        return nOriginalZoneId;
    }

    public void setnOriginalZoneId(Integer nOriginalZoneId) {
        this.nOriginalZoneId = nOriginalZoneId;
    }

    public Double getnTariffedPrice() {
        return nTariffedPrice;
    }

    public void setnTariffedPrice(Double nTariffedPrice) {
        this.nTariffedPrice = nTariffedPrice;
    }

    public String getsExtCode() {
        return sExtCode;
    }

    public void setsExtCode(String sExtCode) {
        this.sExtCode = sExtCode;
    }

    public Short getnVehicleCategoryId() {
        return nVehicleCategoryId;
    }

    public void setnVehicleCategoryId(Short nVehicleCategoryId) {
        this.nVehicleCategoryId = nVehicleCategoryId;
    }

    public String getsVehicleCategory() {
        return sVehicleCategory;
    }

    public void setsVehicleCategory(String sVehicleCategory) {
        this.sVehicleCategory = sVehicleCategory;
    }

    public short getnState() {
        return nState;
    }

    public void setnState(short nState) {
        this.nState = nState;
    }

    public Company getCompany() {
        return Company;
    }

    public void setCompany(Company company) {
        Company = company;
    }

    public String getsState() {
        return sState;
    }

    public void setsState(String sState) {
        this.sState = sState;
    }

    public List<DestRequestCareer> getDestRequestCareer() {
        return DestRequestCareer;
    }

    public void setDestRequestCareer(List<DestRequestCareer> destRequestCareer) {
        DestRequestCareer = destRequestCareer;
    }

    public List<FieldValue> getFormValues() {
        return FormValues;
    }

    public void setFormValues(List<FieldValue> formValues) {
        FormValues = formValues;
    }

    public void setsCompanyCode(String sCompanyCode) {
        this.sCompanyCode = sCompanyCode;
    }

    public String getsCompanyCode() {
        return sCompanyCode;
    }

    public void setsCouponCode(String sCouponCode) {
        this.sCouponCode = sCouponCode;
    }

    public String getsCouponCode() {
        return sCouponCode;
    }

    public List<RequestCareerNotif> getRequestCareerNotif() {
        return RequestCareerNotif;
    }

    public void setRequestCareerNotif(List<RequestCareerNotif> requestCareerNotif) {
        RequestCareerNotif = requestCareerNotif;
    }

    public CareerHist getCareer() {
        return Career;
    }

    public void setCareer(CareerHist career) {
        Career = career;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract read back by the Parcel constructor, field for field.
        dest.writeLong(nRequestCareerId);
        dest.writeValue(nRequestCareerTypeId);
        dest.writeString(sRequestCareerType);
        // Null dates are written as -1 so the reader can tell them apart with a single long.
        dest.writeLong(dAcceptDate != null ? dAcceptDate.getTime() : -1);
        dest.writeLong(dOccurDate != null ? dOccurDate.getTime() : -1);
        // Nullable Long, Integer and Double fields get a 0x00 or 0x01 presence byte, and the value
        // is written only when present.
        if (nClientId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(nClientId);
        }
        dest.writeString(sClient);
        dest.writeString(sClientUrlFoto);
        dest.writeString(sClientThumbUrlFoto);
        dest.writeDouble(nOriginlat);
        dest.writeDouble(nOriginlng);
        dest.writeString(sOriginNro);
        dest.writeString(sOriginAddress);
        dest.writeString(sOriginReference);
        dest.writeString(sOriginPhoneReference);
        dest.writeString(sOriginExtCode);
        // Null needs a third byte value, because a plain boolean byte cannot carry it.
        if (bCollectCareer == null) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (bCollectCareer ? 0x01 : 0x00));
        }
        dest.writeValue(nTypeReqNotifCriteriaId);
        dest.writeString(sTypeReqNotifCriteria);
        dest.writeByte((byte) (bOnlineRequest ? 0x01 : 0x00));
        if (nDriverId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(nDriverId);
        }
        dest.writeString(sDriver);
        dest.writeValue(nPaymentMethodId);
        dest.writeString(sPaymentMethod);
        dest.writeLong(dCancelDate != null ? dCancelDate.getTime() : -1);
        dest.writeValue(nCancelMotiveId);
        dest.writeString(sCancelMotive);
        dest.writeValue(nPeopleCount);
        dest.writeLong(dOriginArrivalDate != null ? dOriginArrivalDate.getTime() : -1);
        if (nTariffedMinutes == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(nTariffedMinutes);
        }
        if (nTariffedPrice == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(nTariffedPrice);
        }
        if (nOriginalZoneId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(nOriginalZoneId);
        }
        dest.writeString(sExtCode);
        dest.writeValue(nVehicleCategoryId);
        dest.writeString(sVehicleCategory);
        // nState and the other short fields are boxed by writeValue, which adds a type tag that
        // readValue uses to rebuild a Short.
        dest.writeValue(nState);
        dest.writeString(sState);
        // Presence byte first, then the list itself. writeList stores each element with
        // writeValue.
        if (DestRequestCareer == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(DestRequestCareer);
        }
        if (FormValues == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(FormValues);
        }
        if (RequestCareerNotif == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(RequestCareerNotif);
        }

        if (RequestCareerCoupon == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(RequestCareerCoupon);
        }

        // writeValue writes its own null tag, so no presence byte is needed for these single
        // objects.
        dest.writeValue(Career);
        dest.writeValue(DriverInfo);
        if (Traking == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(Traking);
        }

        dest.writeValue(Company);
        dest.writeString(sCompanyCode);
        dest.writeString(sCouponCode);

        // The currency fields are declared further down the class but still belong to the layout
        // and are written last, matching the end of the constructor.
        dest.writeInt(nCurrencyId);
        dest.writeString(sCurrencyAbbrev);
        dest.writeString(sCurrencyName);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Picks a color resource for the request state. Cancelled, unsuccessful and expired requests
     * are red. Active and successfully finished ones are colored by how many seconds remain before
     * dAcceptDate plus nTariffedMinutes seconds. Any exception, or a state not listed, falls
     * through to black.
     */
    public int getEstadoColor() {
        long segundos = 0;
        try {
            // A request in the VIGENTE state is blue whatever its dates.
            if (getnState() == RequestCareerStateEnum.VIGENTE.ordinal())
                return R.color.azul;

            // For the three active states the remaining time is measured against the current
            // clock.
            if (getnState() == RequestCareerStateEnum.ACEPTADA_POR_CONDUCTOR.ordinal() || getnState() == RequestCareerStateEnum.EN_CURSO.ordinal() || getnState() == RequestCareerStateEnum.LLEGADA_A_DESTINO.ordinal()) {
                if (nTariffedMinutes != null && dAcceptDate != null) {
                    Calendar plazo = Calendar.getInstance();
                    plazo.setTime(dAcceptDate);
                    // Example: accepted at 10:00:00 with nTariffedMinutes 600 gives a deadline of
                    // 10:10:00.
                    plazo.add(Calendar.SECOND, nTariffedMinutes);
                    Calendar hoy = Calendar.getInstance();
                    // Seconds left before the deadline; negative once it has passed.
                    segundos = (plazo.getTimeInMillis() - hoy.getTimeInMillis()) / 1000;
                    // With 600 and a 10:10:00 deadline: at 10:05:00 300 ≥ 150 gives green; at
                    // 10:08:00 120 gives yellow; at 10:12:00 -120 gives orange; at 12:10:01 -7201
                    // gives red. Exactly 0 seconds left falls through to orange.
                    if (segundos >= (nTariffedMinutes * 0.25)) {
                        return R.color.verde;
                    } else if (segundos <= (nTariffedMinutes * 0.25) && segundos > 0) {
                        return R.color.amarillo;
                    } else if (segundos < -7200) {
                        return R.color.rojo;
                    } else {
                        return R.color.naranja;
                    }
                } else {
                    // Without a tariff or an acceptance date no countdown exists, so active
                    // requests show blue.
                    return R.color.azul;
                }
            }

            if (getnState() == RequestCareerStateEnum.FINALIZADA_CON_EXITO.ordinal()) {
                if (nTariffedMinutes != null && dAcceptDate != null) {
                    Calendar plazo = Calendar.getInstance();
                    plazo.setTime(dAcceptDate);
                    plazo.add(Calendar.SECOND, nTariffedMinutes);
                    Calendar hoy = Calendar.getInstance();
                    // A finished request is measured at the Career end date instead of now. A null
                    // Career, or a null end date, throws, and the catch leads to black.
                    hoy.setTime(getCareer().getdEndDate());
                    segundos = (plazo.getTimeInMillis() - hoy.getTimeInMillis()) / 1000;
                    if (segundos >= (nTariffedMinutes * 0.25)) {
                        return R.color.verde;
                    } else if (segundos <= (nTariffedMinutes * 0.25) && segundos > 0) {
                        return R.color.amarillo;
                    } else if (segundos < -7200) {
                        return R.color.rojo;
                    } else {
                        return R.color.naranja;
                    }
                } else {
                    return R.color.azul;
                }
            }


            // These four terminal states are red without any time check.
            if (getnState() == RequestCareerStateEnum.CANCELADA_POR_CLIENTE.ordinal()
                    || getnState() == RequestCareerStateEnum.CANCELADA_POR_CONDUCTOR.ordinal()
                    || getnState() == RequestCareerStateEnum.FINALIZADA_SIN_EXITO.ordinal()
                    || getnState() == RequestCareerStateEnum.EXPIRADA.ordinal()) {
                return R.color.rojo;
            }
        } catch (Exception ex) {
        }

        // Reached for states matched by none of the branches and after any exception swallowed
        // above.
        return android.R.color.black;
    }

    /**
     * Builds "Hoy a las <time>", "Mañana a las <time>" or "<date> a las <time>" from the
     * occurrence date. The year and day of the year are compared with today's and tomorrow's. A
     * null occurrence date throws in setTime, and an empty string is returned.
     */
    public String getFechaHoraStr() {
        String fechaHora = "";
        try {
            Date dateRequestCareer = getdOccurDate();
            Calendar cHoy = Calendar.getInstance();
            int diaS = cHoy.get(Calendar.DAY_OF_YEAR);
            int anioS = cHoy.get(Calendar.YEAR);
            Calendar cManana = Calendar.getInstance();
            // Adding a day rolls month and year too, so on Dec 31 tomorrow is day 1 of the next
            // year; that is why the year is compared as well as the day of year.
            cManana.add(Calendar.DAY_OF_MONTH, 1);
            int manana = cManana.get(Calendar.DAY_OF_YEAR);
            int anioManana = cManana.get(Calendar.YEAR);
            // cHoy is reused for the request date only after today's day and year were saved in
            // locals.
            cHoy.setTime(dateRequestCareer);
            // The full date is the default and is replaced only when the day matches today or
            // tomorrow.
            fechaHora = Utils.getDate(dateRequestCareer);
            if (cHoy.get(Calendar.YEAR) == anioS && cHoy.get(Calendar.DAY_OF_YEAR) == diaS) {
                fechaHora = "Hoy";
            } else if (cHoy.get(Calendar.YEAR) == anioManana && cHoy.get(Calendar.DAY_OF_YEAR) == manana) {
                fechaHora = "Mañana";
            }
            // The time suffix is appended in all three cases.
            fechaHora += " a las " + Utils.getTime(dateRequestCareer);
        } catch (Exception ex) {
            return "";
        }
        return fechaHora;
    }


    public LatLng getLatLngOrigen() {
        // Built from the primitive origin fields, so an origin that was never set yields 0,0
        // rather than null.
        return new LatLng(getnOriginlat(), getnOriginlng());
    }

    public LatLng getLatLngDestino() {
        // Only the first destination is used; a null or empty list returns null, so callers must
        // check before placing a marker.
        if (getDestRequestCareer() != null && getDestRequestCareer().size() > 0) {
            DestRequestCareer destRequestCareer = getDestRequestCareer().get(0);
            return destRequestCareer.getLatLng();
        }
        return null;
    }

    /**
     * Currency fields that are part of the parcel layout, at its very end.
     */
    private String sCurrencyAbbrev;
    private String sCurrencyName;
    private short nCurrencyId;


    public String getSTariffedPrice() {
        // String concatenation turns a null abbreviation into the text "null" before the formatted
        // price.
        return sCurrencyAbbrev + " " + Utils.doubleToStringFormater(nTariffedPrice);
    }

    public short getnCurrencyId() {
        return nCurrencyId;
    }

    public void setnCurrencyId(short nCurrencyId) {
        this.nCurrencyId = nCurrencyId;
    }

    public String getsCurrencyAbbrev() {
        return sCurrencyAbbrev;
    }

    public void setsCurrencyAbbrev(String sCurrencyAbbrev) {
        this.sCurrencyAbbrev = sCurrencyAbbrev;
    }

    public String getsCurrencyName() {
        return sCurrencyName;
    }

    public void setsCurrencyName(String sCurrencyName) {
        this.sCurrencyName = sCurrencyName;
    }
}
