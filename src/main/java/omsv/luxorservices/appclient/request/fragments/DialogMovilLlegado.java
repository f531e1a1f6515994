/*
 * Shows a frameless, non-cancelable notice with a single accept button. Pressing it calls the
 * optional IDialogoConfirmarSoloAceptar callback with null, then dismisses the dialog. View setup
 * only applies fonts.
 */
package omsv.luxorservices.appclient.request.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brirolin.appconfig.annotations.OnClick;
import com.brirolin.appconfig.base.BaseDialogFragment;
import com.brirolin.appconfig.base.IBaseActivity;
import com.brirolin.appconfig.base.IDialogoConfirmarSoloAceptar;

import luxor.lansadex.library.utils.LetraUtils;

import omsv.luxorservices.appclient.R;

public class DialogMovilLlegado extends BaseDialogFragment<IBaseActivity> {

    /**
     * Kept only in this field, not in the arguments. It is set through newInstance or the setter
     * and may be null.
     */
    private IDialogoConfirmarSoloAceptar iDialogoConfirmarSoloAceptar;

    public static DialogMovilLlegado newInstance(IDialogoConfirmarSoloAceptar iDialogoConfirmarSoloAceptar){
        DialogMovilLlegado dialogDriverInfo = new DialogMovilLlegado();
        // Back and outside taps cannot close it, so the accept button is the only way out.
        dialogDriverInfo.setCancelable(false);
        dialogDriverInfo.setiDialogoConfirmarSoloAceptar(iDialogoConfirmarSoloAceptar);
        dialogDriverInfo.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentProgressDialog);
        return dialogDriverInfo;
    }

    public void setiDialogoConfirmarSoloAceptar(IDialogoConfirmarSoloAceptar iDialogoConfirmarSoloAceptar) {
        this.iDialogoConfirmarSoloAceptar = iDialogoConfirmarSoloAceptar;
    }

    @OnClick(idRes = R.id.btn_aceptar)
    public void accionAceptar(View view){
        // The callback runs before dismiss, and the dialog is dismissed even when no callback was
        // set.
        if (iDialogoConfirmarSoloAceptar!=null)iDialogoConfirmarSoloAceptar.aceptar(null);
        dismiss();
    }

    /**
     * Nothing to read: the dialog takes no arguments or saved state.
     */
    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void instaciarIGU(Bundle savedInstanceState, View views) {
        // The title gets the bold face and the button the regular one. The TextView overloads
        // below route both faces through LetraUtils.
        setBoldTypeFace(new int[]{R.id.lbl_titulo});
        setRegularTypeFace(new int[]{R.id.btn_aceptar});
    }

    @Override
    protected int viewResource() {
        return R.layout.dialog_movil_llego;
    }

    @Override
    public void setRegularTypeFace(TextView... views) {
        LetraUtils.setRegularTypeFace(views);
    }

    @Override
    public void setBoldTypeFace(TextView... views) {
        LetraUtils.setBoldTypeFace(views);
    }
}
