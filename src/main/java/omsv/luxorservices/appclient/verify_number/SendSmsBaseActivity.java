/*
 * Collects a country and a phone number, checks them and asks the user to confirm, then sends a
 * verification PIN and opens the verify screen a subclass names through getVerifyActivityClass.
 * The country spinner and the area-code field are kept in step with each other. Every change to
 * phone, code or spinner is written to a VerifyTmp through UsuarioBL, so the form is refilled when
 * the screen is shown again. inicializarVariables builds the country list and adapter that
 * instanciarAsignarIGU then attaches and fills. Subclasses can replace sendSms and add intent
 * extras through buildVerifyActionIntent.
 */
package omsv.luxorservices.appclient.verify_number;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lansadex.materialwidget.FloatingEditText;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.annotations.OnClick;
import com.brirolin.appconfig.annotations.XMLReference;
import com.brirolin.appconfig.base.IDialogoConfirmarOkCancel;
import com.brirolin.appconfig.entidades.TipoAlerta;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import luxor.lansadex.library.GlobalAppSTLib;
import luxor.lansadex.library.base.BaseSTActivity;
import luxor.lansadex.library.base.SimpleSpinnerAdapter;
import luxor.lansadex.library.entities.SendResponse;
import luxor.lansadex.library.utils.RunnableView;
import luxor.lansadex.library.utils.StringTypeFaceSpanBuilder;
import luxor.lansadex.library.utils.ValidationsUtils;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.business.CountryBL;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.data.entities.Country;
import omsv.luxorservices.appclient.entities.VerifyTmp;
import omsv.luxorservices.appclient.rest.Security.Infobip.SendPinRest;

public abstract class SendSmsBaseActivity extends BaseSTActivity {

    /**
     * Position 0 holds a placeholder country with id 0, and the enabled countries follow from
     * position 1. The adapter is built from this list, so spinner positions equal list indexes.
     */
    private List<Country> countryList;
    private SimpleSpinnerAdapter<Country> countrySimpleSpinnerAdapter;

    public SendSmsBaseActivity() {
        countryList = new ArrayList<>();
    }

    @XMLReference(idRes = R.id.txt_phone_number)
    protected FloatingEditText txtPhoneNumber;

    @XMLReference(idRes = R.id.txt_country_code)
    protected FloatingEditText txtCountryCode;

    @XMLReference(idRes = R.id.spn_country)
    protected Spinner spnCountry;

    @XMLReference(idRes = R.id.tlt_verify_number_message)
    private TextView lblMessage;

    @Override
    protected int getResLayout() {
        return R.layout.activity_verify_send_sms;
    }

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        CountryBL countryBL = FactoryBL.getInstance(this).getCountryBL();
        // Cleared first so that a repeated call does not append the countries twice.
        countryList.clear();
        // Placeholder entry with id 0. validarSms treats position 0 as no country chosen, and the
        // spinner listener never copies its code into the field.
        countryList.add(new Country(0L, "Elije un país", "", "", (short) 1, 1L, "", "", true, true));
        countryList.addAll(new ArrayList<>(countryBL.getEnabledCountries()));

        // Must exist before instanciarAsignarIGU, which attaches it to spnCountry.
        countrySimpleSpinnerAdapter = new SimpleSpinnerAdapter<>(this, countryList);
    }

    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        setBoldTypeFace(R.id.tlt_verify_number);
        spnCountry.setAdapter(countrySimpleSpinnerAdapter);

        StringTypeFaceSpanBuilder stringTypeFaceSpanBuilder = new StringTypeFaceSpanBuilder(this, R.color.negro);
        stringTypeFaceSpanBuilder.addText(getString(R.string.app_name), GlobalAppSTLib.getBold())
                .addText(" " + getString(R.string.tlt_verifica_tu_numero_msg), GlobalAppSTLib.getRegular());
        lblMessage.setText(stringTypeFaceSpanBuilder.toEditable());

        txtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit to the phone number is saved at once, so the draft survives leaving
                // the screen.
                saveVerifyTmp();
            }
        });

        txtCountryCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                saveVerifyTmp();

                String phoneCode = s.toString().trim();

                // An empty code resets the spinner to the placeholder.
                if (phoneCode.equals("")) {
                    spnCountry.setSelection(0);
                } else {

                    // Scans every entry and keeps the last one whose trimmed area code equals the
                    // text. For example, if positions 3 and 7 both carry code "1", position 7 is
                    // chosen. posCountry starts at the current selection, so when nothing matches
                    // it stays equal, and the else branch falls back to the placeholder.
                    int posCountry = spnCountry.getSelectedItemPosition();
                    boolean found = false;
                    for (int i = 0; i < countryList.size(); i++) {
                        Country c = countryList.get(i);
                        if (c.getAreaCode() != null && c.getAreaCode().trim().equals(phoneCode)) {
                            found = true;
                            posCountry = i;
                        }
                    }

                    // The selection moves only when the matching position differs from the current
                    // one. A match that is already selected is left alone.
                    if (posCountry != spnCountry.getSelectedItemPosition()) {
                        spnCountry.setSelection(posCountry);
                    } else {
                        if (!found) {
                            spnCountry.setSelection(0);
                        }
                    }
                }
            }
        });

        spnCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Saved first so the stored country id follows the new selection.
                saveVerifyTmp();

                String phoneCode = txtCountryCode.getText().toString().trim();
                Country c = (Country) spnCountry.getSelectedItem();

                // Copies the chosen country's code into the field only when it differs and the
                // placeholder is not chosen. The text change runs the watcher above, whose search
                // ends on an entry with that code. Because the code then already matches, no
                // further text is written.
                if (c != null && !c.getAreaCode().equals(phoneCode) && c.getCountryId() != 0) {
                    txtCountryCode.setText(c.getAreaCode());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The draft is read once into a local copy before any field is touched, because each
        // setText below fires the watchers, which save again.
        VerifyTmp verifyTmp = UsuarioBL.getVerifyTmp(this);
        if (verifyTmp == null) {
            // With no saved draft, the first country whose id is 1 is preselected, and the spinner
            // listener then fills its area code.
            for (int i = 0; i < countryList.size(); i++) {
                Country country = countryList.get(i);
                if (country.getCountryId() == 1) {
                    spnCountry.setSelection(i);
                    break;
                }
            }
        } else {
            txtCountryCode.setText(verifyTmp.getAreaCode());
            txtPhoneNumber.setText(verifyTmp.getPhone());

            // A saved id of 0 (the placeholder) or null is skipped. The loop has no break, so the
            // last entry with that id is selected, overriding whatever the code watcher picked.
            if (verifyTmp.getCountryId() != null && verifyTmp.getCountryId().intValue() > 0) {
                for (int i = 0; i < countryList.size(); i++) {
                    Country country = countryList.get(i);
                    if (country.getCountryId() != null && country.getCountryId().intValue() == verifyTmp.getCountryId().intValue()) {
                        spnCountry.setSelection(i);
                    }
                }
            }
        }
    }

    /**
     * The country id comes from the selected spinner item, so the placeholder is stored as 0,
     * which the restore path ignores.
     */
    public void saveVerifyTmp() {
        UsuarioBL.setVerifyTmp(this, new VerifyTmp(txtPhoneNumber.getText().toString().trim(),
                txtCountryCode.getText().toString().trim(),
                ((Country) spnCountry.getSelectedItem()).getCountryId().intValue()));
    }

    @OnClick(idRes = R.id.btn_verify_number)
    public void accionSend(final View v) {
        // The dialog opens only when validation passes. It shows the number as "+code phone".
        // Aceptar calls sendSms, and Editar just closes the dialog so the fields can be changed.
        if (validarSms()) {
            StringTypeFaceSpanBuilder stringTypeFaceSpanBuilder = new StringTypeFaceSpanBuilder(this);
            stringTypeFaceSpanBuilder.addText("Vamos a verificar el número de teléfono", GlobalAppSTLib.getRegular())
                    .addText("\n\n+", GlobalAppSTLib.getBold())
                    .addText(txtCountryCode.getText().toString().trim(), GlobalAppSTLib.getBold())
                    .addText(" ", GlobalAppSTLib.getBold())
                    .addText(txtPhoneNumber.getText().toString().trim(), GlobalAppSTLib.getBold())
                    .addText("\n\n", GlobalAppSTLib.getBold())
                    .addText("¿Es correcto o quieres modificarlo?", GlobalAppSTLib.getRegular());

            IDialogoConfirmarOkCancel dialogo = new IDialogoConfirmarOkCancel() {
                @Override
                public void aceptar(Parcelable dataToConfirm) {
                    sendSms();
                }

                @Override
                public void cancelar() {

                }
            };

            showAlert(dialogo, "Confirmación", stringTypeFaceSpanBuilder.toEditable(),
                    "Aceptar", "Editar", "ConfirmDialog", TipoAlerta.CONFIRMACION);
        }
    }

    /**
     * Default send path through SendPinRest.
     */
    protected void sendSms() {
        // A country id of null or 0 (the placeholder) is sent as null. The verify activity's class
        // name is sent along with the number.
        Long countryId = ((Country) spnCountry.getSelectedItem()).getCountryId();
        SendPinRest sendPinRest = new SendPinRest(this,
                countryId != null && countryId != 0 ? countryId.intValue() : null,
                txtCountryCode.getText().toString().trim(),
                txtPhoneNumber.getText().toString().trim(), getVerifyActivityClass().getName()) {
            @Override
            public void onSuccess(SendResponse sendResponse) {
                // On success the verify screen opens with whatever extras buildVerifyActionIntent
                // adds.
                Intent intent = new Intent(context, getVerifyActivityClass());
                buildVerifyActionIntent(intent);
                startActivity(intent);
            }
        };

        sendPinRest.call("Realizando el envío...");
    }

    /**
     * Hook with no default extras. Both send paths call it just before startActivity, so
     * subclasses can put data on the intent that opens the verify screen.
     */
    public void buildVerifyActionIntent(Intent intent) {
    }

    /**
     * Runs every check without stopping early, so each problem gets flagged: the required-field
     * check, then a full match against Android's Patterns.PHONE, then the area code.
     */
    public boolean validarSms() {
        boolean result = ValidationsUtils.validarCampo(this,
                txtPhoneNumber,
                4,
                "Número de teléfono",
                "El número de teléfono es requerido."
        );

        Pattern ptrn = Patterns.PHONE;
        Matcher match = ptrn.matcher(txtPhoneNumber.getText().toString().trim());
        if (!match.matches()) {
            result = false;
            txtPhoneNumber.requestFocus();
            txtPhoneNumber.setValidateResult(false, "El número de teléfono es incorrecto.");
        }

        boolean validAreaCode = true;
        String msgInvalidAreaCode = null;
        if (txtCountryCode.getText().toString().trim().isEmpty()) {
            msgInvalidAreaCode = getString(R.string.tlt_area_code_empty);
        } else {
            // The area code is invalid when the placeholder is selected or when the selected
            // country's code differs from the typed one. For example, a country with code "1" and
            // a field holding "12" fail.
            if (spnCountry.getSelectedItemPosition() == 0 ||
                    !((Country) spnCountry.getSelectedItem()).getAreaCode().equals(txtCountryCode.getText().toString().trim())) {
                msgInvalidAreaCode = getString(R.string.tlt_area_code_invalid);
            }
        }

        // The area-code message is shown on the phone field, replacing any phone error there.
        // After 2000 ms it is cleared, unless the activity is finishing or the field reports
        // ismVerified.
        if (Utils.isNotNullEmpty(msgInvalidAreaCode)) {
            validAreaCode = false;
            txtPhoneNumber.setValidateResult(false, msgInvalidAreaCode);
            txtPhoneNumber.postDelayed(new RunnableView<FloatingEditText>(this, txtPhoneNumber) {
                @Override
                public void run() {
                    if (!getActivity().isFinishing()) {
                        if (!getView().ismVerified()) {
                            getView().setValidateResult(true, "");
                        }
                    }
                }
            }, 2000);
        }

        // Both the phone checks and the area-code check must pass.
        return result && validAreaCode;
    }

    @OnClick(idRes = R.id.btn_cancel)
    public void accionCancel(final View v) {
        onBackPressed();
    }

    /**
     * Screen opened once the PIN is sent. Its class name also travels with the send request and
     * the stored PinSended.
     */
    public abstract Class getVerifyActivityClass();
}
