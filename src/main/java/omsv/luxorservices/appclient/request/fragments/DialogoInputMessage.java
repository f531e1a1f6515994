/*
 * A dialog that collects one line of text, confirmed or cancelled only through its two buttons.
 * Accept runs the field validation and, when a listener is set, sends the trimmed text under TEXTO
 * and then dismisses. Cancel notifies any listener and always dismisses.
 */
package omsv.luxorservices.appclient.request.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lansadex.materialwidget.FloatingEditText;
import com.lansadex.materialwidget.PaperButton;
import com.brirolin.appconfig.base.IDialogoConfirmarOkCancel;

import luxor.lansadex.library.utils.LetraUtils;
import luxor.lansadex.library.utils.ValidationsUtils;

import omsv.luxorservices.appclient.R;

public class DialogoInputMessage extends DialogFragment implements View.OnClickListener {
    /**
     * Bundle key under which the trimmed input is delivered to aceptar.
     */
    public static String TEXTO = "TEXTO";
    private IDialogoConfirmarOkCancel listener;
    private FloatingEditText txtInput;

    public static DialogoInputMessage showAlert(IDialogoConfirmarOkCancel listener) {
        DialogoInputMessage dialog = new DialogoInputMessage();
        // Not cancelable, so back presses and outside touches do not close it; only the buttons
        // do.
        dialog.setCancelable(false);
        dialog.setListener(listener);
        dialog.setStyle(STYLE_NO_FRAME, R.style.TransparentProgressDialog);
        return dialog;
    }

    public void setListener(IDialogoConfirmarOkCancel listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_input_text, container, false);
        txtInput = (FloatingEditText) rootView.findViewById(R.id.txt_input);
        PaperButton btnCancelar = ((PaperButton) rootView.findViewById(R.id.btn_cancelar));
        btnCancelar.setOnClickListener(this);
        LetraUtils.setBoldTypeFace((TextView) rootView.findViewById(R.id.lbl_titulo));
        PaperButton btnAceptar = ((PaperButton) rootView.findViewById(R.id.btn_aceptar));
        btnAceptar.setOnClickListener(this);
        return rootView;
    }

    public boolean validarAlias() {
        // Delegates to ValidationsUtils with the field and the label "Texto", and its result
        // decides whether Accept goes ahead.
        return ValidationsUtils.validarCampo(getActivity(), txtInput, "Texto");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_aceptar) {
            // The listener is checked first, so with no listener the validation never runs and
            // Accept leaves the dialog open.
            if (listener != null && validarAlias()) {
                Bundle b = new Bundle();
                b.putString(TEXTO, txtInput.getText().toString().trim());
                listener.aceptar(b);
                dismiss();
            }
        } else if (v.getId() == R.id.btn_cancelar) {
            // Cancel dismisses even when no listener is set.
            if (listener != null) {
                listener.cancelar();
            }
            dismiss();
        }
    }
}
