// Stand-in for Firebase Auth's FirebaseAuth (the real SDK needs Google's servers): phone sign-in succeeds only with the code the stand-in PhoneAuthProvider sent.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Handler main = new Handler(Looper.getMainLooper());
    private String languageCode;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    /** Completes on the main thread: a user with the phone number, or FirebaseAuthInvalidCredentialsException. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        final TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        final String phone = credential instanceof PhoneAuthCredential
                ? PhoneAuthProvider.redeem((PhoneAuthCredential) credential) : null;
        main.post(() -> {
            if (phone == null) {
                source.setException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                        "The sms verification code used to create the phone auth credential is invalid."));
                return;
            }
            final FirebaseUser user = new FirebaseUser(phone);
            source.setResult(() -> user);
        });
        return source.getTask();
    }
}
