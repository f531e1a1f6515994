/*
 * Shows the end-of-trip summary and lets the client rate the driver. inicializarVariables loads
 * from local storage the stored request, its driver and career, the chosen payment method and the
 * request type. instaciarIGU and loadCostoValues then fill in distance, duration, tariff,
 * discounts and driver data, and tint the buttons and stars with the request type's color.
 * Accepting sends the rating and comment, while skipping sends zero and an empty comment. Only
 * when that call succeeds does actionMain clear the trip notification, return to the main screen
 * and close the dialog.
 */
package omsv.luxorservices.appclient.request.fragments;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lansadex.materialwidget.FloatingEditText;
import com.lansadex.materialwidget.PaperButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.annotations.OnClick;
import com.brirolin.appconfig.annotations.TipoLetra;
import com.brirolin.appconfig.annotations.XMLReference;
import com.brirolin.appconfig.base.BaseDialogFragment;
import com.brirolin.appconfig.base.IBaseActivity;

import luxor.lansadex.library.entities.CareerHist;
import luxor.lansadex.library.entities.Driver;
import luxor.lansadex.library.entities.RequestCareer;
import luxor.lansadex.library.entities.enums.RequestCareerCoupon;
import luxor.lansadex.library.utils.LetraUtils;

import omsv.luxorservices.appclient.ConfigSTClient;
import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.business.ReqCareerTypeBL;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.data.ReqCareerTypeDao;
import omsv.luxorservices.appclient.data.entities.PaymentMethod;
import omsv.luxorservices.appclient.data.entities.ReqCareerType;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.gcm.ManejadorNotificaciones;
import omsv.luxorservices.appclient.rest.Taxi.QualifyCareerClientRest;
import omsv.luxorservices.appclient.utils.Const;

public class DialogFinishCareer extends BaseDialogFragment<IBaseActivity> {

    @XMLReference(idRes = R.id.img_foto)
    private SimpleDraweeView imgFoto;
    @XMLReference(idRes = R.id.lbl_nombre_chofer,tipo = TipoLetra.BOLD)
    private TextView lblNombre;

    @XMLReference(idRes = R.id.lbl_distancia)
    private TextView lblDistancia;
    @XMLReference(idRes = R.id.lbl_tiempo)
    private TextView lblTiempo;
    @XMLReference(idRes = R.id.lbl_tipo)
    private TextView lblTipo;
    @XMLReference(idRes = R.id.lbl_placa)
    private TextView lblPlaca;
    @XMLReference(idRes = R.id.lbl_tariff)
    private TextView lblCosto;
    @XMLReference(idRes = R.id.ly_tariff)
    private View lyTariff;
    @XMLReference(idRes = R.id.ratingBar)
    private RatingBar ratingBar;
    @XMLReference(idRes = R.id.lbl_interno)
    private TextView lblInterno;
    @XMLReference(idRes = R.id.btn_aceptar)
    private PaperButton btnAceptar;
    @XMLReference(idRes = R.id.btn_cancelar)
    private PaperButton btnCancelar;

    @XMLReference(idRes = R.id.txt_comment)
    private FloatingEditText txtComment;

    @XMLReference(idRes = R.id.img_icono)
    private SimpleDraweeView imgIconoMetodPago;

    @XMLReference(idRes = R.id.lbl_metodo_pago)
    private TextView lblMetodoPago;

    @XMLReference(idRes = R.id.lbl_company_coverage)
    private TextView lblCompanyCoverage;
    @XMLReference(idRes = R.id.ly_company_coverage)
    private View lyCompanyCoverage;
    @XMLReference(idRes = R.id.lbl_coupon)
    private TextView lblCoupon;
    @XMLReference(idRes = R.id.ly_coupon)
    private View lyCoupon;

    /**
     * All seven are filled once in inicializarVariables, then read by instaciarIGU,
     * loadCostoValues and the click handlers.
     */
    private RequestCareer requestCareer;
    private CareerHist career;
    private Driver driverInfo;
    private ConfigSTClient configSTClient;
    private ReqCareerTypeBL requestCareerTypeBL;
    private ReqCareerType requestCareerType;
    private PaymentMethod metodoPago;

    public static DialogFinishCareer newInstance(){
        DialogFinishCareer dialogDriverInfo = new DialogFinishCareer();
        // Not cancelable, so back and outside taps cannot close it. It closes only through
        // actionMain after a rating or skip succeeds.
        dialogDriverInfo.setCancelable(false);
        dialogDriverInfo.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentProgressDialog);
        return dialogDriverInfo;
    }

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {
        requestCareer = UsuarioBL.getRequestCareer(getActivity());
        driverInfo = requestCareer.getDriverInfo();
        career = requestCareer.getCareer();
        // The payment method may come back empty; instaciarIGU checks it for null and hides the
        // payment row in that case.
        metodoPago = FactoryBL.getInstance(getContext()).getPaymentMethodBL().getDefaultDao().loadByRowId(requestCareer.getnPaymentMethodId());
        configSTClient = FactoryBL.getInstance(getContext()).getConfiguracionBL();
        requestCareerTypeBL  = FactoryBL.getInstance(getContext()).getReqCareerTypeBL();
        // The request type supplies both the type name and the accent color, and is used later
        // without a null check.
        requestCareerType = ((ReqCareerTypeDao) requestCareerTypeBL.getDefaultDao()).loadByRowId(requestCareer.getnRequestCareerTypeId());
    }

    /**
     * Shows the payment icon only when its thumbnail URL is non-empty. Otherwise the view is set
     * to GONE, so it takes no space.
     */
    public void setImagen(SimpleDraweeView simpleDraweeView, PaymentMethod paymentMethod){
        if (isNotNullEmpty(paymentMethod.getSThumbnailUrl())){
            simpleDraweeView.setImageURI(Uri.parse(paymentMethod.getSThumbnailUrl()));
            simpleDraweeView.setVisibility(View.VISIBLE);
        }
        else{
            simpleDraweeView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void instaciarIGU(Bundle savedInstanceState, View views) {
        setBoldTypeFace(new int[]{R.id.tlt_chofer});

        if (metodoPago!=null){
            lblMetodoPago.setText(metodoPago.getSName());
            setImagen(imgIconoMetodPago, metodoPago);
            getView().findViewById(R.id.ly_metodo_pago).setVisibility(View.VISIBLE);
        }
        else{
            getView().findViewById(R.id.ly_metodo_pago).setVisibility(View.GONE);
        }

        lblNombre.setText(driverInfo.getsCompleteName());
        lblDistancia.setText(Utils.getDistanciaString(career.getnDistance().floatValue()));
        // Trip duration in whole seconds from the two dates' millisecond values. For example,
        // 125,900 ms apart gives 125 seconds, because integer division drops the remainder.
        int segundos = (int) ((career.getdEndDate().getTime() - career.getdStartDate().getTime())/1000);
        lblTiempo.setText(Utils.getTiempoString(segundos));
        lblTipo.setText(requestCareerType.getSName());

        // The tariff row appears only when the client configuration enables showing it.
        if (configSTClient.getShowTariff()){
            lblCosto.setText(career.getSAmount());
        } else {
            lyTariff.setVisibility(View.GONE);
        }

        if(requestCareer!=null){
            loadCostoValues();
        }

        // The cast truncates a fractional rating to whole progress, so 3.9 becomes 3.
        ratingBar.setProgress((int) driverInfo.getnCareerRating());

        if (driverInfo.getImage()!=null){
            Uri uri = Uri.parse(driverInfo.getImage().getThumbnailUrl());
            imgFoto.setImageURI(uri);
        }
        else{
            imgFoto.setImageResource(R.drawable.profile);
        }

        if (isNotNullEmpty(driverInfo.getsInternalCode())){
            lblInterno.setText(""+driverInfo.getsInternalCode());
            views.findViewById(R.id.ly_interno).setVisibility(View.VISIBLE);
        }
        else{
            views.findViewById(R.id.ly_interno).setVisibility(View.GONE);
        }

        if (driverInfo.getVehicle()!=null){
            views.findViewById(R.id.ly_placa).setVisibility(View.VISIBLE);
            lblPlaca.setText(driverInfo.getVehicle().getsPlate());
        }
        else{
            views.findViewById(R.id.ly_placa).setVisibility(View.GONE);
        }

        // Button fill, ripple, cancel text and, below, the star layer all use the request type's
        // color.
        btnAceptar.setColor(requestCareerType.getColor(getActivity()));
        btnAceptar.setRippleColor(requestCareerType.getColor(getActivity()));
        btnCancelar.setTextColor(requestCareerType.getColor(getActivity()));

        LayerDrawable layerDrawable = (LayerDrawable) ratingBar.getProgressDrawable();
        Drawable drawable = layerDrawable.getDrawable(2);
        drawable.setColorFilter(requestCareerType.getColor(getActivity()), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Each extra row, company coverage and coupon, is shown only when its amount is non-null and
     * non-zero and its backing data exists. It is hidden in every other case, including a missing
     * career.
     */
    private void loadCostoValues() {
        if (career != null) {
            // The coverage label is the company's covered percent inside "(% ...)", followed by
            // the career's company amount string. For 30 percent it reads "(% " + the formatted 30
            // + ") " + that amount.
            if (career.getnCompanyAmount() != null && career.getnCompanyAmount().doubleValue() != 0.0 && requestCareer.getCompany() != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("(% ");
                sb.append(Utils.doubleToStringFormater(requestCareer.getCompany().getnPercentCovered()));
                sb.append(") ");
                sb.append(career.getSCompanyAmount());
                lblCompanyCoverage.setText(sb.toString());
                showView(lyCompanyCoverage);
            } else {
                hideView(lyCompanyCoverage);
            }
        } else {
            hideView(lyCompanyCoverage);
        }

        if (career != null) {
            if (career.getnTotalDiscount() != null && career.getnTotalDiscount().doubleValue() != 0.0 && requestCareer.getRequestCareerCoupon() != null && requestCareer.getRequestCareerCoupon().size() > 0) {
                // Only the first coupon attached to the request drives the label.
                RequestCareerCoupon requestCareerCoupon = (RequestCareerCoupon) requestCareer.getRequestCareerCoupon().get(0);
                StringBuilder sb = new StringBuilder();
                // A percentage coupon gets its value in a "(% ...)" prefix; any other coupon shows
                // only the discount amount.
                if (requestCareerCoupon.isbPercent()){
                    sb.append("(% ");
                    sb.append(Utils.doubleToStringFormater(requestCareerCoupon.getnValue()));
                    sb.append(") ");
                }

                sb.append(career.getSTotalDiscount());
                lblCoupon.setText(sb.toString());
                showView(lyCoupon);
            } else {
                hideView(lyCoupon);
            }
        } else {
            hideView(lyCoupon);
        }
    }

    @Override
    protected int viewResource() {
        return R.layout.dialog_finish_request_career;
    }


    @OnClick(idRes =  R.id.btn_omitir)
    public void accionOmitir(View view){
        // Skipping still goes through the same server call and success path, with rating 0 and an
        // empty comment.
        qualifyCareerClient(0, "");
    }

    public void qualifyCareerClient(int rating, String comment) {
        ClientInfo clientInfo = UsuarioBL.getClientInfo(getActivity());
        // With no stored client info nothing is sent, and the dialog stays open.
        if (clientInfo != null) {
            new QualifyCareerClientRest(getActivity(), clientInfo.getnClientId(), career.getnCareerId(), comment, rating){
                @Override
                public void onSuccess() {
                    // Only a successful call moves on to actionMain; otherwise the dialog is left
                    // showing.
                    DialogFinishCareer.this.actionMain();
                }
            }.call("Procesando...");
        }
    }

    public void actionMain(){
        // Removes the trip's notification, using the career id narrowed to int as its id.
        ManejadorNotificaciones.removeNotification(getActivity(), (int)career.getnCareerId());
        Intent i = new Intent(getActivity(), Const.MainClass);
        // CLEAR_TOP: if the main activity is already in the task, every activity above it is
        // finished and it is brought to the front.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        dismiss();
    }

    @OnClick(idRes = R.id.btn_aceptar)
    public void accionAceptar(View view){
        // The progress is the star count the user set. The comment is trimmed, so a
        // whitespace-only entry is sent as empty.
        qualifyCareerClient( (int)ratingBar.getProgress(), txtComment.getText().toString().trim());
    }


    @Override
    public void setRegularTypeFace(TextView... views) {
        LetraUtils.setRegularTypeFace(views);
    }

    @Override
    public void setBoldTypeFace(TextView... views) {
        LetraUtils.setBoldTypeFace(views);
    }
}
