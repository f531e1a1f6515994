/*
 * Retrofit interface with one POST whose full address is given per call through @Url. The
 * UploadImageParams go as the body, and the reply is read as an ApiResponse of Image.
 */
package omsv.luxorservices.appclient.rest.Generics;

import com.brirolin.appconfig.entities.ApiResponse;

import luxor.lansadex.library.entities.Image;

import omsv.luxorservices.appclient.rest.Params.UploadImageParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IApiGeneric
{
    @POST
    Call<ApiResponse<Image>> uploadImagenBase64(@Url String url , @Body UploadImageParams uploadImageParams);
}
