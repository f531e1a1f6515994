/*
 * Wires a panic button to a listener and, on request, reports the device's last known location.
 * init() routes button clicks to the listener, if one is set, and shows the button only when
 * CustomerConst.isElay or CustomerConst.isMotoServices is true. alert() turns on location updates,
 * then either asks the activity for location permission or fetches the last location and hands its
 * latitude, longitude and accuracy to the listener.
 */
package luxor.lansadex.library.controllers;

import android.Manifest;
import android.location.Location;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.brirolin.appconfig.Utils;

import luxor.lansadex.library.CustomerConst;
import luxor.lansadex.library.base.BaseSTActivity;
import luxor.lansadex.library.base.LocationObjectListener;
import luxor.lansadex.library.interfaces.IPanicAlertListener;

public class PanicAlertController {

    /**
     * May stay null; clicks and location results are then dropped.
     */
    private IPanicAlertListener iPanicAlertListener;
    private View btnPanicAlert;
    private BaseSTActivity context;
    protected LocationObjectListener locationObjectListener;

    public PanicAlertController(View btnPanicAlert, BaseSTActivity context, LocationObjectListener locationObjectListener){
        this.btnPanicAlert = btnPanicAlert;
        this.context = context;
        this.locationObjectListener = locationObjectListener;

    }

    public void setiPanicAlertListener(IPanicAlertListener iPanicAlertListener) {
        this.iPanicAlertListener = iPanicAlertListener;
    }

    /**
     * The listener is read when the click happens, so it may be set before or after this call.
     */
    public void init(){
        btnPanicAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iPanicAlertListener!=null){
                    iPanicAlertListener.onPanicClick();
                }
            }
        });

        if(CustomerConst.isElay || CustomerConst.isMotoServices) {
            btnPanicAlert.setVisibility(View.VISIBLE);
        }else{
            btnPanicAlert.setVisibility(View.GONE);
        }
    }

    public void alert(){

        // Runs on both branches, before the permission check.
        locationObjectListener.enableLocationUpdates();
        if(!Utils.checkPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Without fine location permission, this call only asks for it and sends nothing.
            context.solicitarPermisosLocation(true);
        }else {
            locationObjectListener.getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // The last known location may be unavailable
                            if(iPanicAlertListener!=null && location != null) {
                                iPanicAlertListener.onPanicSend(location.getLatitude(), location.getLongitude(), location.getAccuracy());
                            }
                        }
                    });
        }
    }
}
