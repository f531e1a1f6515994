/*
 * Replaces the PIN request of SendSmsBaseActivity with Firebase phone authentication.
 * inicializarVariables sets the SMS language and builds the callbacks that sendSms later passes to
 * verifyPhoneNumber, so it must run before any send. When the code is sent, it is stored as a
 * PinSended through UsuarioBL and the verify screen is opened. An automatic verification instead
 * goes straight to the subclass through onSuccessVerifySms.
 */
package omsv.luxorservices.appclient.verify_number;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import luxor.lansadex.library.entities.PinSended;
import luxor.lansadex.library.entities.SendResponse;
import luxor.lansadex.library.entities.VerifyPinResponse;

import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.data.entities.Country;

public abstract class SendSmsFirebaseActivity extends SendSmsBaseActivity {

    /**
     * Token from the last onCodeSent. It is also saved inside the PinSended, since Firebase uses
     * it to force a resend.
     */
    private PhoneAuthProvider.ForceResendingToken resendingToken;

    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        super.inicializarVariables(savedInstanceState);
        // Takes the device locale's language code, so Firebase sends the SMS in that language.
        FirebaseAuth.getInstance().setLanguageCode(Locale.getDefault().getLanguage());
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                // Fires when Firebase verifies the number without the user typing the code. The
                // msisdn is code plus phone with no leading plus. The pin id joins provider and
                // sign-in method with an underscore.
                progressDialog.dismiss();
                VerifyPinResponse verifyPinResponse = new VerifyPinResponse();
                verifyPinResponse.setVerified(true);
                verifyPinResponse.setMsisdn(txtCountryCode.getText().toString() + txtPhoneNumber.getText().toString().trim());
                verifyPinResponse.setPinId(credential.getProvider() + "_" + credential.getSignInMethod());
                onSuccessVerifySms(verifyPinResponse);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                progressDialog.dismiss();
                // Chooses the toast by exception type: invalid credentials, too many requests, or
                // any other failure. Nothing is saved, and the form stays open for another try.
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    Toast.makeText(SendSmsFirebaseActivity.this, "Credenciales inválidas.", Toast.LENGTH_SHORT).show();
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    Toast.makeText(SendSmsFirebaseActivity.this, "La Cuota SMS ha expirado.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SendSmsFirebaseActivity.this, "Ha ocurrido un error al enviar el mensaje de verificación.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                // The verification id is stored as the pin id, the status fields are left empty,
                // and the resend count starts at 0. The PinSended is saved with the send time
                // before the verify screen opens.
                progressDialog.dismiss();
                resendingToken = token;
                int countryId = ((Country) spnCountry.getSelectedItem()).getCountryId().intValue();
                SendResponse sendResponse = new SendResponse();
                sendResponse.setTo(txtCountryCode.getText().toString() + txtPhoneNumber.getText().toString().trim());
                sendResponse.setSmsStatus("");
                sendResponse.setPinId(verificationId);
                sendResponse.setNcStatus("");
                PinSended sTmp = new PinSended(txtCountryCode.getText().toString(), txtPhoneNumber.getText().toString().trim(),
                        countryId, sendResponse, Calendar.getInstance().getTime(), getVerifyActivityClass().getName());
                sTmp.setResendingToken(resendingToken);
                sTmp.setResendCount(0);
                UsuarioBL.setPinSended(getThis(), sTmp);
                Intent intent = new Intent(getThis(), getVerifyActivityClass());
                buildVerifyActionIntent(intent);
                startActivity(intent);
            }
        };
    }

    @Override
    protected void sendSms() {
        // Builds "+", the code and the phone with no separator. For example, code "1" and phone
        // "5550100" give "+15550100". Firebase verifies it with a 60-second timeout, and whichever
        // callback fires dismisses the progress dialog shown here.
        String phoneNNumber = "+" + txtCountryCode.getText().toString().trim() +
                txtPhoneNumber.getText().toString().trim();
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNNumber, 60, TimeUnit.SECONDS,
                this, mCallbacks);
        progressDialog.setMessage("Realizando el envío...");
        progressDialog.show();
    }

    /**
     * Receives the result of an automatic verification. Subclasses decide what a verified number
     * leads to.
     */
    public abstract void onSuccessVerifySms(VerifyPinResponse verifyPinResponse);
}
