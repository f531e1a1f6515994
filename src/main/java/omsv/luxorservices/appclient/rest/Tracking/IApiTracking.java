/*
 * Retrofit contract for the tracking endpoint: the full URL is supplied on each call through @Url,
 * and the params object is sent as the POST body, with the drivers wrapped in an ApiResponse.
 */
package omsv.luxorservices.appclient.rest.Tracking;

import com.brirolin.appconfig.entities.ApiResponse;

import java.util.List;

import luxor.lansadex.library.entities.TrackDriver;
import luxor.lansadex.library.entities.params.GetTrackingUsers;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IApiTracking {
    @POST
    Call<ApiResponse<List<TrackDriver>>> getTrackingUsers(@Url String url,@Body GetTrackingUsers params);
}
