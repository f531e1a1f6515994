/*
 * Retrofit interface for the two generic POST endpoints. Each call takes the full target URL
 * through @Url, so the annotations carry no path, and sends its parameter object as the request
 * body.
 */
package luxor.lansadex.library.restbase;

import com.brirolin.appconfig.entities.ApiResponse;

import java.util.List;

import luxor.lansadex.library.entities.DataItem;
import luxor.lansadex.library.entities.params.DataListParam;
import luxor.lansadex.library.restbase.Entities.UpdateAppDeviceParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IApiGeneric  {

    @POST
    Call<ApiResponse<List<DataItem>>> getDataList(@Url String urlbase, @Body DataListParam params);

    @POST
    Call<ApiResponse<String>> updateDeviceApplication(@Url String urlbase, @Body UpdateAppDeviceParams params);
}
