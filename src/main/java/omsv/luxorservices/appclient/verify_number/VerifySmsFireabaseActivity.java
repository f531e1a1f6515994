/*
 * Swaps the base screen's server-side pin check for Firebase phone authentication while keeping
 * its countdown and callbacks. Typed codes and auto-retrieved credentials both end in
 * signInWithPhoneAuthCredential, whose success is reshaped into a VerifyPinResponse for
 * onSuccessVerifySms. Resends go through verifyPhoneNumber with the stored resending token;
 * onCodeSent then saves a fresh PinSended whose pin id holds the Firebase verification id, and
 * restarts the countdown. The callbacks are created in inicializarVariables after the base loads
 * pinSended, so that must run before any resend.
 */
package omsv.luxorservices.appclient.verify_number;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import luxor.lansadex.library.entities.PinSended;
import luxor.lansadex.library.entities.SendResponse;
import luxor.lansadex.library.entities.VerifyPinResponse;

import omsv.luxorservices.appclient.business.UsuarioBL;

public abstract class VerifySmsFireabaseActivity extends VerifySmsBaseActivity {

    /*VALIDA SMS*/
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        super.inicializarVariables(savedInstanceState);
        // Each callback first dismisses the progress dialog; only onCodeSent replaces the stored
        // pin.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                progressDialog.dismiss();
                signInWithPhoneAuthCredential(credential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                progressDialog.dismiss();
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    Toast.makeText(VerifySmsFireabaseActivity.this, "Credenciales inválidas.", Toast.LENGTH_SHORT).show();
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    Toast.makeText(VerifySmsFireabaseActivity.this, "La Cuota SMS ha expirado.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(VerifySmsFireabaseActivity.this, "Ha ocurrido un error al enviar el mensaje de verificación.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                progressDialog.dismiss();
                // The token is set on the old pin first and then copied from it into the
                // replacement below.
                pinSended.setResendingToken(token);
                SendResponse sendResponse = new SendResponse();
                sendResponse.setTo(pinSended.getSendResponse().getTo());
                sendResponse.setSmsStatus(pinSended.getSendResponse().getSmsStatus());
                sendResponse.setPinId(verificationId);
                sendResponse.setNcStatus(pinSended.getSendResponse().getNcStatus());

                // The current time becomes the new send date and the count is reset to 0, so the
                // countdown restarts with the 70-second window even after many resends.
                PinSended pinSendedAux = new PinSended(pinSended.getAreaCode(), pinSended.getPhone(), pinSended.getCountryId(), sendResponse, Calendar.getInstance().getTime(), pinSended.getVerifyClassActivity());
                pinSendedAux.setResendingToken(pinSended.getResendingToken());
                pinSendedAux.setResendCount(0);
                // Saved both in storage and on the screen so the next verifySms and resend use the
                // new verification id and token.
                UsuarioBL.setPinSended(VerifySmsFireabaseActivity.this, pinSendedAux);
                setPinSended(pinSendedAux);
                resendTimeHandler.removeCallbacks(resendTimeRunnable);
                resendTimeHandler.post(resendTimeRunnable);
            }
        };
    }

    @Override
    protected void verifySms(String code) {
        // The stored pin id is used as the Firebase verification id; onCodeSent writes the
        // verification id there.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(pinSended.getSendResponse().getPinId(), code);
        signInWithPhoneAuthCredential(credential);
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        // Binding the listener to this activity scopes it to the activity's lifecycle; the
        // progress dialog is shown after registration and dismissed in onComplete on either
        // outcome.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        progressDialog.dismiss();
                        if (task.isSuccessful()) {
                            task.getResult().getUser();
                            // Builds a response shaped like the server's so the subclass handles
                            // both paths the same way: verified, with the stored pin id and number
                            // and no attempts remaining.
                            VerifyPinResponse verifyPinResponse = new VerifyPinResponse();
                            verifyPinResponse.setPinId(pinSended.getSendResponse().getPinId());
                            verifyPinResponse.setMsisdn(pinSended.getSendResponse().getTo());
                            verifyPinResponse.setVerified(true);
                            verifyPinResponse.setAttemptsRemaining(0);
                            onSuccessVerifySms(verifyPinResponse);
                        } else {
                            // Only invalid credentials send the user back to number entry and
                            // clear the stored pin. Other failures show a message.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                actionWrongNumber(null);
                            } else {
                                Toast.makeText(VerifySmsFireabaseActivity.this, "Ha ocurrido un error al verificar el SMS.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
        progressDialog.setMessage("Verificando SMS...");
        progressDialog.show();
    }



    @Override
    public void actionResendSms(View v) {
        // Firebase alone resends, with the stored token (the base's resend through the company's
        // server would send a second SMS), and auto-retrieval times out after 60 seconds.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+" + pinSended.getSendResponse().getTo(),       // Phone number to verify
                60,                             // Timeout duration
                TimeUnit.SECONDS,               // Unit of timeout
                this,                           // Activity (for callback binding)
                mCallbacks,                     // OnVerificationStateChangedCallbacks
                (PhoneAuthProvider.ForceResendingToken) pinSended.getResendingToken());
    }
}
