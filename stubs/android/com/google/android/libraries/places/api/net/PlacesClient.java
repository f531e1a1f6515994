// Stand-in for the Places SDK's PlacesClient (the real SDK needs Google's servers): asks the replacement server's gazetteer over HTTP and completes its tasks on the main thread.
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlacesClient {

    private static final ExecutorService NETWORK = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "places-stand-in");
        t.setDaemon(true);
        return t;
    });

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * In the SDK, PlacesClient is an interface obtained from Places.createClient; this stub is a
     * class built directly from a Context.
     */
    public PlacesClient(Context context) {
        this.context = context;
    }

    /** GET {urlBase}stub/places/autocomplete?input=TEXT */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(final FindAutocompletePredictionsRequest request) {
        final String base = baseUrl();
        return call(() -> {
            // Only the query text is sent to the server; the request's type filter and session
            // token are ignored here, whereas the SDK uses them to filter results and group the
            // session.
            String query = request.getQuery() == null ? "" : request.getQuery();
            JSONArray found = new JSONArray(get(Uri.parse(base + "stub/places/autocomplete").buildUpon()
                    .appendQueryParameter("input", query).build().toString()));
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (int i = 0; i < found.length(); i++) {
                JSONObject p = found.getJSONObject(i);
                predictions.add(new AutocompletePrediction(p.getString("placeId"),
                        p.optString("primaryText"), p.optString("secondaryText"), query));
            }
            return new FindAutocompletePredictionsResponse(predictions);
        });
    }

    /** GET {urlBase}stub/places/details?placeId=ID; only the fields asked for are filled in. */
    public Task<FetchPlaceResponse> fetchPlace(final FetchPlaceRequest request) {
        final String base = baseUrl();
        return call(() -> {
            JSONObject p = new JSONObject(get(Uri.parse(base + "stub/places/details").buildUpon()
                    .appendQueryParameter("placeId", request.getPlaceId()).build().toString()));
            List<Place.Field> fields = request.getPlaceFields();
            // Any requested field other than ID, NAME, ADDRESS and LAT_LNG is left null in this
            // stub, while the SDK fills each requested field the place has.
            return new FetchPlaceResponse(new Place(
                    fields.contains(Place.Field.ID) ? p.getString("placeId") : null,
                    fields.contains(Place.Field.NAME) ? p.optString("name", null) : null,
                    fields.contains(Place.Field.ADDRESS) ? p.optString("address", null) : null,
                    fields.contains(Place.Field.LAT_LNG) ? new LatLng(p.getDouble("lat"), p.getDouble("lng")) : null));
        });
    }

    private <T> Task<T> call(final Callable<T> work) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        NETWORK.execute(() -> {
            try {
                final T result = work.call();
                main.post(() -> source.setResult(result));
            } catch (final ApiException e) {
                main.post(() -> source.setException(e));
            } catch (final IOException e) {
                main.post(() -> source.setException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, e.toString()))));
            } catch (final Exception e) {
                main.post(() -> source.setException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, e.toString()))));
            }
        });
        return source.getTask();
    }

    /** The server named by the app's string resource "urlBase" (read on the calling thread). */
    private String baseUrl() {
        int id = context.getResources().getIdentifier("urlBase", "string", context.getPackageName());
        String base = id == 0 ? "" : context.getString(id);
        return base.endsWith("/") ? base : base + "/";
    }

    private static String get(String url) throws IOException, ApiException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: " + url));
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new ApiException(new Status(CommonStatusCodes.ERROR, "HTTP " + code + ": " + url));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
