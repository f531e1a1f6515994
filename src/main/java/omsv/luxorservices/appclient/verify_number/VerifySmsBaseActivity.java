/*
 * Drives the screen where the user types an SMS code sent to their phone number. The stored
 * PinSended, loaded when variables are initialized, supplies the number shown in the message, the
 * pin id sent for verification and the send time that drives a resend countdown. Typing six
 * characters triggers verifySms, whose success goes to the subclass through onSuccessVerifySms,
 * while certain error messages and the wrong-number button clear the stored pin and call
 * onWrongNumber. The countdown runnable is posted on resume, removed on pause, and restarted after
 * each resend.
 */
package omsv.luxorservices.appclient.verify_number;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.lansadex.materialwidget.FloatingEditText;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.annotations.OnClick;
import com.brirolin.appconfig.annotations.XMLReference;
import com.brirolin.appconfig.base.IDialogoConfirmarSoloAceptar;
import com.brirolin.appconfig.entities.AlertMessage;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import luxor.lansadex.library.GlobalAppSTLib;
import luxor.lansadex.library.base.BaseSTActivity;
import luxor.lansadex.library.entities.PinSended;
import luxor.lansadex.library.entities.VerifyPinResponse;
import luxor.lansadex.library.utils.StringTypeFaceSpanBuilder;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.rest.Security.Infobip.ResendPinRest;
import omsv.luxorservices.appclient.rest.Security.Infobip.VerifyPinRest;
import omsv.luxorservices.appclient.utils.Const;

public abstract class VerifySmsBaseActivity extends BaseSTActivity {

    /*IGU*/
    @XMLReference(idRes = R.id.tlt_verify_number_message)
    private TextView lblMessage;
    @XMLReference(idRes = R.id.btn_resend_sms)
    private View btnResendSms;
    @XMLReference(idRes = R.id.tlt_resend_sms)
    private TextView lblResendText;
    @XMLReference(idRes = R.id.txt_code)
    private FloatingEditText txtCode;
    @XMLReference(idRes = R.id.lbl_resend_time)
    private TextView lblResendTime;
    @XMLReference(idRes = R.id.img_resend_sms)
    private ImageView imgResend;
    /**
     * Messages from the last failed verification, kept so the error callback can decide whether to
     * send the user back to number entry.
     */
    private List<AlertMessage> alertMessages;

    /*VARIABLES*/
    protected PinSended pinSended;
    protected Handler resendTimeHandler = new Handler();
    /**
     * Updates the resend controls once and, while the resend window is still open, reposts itself
     * every second; once the window has passed it stops reposting and re-enables the button. With
     * a null pinSended it does nothing and does not repost.
     */
    protected Runnable resendTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (pinSended != null) {
                Calendar cal_now = Calendar.getInstance();
                Calendar cal_reenvio = Calendar.getInstance();
                Calendar cal_envio = Calendar.getInstance();
                cal_reenvio.setTime(pinSended.getDate());
                cal_envio.setTime(pinSended.getDate());
                // The window runs from the send time: 70 seconds while the resend count is three
                // or less, 28800 seconds (eight hours) once it exceeds three. For example, sent at
                // 10:00:00 with count 2, at 10:00:30 there are 40000 ms left, so the label shows
                // 40 seconds in mm:ss form and the button stays disabled.
                cal_reenvio.add(Calendar.SECOND, pinSended.getResendCount() > 3 ? 28800 : 70);
                if (cal_reenvio.getTimeInMillis() > cal_now.getTimeInMillis()) {
                    long millis = cal_reenvio.getTimeInMillis() - cal_now.getTimeInMillis();
                    lblResendTime.setText(Utils.millisToStringFormat(millis, "mm:ss"));
                    lblResendTime.setVisibility(View.VISIBLE);
                    // Reposting only in this branch is what ends the loop once the window closes.
                    resendTimeHandler.postDelayed(resendTimeRunnable, 1000);
                    btnResendSms.setEnabled(false);
                    lblResendText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.plomo_campos_texto));
                    ImageViewCompat.setImageTintList(imgResend, ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.plomo_campos_texto)));
                } else {
                    btnResendSms.setEnabled(true);
                    lblResendTime.setVisibility(View.GONE);
                    lblResendText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                    ImageViewCompat.setImageTintList(imgResend, ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary)));
                }
            }
        }
    };
    private IDialogoConfirmarSoloAceptar iDialogoConfirmarSoloAceptar = new IDialogoConfirmarSoloAceptar() {
        @Override
        public void aceptar(Parcelable data) {
            // these message ids send the user back to enter the number again
            if (alertMessages != null && alertMessages.size() > 0 && Arrays.asList(1000, 1001, 1002).contains((int)alertMessages.get(0).getMessageId()))
                actionWrongNumber(null);
        }
    };

    public abstract void onWrongNumber();
    public abstract void onSuccessVerifySms(VerifyPinResponse verifyPinResponse);

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the countdown that onPause stopped; the remaining time is recomputed from the
        // send time, so the paused interval is not lost.
        resendTimeHandler.post(resendTimeRunnable);
    }

    public void openMainClass(){
        Intent intent = new Intent(this, Const.MainClass);
        // Clearing the task removes this screen and anything beneath it, so back does not return
        // to verification.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected int getResLayout() {
        return R.layout.activity_verify_code;
    }

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        // The message text and verifySms dereference pinSended without a null check, so a pin must
        // already be stored when this screen opens.
        pinSended = UsuarioBL.getPinSended(this);
    }

    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        setBoldTypeFace(new int[]{R.id.tlt_verify_number});
        StringTypeFaceSpanBuilder builder = new StringTypeFaceSpanBuilder(this, R.color.negro);
        // Builds the message followed by the destination number in bold, with a plus sign
        // prepended to the stored number.
        builder.addText(getString(R.string.tlt_verificacion_codigo_msg) + " ", GlobalAppSTLib.getRegular())
                .addText("+" + pinSended.getSendResponse().getTo(), GlobalAppSTLib.getBold());
        lblMessage.setText(builder.toEditable());

        txtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {  }
            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString().trim();
                // Verification fires as soon as the trimmed text is exactly six characters;
                // clearing the field after an error leaves it empty, so that clear does not
                // trigger another request.
                if (code.length() == 6){
                    verifySms(code);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the once-per-second countdown while the screen is hidden, so it does not keep
        // updating views in the background.
        resendTimeHandler.removeCallbacks(resendTimeRunnable);
    }

    public void setPinSended(PinSended pinSended) {
        this.pinSended = pinSended;
    }

    protected void verifySms(String code) {
        // The code is checked against the pin id of the last send; on success the progress dialog
        // is dismissed before control passes to the subclass.
        VerifyPinRest verifyPinRest = new VerifyPinRest(this, pinSended.getSendResponse().getPinId(), code) {
            @Override
            public void onSuccess(VerifyPinResponse response) {
                VerifySmsBaseActivity.this.progressDialog.dismiss();
                VerifySmsBaseActivity.this.onSuccessVerifySms(response);
            }

            @Override
            protected void onErrorLogico(String codigo, String descripcion, List<AlertMessage> alertMessages) {
                // Stored before the superclass handles the error so that the callback registered
                // below sees this failure's messages.
                VerifySmsBaseActivity.this.alertMessages = alertMessages;
                super.onErrorLogico(codigo, descripcion, alertMessages);
                txtCode.setText("");
            }
        };
        // The callback registered here is the one that reads alertMessages and may route to
        // actionWrongNumber.
        verifyPinRest.setiDialogoConfirmarErrorLogico(iDialogoConfirmarSoloAceptar);
        verifyPinRest.call("Verificando SMS...");
    }

    @OnClick(idRes = R.id.btn_resend_sms)
    public void actionResendSms(View v) {
        // Resends using the current pin; the reply replaces pinSended, and the countdown is
        // removed before reposting so only one once-per-second chain runs.
        new ResendPinRest(this, pinSended){
        @Override
            public void onSuccess(PinSended response) {
                VerifySmsBaseActivity.this.setPinSended(response);
                resendTimeHandler.removeCallbacks(resendTimeRunnable);
                resendTimeHandler.post(resendTimeRunnable);
            }
        }.call("Solicitando SMS...");
    }

    @OnClick(idRes = R.id.btn_wrong_number)
    public void actionWrongNumber(View v){
        UsuarioBL.setPinSended(this, null);
        onWrongNumber();
    }
}
