/*
 * Binds each place search result to one item_place row, drawing its title, description, subtitle,
 * header and image from the item. Optional text fields are shown only when non-empty and hidden
 * otherwise. The image comes from a URL first, then from a drawable resource, and is made
 * invisible when neither is present. Each item then gets its own pass over the image view. Each
 * ViewHolder looks up its views and sets their typefaces once, when it is created, so binding only
 * changes text, images and visibility.
 */
package luxor.lansadex.library.search_place.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.base.SimpleBaseRecyclerViewAdapter;

import java.util.List;

import luxor.lansadex.library.R;
import luxor.lansadex.library.search_place.interfaces.IPlaceSearchable;
import luxor.lansadex.library.utils.LetraUtils;

/**
 * {@link SimpleBaseRecyclerViewAdapter} para {@link IPlaceSearchable}
 */
public class PlaceSearchableAdapter extends SimpleBaseRecyclerViewAdapter<PlaceSearchableAdapter.ViewHolder, IPlaceSearchable> {
	private Context context;

	public PlaceSearchableAdapter(Context context, List<IPlaceSearchable> items) {
		super(items);
		this.context = context;
	}

	@Override
	public int getResource(int viewType) {
		return R.layout.item_place;
	}

	@Override
	public ViewHolder newInstanciaItemViewHolder(View itemView, int viewType) {
		return new ViewHolder(itemView);
	}

	@Override
	public void setRegularTypeFace(TextView... lbls) {
		LetraUtils.setRegularTypeFace(lbls);
	}

	@Override
	public void setBoldTypeFace(TextView... lbls) {
		LetraUtils.setBoldTypeFace(lbls);
	}

	@Override
	public void bindValue(PlaceSearchableAdapter.ViewHolder holder, IPlaceSearchable iPlaceSearchable, int pos) {
		holder.lblTitle.setText(iPlaceSearchable.getTitle());
		if (Utils.isNotNullEmpty(iPlaceSearchable.getDescript())) {
			holder.lblDescript.setText(iPlaceSearchable.getDescript());
			showView(holder.lblDescript);
		} else{
			hideView(holder.lblDescript);
		}
		if (Utils.isNotNullEmpty(iPlaceSearchable.getSubTitle())) {
			holder.lblSubTitle.setText(iPlaceSearchable.getSubTitle());
			showView(holder.lblSubTitle);
		} else{
			hideView(holder.lblSubTitle);
		}
		// A non-empty URL wins over an image resource; the resource is used only when the URL is
		// null or empty.
		if (Utils.isNotNullEmpty(iPlaceSearchable.getUrlImage())) {
			Uri uri = Uri.parse(iPlaceSearchable.getUrlImage());
			holder.imgPlace.setImageURI(uri);
			showView(holder.imgPlace);
		} else if (Utils.isNotNull(iPlaceSearchable.getImageResource())) {
			holder.imgPlace.setImageResource(iPlaceSearchable.getImageResource());
			showView(holder.imgPlace);
		} else{
			// INVISIBLE rather than hideView, so the image slot keeps its layout space and rows
			// without an image stay aligned.
			holder.imgPlace.setVisibility(View.INVISIBLE);
		}
		// Runs after the visibility choice on every bind, so the item can adjust the image view
		// whichever branch was taken.
		iPlaceSearchable.ProcessImageView(holder.imgPlace);
		if (Utils.isNotNullEmpty(iPlaceSearchable.getHeader())) {
			holder.lblHeader.setText(iPlaceSearchable.getHeader());
			showView(holder.lblHeader);
		} else{
			hideView(holder.lblHeader);
		}
	}

	@Override
	public IPlaceSearchable newInstanceItem() {
		return null;
	}

	/**
	 * Non-static so the constructor can call the adapter's typeface methods.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {

		private TextView lblTitle;
		private TextView lblHeader;
		private TextView lblDescript;
		private TextView lblSubTitle;
		private SimpleDraweeView imgPlace;

		public ViewHolder(View itemView) {
			super(itemView);
			lblTitle = (TextView) itemView.findViewById(R.id.lbl_title);
			lblSubTitle = (TextView) itemView.findViewById(R.id.lbl_sub_title);
			lblDescript = (TextView) itemView.findViewById(R.id.lbl_description);
			imgPlace = (SimpleDraweeView) itemView.findViewById(R.id.img_place);
			lblHeader = (TextView) itemView.findViewById(R.id.tlt_header);
			// Title and header get the bold face, subtitle and description the regular face; done
			// once per holder, not per bind.
			setBoldTypeFace(lblTitle, lblHeader);
			setRegularTypeFace(lblSubTitle);
			setRegularTypeFace(lblDescript);
		}
	}

}
