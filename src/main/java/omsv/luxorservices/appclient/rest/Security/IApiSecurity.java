/*
 * Retrofit interface for the security service's pin and password calls. Each method posts its
 * params object as the body to an endpoint the caller passes whole through @Url, and each wraps
 * its result in ApiResponse. Sending and resending a pin both return a SendResponse, so a resend
 * yields the same shape as the first send.
 */
package omsv.luxorservices.appclient.rest.Security;

import com.brirolin.appconfig.entities.ApiResponse;

import luxor.lansadex.library.entities.SendResponse;
import luxor.lansadex.library.entities.VerifyPinResponse;

import omsv.luxorservices.appclient.rest.Params.RecoverPasswordParams;
import omsv.luxorservices.appclient.rest.Params.ResendPinParams;
import omsv.luxorservices.appclient.rest.Params.SendPinParams;
import omsv.luxorservices.appclient.rest.Params.VerifyPinParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IApiSecurity {
    @POST
    Call<ApiResponse<SendResponse>> sendPin(@Url String endpoint, @Body SendPinParams params);
    @POST
    Call<ApiResponse<VerifyPinResponse>> verifyPin(@Url String endpoint, @Body VerifyPinParams params);
    @POST
    Call<ApiResponse<SendResponse>> resendPin(@Url String endpoint, @Body ResendPinParams params);
    /**
     * The payload here is a plain string, not a structured entity.
     */
    @POST
    Call<ApiResponse<String>> recoverPassword(@Url String endpoint, @Body RecoverPasswordParams params);
}
