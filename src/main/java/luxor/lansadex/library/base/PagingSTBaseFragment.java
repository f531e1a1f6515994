package luxor.lansadex.library.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import com.brirolin.appconfig.base.IBaseActivity;
import com.brirolin.appconfig.base.PagingBaseFragment;
import com.brirolin.appconfig.base.RecyclerViewBaseAdapter;
import com.brirolin.appconfig.rest.ClasesRest;

import luxor.lansadex.library.utils.LetraUtils;

/**
 * Paging fragment base that routes the base class's typeface hooks to LetraUtils, so paged lists
 * use the same regular and bold fonts.
 */
public abstract class PagingSTBaseFragment<T extends Parcelable, CR extends ClasesRest,A extends RecyclerViewBaseAdapter<?, ?, ?>,I  extends IBaseActivity> extends PagingBaseFragment<T,CR,A,I> {

    /**
     * Called when the fragment is starting.
     *
     * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is
     *                           the state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setRegularTypeFace(TextView... textViews) {
        LetraUtils.setRegularTypeFace(textViews);
    }

    @Override
    public void setBoldTypeFace(TextView... textViews) {
        LetraUtils.setBoldTypeFace(textViews);
    }
}
