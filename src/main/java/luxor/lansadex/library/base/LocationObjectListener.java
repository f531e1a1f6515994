/*
 * Wraps the fused location provider. It builds a LocationRequest from its interval, fastest
 * interval, displacement and priority fields, checks the device location settings and, when they
 * can be resolved, asks the user through a system dialog. It then registers itself as the callback
 * on the main looper and forwards each result's last location to a LocationListener. The host must
 * pass its activity results to onActivityResult so that updates start once the user accepts the
 * settings, and stopLocationUpdates removes this same callback instance.
 */
package luxor.lansadex.library.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.brirolin.appconfig.Utils;

public  class LocationObjectListener extends LocationCallback {
    private static final String TAG = "LocationService";

    /**
     * Request code given to startResolutionForResult and matched again in onActivityResult.
     */
    public static final int PETICION_CONFIG_UBICACION = 20;


    /**
     * Defaults used by the two-argument constructor: a 1000 ms interval, a 5000 ms fastest
     * interval, zero displacement and high accuracy.
     */
    private long timeIntervalInMillis=  (1000);
    private long timeFastestIntervalInMillis= (5000);
    private float SmallestDisplacement= 0 ;
    private int priority =  LocationRequest.PRIORITY_HIGH_ACCURACY  ;
    /**
     * Each instance holds its own request. Setters have no effect on it until
     * createLocationRequest runs again.
     */
    private  LocationRequest locationRequest;

    private Context context;
    private LocationListener locationListener;
    public LocationObjectListener(Context context, LocationListener locationListener) {
        this.context=context;
        this.locationListener=locationListener;
    }

    /**
     * Only stores the values. No request is built until enableLocationUpdates or
     * startLocationUpdates runs.
     */
    public LocationObjectListener(Context context, LocationListener locationListener,
                                  long timeIntervalInMillis,
                                  long timeFastestIntervalInMillis,
                                  float SmallestDisplacement,
                                  int priority) {
        this.context=context;
        this.locationListener=locationListener;
        this.priority=priority;
        this.SmallestDisplacement=SmallestDisplacement;
        this.timeFastestIntervalInMillis= timeFastestIntervalInMillis;
        this.timeIntervalInMillis= timeIntervalInMillis;
    }

    /**
     * LocationCallback has no such hook, so this runs only when the host forwards results. Updates
     * start only on RESULT_OK for PETICION_CONFIG_UBICACION, and any other result leaves them off.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PETICION_CONFIG_UBICACION:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        startLocationUpdates();
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns null when both the fine and the coarse checks fail, or when any exception is thrown.
     * Callers must check for null before using the task.
     */
    public Task<android.location.Location> getLastLocation(){
        FusedLocationProviderClient fusedLocationClient = null;
        try {
            if (!Utils.checkPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
                    !Utils.checkPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return  null;
            } else{
                fusedLocationClient= LocationServices.getFusedLocationProviderClient(context);
                return fusedLocationClient.getLastLocation();
            }
        } catch (Exception e) {
        }
        return null;
    }


    public void enableLocationUpdates()  {
        if(locationRequest==null){
            createLocationRequest();
        }
        LocationSettingsRequest locationSettingsRequest=new LocationSettingsRequest.Builder().
                addLocationRequest(locationRequest).build();
        SettingsClient settingsClient=LocationServices.getSettingsClient(context);
        // Comprueba la configuración de ubicación; si se puede resolver, la pide al usuario
        settingsClient.checkLocationSettings(locationSettingsRequest).addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                try {
                    // getResult throws ApiException when the settings check failed. On success,
                    // updates start right away.
                    LocationSettingsResponse response=task.getResult(ApiException.class);
                    startLocationUpdates();
                } catch (ApiException exception) {

                    switch (exception.getStatusCode()){
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                ResolvableApiException resolvable=(ResolvableApiException)exception;
                                // Resolution needs an Activity. If the context is not one, the
                                // cast fails, the exception is swallowed and nothing is shown.
                                // Other status codes are ignored as well.
                                Activity activity=  (Activity) context;
                                resolvable.startResolutionForResult(activity, PETICION_CONFIG_UBICACION);
                            }catch(IntentSender.SendIntentException sendex){
                            } catch (ClassCastException e) {
                            }
                            break;
                        default:break;
                    }
                }
            }
        });
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setSmallestDisplacement(float smallestDisplacement) {
        SmallestDisplacement = smallestDisplacement;
    }

    public void setTimeFastestIntervalInMillis(long timeFastestIntervalInMillis) {
        this.timeFastestIntervalInMillis = timeFastestIntervalInMillis;
    }

    public void setTimeIntervalInMillis(long timeIntervalInMillis) {
        this.timeIntervalInMillis = timeIntervalInMillis;
    }

    /**
     * Reuses this instance's request if one exists and overwrites all four values with this
     * instance's fields.
     */
    protected void createLocationRequest(){
        if(locationRequest==null){
            locationRequest= new LocationRequest();
        }
        locationRequest.setInterval(timeIntervalInMillis);
        locationRequest.setFastestInterval(timeFastestIntervalInMillis);
        locationRequest.setSmallestDisplacement(SmallestDisplacement);
        locationRequest.setPriority(priority);
    }

    /**
     * Needs both coarse and fine permission, which is stricter than getLastLocation, where either
     * one is enough. Without them it unregisters instead.
     */
    public void startLocationUpdates()  {
        if(locationRequest==null){
            createLocationRequest();
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED) {
            FusedLocationProviderClient fusedLocationClient= LocationServices.getFusedLocationProviderClient(context);
            // Passing this instance as the callback lets stopLocationUpdates remove it. The main
            // looper delivers every result on the UI thread.
            fusedLocationClient.requestLocationUpdates( locationRequest, this, Looper.getMainLooper());
        }else{
            stopLocationUpdates();
        }
    }


    @Override
    public void onLocationResult(LocationResult locationResult) {
        // Only the last location of each batch is forwarded. Earlier ones in the same result are
        // dropped, and a null last location is skipped.
        if(locationListener!=null){
            if(locationResult.getLastLocation()!=null){
                locationListener.onLocationChanged(locationResult.getLastLocation());
            }
        }
    }

    @Override
    public void onLocationAvailability(LocationAvailability locationAvailability) {
        super.onLocationAvailability(locationAvailability);
    }

    public void stopLocationUpdates(){
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
        client.removeLocationUpdates(this);
    }
}
