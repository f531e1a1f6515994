package com.brirolin.appconfig.bl;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Messaging service that keeps the push token: when started (GlobalApp.generarPushId) it asks
 * Firebase for the token, and onNewToken brings a renewed one. Each token is stored with
 * setPushId and then onSuccessTocken runs.
 */
public abstract class RegistrationIntentService<T extends ConfiguracionBL> extends FirebaseMessagingService {

    private static final String TAG = "RegistrationService";

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (task.isSuccessful() && task.getResult() != null) {
                    guardarToken(task.getResult());
                } else {
                    Log.w(TAG, "getToken", task.getException());
                }
            }
        });
    }

    @Override
    public void onNewToken(@NonNull String token) {
        guardarToken(token);
    }

    private void guardarToken(String token) {
        getConfiguracionBLInstance().setPushId(token);
        onSuccessTocken();
    }

    public abstract T getConfiguracionBLInstance();

    public abstract void onSuccessTocken();
}
