/*
 * Shows a frameless dialog with a driver's name, phone, rating, photo, internal code and plate.
 * newInstance packs the driver and an accent color into the fragment arguments, and
 * inicializarVariables reads them back. instaciarIGU then fills the views and tints the rating
 * stars with that color. It also hides the internal-code and plate rows when that data is missing.
 * The accept button only dismisses the dialog.
 */
package omsv.luxorservices.appclient.request.fragments;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brirolin.appconfig.annotations.OnClick;
import com.brirolin.appconfig.annotations.TipoLetra;
import com.brirolin.appconfig.annotations.XMLReference;
import com.brirolin.appconfig.base.BaseDialogFragment;
import com.brirolin.appconfig.base.IBaseActivity;

import luxor.lansadex.library.entities.Driver;
import luxor.lansadex.library.utils.LetraUtils;

import omsv.luxorservices.appclient.R;

public class DialogDriverInfo extends BaseDialogFragment<IBaseActivity>{

    @XMLReference(idRes = R.id.img_foto)
    private SimpleDraweeView imgFoto;
    @XMLReference(idRes = R.id.lbl_nombre_chofer,tipo = TipoLetra.BOLD)
    private TextView lblNombre;

    @XMLReference(idRes = R.id.lbl_telefono)
    private TextView lblTelefono;
    @XMLReference(idRes = R.id.lbl_placa)
    private TextView lblPlaca;
    @XMLReference(idRes = R.id.ratingBar)
    private RatingBar ratingBar;
    @XMLReference(idRes = R.id.lbl_interno)
    private TextView lblInterno;

    private Driver driverInfo;
    /**
     * Argument keys shared by newInstance and inicializarVariables; both sides must use the same
     * key strings.
     */
    public static String DRIVER_INFO = "DRIVER_INFO";
    public static String COLOR = "COLOR";
    private int color;

    /**
     * The driver is carried as a Parcelable in the arguments, so it is read back from there when
     * the fragment is recreated. The dialog is drawn without a frame, using the transparent style.
     */
    public static DialogDriverInfo newInstance(Driver driverInfo, int color){
        Bundle bundle = new Bundle();
        bundle.putParcelable(DRIVER_INFO, driverInfo);
        bundle.putInt(COLOR, color);
        DialogDriverInfo dialogDriverInfo = new DialogDriverInfo();
        dialogDriverInfo.setArguments(bundle);
        dialogDriverInfo.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentProgressDialog);
        return dialogDriverInfo;
    }

    @OnClick(idRes = R.id.btn_aceptar)
    public void accionAceptar(View view){
        dismiss();
    }

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        driverInfo = getArguments().getParcelable(DRIVER_INFO);
        // If no color was stored, the app's primary color is used. newInstance always stores one,
        // so this fallback only matters for dialogs built some other way.
        color  = getArguments().getInt(COLOR, ContextCompat.getColor(getActivity(), R.color.colorPrimary));
    }

    @Override
    protected void instaciarIGU(Bundle savedInstanceState, View views) {
        setBoldTypeFace(new int[]{R.id.tlt_chofer});
        lblNombre.setText(driverInfo.getsCompleteName());
        // The cast drops any fraction of the rating, so 4.7 becomes progress 4.
        ratingBar.setProgress((int) driverInfo.getnCareerRating());
        // Assumes the rating bar's progress drawable is a LayerDrawable. Only the layer at index 2
        // is tinted, and SRC_ATOP keeps that layer's shape while replacing its color.
        LayerDrawable layerDrawable = (LayerDrawable) ratingBar.getProgressDrawable();
        Drawable drawable = layerDrawable.getDrawable(2);
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        // When the driver has an image, its thumbnail URL is loaded; otherwise the bundled profile
        // picture is shown.
        if (driverInfo.getImage()!=null){
            Uri uri = Uri.parse(driverInfo.getImage().getThumbnailUrl());
            imgFoto.setImageURI(uri);
        }
        else{
            imgFoto.setImageResource(R.drawable.profile);
        }
        lblTelefono.setText(driverInfo.getsPhone());
        // The internal-code row appears only for a non-empty code, so no blank label is shown.
        if (isNotNullEmpty(driverInfo.getsInternalCode())){
            lblInterno.setText(""+driverInfo.getsInternalCode());
            showView(views.findViewById(R.id.ly_interno));
        }
        else{
            hideView(views.findViewById(R.id.ly_interno));
        }

        // The plate row depends on the driver having a vehicle; without one the row is hidden.
        if (driverInfo.getVehicle()!=null){
            showView(views.findViewById(R.id.ly_placa));
            lblPlaca.setText(driverInfo.getVehicle().getsPlate());
        }
        else{
            hideView(views.findViewById(R.id.ly_placa));
        }


    }

    @Override
    protected int viewResource() {
        return R.layout.dialog_driver_info;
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
