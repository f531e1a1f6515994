/*
 * Declares the Retrofit service behind every Taxi REST class: eleven POST operations, each taking
 * its full URL at call time through @Url and its request object as the body. Every response is
 * wrapped in ApiResponse. TaxiRest binds this interface, and each subclass picks one method
 * through iApiInterface in its call. The sincro, qualifyCareerClient and renotifyRequestClient
 * operations all return Sincro, which lets their success handlers share one storage routine.
 */
package omsv.luxorservices.appclient.rest.Taxi;

import com.brirolin.appconfig.entities.ApiParams;
import com.brirolin.appconfig.entities.ApiResponse;

import java.util.List;

import luxor.lansadex.library.entities.EDriverLatLng;
import luxor.lansadex.library.entities.ELatLng;
import luxor.lansadex.library.entities.RequestCareer;
import luxor.lansadex.library.entities.Tracking;
import luxor.lansadex.library.entities.params.InstantMessage;

import omsv.luxorservices.appclient.entities.RequestCareerResponse;
import omsv.luxorservices.appclient.entities.Sincro;
import omsv.luxorservices.appclient.rest.Params.CancelRequestByClientParams;
import omsv.luxorservices.appclient.rest.Params.GetClientSincroParams;
import omsv.luxorservices.appclient.rest.Params.GetDriverTrackingParams;
import omsv.luxorservices.appclient.rest.Params.GetNearDriversParams;
import omsv.luxorservices.appclient.rest.Params.GetRequestCareersParams;
import omsv.luxorservices.appclient.rest.Params.QualifyCareerClientParams;
import omsv.luxorservices.appclient.rest.Params.RenotifyRequestClientParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IApiTaxi {
    /**
     * No path is declared on any method; callers pass the value of their getCompleteUrl as the
     * URL.
     */
    @POST
    Call<ApiResponse<List<EDriverLatLng>>> getNearDrivers(@Url String url, @Body GetNearDriversParams params);

    @POST
    Call<ApiResponse<List<RequestCareer>>> getRequestCareers(@Url String url, @Body GetRequestCareersParams params);

    @POST
    Call<ApiResponse<RequestCareerResponse>> requestCareer(@Url String url, @Body RequestCareer params);

    @POST
    Call<ApiResponse<List<Tracking>>> getDriverTracking(@Url String url, @Body GetDriverTrackingParams params);

    @POST
    Call<ApiResponse<ELatLng>> getTrackingDriverCareer(@Url String url, @Body ApiParams<Long> params);

    @POST
    Call<ApiResponse<List<ELatLng>>> getTrackingDriversNotifiedCareer(@Url String url, @Body ApiParams<Long> params);

    @POST
    Call<ApiResponse<Sincro>> sincro(@Url String url, @Body GetClientSincroParams params);

    @POST
    Call<ApiResponse<String>> cancelRequestCareerByClient(@Url String url, @Body CancelRequestByClientParams params);

    @POST
    Call<ApiResponse<String>> sendMessageToUser(@Url String url, @Body InstantMessage params);

    /**
     * Rating and renotify both answer with a full sync bundle rather than a plain acknowledgement.
     */
    @POST
    Call<ApiResponse<Sincro>> qualifyCareerClient(@Url String url, @Body QualifyCareerClientParams params);

    @POST
    Call<ApiResponse<Sincro>> renotifyRequestClient(@Url String url, @Body RenotifyRequestClientParams params);
}
