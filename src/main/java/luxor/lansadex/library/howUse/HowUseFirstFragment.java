/*
 * First page of the how-use walkthrough: a HowUseFragment fixed to index 0, with its own layout
 * and a bold welcome title.
 */
package luxor.lansadex.library.howUse;

import android.os.Bundle;
import android.view.View;

import luxor.lansadex.library.R;

public class HowUseFirstFragment extends HowUseFragment {

    public static HowUseFirstFragment newInstance() {
        Bundle args = new Bundle();
        args.putInt(KeyRequestCareerTypeIndex, 0);
        HowUseFirstFragment fragment = new HowUseFirstFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void instaciarIGU(Bundle savedInstanceState, View rootView) {
        // super runs first so the shared views are bound and filled before the welcome title gets
        // its typeface.
        super.instaciarIGU(savedInstanceState, rootView);
        setBoldTypeFace(new int[]{R.id.lbl_wellcome_title});
    }

    @Override
    protected int viewResource() {
        return R.layout.item_how_use_fist;
    }
}
