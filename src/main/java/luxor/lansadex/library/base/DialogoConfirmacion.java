/*
 * Confirmation dialog driven by its arguments bundle. showAlert packs the title, message, button
 * labels, a Parcelable payload and the alert type; inicializarVariables unpacks them; instaciarIGU
 * binds the layout and colors the header by alert type. The listener is kept in a field, not in
 * the bundle. Accept returns the payload to the listener, and a cancel button appears only for
 * listeners that also implement IDialogoConfirmarOkCancel. Both buttons dismiss the dialog, while
 * back presses and outside touches do not, because it is built non-cancelable.
 */
package luxor.lansadex.library.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.brirolin.appconfig.base.IBaseActivity;
import com.brirolin.appconfig.base.IDialogoConfirmarOkCancel;
import com.brirolin.appconfig.base.IDialogoConfirmarSoloAceptar;
import com.brirolin.appconfig.entidades.TipoAlerta;

import luxor.lansadex.library.R;
import luxor.lansadex.library.utils.LetraUtils;

public class DialogoConfirmacion extends BaseSTDialogFragment<IBaseActivity> implements View.OnClickListener {
    /**
     * Argument keys shared with DialogoAlertMessage, which fills the same bundle.
     */
    public static final String key_mensaje = "mensaje";
    public static final String key_title = "title";
    public static final String key_ok_button = "boton_ok";
    public static final String key_cancel_button = "boton_cancel";
    public static final String key_object = "object";
    public static final String key_tipo_alerta = "tipo_alerta";
    /**
     * Held only in this field, not in the arguments, so it stays null unless setListener was
     * called on this instance. Every use checks for null.
     */
    private IDialogoConfirmarSoloAceptar listener;
    private boolean hasCancel;
    private CharSequence mensaje;
    private CharSequence title;
    private CharSequence okName;
    private CharSequence cancelName;
    private ImageView imgIcono;
    private TipoAlerta tipoAlerta;
    protected TextView lblMensaje, lblTitle;
    private AppCompatButton btnSi, btnNo;
    protected Parcelable object;


    /**
     * tipoAlerta must be non-null because its ordinal is stored; inicializarVariables turns that
     * ordinal back into the enum. A null or blank button label keeps the layout's default text.
     */
    public static DialogoConfirmacion showAlert(IDialogoConfirmarSoloAceptar listener, CharSequence title, CharSequence mensaje, Parcelable object, CharSequence okName, CharSequence cancelName, TipoAlerta tipoAlerta) {
        DialogoConfirmacion f = new DialogoConfirmacion();
        // Supply input as an argument.
        Bundle args = new Bundle();
        args.putCharSequence(key_mensaje, mensaje);
        args.putCharSequence(key_title, title);
        args.putCharSequence(key_ok_button, okName);
        args.putCharSequence(key_cancel_button, cancelName);
        args.putParcelable(key_object, object);
        args.putInt(key_tipo_alerta, tipoAlerta.ordinal());
        args.putParcelable(key_object, object);
        f.setListener(listener);
        f.setCancelable(false);
        f.setArguments(args);
        f.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentProgressDialog);

        return f;
    }

    public void setListener(IDialogoConfirmarSoloAceptar listener) {
        this.listener = listener;
    }

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        // Only a listener that also implements IDialogoConfirmarOkCancel keeps the cancel button.
        // A plain IDialogoConfirmarSoloAceptar or a null listener gets an accept-only dialog.
        hasCancel = listener != null && listener instanceof IDialogoConfirmarOkCancel;
        mensaje = getArguments().getCharSequence(key_mensaje);
        title = getArguments().getCharSequence(key_title);
        okName = getArguments().getCharSequence(key_ok_button);
        cancelName = getArguments().getCharSequence(key_cancel_button);

        // Maps the stored ordinal back by index, so writing and reading depend on the same
        // TipoAlerta constant order.
        tipoAlerta = TipoAlerta.values()[getArguments().getInt(key_tipo_alerta)];
        object = getArguments().getParcelable(key_object);
    }

    @Override
    protected void instaciarIGU(Bundle savedInstanceState, View root) {
        btnNo = root.findViewById(R.id.btn_cancelar);
        // Whitespace-only labels count as blank: a cancelName of "  " trims to empty and leaves
        // the default text.
        if (cancelName != null && !cancelName.toString().trim().equals("")) {
            btnNo.setText(cancelName);
        }
        btnNo.setOnClickListener(this);

        lblTitle = root.findViewById(R.id.lbl_titulo);
        lblMensaje = root.findViewById(R.id.lbl_mensaje);
        btnSi = root.findViewById(R.id.btn_aceptar);
        if (okName != null && !okName.toString().trim().equals("")) {
            btnSi.setText(okName);
        }
        btnSi.setOnClickListener(this);
        // A null title hides the header, but an empty title still shows it.
        if (title == null)
            lblTitle.setVisibility(View.GONE);
        else lblTitle.setText(title);
        lblMensaje.setText(mensaje);

        imgIcono = root.findViewById(R.id.img_icono);

        // Default header is white text on fondo_pantalla. CONFIRMACION switches to black text;
        // ERROR, SUCCESS and WARNING keep white text on red, green or yellow; any other type gets
        // black text on the default background.
        int background = R.color.fondo_pantalla;
        int textColor = R.color.blanco;
        int icon = R.drawable.question1;
        switch (tipoAlerta) {
            case CONFIRMACION:
                icon = R.drawable.question1;
                textColor = R.color.negro;
                break;
            case ERROR:
                background = R.color.rojo;
                icon = R.drawable.ic_cancel_button;
                break;
            case SUCCESS:
                background = R.color.verde;
                icon = R.drawable.success;
                break;
            case WARNING:
                background = R.color.amarillo;
                icon = R.drawable.warning;
                break;
            default:
                textColor = R.color.negro;
                break;
        }
        icon = -1;// deshabilitado el icono
        // The icon view may be absent from the layout, in which case it is skipped.
        if (imgIcono != null) {
            if (icon == -1)
                imgIcono.setVisibility(View.GONE);
            else {
                imgIcono.setImageResource(icon);
                imgIcono.setVisibility(View.VISIBLE);
            }
        }
        // Colors are resolved through the attached activity, so binding must happen while the
        // dialog is attached.
        lblTitle.setBackgroundColor(ContextCompat.getColor(getActivity(), background));
        lblTitle.setTextColor(ContextCompat.getColor(getActivity(), textColor));
        // Uses hasCancel as computed in inicializarVariables.
        if (!hasCancel) {
            btnNo.setVisibility(View.GONE);
        }

        LetraUtils.setBoldTypeFace(lblTitle);
        LetraUtils.setRegularTypeFace(lblMensaje);
    }

    @Override
    protected int viewResource() {
        return R.layout.dialogo_confirmacion;
    }

    /**
     * Accept passes the stored payload to the listener, and cancel reaches only OkCancel
     * listeners. The callback runs before dismiss, and clicks from any other view id are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_aceptar) {
            if (listener != null)
                listener.aceptar(object);
            this.dismiss();
        } else if(v.getId() == R.id.btn_cancelar){
            if(listener != null && listener instanceof IDialogoConfirmarOkCancel){
                ((IDialogoConfirmarOkCancel)listener).cancelar();
            }
            this.dismiss();
        }

    }

}
