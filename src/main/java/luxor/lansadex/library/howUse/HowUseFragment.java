/*
 * Shows one page of the how-use walkthrough: a title, a message and an image fetched from the host
 * by index. newInstance stores the index in the arguments, and instaciarIGU binds the views and
 * reads the index back. updateRequestCareerType then asks the listener for the HowUse at that
 * index and fills the views.
 */
package luxor.lansadex.library.howUse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import luxor.lansadex.library.R;
import luxor.lansadex.library.base.BaseSTFragment;
import luxor.lansadex.library.entities.HowUse;

public class HowUseFragment extends BaseSTFragment<IHowUseFragment> {

    /**
     * Argument key for the page index, shared with HowUseFirstFragment.
     */
    public static String KeyRequestCareerTypeIndex = "KeyRequestCareerTypeIndex";
    private View lyItem;
    private ImageView imgLogo;
    private TextView lblTitle;
    private TextView lblMessage;
    private View rootView;


    public static HowUseFragment newInstance(int careerType) {
        Bundle args = new Bundle();
        args.putInt(KeyRequestCareerTypeIndex, careerType);
        HowUseFragment fragment = new HowUseFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void instaciarIGU(Bundle savedInstanceState, View rootView) {
        lyItem = rootView.findViewById(R.id.ly_item);
        imgLogo = (ImageView) rootView.findViewById(R.id.img_logo);
        lblTitle = (TextView) rootView.findViewById(R.id.lbl_title);
        lblMessage = (TextView) rootView.findViewById(R.id.lbl_message);
        this.rootView = rootView;
        setBoldTypeFace(new TextView[]{lblTitle});
        setRegularTypeFace(new TextView[]{lblMessage});

        // When the argument is missing, index 0 is used.
        updateRequestCareerType(getArguments().getInt(KeyRequestCareerTypeIndex, 0));
    }


    public void updateRequestCareerType(int careerType) {
        // Does nothing until instaciarIGU has bound the title and message views, so earlier calls
        // are dropped.
        if (lblTitle != null && lblMessage != null) {
            HowUse howUse = listener.getHowUse(careerType);
            lblTitle.setText(howUse.getTitle());
            lblMessage.setText(howUse.getMessage());
            imgLogo.setImageResource(howUse.getImage());
        }

    }

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {

    }

    @Override
    protected int viewResource() {
        return R.layout.item_how_use;
    }


    public void scaleImage(float scaleFactor){
        if(lyItem != null) {
            // Scales the whole page about its pivot, so a factor of 0.8 draws it at 80 percent on
            // both axes. The lyItem check skips calls made before the views are bound.
            rootView.setScaleY(scaleFactor);
            rootView.setScaleX(scaleFactor);
            rootView.invalidate();
        }
    }
}
