/*
 * A broadcast receiver that collects incoming SMS messages, joins the bodies of all parts in one
 * broadcast, and passes the text to a listener when it passes two optional filters: a sender
 * number and a substring of the body. From KitKat on the parts come from the Telephony helper;
 * older versions decode the raw "pdus" extra. Without a listener, matching text is dropped.
 */
package luxor.lansadex.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.util.Log;

import com.brirolin.appconfig.Utils;

public class SmsBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "SmsBroadcastReceiver";
    public static final String SMS_RECEIVED_ACTION ="android.provider.Telephony.SMS_RECEIVED";
    private final String serviceProviderSmsCondition;
    private final String serviceProviderNumber;
    private SmsBodyListener smsBodyListener;

    /**
     * The sender filter uses exact string equality against the originating address.
     */
    public SmsBroadcastReceiver(String serviceProviderNumber,String serviceProviderSmsCondition) {
        this.serviceProviderNumber = serviceProviderNumber;
        this.serviceProviderSmsCondition = serviceProviderSmsCondition;
    }


    /**
     * Only the body filter is applied; any sender passes.
     */
    public SmsBroadcastReceiver(String serviceProviderSmsCondition) {
        this.serviceProviderSmsCondition = serviceProviderSmsCondition;
        this.serviceProviderNumber = null;
    }

    /**
     * Both filters are null, so every SMS broadcast reaches the listener.
     */
    public SmsBroadcastReceiver() {
        this.serviceProviderSmsCondition = null;
        this.serviceProviderNumber = null;
    }

    @Override public void onReceive(Context context, Intent intent) {

        // Other broadcast actions are ignored.
        if (SMS_RECEIVED_ACTION.equals(intent.getAction())) {

            SmsMessage[] messages = null;
            String sender = "";
            String smsBody = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
                // Bodies are appended in part order; sender ends up as the address of the last
                // part.
                for (SmsMessage message: messages) {
                    sender = message.getDisplayOriginatingAddress();
                    smsBody += message.getMessageBody();
                }

            }
            else
            {
                Bundle smsBundle = intent.getExtras();
                if (smsBundle != null) {
                    Object[] pdus = (Object[]) smsBundle.get("pdus");
                    // A missing "pdus" extra is logged and the broadcast is dropped.
                    if (pdus == null) {
                        Log.e(TAG, "SmsBundle had no pdus key");
                        return;
                    }
                    messages = new SmsMessage[pdus.length];
                    for (int i = 0; i < messages.length; i++) {
                        messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                        smsBody += messages[i].getMessageBody();
                    }
                    // On older versions the sender comes from the first part.
                    sender = messages[0].getOriginatingAddress();
                }


            }
                // The number filter is skipped when Utils.isNullOrEmpty accepts
                // serviceProviderNumber, and the condition is skipped when null. Example: with
                // condition "code", a body "Your code is 4821" passes.
                if ((Utils.isNullOrEmpty(serviceProviderNumber) || sender.equals(serviceProviderNumber))
                        && (serviceProviderSmsCondition == null || smsBody.contains(serviceProviderSmsCondition))) {
                    if (smsBodyListener != null) {
                        smsBodyListener.onTextReceived(smsBody);
                    }
                }
        }

    }

    public void setSmsBodyListener(SmsBodyListener smsBodyListener){
        this.smsBodyListener = smsBodyListener;
    }

    public interface SmsBodyListener{
        void onTextReceived(String text);
    }
}
