/*
 * Paging recycler adapter base over RecyclerViewBaseAdapter with its two view holder type
 * parameters. It passes the data list to the parent and sends regular and bold styling to
 * LetraUtils.
 */
package luxor.lansadex.library.base;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirolin.appconfig.base.RecyclerViewBaseAdapter;

import java.util.List;

import luxor.lansadex.library.utils.LetraUtils;

public abstract class BaseSTPagingRecyclerView<VH extends RecyclerView.ViewHolder, VHL extends RecyclerView.ViewHolder, T> extends RecyclerViewBaseAdapter<VH, VHL, T> {

    public BaseSTPagingRecyclerView(List<T> lstDatos) {
        super(lstDatos);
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
