// Stand-in for Firebase Auth's PhoneAuthProvider (the real SDK needs Google's servers): issues a random 6-digit code per number, "sends" it to the log (tag FirebaseAuthStandIn) and keeps it to check the sign-in.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    public static final String PROVIDER_ID = "phone";
    public static final String PHONE_SIGN_IN_METHOD = "phone";

    static final String TAG = "FirebaseAuthStandIn";

    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A code sent to a number, valid until the next code for that number replaces it or a sign-in uses it. */
    static final class Verification {
        final String verificationId;
        final String phoneNumber;
        final String code;
        final long resendAllowedAt;

        Verification(String verificationId, String phoneNumber, String code, long resendAllowedAt) {
            this.verificationId = verificationId;
            this.phoneNumber = phoneNumber;
            this.code = code;
            this.resendAllowedAt = resendAllowedAt;
        }
    }

    private static final Map<String, Verification> byPhone = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());

    PhoneAuthProvider() {
    }

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        verifyPhoneNumber(phoneNumber, timeout, unit, activity, callbacks, null);
    }

    /**
     * Sends a fresh code, unless a code sent to the same number is still inside its time-out and no
     * resending token for that number is given: then the same verification is reported again.
     */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, final Activity activity,
                                  final OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        final String phone = phoneNumber == null ? "" : phoneNumber.replaceAll("[\\s()\\-.]", "");
        if (!phone.matches("\\+[1-9][0-9]{6,14}")) {
            deliver(activity, () -> callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect: " + phoneNumber)));
            return;
        }
        final long timeoutMs = unit.toMillis(timeout);
        final Verification verification;
        synchronized (byPhone) {
            Verification current = byPhone.get(phone);
            boolean forced = token != null && phone.equals(token.phoneNumber);
            if (current != null && !forced && SystemClock.elapsedRealtime() < current.resendAllowedAt) {
                verification = current;
            } else {
                verification = new Verification(UUID.randomUUID().toString().replace("-", ""), phone,
                        String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)),
                        SystemClock.elapsedRealtime() + timeoutMs);
                byPhone.put(phone, verification);
            }
        }
        Log.i(TAG, "SMS to " + phone + ": your verification code is " + verification.code);
        final ForceResendingToken next = new ForceResendingToken(phone);
        deliver(activity, () -> callbacks.onCodeSent(verification.verificationId, next));
        main.postDelayed(() -> {
            if (!activity.isDestroyed()) callbacks.onCodeAutoRetrievalTimeOut(verification.verificationId);
        }, timeoutMs);
    }

    private void deliver(final Activity activity, final Runnable callback) {
        main.post(() -> {
            if (!activity.isDestroyed()) callback.run();
        });
    }

    /** The number the credential's code was sent to, if the code is the one sent last to it; the code is then used up. */
    static String redeem(PhoneAuthCredential credential) {
        synchronized (byPhone) {
            for (Verification v : byPhone.values()) {
                if (v.verificationId.equals(credential.verificationId)) {
                    if (!v.code.equals(credential.getSmsCode())) return null;
                    byPhone.remove(v.phoneNumber);
                    return v.phoneNumber;
                }
            }
        }
        return null;
    }

    /** Lets a caller force a new code for the number it was issued for. Plain fields, so it survives JSON storage. */
    public static class ForceResendingToken {
        final String phoneNumber;

        ForceResendingToken(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }
    }
}
