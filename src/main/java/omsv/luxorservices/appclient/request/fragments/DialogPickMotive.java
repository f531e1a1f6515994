/*
 * A bottom-sheet dialog that lets the user pick one motive of a given type, fetched from the
 * motive business layer, plus an extra "Otro" entry with id 0 that asks for free text. showAlert
 * stores the type and title as arguments and attaches the callback, and the caller still has to
 * show the returned dialog. instaciarIGU then loads the list, preselects the first row and wires
 * the adapter and the text watcher. On send, the free text is checked only for id 0, and the
 * chosen id and description go to the callback in a Bundle before the dialog closes.
 */
package omsv.luxorservices.appclient.request.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.annotations.OnClick;
import com.brirolin.appconfig.annotations.XMLReference;
import com.brirolin.appconfig.base.BaseActivity;
import com.brirolin.appconfig.base.BaseDialogFragment;
import com.brirolin.appconfig.base.IBaseActivity;
import com.brirolin.appconfig.base.IDialogoConfirmarSoloAceptar;

import java.util.ArrayList;
import java.util.List;

import luxor.lansadex.library.utils.LetraUtils;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.data.entities.Motive;
import omsv.luxorservices.appclient.request.adapters.MotivoRechazoAdapter;

public class DialogPickMotive extends BaseDialogFragment<IBaseActivity> {
    /**
     * MOTIVO_ID and OTRO_MOTIVO are keys of the result Bundle passed to aceptar, while TIPO_MOTIVO
     * and TITULO_DIALOGO are argument keys read back in instaciarIGU.
     */
    public static final String MOTIVO_ID = "MOTIVO_ID";
    public static final String OTRO_MOTIVO = "OTRO_MOTIVO";
    public static final String TIPO_MOTIVO = "TIPO_MOTIVO";
    public static final String TITULO_DIALOGO = "TITULO_DIALOGO";

    @XMLReference(idRes = R.id.tlt_titulo)
    private TextView tltTitulo;
    @XMLReference(idRes = R.id.lst_motivos)
    private ListView lstMotivos;
    @XMLReference(idRes = R.id.txt_otro)
    private EditText txtOtro;
    @XMLReference(idRes = R.id.lbl_error)
    private TextView lblError;
    private MotivoRechazoAdapter motivoRechazoAdapter;

    /**
     * Set only through the setter and not kept in the arguments; when it is null, accionEnviar
     * closes the dialog without reporting a choice.
     */
    private IDialogoConfirmarSoloAceptar iDialogoConfirmarOkCancel;
    private Motive motive;

    public DialogPickMotive() {

    }

    public void setIDialogoConfirmarSoloAceptar(IDialogoConfirmarSoloAceptar iDialogoConfirmarOkCancel) {
        this.iDialogoConfirmarOkCancel = iDialogoConfirmarOkCancel;
    }

    /**
     * Builds and configures the dialog but does not display it, so the caller must show the
     * returned instance.
     */
    public static DialogPickMotive showAlert(IDialogoConfirmarSoloAceptar iDialogoConfirmarOkCancel, int tipoMotivo, String titulo) {
        DialogPickMotive dialogCancelarCarrera = new DialogPickMotive();
        Bundle b = new Bundle();
        b.putInt(TIPO_MOTIVO, tipoMotivo);
        b.putString(TITULO_DIALOGO, titulo);
        dialogCancelarCarrera.setArguments(b);
        dialogCancelarCarrera.setIDialogoConfirmarSoloAceptar(iDialogoConfirmarOkCancel);
        dialogCancelarCarrera.setStyle(STYLE_NO_FRAME, R.style.BottomSheet_Dialog);
        return dialogCancelarCarrera;
    }

    @Override
    protected void instaciarIGU(Bundle savedInstanceState, View rootView) {
        tltTitulo.setText(getArguments().getString(TITULO_DIALOGO));
        // Copied into a new ArrayList so the "Otro" entry appended next stays local to this
        // dialog.
        List<Motive> motivos = new ArrayList(FactoryBL.getInstance(getActivity()).getMotiveBL().getMotivos(getArguments().getInt(TIPO_MOTIVO)));
        // Id 0 marks the free-text entry, and both HacerCambios and accionEnviar test
        // getNMotiveId() == 0 to recognise it.
        motivos.add(new Motive(0, "Otro", 1, 0));
        txtOtro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so text made only of spaces still counts as empty and keeps the error
                // label visible.
                if (!s.toString().trim().equals("")) {
                    lblError.setVisibility(View.GONE);
                } else {
                    lblError.setVisibility(View.VISIBLE);
                }
            }
        });

        motivoRechazoAdapter = new MotivoRechazoAdapter(getActivity(), motivos) {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The adapter's own handling runs first, and HacerCambios then reads isSelected on
                // the motive stored as the button's tag.
                super.onCheckedChanged(compoundButton, b);
                HacerCambios((Motive) compoundButton.getTag());
            }

            // A selected id 0 shows and focuses the text field; any other selected motive clears
            // the text, hides the field and the error, and hides the keyboard. A deselected motive
            // changes nothing.
            public void HacerCambios(Motive motivo_item) {
                if (motivo_item.isSelected() && motivo_item.getNMotiveId() == 0) {
                    txtOtro.setVisibility(View.VISIBLE);
                    txtOtro.setFocusableInTouchMode(true);
                    txtOtro.setFocusable(true);
                    txtOtro.requestFocus();
                } else if (motivo_item.isSelected()) {
                    txtOtro.getText().clear();
                    txtOtro.setVisibility(View.GONE);
                    lblError.setVisibility(View.GONE);
                    ((BaseActivity) getActivity()).hideKeyboard();
                }
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                super.onItemClick(parent, view, position, id);
                HacerCambios(motivoRechazoAdapter.getItem(position));
            }
        };

        // Exactly one row starts selected, index 0; if the business layer returns no motives, that
        // row is the "Otro" entry.
        for (int x = 0; x < motivos.size(); x++)
            motivos.get(x).setSelected(x == 0);

        lstMotivos.setAdapter(motivoRechazoAdapter);
        lstMotivos.setOnItemClickListener(motivoRechazoAdapter);
        Utils.setListViewHeightBasedOnChildren(lstMotivos);
    }

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {

    }

    @Override
    protected int viewResource() {
        return R.layout.dialog_cancelar_carrera;
    }


    @OnClick(idRes = R.id.btn_enviar)
    public void accionEnviar(View view) {
        lblError.setVisibility(View.GONE);
        // The selection comes from the adapter at send time and is kept in the motive field.
        motive = motivoRechazoAdapter.getSelected();
        // This default description is kept for normal motives; for "Otro" it is replaced by the
        // trimmed input, so "  late  " becomes "late".
        String name_otro = motive.getSDescript();
        if (motive.getNMotiveId() == 0) {
            // Blank "Otro" text focuses the field, shows the error and returns, leaving the dialog
            // open.
            if (txtOtro.getText().toString().trim().equals("")) {
                txtOtro.requestFocus();
                lblError.setVisibility(View.VISIBLE);
                return;
            } else name_otro = txtOtro.getText().toString().trim();
        }

        if (iDialogoConfirmarOkCancel != null) {
            Bundle bundle = new Bundle();
            // Stored with putLong, so readers must use getLong for MOTIVO_ID.
            bundle.putLong(DialogPickMotive.MOTIVO_ID, motive.getNMotiveId());
            bundle.putString(DialogPickMotive.OTRO_MOTIVO, name_otro);
            iDialogoConfirmarOkCancel.aceptar(bundle);
        }
        dismiss();
    }

    @Override
    public void setRegularTypeFace(TextView... vista) {
        LetraUtils.setRegularTypeFace(vista);
    }

    @Override
    public void setBoldTypeFace(TextView... vista) {
        LetraUtils.setBoldTypeFace(vista);
    }

}
