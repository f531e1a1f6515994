/*
 * Connects a button to an external scanner app and copies the decoded text into a TextView.
 * initViews must run before the button is pressed. The scan result reaches the hosting activity
 * rather than this object, so that activity has to forward its onActivityResult calls here. The
 * request code is what ties the launch to the result.
 */
package luxor.ccgepm.library.barcode;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A scan button that fills a TextView. The button starts the standard barcode scan intent with
 * the given request code; the decoded text (extra SCAN_RESULT) is written into the TextView.
 * Results for other request codes are ignored.
 */
public class TextViewBarcodeController {
    public static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    public static final String SCAN_RESULT = "SCAN_RESULT";

    private final int requestCode;
    private final TextView textView;
    private final View btnScan;
    private final Activity activity;
    private final String prompt;
    private final String errorMessage;

    public TextViewBarcodeController(int requestCode, TextView textView, View btnScan, Activity activity, String prompt, String errorMessage) {
        this.requestCode = requestCode;
        this.textView = textView;
        this.btnScan = btnScan;
        this.activity = activity;
        this.prompt = prompt;
        this.errorMessage = errorMessage;
    }

    public void initViews() {
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ACTION_SCAN);
                // Asks the scanner for QR codes through its SCAN_MODE extra.
                intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
                intent.putExtra("PROMPT_MESSAGE", prompt);
                try {
                    activity.startActivityForResult(intent, requestCode);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled scan is silent, and results for other request codes are left to whoever else
        // uses them.
        if (requestCode != this.requestCode || resultCode == Activity.RESULT_CANCELED)
            return;
        String text = data != null ? data.getStringExtra(SCAN_RESULT) : null;
        // Null or whitespace-only text counts as a failure, and so does any result code other than
        // OK; otherwise the trimmed text is shown, so "  ABC " becomes "ABC".
        if (resultCode == Activity.RESULT_OK && text != null && !text.trim().isEmpty()) {
            textView.setText(text.trim());
        } else {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
        }
    }
}
