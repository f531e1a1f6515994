/*
 * Retrofit interface for the score service. The caller passes the full endpoint for each call
 * through @Url, and GetScoreDetailParams is serialized as the POST body. A list of score detail
 * rows comes back wrapped in ApiResponse.
 */
package omsv.luxorservices.appclient.rest.Score;

import com.brirolin.appconfig.entities.ApiResponse;

import java.util.List;

import luxor.lansadex.library.entities.UserScoreDetail;

import omsv.luxorservices.appclient.rest.Params.GetScoreDetailParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IApiScore {
    @POST
    Call<ApiResponse<List<UserScoreDetail>>> scoreDetail(@Url String endpoint, @Body GetScoreDetailParams params);
}
