/*
 * Shows an image in a crop view fixed to a 1:1 ratio, lets the user rotate it in 90 degree steps,
 * and passes the cropped bitmap to a listener. The image comes either from a bitmap placed
 * straight into a field by one factory, or from a Uri that the other factory stores in the
 * arguments bundle and inicializarVariables reads back. instaciarIGU then loads whichever source
 * is present. Crop and cancel both notify the listener, if one is set, and then dismiss the
 * dialog.
 */
package luxor.lansadex.library.base;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.brirolin.appconfig.base.IDialogoConfirmarOkCancel;
import com.brirolin.appconfig.bitmapfun.util.ImageHelper;

import luxor.lansadex.library.R;
import luxor.lansadex.library.utils.CropImageView;

public class DialogoCropBitmap extends BaseSTDialogFragment implements View.OnClickListener {
    public static final String key_bitmap_object= "bitmapObject";
    public static final String key_uri_object= "uriObject";


    protected Bitmap bitmapObject;
    private CropImageView mCropView;
    protected Uri uriObject;
    private IDialogoConfirmarOkCancel listener;

    /**
     * Builds the dialog without showing it. The bitmap and the listener are kept only in
     * fields.
     */
    public static DialogoCropBitmap showAlert(final IDialogoConfirmarOkCancel listener, Bitmap bitmapObject){
        DialogoCropBitmap fragment=new DialogoCropBitmap();
        Bundle arguments = new Bundle();
        fragment.bitmapObject = bitmapObject;
        fragment.setCancelable(false);
        fragment.setArguments(arguments);
        fragment.setListener(listener);
        fragment.setStyle(STYLE_NO_FRAME,R.style.TransparentProgressDialog);
        return fragment;
    }

    /**
     * The Uri goes into the arguments bundle. The listener, as in the bitmap factory, is held only
     * in a field.
     */
    public static DialogoCropBitmap showAlert(final IDialogoConfirmarOkCancel listener, Uri uri){
        DialogoCropBitmap fragment=new DialogoCropBitmap();
        Bundle arguments = new Bundle();
        arguments.putParcelable(key_uri_object, uri);
        fragment.setCancelable(false);
        fragment.setArguments(arguments);
        fragment.setListener(listener);
        fragment.setStyle(STYLE_NO_FRAME,R.style.TransparentProgressDialog);
        return fragment;
    }

    public void setListener(IDialogoConfirmarOkCancel listener) {
        this.listener = listener;
    }

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        // With the bitmap factory the bundle is empty, so this leaves uriObject null.
        uriObject= getArguments().getParcelable(key_uri_object);
    }

    @Override
    protected void instaciarIGU(Bundle savedInstanceState, View view) {
        view.findViewById(R.id.btn_rotate).setOnClickListener(this);
        view.findViewById(R.id.btn_crop).setOnClickListener(this);
        view.findViewById(R.id.btn_cancelar).setOnClickListener(this);
        mCropView = (CropImageView) view.findViewById(R.id.cropImageView);
        mCropView.setCropMode(CropImageView.CropMode.RATIO_1_1);
        // The bitmap is used first. The Uri is used only when no bitmap was given, and with
        // neither the crop view gets no image.
        if(bitmapObject!=null){
            mCropView.setImageBitmap(bitmapObject);
        }else if(uriObject!=null){
            // Only the Uri's path component is handed to the decoder, which treats it as a file
            // path.
            String image=uriObject.getPath();
            mCropView.setImageBitmap(ImageHelper.decodeSampledBitmapFromFile(image));
        }
    }

    @Override
    protected int viewResource() {
        return R.layout.dialog_crop_image;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btn_crop){
            if(listener!=null){
                // Hands the current crop of the view, after any rotations, to the listener. The
                // dialog closes even when there is no listener.
                listener.aceptar(mCropView.getCroppedBitmap());
            }
            dismiss();
        }else if(v.getId()==R.id.btn_cancelar){
            if(listener!=null){
                listener.cancelar();
            }
            dismiss();
        }else if(v.getId()==R.id.btn_rotate){
            mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
        }

    }

}
