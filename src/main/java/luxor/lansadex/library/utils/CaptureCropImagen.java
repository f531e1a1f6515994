/*
 * Gets a picture from either the camera or a gallery chooser, decodes it into a Bitmap and opens a
 * DialogoCropBitmap with the caller's callback. accionCamara or accionGaleria must run first: they
 * launch the request and store the callback, and the camera path also sets the capture file. The
 * host activity must pass its onActivityResult calls to this object's onActivityResult, which
 * reads that shared state to finish the flow.
 */
package luxor.lansadex.library.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.brirolin.appconfig.base.BaseActivity;
import com.brirolin.appconfig.base.IDialogoConfirmarOkCancel;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;

import luxor.lansadex.library.base.DialogoCropBitmap;

public class CaptureCropImagen {
    /**
     * These request codes tell onActivityResult which flow a result belongs to.
     */
    private static final int PICK_FROM_CAMERA = 1;
    private static final int SELECT_PICTURE = 2;
    /**
     * The camera result is read from this file, not from the returned intent.
     */
    private Uri mImageCaptureUri;
    private BaseActivity context;
    private IDialogoConfirmarOkCancel actualizarFotoPefil;

    public CaptureCropImagen(BaseActivity context){
        this.context = context;
    }

    /**
     * The callback is stored here but used only later, when onActivityResult opens the crop
     * dialog.
     */
    public void accionCamara(IDialogoConfirmarOkCancel actualizarFotoPefil) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to the capture file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri());
       context.startActivityForResult(intent, PICK_FROM_CAMERA);
        this.actualizarFotoPefil = actualizarFotoPefil;
    }

    public void accionGaleria(IDialogoConfirmarOkCancel actualizarFotoPefil) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        context.startActivityForResult(Intent.createChooser(intent,
                "Seleccionar imagen"), SELECT_PICTURE);
        this.actualizarFotoPefil = actualizarFotoPefil;
    }

    /**
     * Every call points at the same fixed file under DCIM, so each capture overwrites the previous
     * one.
     */
    public Uri setImageUri() {
        mImageCaptureUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory()
                + "/DCIM/", "luxorTemp.jpg"));
        return mImageCaptureUri;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Other request codes are ignored, so the host can forward all of its results here.
            if (requestCode == PICK_FROM_CAMERA || requestCode == SELECT_PICTURE) {
                Uri currImageURI = null;
                Bitmap bitmap = null;
                switch (requestCode) {
                    case PICK_FROM_CAMERA:
                        try {
                            // A decode failure is printed and leaves bitmap null, so no dialog
                            // opens.
                            bitmap = getBitmapFromUri(mImageCaptureUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        break;

                    case SELECT_PICTURE:
                        // The gallery flow gets the chosen content URI from the result intent.
                        currImageURI = data.getData();
                        try {
                            bitmap = getBitmapFromUri(currImageURI);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                }

                if(bitmap!=null){
                    context.showDialogFragment(DialogoCropBitmap.showAlert(actualizarFotoPefil, bitmap),"DialogoCropBitmap");
                }
            }
        }
    }

    /**
     * Opens a read-only descriptor through the content resolver and decodes it; BitmapFactory
     * returns null for data it cannot decode.
     */
    private Bitmap getBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor =
                context.getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return image;
    }
}
