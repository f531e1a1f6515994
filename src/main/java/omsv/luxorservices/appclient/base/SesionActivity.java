/*
 * Base activity for screens that need a logged-in client. Each time it resumes it reloads the
 * client info, and with none it opens the welcome screen and finishes. Between onResume and
 * onPause it is registered as a GlobalAppSTLib listener, as a receiver for NotificacionMensaje
 * plus any actions a subclass adds through getNewNotificationRegisterAction, and in the static
 * broadcastRegistred list. A logic error with code "3" shows one shared dialog whose confirmation
 * invalidates the session and returns to the app's initial activity.
 */
package omsv.luxorservices.appclient.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.DialogFragment;

import com.brirolin.appconfig.base.IDialogoConfirmarSoloAceptar;
import com.brirolin.appconfig.entidades.TipoAlerta;
import com.brirolin.appconfig.entities.AlertMessage;
import com.brirolin.appconfig.rest.ClasesRest;

import java.util.ArrayList;
import java.util.List;

import luxor.lansadex.library.GlobalAppSTLib;
import luxor.lansadex.library.base.BaseSTActivity;

import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.utils.Const;

public abstract class SesionActivity extends BaseSTActivity implements GlobalAppSTLib.VerificadorInternetListener {
    /**
     * Static, so one reference is shared by all instances; it is non-null while such a dialog is
     * open.
     */
    private static DialogFragment dialogoTockenEspirado;

    /**
     * Holds the instances currently between onResume and onPause.
     */
    public static final List<SesionActivity> broadcastRegistred=new ArrayList<>();
    public static final String NotificacionMensaje ="omsv.luxorservices.capp.base.NotificacionMensaje";
    public static final String MENSAJE = "omsv.luxorservices.capp.base.MENSAJE";
    public static final String CODIGO = "omsv.luxorservices.capp.base.CODIGO";

    protected ClientInfo clientInfo;
    private IntentFilter myFilter;
    private List<String> registroNotificacionesuPush;

    public SesionActivity() {
        registroNotificacionesuPush=new ArrayList<>();
    }

    public List<String> getRegistroNotificacionesuPush() {
        return registroNotificacionesuPush;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myFilter = new IntentFilter();
        myFilter.addAction(NotificacionMensaje);
        // Subclass actions are read once here and appended to the registry that the receiver below
        // also checks, so the filter and the registry hold the same extra actions.
        registroNotificacionesuPush.addAll(getNewNotificationRegisterAction());
        for (String str:registroNotificacionesuPush
             ) {
            myFilter.addAction(str);
        }
    }

    public List<String> getNewNotificationRegisterAction(){
        return new ArrayList<>();
    }

    public void onReceiveNotification(String action,Context context, Intent intent) {
    }

    @Override
    public void onErrorLogico(ClasesRest clasesRest,String codigo, String mensaje,List<AlertMessage> alertMessages, IDialogoConfirmarSoloAceptar iDialogoConfirmarSoloAceptar) {
        // Code "3" means the session token has expired; only one such dialog is shown at a time
        if(codigo.trim().equals("3")&&dialogoTockenEspirado!=null)
            return;
        else if (codigo.trim().equals("3")){
            // codigo must not be null because it is trimmed; the dialog is created with
            // idialogoTockenEspirado as its handler, so accepting it runs the session reset below.
            dialogoTockenEspirado= (DialogFragment) createCustomDialogFragment(idialogoTockenEspirado,mensaje,alertMessages,null,"Aceptar","", "onErrorLogico", TipoAlerta.ERROR);
            showDialogFragment(dialogoTockenEspirado,"onErrorLogico");
        }else
            super.onErrorLogico(clasesRest, codigo, mensaje, alertMessages, iDialogoConfirmarSoloAceptar);
    }

    public IDialogoConfirmarSoloAceptar idialogoTockenEspirado=new IDialogoConfirmarSoloAceptar() {
        @Override
        public void aceptar(Parcelable callbacks) {
            ((GlobalAppSTLib)GlobalAppSTLib.getInstance()).SesionInvalida();
            Intent intent = new Intent(SesionActivity.this, ((GlobalAppSTLib)GlobalAppSTLib.getInstance()).ActivityInicial());
            // CLEAR_TOP removes the activities above an existing instance of the initial activity
            // in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Clearing the static reference lets a later code "3" error open a new dialog.
            dialogoTockenEspirado=null;
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        ((GlobalAppSTLib)GlobalAppSTLib.getInstance()).removeListener(this);
        // unregisterReceiver throws for a receiver that is not registered, so this depends on
        // onResume having registered it.
        unregisterReceiver(broadcastReceiver);
        broadcastRegistred.remove(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        clientInfo=UsuarioBL.getClientInfo(this);
        ((GlobalAppSTLib)GlobalAppSTLib.getInstance()).addListener(this);
        // Registration happens before the clientInfo check, so even an activity that finishes
        // stays registered until its onPause.
        registerReceiver(broadcastReceiver, myFilter);
        broadcastRegistred.add(this);
        if(clientInfo==null){
            Intent intent = new Intent(SesionActivity.this, Const.WellcomeClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Empty hooks, so subclasses override only the connectivity and GPS events they need.
     */
    @Override
    public void onPingToGoogleSuccess() {

    }

    @Override
    public void onPingToGoogleFailure() {

    }

    @Override
    public void onGPSDisabled() {

    }

    @Override
    public void onGPSEnabled() {

    }

    public void onReceiveMensajeNotification(String mensaje,int Codigo){

    }


    public BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(NotificacionMensaje)){
                // CODIGO defaults to 0 when the intent does not carry it.
                onReceiveMensajeNotification(intent.getStringExtra(MENSAJE),intent.getIntExtra(CODIGO,0));
            }
            // Not an else branch: if a subclass also registers NotificacionMensaje, both callbacks
            // run for the same intent.
            if(registroNotificacionesuPush.contains(intent.getAction())){
                onReceiveNotification(intent.getAction(),context,intent);
            }
        }
    };
}
