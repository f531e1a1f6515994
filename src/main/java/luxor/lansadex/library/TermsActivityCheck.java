/*
 * Terms screen built on BaseSTActivity. The layout comes from getResLayout, and annotations tie
 * the fields and the accept handler to view ids. instanciarAsignarIGU sets the toolbar, fills the
 * text from the library's global configuration, hides the accept area when asked and links the
 * check box to the accept button.
 */
package luxor.lansadex.library;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brirolin.appconfig.annotations.OnClick;
import com.brirolin.appconfig.annotations.XMLReference;

import luxor.lansadex.library.base.BaseSTActivity;

/**
 * Shows the configured terms and conditions. With KEY_HIDE_ACCEPT the screen is read-only;
 * otherwise the accept button, enabled by the check box, returns RESULT_OK with KEY_ACCEPT = true.
 * Leaving with back gives RESULT_CANCELED.
 */
public class TermsActivityCheck extends BaseSTActivity {
    public static final String KEY_HIDE_ACCEPT = "KEY_HIDE_ACCEPT";
    public static final String KEY_ACCEPT = "KEY_ACCEPT";

    @XMLReference(idRes = R.id.appbar)
    private Toolbar toolbar;
    @XMLReference(idRes = R.id.lbl_terms)
    private TextView lblTerms;
    @XMLReference(idRes = R.id.ly_accept)
    private View lyAccept;
    @XMLReference(idRes = R.id.chk_accept)
    private CheckBox chkAccept;
    @XMLReference(idRes = R.id.btn_accept)
    private View btnAccept;

    @Override
    protected int getResLayout() {
        return R.layout.activity_terms_check;
    }

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        setToolbar(toolbar);
        getSupportActionBar().setTitle(R.string.terms_title);
        // The global configuration object must be a ConfigSTLib here, or the cast throws
        // ClassCastException.
        lblTerms.setText(((ConfigSTLib) GlobalAppSTLib.getInstance().getConfiguracionBLInstance()).getTermsText());
        if (getIntent().getBooleanExtra(KEY_HIDE_ACCEPT, false)) {
            // Only the accept area is hidden and the terms stay readable; with no way to accept,
            // leaving the screen gives the caller RESULT_CANCELED.
            hideView(lyAccept);
        }
        chkAccept.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // The listener only follows later changes of the check box, so the button's
                // starting enabled state comes from the layout.
                btnAccept.setEnabled(checked);
            }
        });
    }

    @OnClick(idRes = R.id.btn_accept)
    public void accionAceptar(View view) {
        Intent intent = new Intent();
        // The extra is only ever set to true, so callers can read RESULT_OK alone as acceptance.
        intent.putExtra(KEY_ACCEPT, true);
        setResult(RESULT_OK, intent);
        finish();
    }
}
