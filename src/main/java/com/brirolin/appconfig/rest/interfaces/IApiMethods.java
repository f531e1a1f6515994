/*
 * Retrofit interface for both services. Each method receives the full address through @Url, which
 * is why the @POST and @GET annotations are empty. registerDevice sends Device as the request body
 * and parses a list of Config; directions returns the raw body as a string.
 */
package com.brirolin.appconfig.rest.interfaces;

import com.brirolin.appconfig.entities.ApiResponse;
import com.brirolin.appconfig.entities.Config;
import com.brirolin.appconfig.entities.Device;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IApiMethods {

    @POST()
    Call<ApiResponse<List<Config>>> registerDevice(@Url String url, @Body Device body);

    @GET()
    Call<String> directions(@Url String url);


}
