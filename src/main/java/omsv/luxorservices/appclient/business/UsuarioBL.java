/*
 * Static accessors for per-user settings. They are saved as typed objects through FactoryBL's
 * configuration BL under fixed string keys: client session, remembered nickname, company flag and
 * code, PIN response, verification data, current career, server clock offset and two sync dates.
 * Client info is also cached on the GlobalSTClient application object when one exists, and reads
 * prefer that cache. The clock helpers store the difference between local time and server time,
 * then subtract it from the current time.
 */
package omsv.luxorservices.appclient.business;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.brirolin.appconfig.GlobalApp;

import java.util.Calendar;
import java.util.Date;

import luxor.lansadex.library.entities.PinSended;
import luxor.lansadex.library.entities.RequestCareer;

import omsv.luxorservices.appclient.GlobalSTClient;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.entities.VerifyTmp;
import omsv.luxorservices.appclient.gcm.ManejadorNotificaciones;

public class UsuarioBL {

    private static final String CLIENT_RECORDAR = "CLIENT_RECORDAR";
    private static final String CLIENT_SESSION = "CLIENT_SESSION";
    private static final String CARRERA_CURSO = "CARRERA_CURSO";
    private static final String DIFERENCIA_CON_SERVIDOR = "DIFERENCIA_CON_SERVIDOR";
    private static final String FECHA_DATOS_GENERALES = "FECHA_DATOS_GENERALES";
    /**
     * The stored key text is FECHA_DATOS_SINCRONIZACION; changing this string would leave earlier
     * saved values under the old key.
     */
    private static final String FECHA_DATOS_ESPECIFICOS = "FECHA_DATOS_SINCRONIZACION";
    private static final String VERIFY_TMP = "VERIFY_TMP";
    private static final String PIN_RESPONSE = "PIN_RESPONSE";
    private static final String COMPANY_CODE = "COMPANY_CODE";
    private static final String COMPANY_IND = "COMPANY_IND";

    /**
     * Saves to storage first, then to the in-memory cache, so both hold the same value. A null
     * clientInfo clears both and returns before the remembered nickname is touched, so that value
     * survives. Otherwise the nickname is remembered when isRecordar is true, and is set to an
     * empty string when it is false.
     */
    public static void setClientInfo( Context context,ClientInfo clientInfo) {
        FactoryBL.getInstance(context).getConfiguracionBL().saveObject(ClientInfo.getObjectType(), CLIENT_SESSION, clientInfo);
        if (GlobalApp.getInstance() != null)
            ((omsv.luxorservices.appclient.GlobalSTClient) (GlobalApp.getInstance())).setClientInfo(clientInfo);
        if (clientInfo == null) return;
        if (clientInfo.isRecordar())
            FactoryBL.getInstance(context).getConfiguracionBL().saveObject(new TypeToken<String>() {}.getType(), UsuarioBL.CLIENT_RECORDAR, clientInfo.getsNickName());
        else
            FactoryBL.getInstance(context).getConfiguracionBL().saveObject(new TypeToken<String>() {}.getType(), UsuarioBL.CLIENT_RECORDAR, "");
    }
    /**
     * Returns an empty string after a client who chose not to be remembered was saved.
     */
    public static String getNickNameRecordado(Context context) {
        return FactoryBL.getInstance(context).getConfiguracionBL().obtenerObjeto(new TypeToken<String>() {}.getType(), UsuarioBL.CLIENT_RECORDAR);
    }

    /**
     * Returns false when the flag was never saved.
     */
    public static boolean getCompanyInd(Context context) {
        return FactoryBL.getInstance(context).getConfiguracionBL().obtenerObjeto(new TypeToken<Boolean>() {
        }.getType(), COMPANY_IND, false);
    }

    public static void setCompanyInd(Context context, boolean companyInd ) {
        FactoryBL.getInstance(context).getConfiguracionBL().saveObject(new TypeToken<Boolean>() {
        }.getType(), COMPANY_IND, companyInd);
    }

    public static String getCompanyCode(Context context ) {
        return FactoryBL.getInstance(context).getConfiguracionBL().obtenerObjeto(new TypeToken<String>() {
        }.getType(), COMPANY_CODE);
    }

    public static void setCompanyCode(Context context, String companyCode) {
        FactoryBL.getInstance(context).getConfiguracionBL().saveObject(new TypeToken<String>() {
        }.getType(), COMPANY_CODE, companyCode);
    }

    public static PinSended getPinSended(Context context ) {
        return FactoryBL.getInstance(context).getConfiguracionBL().obtenerObjeto(new TypeToken<PinSended>() {
        }.getType(), PIN_RESPONSE);
    }

    public static void setPinSended(Context context, PinSended pinSended) {
        FactoryBL.getInstance(context).getConfiguracionBL().saveObject(new TypeToken<PinSended>() {
        }.getType(), PIN_RESPONSE, pinSended);
    }

    public static VerifyTmp getVerifyTmp( Context context ) {
        return FactoryBL.getInstance(context).getConfiguracionBL().obtenerObjeto(new TypeToken<VerifyTmp>() {
        }.getType(), VERIFY_TMP);
    }

    public static void setVerifyTmp(Context context, VerifyTmp verifyTmp) {
        FactoryBL.getInstance(context).getConfiguracionBL().saveObject(new TypeToken<VerifyTmp>(){}.getType(), VERIFY_TMP, verifyTmp);
    }

    public static RequestCareer getRequestCareer(Context c) {
        return FactoryBL.getInstance(c).getConfiguracionBL().obtenerObjeto(new TypeToken<RequestCareer>(){}.getType(), CARRERA_CURSO);
    }
    /**
     * When clearing, the previous career is read first and its notification is removed, using the
     * career id cast to int as the notification id. This has to happen before the save below
     * overwrites the stored career.
     */
    public static void setRequestCareer(Context cn, RequestCareer requestCareer) {
        if(requestCareer == null )
        {
            RequestCareer carreraVieja = getRequestCareer(cn);
            if (carreraVieja != null)
                ManejadorNotificaciones.removeNotification(cn, (int)carreraVieja.getnRequestCareerId());
        }

        FactoryBL.getInstance(cn).getConfiguracionBL().saveObject(new TypeToken<RequestCareer>() {}.getType(), CARRERA_CURSO, requestCareer);
    }


    /**
     * Reads from storage on every call, bypassing the application cache.
     */
    public static ClientInfo getNewInstanceClientInfo( Context context) {
        return FactoryBL.getInstance(context).getConfiguracionBL().obtenerObjeto(ClientInfo.getObjectType(), CLIENT_SESSION);
    }

    /**
     * Checks the cache first. On a miss, it loads from storage and writes the result into the
     * cache, even when that result is null.
     */
    public static ClientInfo getClientInfo( Context context) {
        if (GlobalApp.getInstance() != null) {
            ClientInfo usuario = ((omsv.luxorservices.appclient.GlobalSTClient) (GlobalApp.getInstance())).getClientInfo();
            if (usuario != null)
                return usuario;
        }
        ClientInfo user = getNewInstanceClientInfo(context);
        if (GlobalApp.getInstance() != null)
            ((GlobalSTClient) (GlobalApp.getInstance())).setClientInfo(user);
        return user;
    }
    /**
     * Stores local time minus server time in milliseconds. For example, local 10:00:05 and server
     * 10:00:00 store 5000. A null serverTime throws.
     */
    public static void guardarDiferenciaConServer(Context cn, Date serverTime) {
        long localTime = Calendar.getInstance().getTime().getTime();
        long lresta = (localTime - serverTime.getTime());
        FactoryBL.getInstance(cn).getConfiguracionBL().saveObject(new TypeToken<Long>() {}.getType(), DIFERENCIA_CON_SERVIDOR, lresta);
    }

    /**
     * Subtracts the stored offset from the current local time. With 5000 stored, a local time of
     * 10:10:05 gives 10:10:00. When no offset was saved, the default of 0 gives local time.
     */
    public static Calendar getServerCalendar(Context c) {
        Long diferencia = FactoryBL.getInstance(c).getConfiguracionBL().obtenerObjeto(new TypeToken<Long>() {}.getType(), DIFERENCIA_CON_SERVIDOR, 0L);
        Calendar now = Calendar.getInstance();
        long resta = now.getTime().getTime() - diferencia;
        now.setTime(new Date(resta));
        return now;
    }

    /**
     * Same calculation as getServerCalendar, returned as a Date.
     */
    public static Date getServerDate(Context c) {
        Long diferencia = FactoryBL.getInstance(c).getConfiguracionBL().obtenerObjeto(new TypeToken<Long>() {}.getType(), DIFERENCIA_CON_SERVIDOR, 0L);
        Calendar now = Calendar.getInstance();
        long resta = now.getTime().getTime() - diferencia;
        return new Date(resta);
    }

    public static void setFechaDatosEspecificos(Context context, String fecha) {
        FactoryBL.getInstance(context).getConfiguracionBL().saveObject(new TypeToken<String>() {}.getType(), UsuarioBL.FECHA_DATOS_ESPECIFICOS, fecha);
    }

    public static String getFechaDatosEspecificos(Context context) {
        // Returns the fixed date string 1990-01-01T00:00:00 when nothing was saved.
        return FactoryBL.getInstance(context).getConfiguracionBL().obtenerObjeto(new TypeToken<String>() {}.getType(), UsuarioBL.FECHA_DATOS_ESPECIFICOS, "1990-01-01T00:00:00");
    }

    public static void setFechaDatosGenerales(Context context, String fecha) {
        FactoryBL.getInstance(context).getConfiguracionBL().saveObject(new TypeToken<String>() {}.getType(), UsuarioBL.FECHA_DATOS_GENERALES, fecha);
    }

    public static String getFechaDatosGenerales(Context context) {
        // Uses the same early default date string as getFechaDatosEspecificos.
        return FactoryBL.getInstance(context).getConfiguracionBL().obtenerObjeto(new TypeToken<String>() {}.getType(), UsuarioBL.FECHA_DATOS_GENERALES, "1990-01-01T00:00:00");
    }
}
