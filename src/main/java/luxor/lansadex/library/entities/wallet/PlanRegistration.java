/*
 * Holds one plan registration: user and account ids, an amount, the transaction, description,
 * response and unique-code strings, and the plan and expiry dates. It has no explicit constructor,
 * so an instance starts with zeros and nulls and is filled through setters. The two static methods
 * supply the Gson Type values for a single record and for a list of records.
 */
package luxor.lansadex.library.entities.wallet;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class PlanRegistration {

    private long nUserId;
    private long nAccountId;
    private double nAmount;
    private String sTransaccion;
    /**
     * Dates are java.util.Date objects held by reference; the getters and setters pass the same
     * instance in and out.
     */
    private Date dPlanDate;
    private Date dExpireDate;
    private String sDescript;
    private String sResponse;
    private String sUniqueCode;

    public String getsUniqueCode()
    {
        return sUniqueCode;
    }

    public void setsUniqueCode(String sUniqueCode)
    {
        this.sUniqueCode = sUniqueCode;
    }

    /**
     * Obtiene tipo de objeto para serializacion con Json
     * @return tipo de objeto
     */
    public static Type getObjectType() {
        // Each call builds a new anonymous TypeToken subclass. The empty braces are required
        // because Gson reads the type from the subclass's generic superclass.
        return new TypeToken<PlanRegistration>() {
        }.getType();
    }

    /**
     * Obtiene tipo lista de objeto para serializacion con Json
     * @return tipo de objeto
     */
    public static Type getListType() {
        // Wrapping the element type in List keeps the generic argument, which a plain class
        // literal would lose to erasure.
        return new TypeToken<List<PlanRegistration>>() {
        }.getType();
    }

    public long getnUserId() {
        return nUserId;
    }

    public void setnUserId(long nUserId) {
        this.nUserId = nUserId;
    }

    public long getnAccountId() {
        return nAccountId;
    }

    public void setnAccountId(long nAccountId) {
        this.nAccountId = nAccountId;
    }

    public double getnAmount() {
        return nAmount;
    }

    public void setnAmount(double nAmount) {
        this.nAmount = nAmount;
    }

    public String getsTransaccion() {
        return sTransaccion;
    }

    public void setsTransaccion(String sTransaccion) {
        this.sTransaccion = sTransaccion;
    }

    public Date getdPlanDate() {
        return dPlanDate;
    }

    public void setdPlanDate(Date dPlanDate) {
        this.dPlanDate = dPlanDate;
    }

    public Date getdExpireDate() {
        return dExpireDate;
    }

    public void setdExpireDate(Date dExpireDate) {
        this.dExpireDate = dExpireDate;
    }

    public String getsDescript() {
        return sDescript;
    }

    public void setsDescript(String sDescript) {
        this.sDescript = sDescript;
    }

    public String getsResponse() {
        return sResponse;
    }

    public void setsResponse(String sResponse) {
        this.sResponse = sResponse;
    }
}
