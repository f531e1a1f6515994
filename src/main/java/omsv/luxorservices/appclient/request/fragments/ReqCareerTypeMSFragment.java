/*
 * A variant of the career-type card that uses its own layout and tints its content area and border
 * with the type's hex color. After the base class fills name, tariff and logo, it applies the
 * color and keeps the layout defaults when the color cannot be parsed.
 */
package omsv.luxorservices.appclient.request.fragments;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import com.brirolin.appconfig.annotations.XMLReference;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.data.entities.ReqCareerType;

public class ReqCareerTypeMSFragment extends RequestCareerTypeFragment {
    @XMLReference(idRes = R.id.ly_content)
    private View lyContent;
    @XMLReference(idRes = R.id.card_border)
    private View cardBorder;

    /**
     * Mirrors the base factory, but creates this subclass so its layout and color override are
     * used, storing the index under the same key.
     */
    public static ReqCareerTypeMSFragment newInstance(int index) {
        Bundle b = new Bundle();
        b.putInt(KeyRequestCareerTypeIndex, index);
        ReqCareerTypeMSFragment fragment = new ReqCareerTypeMSFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int viewResource() {
        return R.layout.item_req_career_type_ms;
    }

    @Override
    public void updateRequestCareerType(int position) {
        // The base class fills in the text, tariff and logo first; only the coloring is added
        // here.
        super.updateRequestCareerType(position);
        if (lblNombre != null) {
            ReqCareerType reqCareerType = listener.getRequestCareerType(position);
            try {
                // The stored color lacks the '#', so for example "FF5722" becomes "#FF5722".
                // mutate() before setColor keeps the tint from reaching other views that share the
                // border drawable's state.
                int color = Color.parseColor("#" + reqCareerType.getSColor());
                lyContent.setBackgroundColor(color);
                ((GradientDrawable) cardBorder.getBackground().mutate()).setColor(color);
            } catch (Exception e) {
                // missing or invalid color: keep the layout's default colors
            }
        }
    }
}
