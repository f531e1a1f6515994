/*
 * Confirmation dialog variant that shows a list of AlertMessage rows instead of a single text. The
 * factory stores the list in the arguments, and inicializarVariables reads it back after the
 * parent's fields. instaciarIGU lets the parent bind the title and buttons, then hides the plain
 * message and fills the ListView through AlertMessageAdapter.
 */
package luxor.lansadex.library.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.brirolin.appconfig.base.IDialogoConfirmarSoloAceptar;
import com.brirolin.appconfig.entidades.TipoAlerta;
import com.brirolin.appconfig.entities.AlertMessage;

import java.util.ArrayList;
import java.util.List;

import luxor.lansadex.library.AlertMessageAdapter;
import luxor.lansadex.library.R;

public class DialogoAlertMessage extends DialogoConfirmacion {



    /**
     * Argument key for the message list. The parent's keys are reused for the title, buttons,
     * object and alert type.
     */
    public static final String key_alertMessage = "alertMessage";

    public static DialogoAlertMessage showAlert(IDialogoConfirmarSoloAceptar listener, CharSequence title, List<AlertMessage> messages, Parcelable object, CharSequence okName, CharSequence cancelName, TipoAlerta tipoAlerta) {
        DialogoAlertMessage f = new DialogoAlertMessage();
        // Supply input as an argument.
        Bundle args = new Bundle();
        // The single-text message is stored empty because the label that would show it is hidden.
        args.putCharSequence(key_mensaje, "");
        args.putCharSequence(key_title, title);
        args.putCharSequence(key_ok_button, okName);
        args.putCharSequence(key_cancel_button, cancelName);
        args.putParcelable(key_object, object);
        args.putInt(key_tipo_alerta, tipoAlerta.ordinal());
        args.putParcelable(key_object, object);
        f.setListener(listener);
        // The messages are copied into an ArrayList so any List implementation can be passed.
        args.putParcelableArrayList(key_alertMessage, messages == null ? null : new ArrayList<AlertMessage>(messages));
        f.setCancelable(false);
        f.setArguments(args);
        f.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentProgressDialog);

        return f;
    }

    private List<AlertMessage> alertMessages;
    private ListView listAlertMessage;

    private AlertMessageAdapter adapter;



    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
       super.inicializarVariables(savedInstanceState);
       // May be null when the factory received null; instaciarIGU handles that case.
       alertMessages = getArguments().getParcelableArrayList(key_alertMessage);
    }

    @Override
    protected void instaciarIGU(Bundle savedInstanceState, View root) {
        super.instaciarIGU(savedInstanceState, root);
        // mensaje deshabilitado en favor de alert Message
        lblMensaje.setVisibility(View.GONE);
        listAlertMessage = root.findViewById(R.id.lst_alert_message);

        // With no messages, the title text becomes the only row and the header reads Alerta. For
        // example, title "Sin conexión" with an empty list gives a header of Alerta and one row,
        // "Sin conexión", built with id 0L.
        if(this.alertMessages == null || this.alertMessages.size() == 0) {
            this.lblTitle.setText("Alerta");
            this.alertMessages = new ArrayList<>();
            this.alertMessages.add(new AlertMessage(0L, getArguments().getString(key_title), 1));
        }
        // crear adaptador
        adapter = new AlertMessageAdapter(getActivity(), this.alertMessages);
        // asignar adaptador
        listAlertMessage.setAdapter(adapter);


    }

    @Override
    protected int viewResource() {
       // Uses its own layout, which must contain lst_alert_message as well as every id the parent
       // binds.
       return R.layout.dialogo_confirmacion2;
    }

}
