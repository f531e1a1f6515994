/*
 * Binds paged request-career records into list rows that show request number, payment method,
 * date, state badge, type label and logo, driver photo and name, client rating, amount and a small
 * route map. Each row owns a MapView whose GoogleMap arrives asynchronously; until onMapReady
 * stores it, bindValue skips the map part, and onMapReady then rebinds every row so the maps get
 * drawn. Route data comes from the career history when present, including a tracking polyline, and
 * otherwise from the request's origin and destinations. The view type Integer.MAX_VALUE - 1 gets a
 * separate load-more layout.
 */
package omsv.luxorservices.appclient.career_hist.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.brirolin.appconfig.LoadingImageView;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.annotations.TipoLetra;
import com.brirolin.appconfig.annotations.XMLReference;

import java.util.ArrayList;
import java.util.List;

import luxor.lansadex.library.UtilsMapa;
import luxor.lansadex.library.base.BaseSTPagingRecyclerView;
import luxor.lansadex.library.entities.CareerHist;
import luxor.lansadex.library.entities.DestCareer;
import luxor.lansadex.library.entities.DestRequestCareer;
import luxor.lansadex.library.entities.RequestCareer;
import luxor.lansadex.library.entities.Tracking;
import luxor.lansadex.library.utils.PictUtil;

import omsv.luxorservices.appclient.ConfigSTClient;
import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.business.ReqCareerTypeBL;
import omsv.luxorservices.appclient.data.entities.ReqCareerType;

public class RequestCareerHistAdapter extends BaseSTPagingRecyclerView<RequestCareerHistAdapter.ViewHolder, RequestCareerHistAdapter.MoreViewHolder, RequestCareer> {

    protected Context context;
    private ConfigSTClient configSTClient;
    /**
     * Side length in pixels of every map marker icon, set to 11% of the screen width; for example,
     * 1080 px wide gives (int) 118.8 = 118.
     */
    private int d200;
    /**
     * Optional extra click-listener target; when non-null it is registered on each item view
     * alongside the adapter itself.
     */
    private Object object;
    private ReqCareerTypeBL requestCareerTypeBL;

    public RequestCareerHistAdapter(Context context, List<RequestCareer> mCareerHists, final Object object) {
        super(mCareerHists);
        this.context = context;
        this.object = object;
        FactoryBL factoryBL = FactoryBL.getInstance(context);
        configSTClient = factoryBL.getConfiguracionBL();
        requestCareerTypeBL = factoryBL.getReqCareerTypeBL();
        final int width = getContext().getResources().getDisplayMetrics().widthPixels;
        d200 = (int) (width * 0.11);
    }

    /**
     * Registers the adapter, and object when given, as click targets on the inflated row before
     * wrapping it in a holder.
     */
    @Override
    public ViewHolder newInstanciaItemViewHolder(View view, int viewType) {
        Utils.asignarOnClicksListerner(context, this, view);
        if (object != null) Utils.asignarOnClicksListerner(context, object, view);
        return new ViewHolder(view);
    }

    @Override
    public MoreViewHolder newInstanciaLoadingViewHolder(View view) {
        return new MoreViewHolder(view);
    }

    @Override
    public RequestCareer newInstanceItem() {
        return new RequestCareer();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Paints the view with a rectangle rounded by 8 px on its top two corners only; the radii
     * array holds x/y pairs in top-left, top-right, bottom-right, bottom-left order, so the
     * trailing zeros keep the bottom square.
     */
    public static void customView(final View view, final int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadii(new float[]{8, 8, 8, 8, 0, 0, 0, 0});
        shape.setColor(color);
        view.setBackgroundDrawable(shape);
    }

    @Override
    public void bindValue(ViewHolder viewHolder, RequestCareer requestCareer) {
        // Whether this is null decides further down if the route comes from the finished career or
        // from the request itself.
        final CareerHist careerHist = requestCareer.getCareer();
        final List<LatLng> points = new ArrayList<>();

        viewHolder.lblNroPedido.setText("Solicitud N° " + requestCareer.getsExtCode());
        viewHolder.lblMetodoPago.setText(requestCareer.getsPaymentMethod());
        viewHolder.lblFechaHora.setText(requestCareer.getFechaHoraStr());
        viewHolder.lblEstado.setText(requestCareer.getsState());
        customView(viewHolder.lyState, ContextCompat.getColor(getContext(), requestCareer.getEstadoColor()));
        // The type is looked up in the local table by its id; a null result skips the label and
        // logo and, further down, suppresses the whole map.
        ReqCareerType requestCareerType = requestCareerTypeBL.getDefaultDao().loadByRowId(requestCareer.getnRequestCareerTypeId());
        if (requestCareerType != null) {
            viewHolder.lblRequeCareerType.setText(requestCareerType.getSName());
            if (requestCareerType.getSThumbnailUrl() != null) {
                final Uri uri = Uri.parse(requestCareerType.getSThumbnailUrl());
                viewHolder.imgLogo.setImageURI(uri);
            } else viewHolder.imgLogo.setImageResource(R.drawable.ic_car_menu);
        }

        // Driver views are hidden explicitly in the else branch because a recycled row may still
        // show them from an earlier record.
        if (requestCareer.getDriverInfo() != null) {
            showView(viewHolder.imgDriverFoto);
            showView(viewHolder.lblNombreDriver);
            if (requestCareer.getDriverInfo().getImage() != null) {
                final Uri uri = Uri.parse(requestCareer.getDriverInfo().getImage().getThumbnailUrl());
                viewHolder.imgDriverFoto.setImageURI(uri);
            } else viewHolder.imgDriverFoto.setImageResource(R.drawable.profile);
            viewHolder.lblNombreDriver.setText(requestCareer.getsDriver());
        } else {
            hideView(viewHolder.imgDriverFoto);
            hideView(viewHolder.lblNombreDriver);
        }

        // Rating and amount both need a career; the amount also needs the getShowTariff
        // configuration flag.
        if (requestCareer.getCareer() != null) {
            if (requestCareer.getCareer().getRankingClient() != null) {
                viewHolder.ratingBar.setRating(requestCareer.getCareer().getRankingClient().getnRating());
                showView(viewHolder.ratingBar);
            } else
                hideView(viewHolder.ratingBar);

            if (configSTClient.getShowTariff()) {
                viewHolder.lblAmount.setText(requestCareer.getCareer().getSAmount());
                showView(viewHolder.lblAmount);
            } else hideView(viewHolder.lblAmount);
        } else {
            hideView(viewHolder.ratingBar);
            hideView(viewHolder.lblAmount);
        }

        if (viewHolder.googleMaps != null) {
            // Recycled rows reuse the same GoogleMap, so the previous record's markers and
            // polylines are removed first.
            viewHolder.googleMaps.clear();
            if (requestCareerType == null) {
                // Without a local type record there is no route colour, so points stays empty and
                // the map is hidden.
            } else if (careerHist != null) {
                // Assumes the history holds at least one destination: the route start is taken
                // from the first one, and every destination that has an end gets a finish marker.
                final LatLng latLngInicio = careerHist.getDestCareer().get(0).getLatLngStart();
                viewHolder.addMarker(latLngInicio, PictUtil.buildBitmapDescriptor(getContext(), R.drawable.ic_map_inicio, requestCareerType.getColor(getContext()), d200, d200));
                points.add(careerHist.getDestCareer().get(0).getLatLngStart());
                for (DestCareer destCareer : careerHist.getDestCareer()) if (destCareer.getLatLngEnd() != null) {
                    final LatLng latLngEnd = destCareer.getLatLngEnd();
                    viewHolder.addMarker(latLngEnd, PictUtil.buildBitmapDescriptor(getContext(), R.drawable.ic_map_fin, requestCareerType.getColor(getContext()), d200, d200));
                    points.add(destCareer.getLatLngEnd());
                }
                List<LatLng> lstLatLngs = new ArrayList<>();
                // The tracking trail is drawn as a 10 px geodesic line in the type's colour; its
                // points never enter points, so the camera is fitted to the markers only.
                if (requestCareer.getTraking() != null && requestCareer.getTraking().size() > 0) {
                    for (Tracking tracking : requestCareer.getTraking()) {
                        lstLatLngs.add(new LatLng(tracking.getnLat(), tracking.getnLng()));
                    }
                    viewHolder.googleMaps.addPolyline(new PolylineOptions().addAll(lstLatLngs).color(requestCareerType.getColor(getContext())).geodesic(true).visible(true).width(10F));
                    lstLatLngs.addAll(points);
                }
            } else {
                // Without a history the route is the requested origin plus each destination that
                // has coordinates.
                final LatLng latLngOrigen = requestCareer.getLatLngOrigen();
                viewHolder.addMarker(latLngOrigen, PictUtil.buildBitmapDescriptor(getContext(), R.drawable.ic_map_inicio, requestCareerType.getColor(getContext()), d200, d200));
                points.add(requestCareer.getLatLngOrigen());
                for (DestRequestCareer destRequestCareer : requestCareer.getDestRequestCareer()) {
                    if (destRequestCareer.getLatLng() != null) {
                        final LatLng latLngEnd = destRequestCareer.getLatLng();
                        viewHolder.addMarker(latLngEnd, PictUtil.buildBitmapDescriptor(getContext(), R.drawable.ic_map_fin, requestCareerType.getColor(getContext()), d200, d200));
                        points.add(destRequestCareer.getLatLng());
                    }
                }
            }

            // points ends up empty only when no type record was found, so in that case the map
            // block is hidden instead of showing an empty map.
            if (points.size() > 0) {
                showView(viewHolder.lyMap);
                UtilsMapa.situarMapaPuntos(viewHolder.googleMaps, 100, points.toArray(new LatLng[points.size()]));
            } else hideView(viewHolder.lyMap);
        }
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup viewGroup) {
        // MapView needs onCreate before getMapAsync; passing null means no saved state is
        // restored, and the holder itself receives the map.
        final ViewHolder viewHolder = super.createItemViewHolder(viewGroup);
        viewHolder.map.onCreate(null);
        viewHolder.map.getMapAsync(viewHolder);
        return viewHolder;
    }

    @Override
    public void bindLoadingViewHolder(MoreViewHolder moreViewHolder) {
        moreViewHolder.mLoadingImageView.setMaskOrientation(1);
    }

    @Override
    public int getResource(int viewType) {
        // Integer.MAX_VALUE - 1 is the "load more" view type
        if (viewType != Integer.MAX_VALUE - 1) {
            return R.layout.item_request_career_his;
        }
        return R.layout.load_more;
    }

    /**
     * Non-static so onMapReady can call the adapter's notifyDataSetChanged; googleMaps stays null
     * until that callback, and bindValue checks it before drawing.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements OnMapReadyCallback {

        private GoogleMap googleMaps;

        @XMLReference(idRes = R.id.ly_amount)
        View lyAmount;

        @XMLReference(idRes = R.id.lbl_amount)
        TextView lblAmount;

        @XMLReference(idRes = R.id.ly_estado)
        View lyState;

        @XMLReference(idRes = R.id.lbl_estado)
        TextView lblEstado;

        @XMLReference(idRes = R.id.lbl_fecha_hora)
        TextView lblFechaHora;

        @XMLReference(idRes = R.id.img_foto_driver)
        SimpleDraweeView imgDriverFoto;

        @XMLReference(idRes = R.id.lbl_nombre_driver, tipo = TipoLetra.BOLD)
        TextView lblNombreDriver;

        @XMLReference(idRes = R.id.lbl_payment_method)
        TextView lblMetodoPago;

        @XMLReference(idRes = R.id.lbl_request_career_type)
        TextView lblRequeCareerType;

        @XMLReference(idRes = R.id.lbl_nro_pedido, tipo = TipoLetra.BOLD)
        TextView lblNroPedido;

        @XMLReference(idRes = R.id.ratingBar)
        RatingBar ratingBar;

        @XMLReference(idRes = R.id.img_logo)
        SimpleDraweeView imgLogo;

        @XMLReference(idRes = R.id.ly_map)
        private View lyMap;

        @XMLReference(idRes = R.id.map)
        private MapView map;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void onMapReady(GoogleMap googleMap) {
            googleMaps = googleMap;
            // Rebinding every row is what draws the map content for rows that were bound before
            // their map was ready.
            notifyDataSetChanged();
        }

        /**
         * Valid only once googleMaps is set; bindValue calls it solely inside its non-null check.
         */
        public Marker addMarker(LatLng latLng, BitmapDescriptor icon) {
            return googleMaps.addMarker(new MarkerOptions().position(latLng).icon(icon));
        }
    }

    /**
     * Holder for the load-more row; only its loading image is configured, in
     * bindLoadingViewHolder.
     */
    public static class MoreViewHolder extends RecyclerView.ViewHolder {
        @XMLReference(idRes = R.id.loading_iv)
        LoadingImageView mLoadingImageView;

        public MoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
