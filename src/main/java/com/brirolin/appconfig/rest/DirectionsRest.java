package com.brirolin.appconfig.rest;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.brirolin.appconfig.R;
import com.brirolin.appconfig.entities.Directions.TextValue;
import com.brirolin.appconfig.rest.interfaces.IApiMethods;
import com.brirolin.appconfig.rest.params.DirectionsParams;

import org.json.JSONArray;
import org.json.JSONObject;

public class DirectionsRest extends ClasesRest<DirectionsParams, String, IApiMethods> {


    public DirectionsRest(Context context, DirectionsParams params) {
        super(context, ClassRestType.Scalar, IApiMethods.class);
        this.params = params;
    }

    @Override
    public void onFailure() {
        onNoResults();
    }

    public void onNoResults() {
    }

    public void onSuccess(TextValue distancia, TextValue duracion, String encodedPoints) {

    }

    @Override
    protected String getBaseUrl() {
        return context.getString(R.string.urlDirections);
    }

    @Override
    protected String getControlador() {
        return "directions";
    }

    @Override
    protected String getMetod() {
        // The coordinate getters always use a dot as the decimal separator, so the commas here
        // separate latitude from longitude.
        return String.format("json?origin=%s,%s&destination=%s,%s&mode=%s&key=%s", params.getLatOrigin(), params.getLngOrigin(), params.getLatDestination(), params.getLngDestination(), params.getMode().toString(), params.getKey());
    }

    @Override
    protected String getURL() {
        return "maps/api";
    }

    @Override
    protected String getUserNameAuth() {
        // No credentials are supplied for this request.
        return null;
    }

    @Override
    protected String getPasswordAuth() {
        return null;
    }

    public void call() {
        call(iApiInterface.directions(getCompleteUrl()));
    }

    /**
     * Same request, with metodo passed on to the base call.
     */
    public void call(CharSequence metodo) {
        call(iApiInterface.directions(getCompleteUrl()), metodo);
    }

    @Override
    public void onSuccess(String res) throws Exception {
        JSONObject obj = new JSONObject(res);

        GsonBuilder builder = new GsonBuilder();
        // A missing routes array, an empty one, a first route without legs, or empty legs all lead
        // to onNoResults. A missing overview_polyline instead throws out of this method.
        if(obj.has("routes")) {

            JSONArray routes = obj.getJSONArray("routes");
            if(routes.length() > 0 && routes.getJSONObject(0).has("legs")) {

                JSONObject main = routes.getJSONObject(0);
                JSONArray legs = main.getJSONArray("legs");
                if(legs.length() > 0) {

                    // Each leg field is turned back into a JSON string and parsed by Gson into
                    // TextValue.
                    TextValue distancia = builder.create().fromJson(legs.getJSONObject(0).getString("distance"), TextValue.class);
                    TextValue duracion = builder.create().fromJson(legs.getJSONObject(0).getString("duration"), TextValue.class);
                    String encoded = main.getJSONObject("overview_polyline").getString("points");
                    onSuccess(distancia, duracion, encoded);
                    return;
                }

            }
        }

        onNoResults();

    }


}
