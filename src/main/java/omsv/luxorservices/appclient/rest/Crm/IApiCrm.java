/*
 * Retrofit declarations for the CRM service. Every method is a POST whose target is the full URL
 * passed through @Url, with the parameter object as body. Client account calls answer with
 * ApiResponse wrapping ClientInfo; address calls answer with a plain JsonObject.
 */
package omsv.luxorservices.appclient.rest.Crm;

import com.google.gson.JsonObject;
import com.brirolin.appconfig.entities.ApiParams;
import com.brirolin.appconfig.entities.ApiResponse;

import omsv.luxorservices.appclient.data.entities.Address;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.rest.Params.ChangePassParams;
import omsv.luxorservices.appclient.rest.Params.LoginParams;
import omsv.luxorservices.appclient.rest.Params.RegisterUserParams;
import omsv.luxorservices.appclient.rest.Params.SaveClientParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IApiCrm {

    /**
     * Shared by every sign-up and social or phone login class; the auth type inside
     * RegisterUserParams tells the cases apart.
     */
    @POST
    Call<ApiResponse<ClientInfo>> registerClient(@Url String sCompleteUrl, @Body RegisterUserParams params);

    @POST
    Call<ApiResponse<ClientInfo>> login(@Url String sCompleteUrl, @Body LoginParams params);

    @POST
    Call<ApiResponse<ClientInfo>> saveClientInfo(@Url String sCompleteUrl, @Body SaveClientParams params);

    @POST
    Call<ApiResponse<ClientInfo>> changePassword(@Url String sCompleteUrl, @Body ChangePassParams params);

    @POST
    Call<ApiResponse<JsonObject>> insUpdAddress(@Url String sCompleteUrl, @Body Address params);

    @POST
    Call<ApiResponse<JsonObject>> delAddress(@Url String sCompleteUrl, @Body ApiParams<Long> params);
}
