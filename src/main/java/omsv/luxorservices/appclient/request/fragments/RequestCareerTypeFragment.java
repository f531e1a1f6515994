/*
 * A fragment that shows one career type as a card with its name, formatted tariff and logo, taking
 * the data from the host listener by index. inicializarVariables loads the client configuration,
 * and instaciarIGU keeps the root view and draws the item at the index from the arguments.
 * updateRequestCareerType can be called again to redraw another position, and scaleImage scales
 * the whole card.
 */
package omsv.luxorservices.appclient.request.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.annotations.XMLReference;

import luxor.lansadex.library.base.BaseSTFragment;

import omsv.luxorservices.appclient.ConfigSTClient;
import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.data.entities.ReqCareerType;
import omsv.luxorservices.appclient.fragments.IRequestCareerType;

public class RequestCareerTypeFragment extends BaseSTFragment<IRequestCareerType> {
    /**
     * Argument key for the item index, also used by the subclass factory.
     */
    public static String KeyRequestCareerTypeIndex = "KeyRequestCareerTypeIndex";
    @XMLReference(idRes = R.id.img_logo)
    private SimpleDraweeView imgLogo;
    @XMLReference(idRes = R.id.lbl_name)
    protected TextView lblNombre;
    @XMLReference(idRes = R.id.lbl_tariff)
    private TextView lblTariff;
    @XMLReference(idRes = R.id.ly_item)
    private View lyItem;
    @XMLReference(idRes = R.id.ly_tariff)
    private View lyTariff;
    /**
     * The configuration is read for the global show-tariff flag, which decides whether the tariff
     * row appears.
     */
    protected ConfigSTClient configuracionBL;

    private View rootView;

    public static RequestCareerTypeFragment newInstance(int index) {
        Bundle b = new Bundle();
        b.putInt(KeyRequestCareerTypeIndex, index);
        RequestCareerTypeFragment fragment = new RequestCareerTypeFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        configuracionBL = FactoryBL.getInstance(getActivity()).getConfiguracionBL();
    }

    @Override
    protected void instaciarIGU(Bundle savedInstanceState, View rootView) {
        this.rootView = rootView;
        // Falls back to position 0 when no index argument was given.
        updateRequestCareerType(getArguments().getInt(KeyRequestCareerTypeIndex, 0));
    }

    @Override
    protected int viewResource() {
        return R.layout.item_request_career_type;
    }

    public void updateRequestCareerType(int position) {
        // lblNombre serves as a guard, so while it is null the method touches no view.
        if (lblNombre != null) {
            ReqCareerType reqCareerType = listener.getRequestCareerType(position);
            lblNombre.setText(reqCareerType.getSName());
            lblTariff.setText(Utils.doubleToStringFormater(reqCareerType.getnTariffedAmount()));
            // The tariff row appears only when all three conditions hold; an amount of 0 hides it
            // even if both flags are true.
            if (reqCareerType.getnTariffedAmount() > 0 && reqCareerType.getBShowTariffClientOnRequest() && configuracionBL.getShowTariff()) {
                lyTariff.setVisibility(View.VISIBLE);
            } else {
                lyTariff.setVisibility(View.GONE);
            }
            // The image is set only while the fragment is attached to an activity.
            if (getActivity() != null) {
                // A missing thumbnail URL falls back to the bundled car drawable.
                if (reqCareerType.getSThumbnailUrl() != null) {
                    Uri uri = Uri.parse(reqCareerType.getSThumbnailUrl());
                    imgLogo.setImageURI(uri);
                } else
                    imgLogo.setImageResource(R.drawable.ic_car_menu);
            }
        }
    }

    public void scaleImage(float scale) {
        // Guarded by lyItem but scales the root view saved in instaciarIGU; a scale of 1.0
        // restores the normal size.
        if (lyItem != null) {
            rootView.setScaleY(scale);
            rootView.setScaleX(scale);
            rootView.invalidate();
        }
    }
}
