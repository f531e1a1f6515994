/*
 * Abstract recycler adapter over a data list. It sends the superclass's regular and bold typeface
 * hooks to LetraUtils, so subclasses inherit those fonts and only bind their views.
 */
package luxor.lansadex.library.base;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirolin.appconfig.base.SimpleBaseRecyclerViewAdapter;

import java.util.List;

import luxor.lansadex.library.utils.LetraUtils;

public abstract class SimpleSTRecycleAdapter<VH extends RecyclerView.ViewHolder, T> extends SimpleBaseRecyclerViewAdapter<VH, T> {

    public SimpleSTRecycleAdapter(List<T> datos) {
        super(datos);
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
