package omsv.luxorservices.appclient.sesion;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brirolin.appconfig.annotations.XMLReference;

import java.util.Calendar;

import luxor.lansadex.library.base.BaseSTActivity;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.utils.Const;

public class SplashActivity extends BaseSTActivity{

    @XMLReference(idRes = R.id.tlt_copy)
    private TextView tltCopy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
    }

    @Override
    protected void instanciarAsignarIGU(Bundle savedInstanceState) {

        //Splash Screen de 2 segundos
        getWindow().
                getDecorView().
                postDelayed(new Runnable() {
                    @Override
                    public  void run(){
                        //PASO A LA SIGUIENTE ACTIVIDAD
                        Intent intent = new Intent(SplashActivity.this, Const.MainClass);
                        // Copies the data URI of the intent that started this screen; if there was
                        // none, null is set and the main activity simply gets no data.
                        intent.setData(getIntent().getData());
                        // Finishing right after starting the next activity keeps the splash out of
                        // the back stack.
                        startActivity(intent);
                        //elimino esta
                        finish();
                    }
                },
                2000);

        // Built from the current calendar year and the string resource, so in 2030 the label reads
        // the prefix, 2030 and the company name.
        tltCopy.setText("Copyrigtht " +  Calendar.getInstance().get(Calendar.YEAR) + " " + getString(R.string.company_name));
    }

    @Override
    protected void inicializarVariables(Bundle savedInstanceState) {

    }

    @Override
    protected int getResLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void solicitarPermisosWriteExternal() {

    }

    @Override
    public void solicitarPermisosTelefono() {

    }

    @Override
    public void solicitarPermisosLocation(boolean showForce) {

    }
}
