/*
 * Checks that an input field holds at least a minimum number of non-blank characters, for both
 * plain EditText and FloatingEditText. On failure the field shows an error and takes focus, and
 * 2000 ms later the error is cleared unless the activity is finishing. On success any error is
 * cleared at once.
 */
package luxor.lansadex.library.utils;

import android.app.Activity;
import android.widget.EditText;

import com.lansadex.materialwidget.FloatingEditText;
import com.brirolin.appconfig.Utils;

public class ValidationsUtils {

    public static boolean validarCampo(Activity activity,FloatingEditText etCampo, String nombreCampo){
        // A minimum length of 1 with an empty message means the check fails only on blank input,
        // which always gets the generated "Ingrese el campo" message.
        return validarCampo(activity, etCampo, 1, nombreCampo, "");
    }

    public static boolean validarCampo(Activity activity,EditText etCampo, String nombreCampo){
        return validarCampo(activity, etCampo, 1, nombreCampo, "");
    }

    public static boolean validarCampo(Activity activity, EditText etCampo, int tamano, String textoCampo, String mensaje) {
        // Length is measured after trimming, so whitespace-only input counts as empty.
        if (etCampo.getText().toString().trim().length() < tamano) {
            // Blank input gets a generated message naming the field; input that is too short but
            // not blank gets the caller's mensaje.
            etCampo.setError(etCampo.getText().toString().trim().isEmpty() ? "Ingrese el campo " + textoCampo + "." : mensaje);
            etCampo.requestFocus();
            etCampo.postDelayed(new RunnableView<EditText>(activity, etCampo) {
                @Override
                public void run() {
                    if (!getActivity().isFinishing()) {
                        // Clears only an error that is still present.
                        if (Utils.isNotNullEmpty(getView().getError())) {
                            getView().setError(null);
                        }
                    }
                }
            }, 2000);
            return false;
        }
        etCampo.setError(null);
        return true;
    }

    public static boolean validarCampo(Activity activity, FloatingEditText etCampo, int tamano, String textoCampo, String mensaje) {
        if (etCampo.getText().toString().trim().length() < tamano) {
            etCampo.setValidateResult(false, etCampo.getText().toString().trim().isEmpty() ? "Ingrese el campo " + textoCampo + "." : mensaje);
            etCampo.requestFocus();
            etCampo.postDelayed(new RunnableView<FloatingEditText>(activity, etCampo) {
                @Override
                public void run() {
                    if (!getActivity().isFinishing()) {
                        // Resets the widget to a valid state only if it is still not marked
                        // verified.
                        if (!getView().ismVerified()) {
                            getView().setValidateResult(true,"");
                        }
                    }
                }
            }, 2000);
            return false;
        }
        etCampo.setValidateResult(true, "");
        return true;
    }

}
