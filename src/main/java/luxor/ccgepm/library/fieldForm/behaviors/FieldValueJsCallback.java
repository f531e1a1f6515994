/*
 * Receives the outcome of a script run and puts it into the given EditText: the result text on
 * success, or an empty string on error.
 */
package luxor.ccgepm.library.fieldForm.behaviors;

import android.widget.EditText;

import luxor.ccgepm.library.utils.jsevaluator.interfaces.JsCallback;

public class FieldValueJsCallback implements JsCallback {
    private EditText editText;

    public FieldValueJsCallback(EditText view) {
        this.editText = view;
    }

    @Override
    public void onResult(String value) {
        editText.setText(value);
    }

    @Override
    public void onError(String errorMessage) {
        // A failed evaluation clears the field instead of leaving a stale value.
        editText.setText("");
    }
}
