/*
 * Turns push payloads into in-app broadcasts, system notifications or direct activity launches.
 * onStartCommand reads a "data" Bundle, parses "tipo" and "idContenido" from strings, and routes
 * by matching tipo against PushNotifTypeEnum ordinals. Every handler except the driver-location
 * one first re-syncs the client through GetClientSincroRest. It then either broadcasts within the
 * app package, when a SesionActivity in SesionActivity.broadcastRegistred has registered that
 * action, or shows a notification or starts RequestCareerInProgressActivity. Career notifications
 * use the request career id as their notification id and are tracked in the static
 * foregroundRequestCareer map, which removeNotification clears.
 */
package omsv.luxorservices.appclient.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.brirolin.appconfig.Utils;

import java.util.HashMap;

import luxor.lansadex.library.entities.ELatLng;
import luxor.lansadex.library.entities.RequestCareer;
import luxor.lansadex.library.entities.enums.PushNotifTypeEnum;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.base.SesionActivity;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.business.ReqCareerTypeBL;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.data.entities.ReqCareerType;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.request.RequestCareerInProgressActivity;
import omsv.luxorservices.appclient.rest.Taxi.GetClientSincroRest;

public class ManejadorNotificaciones extends Service
{
    private static final String TAG = "ManejadorNotificaciones";
    /**
     * Extra keys shared with receivers: MENSAJE and TITLE carry the push text and a title, and
     * MENSAJE_CANCELACION carries the text for cancellation paths.
     */
    public static final String MENSAJE = "MENSAJE";
    public static final String TITLE = "TITLE";
    public static final String NOTICACION_ID = "NOTICACION_ID";
    public static final String MENSAJE_CANCELACION = "MENSAJE_CANCELACION";

    /**
     * These two actions serve both as broadcast actions and as keys that activities list in
     * getRegistroNotificacionesuPush to subscribe.
     */
    public static final String NOTIFICATION_CHANGE_STATE = "omsv.tcma.appdriver.gcm.NOTIFICATION_CHANGE_STATE";
    public static final String NOTIFICATION_CONFIRM_REQUEST_CAREER = "omsv.tcma.appdriver.gcm.NOTIFICATION_CONFIRM_REQUEST_CAREER";
    public static final String SOLICITUD_CARRERA = "solicitudCarrera";
    public static final String CARRERA = "CARRERA";
    public static final String NotificacionSolicitudReservaEnCurso = "NotificacionSolicitudReservaEnCurso";
    public static final String NotificacionSolicitudReservaAceptadaRechazada = "NotificacionSolicitudReservaAceptadaRechazada";
    public static final String NotificacionSolicitudReservaCancelada = "NotificacionSolicitudReservaCancelada";
    /**
     * Both notification builders use this id; on API 26+ the channel must exist before notify,
     * which onCreate ensures.
     */
    protected static final String CAREER_CHANNEL_ID = "career";
    public static final String  NotificacionErrorPagoTigoMoneyCliente = "NotificacionErrorPagoTigoMoneyCliente";
    public static final String NotificacionCanceladaPorConductor = "omsv.luxorservices.appclient.NotificacionCanceladaPorConductor";
    public static final String NotificacionCarreraFinalizada = "omsv.luxorservices.appclient.NotificacionCarreraFinalizada";
    public static final String NotificacionLlegadaLugarRecogida = "omsv.luxorservices.appclient.NotificacionLlegadaLugarRecogida";
    public static final String NotificacionPasajeroAbordo = "omsv.luxorservices.appclient.NotificacionPasajeroAbordo";
    public static final String NotificacionSolicitudAceptadaACliente = "omsv.luxorservices.appclient.NotificacionSolicitudAceptadaACliente";
    public static final String UBICACION_CONDUCTOR = "omsv.luxorservices.appclient.UBICACION_CONDUCTOR";
    public static final String UbicacionConductor = "UbicacionConductor";

    /**
     * Keyed by request career id; only key presence is read, so every value is true. Being static,
     * it is shared by every instance and lives as long as the process.
     */
    private static HashMap<Long, Boolean> foregroundRequestCareer = new HashMap<>();
    /**
     * Incremented after each chat message notification, so every message gets its own notification
     * instead of replacing the previous one; restarts at 1 in a new process.
     */
    private static int NOTIF_ALERTA_ID = 1;
    public static int NOTIF_NUEVO_MENSAJE = 2147483645;
    public static int NOTIF_NUEVA_NOTIFICACION = 2147483644;
    /**
     * Set in onCreate and used only to look up the career type name for the inbox lines.
     */
    private ReqCareerTypeBL requestCareerTypeBL;

    @Override
    public void onCreate()
    {
        super.onCreate();

        // onCreate runs before the first onStartCommand, so the channel is registered before any
        // notification is posted on it.
        createNotificationChannel();

        requestCareerTypeBL = FactoryBL.getInstance(this).getReqCareerTypeBL();
    }

    private void createNotificationChannel()
    {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            CharSequence name = getString(R.string.tlt_name_channel_career_notif);
            String description = getString(R.string.tlt_decript_channel_career_notif);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CAREER_CHANNEL_ID, name, importance);
            channel.setDescription(description);

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // START_STICKY restarts can deliver a null intent, so the null check keeps a restart from
        // parsing anything.
        if (intent != null && intent.hasExtra("data"))
        {
            Bundle extras = intent.getBundleExtra("data");
            String mensaje = extras.getString("alert");
            // Payload values arrive as strings; a missing or non-numeric "tipo" or "idContenido"
            // makes parseInt or parseLong throw. Matching is by ordinal, so the server code must
            // equal the constant's declaration position: tipo "0" matches the first declared
            // constant, and reordering the enum changes the routing. A tipo that matches no branch
            // does nothing.
            int tipo = Integer.parseInt(extras.getString("tipo"));
            long codigo = Long.parseLong(extras.getString("idContenido"));

            if (tipo == PushNotifTypeEnum.SolicitudEntregaAceptadaACliente.ordinal())
            {
               procesarNotificacionCarrera(mensaje, NotificacionSolicitudAceptadaACliente, R.raw.carrera_aceptada);
            }
            else if(tipo == PushNotifTypeEnum.RechazarPorAdministrador.ordinal())
            {
                // Rejection, cancellation and expiry all share one handler, which clears the
                // career notification whose id equals codigo.
                procesarCancelarRechazarByAdmin(codigo, mensaje);
            }
            else if(tipo == PushNotifTypeEnum.CanceladaPorAdministrador.ordinal())
            {
               procesarCancelarRechazarByAdmin(codigo, mensaje);
            }
            else if(tipo == PushNotifTypeEnum.EntregaCanceladaPorConductor.ordinal())
            {
                procesarNotificacionCanceladaPorConductor(mensaje, codigo);
            }
            else if(tipo == PushNotifTypeEnum.MensajeConductorCliente.ordinal())
            {
                procesarNotificacionMensaje(mensaje, codigo);
            }
            else if(tipo == PushNotifTypeEnum.UbicacionConductor.ordinal())
            {
                procesarUbicacionConductor(mensaje);
            }
            else if(tipo == PushNotifTypeEnum.EntregaEnCurso.ordinal())
            {
                procesarNotificacionCarrera(mensaje, NotificacionPasajeroAbordo, R.raw.gracias_abordaje);
            }
            else if (tipo == PushNotifTypeEnum.LlegadaLugarRecogida.ordinal())
            {
                procesarNotificacionCarrera(mensaje, NotificacionLlegadaLugarRecogida, R.raw.llegada_origen);
            }
            else if (tipo ==  PushNotifTypeEnum.EntregaExitosa.ordinal())
            {
                procesarNotificacionCarrera(mensaje, NotificacionCarreraFinalizada, R.raw.llegada_destino);
            }
            else if(tipo == PushNotifTypeEnum.ConfirmacionCarrera.ordinal())
            {
               // The two-argument overload falls back to the alerta_bocina sound.
               procesarNotificacionCarrera(mensaje, NOTIFICATION_CONFIRM_REQUEST_CAREER);
            }
            else if(tipo == PushNotifTypeEnum.CarreraExpirada.ordinal())
            {
                procesarCancelarRechazarByAdmin(codigo, mensaje);
            }
            else if(tipo == PushNotifTypeEnum.Transfer.ordinal())
            {
                procesarNotificacionCarrera(mensaje, NOTIFICATION_CHANGE_STATE);
            }
        }

        // Asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    /**
     * Returns true as soon as one registered activity lists the action. The break means the sound
     * and vibration fire once, not once per subscriber. A rawSound of 0 skips the player but still
     * vibrates for 2000 ms. Any exception from the player or vibrator is printed and swallowed, so
     * result stays true and the broadcast still goes out.
     */
    public boolean hayActivitiesRegistradas(String broadCast, boolean sound, int rawSound)
    {
        boolean result = false;
        for (SesionActivity activity : SesionActivity.broadcastRegistred)
        {
            if (activity.getRegistroNotificacionesuPush().contains(broadCast))
            {
                result = true;
                if(sound)
                {
                    try
                    {
                        if (rawSound != 0)
                        {
                            MediaPlayer mp = MediaPlayer.create(this.getApplicationContext(), rawSound);
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                            {
                                @Override
                                public void onCompletion(MediaPlayer player)
                                {
                                    // Releasing on completion frees the player's native resources,
                                    // since no reference is kept after start.
                                    player.release();
                                }
                            });
                            mp.setVolume(1, 1);
                            mp.start();
                        }

                        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(2000);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                break;
            }
        }
        return result;
    }

    private void sendBroadCast(Intent intent, String broadCast)
    {
        intent.setAction(broadCast);
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Parses the JSON only when someone is subscribed; otherwise the location update is dropped
     * and no notification is shown. Passing rawSound 0 means each update vibrates without a sound.
     */
    public void procesarUbicacionConductor(String mensaje)
    {
        //si  hay alguien suscrito al notification handeler
        if(hayActivitiesRegistradas(UbicacionConductor  , true, 0))
        {
            ELatLng eLatLng = new Gson().fromJson(mensaje, ELatLng.getObjectType());
            Intent intent = new Intent();
            intent.putExtra(UBICACION_CONDUCTOR, eLatLng);
            sendBroadCast(intent, UbicacionConductor);
        }
    }

    public void procesarNotificacionCarrera(final String mensaje, final String broadCast)
    {
        procesarNotificacionCarrera(mensaje, broadCast, R.raw.alerta_bocina);
    }

    /**
     * If UsuarioBL has no client info, nothing happens at all. Only onSuccess is overridden, so
     * both the broadcast and the fallback notification depend on the sync reporting success.
     */
    public void procesarNotificacionCarrera(final String mensaje, final String broadCast, final int rawSound)
    {
        ClientInfo info = UsuarioBL.getClientInfo(this);
        if (info != null)
        {
            new GetClientSincroRest(this, info.getnClientId())
            {
                @Override
                public void onSuccess(ClientInfo response, RequestCareer requestCareerPersist)
                {
                    //si  hay alguien suscrito al notification handeler
                    if(hayActivitiesRegistradas(broadCast, true, rawSound))
                    {
                        Intent intent = new Intent();
                        intent.putExtra(MENSAJE, mensaje);
                        sendBroadCast(intent, broadCast);
                    }
                    else
                    {
                        // The request career returned by the sync, not the push text, supplies the
                        // driver and career details for the notification.
                        accionMostrarNotificacionCarrera(requestCareerPersist, mensaje, rawSound);
                    }
                }
            }.call();
        }
    }

    /**
     * The action and extra keys are literals, so receivers must use these exact strings.
     */
    public void procesarNotificacionMensaje(final String mensaje, final long codigo)
    {
        final String broadCast = "omsv.luxorservices.capp.base.NotificacionMensaje";
        ClientInfo info = UsuarioBL.getClientInfo(this);
        if (info != null)
        {
            new GetClientSincroRest(this, info.getnClientId())
            {
                @Override
                public void onSuccess(ClientInfo clientInfo, RequestCareer requestCareer)
                {
                    //si hay alguien suscrito al notification handeler
                    if(hayActivitiesRegistradas(broadCast, true, R.raw.general))
                    {
                        Intent intent = new Intent();
                        intent.putExtra("omsv.luxorservices.capp.base.MENSAJE", mensaje);
                        intent.putExtra("omsv.luxorservices.capp.base.CODIGO",  codigo);
                        sendBroadCast(intent, broadCast);
                    }
                    else
                    {
                        accionMostrarMensaje(mensaje, codigo);
                    }
                }
            }.call();
        }
    }

    private void accionMostrarMensaje(String mensaje, long codigo)
    {
        String msj = mensaje;

        Intent notificationIntent = new Intent(this, RequestCareerInProgressActivity.class);
        notificationIntent.putExtra("omsv.luxorservices.capp.base.MENSAJE", msj);
        notificationIntent.putExtra("omsv.luxorservices.capp.base.CODIGO", codigo);
        //no permite que se apile un nueva activity al iniciarce can un startActivyty()
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 88 and the same target activity are also used by the career notification.
        // Extras do not make PendingIntents distinct, so both refer to one PendingIntent, and
        // FLAG_UPDATE_CURRENT overwrites its extras with those of the latest call.
        PendingIntent intent = PendingIntent.getActivity(this, 88, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mb = new NotificationCompat.Builder(this, CAREER_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_iso_logo))
                .setContentTitle("Mensaje")
                .setContentText(msj)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(intent);

        NotificationManager mNotifyMgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = mb.build();
        // Set after build, so this replaces the builder's default ringtone, and defaults is
        // reduced to lights only. On API 26+ the channel's settings decide the sound instead.
        notification.sound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.alerta_bocina);
        notification.defaults = Notification.DEFAULT_LIGHTS;
        mNotifyMgr.notify(NOTIF_ALERTA_ID, notification);
        NOTIF_ALERTA_ID++;
    }

    /**
     * The int id is widened to long to match the map's keys; for example, id 125 removes key 125L.
     */
    public static void removeNotification(Context context, int notificationId)
    {
        NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifManager.cancel(notificationId);

        if(foregroundRequestCareer.containsKey((long) notificationId))
        {
            foregroundRequestCareer.remove((long) notificationId);
        }
    }

    /**
     * Unlike the static overload, this one also calls stopForeground(true) once no career
     * notifications remain tracked.
     */
    public void removeNotification(int notificationId)
    {
        removeNotification(this, notificationId);

        //si no hay notificaciones en foreground es recomendable termiar el forground serial terminara el servicio
        if(foregroundRequestCareer.size() == 0)
        {
           stopForeground(true);
        }
    }

    public void procesarCancelarRechazarByAdmin(final long codigo, final String mensaje)
    {
        // The long career id is cast to int to match the notification id set in
        // notifyRequestCareerNotification; codigo 125 cancels notification 125. This happens
        // before the sync, so the notification is removed even if the sync never succeeds.
        removeNotification((int) codigo);

        ClientInfo info = UsuarioBL.getClientInfo(this);
        if (info != null)
        {
            new GetClientSincroRest(this, info.getnClientId())
            {
                @Override
                public void onSuccess(ClientInfo clientInfo, RequestCareer requestCareer)
                {
                    Intent intent = new Intent();
                    intent.putExtra(MENSAJE, mensaje);
                    intent.putExtra(TITLE, "Solicitud de carrera");

                    //si  hay alguien suscrito al notification handeler
                    if(hayActivitiesRegistradas(NOTIFICATION_CHANGE_STATE, true, R.raw.alerta_bocina))
                    {
                        // When no activity is subscribed, the service launches the activity
                        // itself, passing the text under MENSAJE_CANCELACION rather than MENSAJE.
                        sendBroadCast(intent, NOTIFICATION_CHANGE_STATE);
                    }
                    else
                    {
                        Intent notificationIntent = new Intent(ManejadorNotificaciones.this, RequestCareerInProgressActivity.class);
                        //no permite que se mezclen la actividad de la tasca de la cual el servicio esta corriendo con la de destino
                        //si esta activa la envia al fronte si no la crea y la anade a la tasca del servicio
                        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        notificationIntent.putExtra(TITLE, "Solicitud de carrera");
                        notificationIntent.putExtra(MENSAJE_CANCELACION, mensaje);
                        startActivity(notificationIntent);
                    }
                }
            }.call();
        }
    }

    /**
     * codConductor is used as the notification id, in the same id space as request career ids. The
     * static overload is called, so stopForeground is not triggered here.
     */
    public void procesarNotificacionCanceladaPorConductor(final String mensaje, final long codConductor)
    {
        removeNotification(this, (int) codConductor);

        ClientInfo info = UsuarioBL.getClientInfo(this);
        if (info != null)
        {
            new GetClientSincroRest(this, info.getnClientId())
            {
                @Override
                public void onSuccess(ClientInfo clientInfo, RequestCareer requestCareer)
                {
                    //si hay alguien suscrito al notification handeler
                    if(hayActivitiesRegistradas(NotificacionCanceladaPorConductor, true, R.raw.duck))
                    {
                        Intent intent = new Intent();
                        intent.putExtra(MENSAJE_CANCELACION, mensaje);
                        sendBroadCast(intent, NotificacionCanceladaPorConductor);
                    }
                    else
                    {
                        Intent notificationIntent = new Intent(ManejadorNotificaciones.this, RequestCareerInProgressActivity.class);
                        //no permite que se mezclen la actividad de la tasca de la cual el servicio esta corriendo con la de destino
                        //si esta activa la envia al fronte si no la crea y la anade a la tasca del servicio
                        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        notificationIntent.putExtra(TITLE, "Solicitud de carrera");
                        notificationIntent.putExtra(MENSAJE_CANCELACION, mensaje);
                        startActivity(notificationIntent);
                    }
                }
            }.call();
        }
    }

    /**
     * Looks up the career type by row id only to show its name. The plate line is added only when
     * the driver has a vehicle, and the internal code line only when that code is non-empty. With
     * setOngoing the user cannot swipe it away, while setAutoCancel still dismisses it on tap.
     */
    private void accionMostrarNotificacionCarrera(final RequestCareer requestCareer, final String mensaje, final int rawSound)
    {
        ReqCareerType requestCareerType = requestCareerTypeBL.getDefaultDao().loadByRowId(requestCareer.getnRequestCareerTypeId());

        Intent notificationIntent = new Intent(this, RequestCareerInProgressActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent intent = PendingIntent.getActivity(this, 88, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.profile);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mb = new NotificationCompat.Builder(this, CAREER_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setLargeIcon(bitmap)
                .setContentTitle(mensaje)
                .setContentText(requestCareer.getDriverInfo().getsCompleteName())
                .setAutoCancel(true)
                .setOngoing(true) //no permite que el usuario la remueve
                .setSound(soundUri)
                .setContentIntent(intent);

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle(mensaje);
        inboxStyle.addLine("Cod. Carrera: " + requestCareer.getsExtCode());
        inboxStyle.addLine("Tipo Carrera: " + requestCareerType.getSName());
        inboxStyle.addLine("Conductor: " + requestCareer.getDriverInfo().getsCompleteName());
        if(requestCareer.getDriverInfo().getVehicle() != null)
        {
            inboxStyle.addLine("Placa: " + requestCareer.getDriverInfo().getVehicle().getsPlate());
        }
        if(!Utils.isNullOrEmpty(requestCareer.getDriverInfo().getsInternalCode()))
        {
            inboxStyle.addLine("Código Interno: " + requestCareer.getDriverInfo().getsInternalCode());
        }

        mb.setStyle(inboxStyle);
        // PRIORITY_HIGH governs display before API 26; from API 26 the channel's importance
        // applies.
        mb.setPriority(NotificationCompat.PRIORITY_HIGH);
        // Pattern {0, 2000}: no delay, then vibrate for 2000 ms.
        mb.setVibrate(new long[]{0, 2000});

        Notification notification = mb.build();

        // Points the sound at the raw resource chosen for this push type, overriding the builder's
        // default ringtone.
        notification.sound = Uri.parse("android.resource://" + getPackageName() + "/" + rawSound);
        notification.defaults = Notification.DEFAULT_LIGHTS;

        // The career id is the notification id, so a later push for the same career replaces this
        // notification instead of stacking.
        notifyRequestCareerNotification(notification, requestCareer.getnRequestCareerId());
    }

    public void notifyRequestCareerNotification(Notification notification, long requestCareerId)
    {
        NotificationManager service = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        // The id is cast to int for notify, while the map keeps the full long; id 42 posts
        // notification 42 and stores key 42L.
        service.notify((int)requestCareerId, notification);
        foregroundRequestCareer.put(requestCareerId, true);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null makes this a started-only service that no component can bind to.
        return null;
    }
}
