/*
 * Shows a list of request-career records passed in through the launching Intent under KEY_RECORDS,
 * hosting them in a RequestCareerHistFragment placed in R.id.frame_list; the toolbar is set up in
 * instanciarAsignarIGU and the fragment in inicializarVariables.
 */
package omsv.luxorservices.appclient.career_hist;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.brirolin.appconfig.annotations.XMLReference;

import java.util.List;

import luxor.lansadex.library.entities.RequestCareer;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.base.SesionActivity;
import omsv.luxorservices.appclient.career_hist.fragments.RequestCareerHistFragment;

public class RequestCareerHistActivity extends SesionActivity {

    public static final String KEY_RECORDS = "KEY_RECORDS";

    @XMLReference(idRes = R.id.appbar)
    private Toolbar mToolBar;

    private List<RequestCareer> mRequestCareers;
    private RequestCareerHistFragment requestCareerHistFragment;

    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {
        setToolbar(mToolBar);
    }

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        // The extra must have been put as a parcelable ArrayList; when it is absent,
        // mRequestCareers is null and that null is what the fragment receives.
        mRequestCareers = getIntent().getParcelableArrayListExtra(KEY_RECORDS);
        requestCareerHistFragment = RequestCareerHistFragment.newInstance(mRequestCareers, true, true, true);
        // replace rather than add keeps a single fragment in the frame if this runs again.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_list, requestCareerHistFragment).commit();
    }

    @Override
    protected int getResLayout() {
        return R.layout.activity_request_careers_hist;
    }
}
