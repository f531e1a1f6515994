/*
 * Receives Firebase messages and hands their data payload to ManejadorNotificaciones. Each data
 * entry is copied as a string into a Bundle, which is sent under the "data" extra that the
 * handler's onStartCommand reads. The class also supplies the configuration to the base class, and
 * once a token is obtained it reports the device to the server if an origin is configured.
 */
package omsv.luxorservices.appclient.gcm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.bl.RegistrationIntentService;

import java.util.Map;

import omsv.luxorservices.appclient.ConfigSTClient;
import omsv.luxorservices.appclient.rest.Generics.ActualizarAppDispClient;

public class RegistrationSTChIntentService extends RegistrationIntentService<ConfigSTClient>
{
    private static final String TAG = "ManejadorNotificaciones";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        try
        {
            Log.d(TAG, "From: " + remoteMessage.getFrom());

            // Check if message contains a data payload.
            if (remoteMessage.getData().size() > 0)
            {
                Log.d(TAG, "Message data payload: " + remoteMessage.getData());
                Bundle bundle = new Bundle();
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet())
                {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // Values stay strings; the handler later parses "tipo" and "idContenido" from
                    // them.
                    bundle.putString(key, value);
                }

                startManejadorNotificaciones(bundle);
            }
        }
        catch (Exception ex)
        {
            // Any exception while copying or starting the service is logged and not rethrown.
            Log.d(TAG, ex.getMessage(), ex);
        }
    }

    public void startManejadorNotificaciones(Bundle extras)
    {
        //cualquier mensaje push crea el manejador de notificaciones
        Intent intent = new Intent(this, ManejadorNotificaciones.class);
        intent.putExtra("data", extras);
        startService(intent);
    }

    @Override
    public ConfigSTClient getConfiguracionBLInstance()
    {
        ConfigSTClient configSTClient = new ConfigSTClient(this);
        try
        {
                // If instanciarValores throws, the exception is discarded and the instance is
                // returned as constructed.
                configSTClient.instanciarValores();
        }
        catch (Exception e)
        {

        }
        return configSTClient;
    }

    @Override
    public void onSuccessTocken()
    {
        ConfigSTClient configuracionSTDriverBL = getConfiguracionBLInstance();
        // A fresh configuration is built on each call, and the server is notified only when
        // getOrigen is non-empty.
        if (Utils.isNotNullEmpty(configuracionSTDriverBL.getOrigen()))
        {
            new ActualizarAppDispClient(this).call();
        }
    }
}
