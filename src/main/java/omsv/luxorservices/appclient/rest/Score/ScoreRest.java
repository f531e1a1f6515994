/*
 * Base for score-service calls. It fixes the JsonAuth rest type and IApiScore as the Retrofit
 * interface, and it takes the base URL from the score URL in configST. That URL lookup needs
 * configST to be a ConfigSTClient, or the cast fails.
 */
package omsv.luxorservices.appclient.rest.Score;

import android.content.Context;

import com.brirolin.appconfig.rest.ClasesRest;

import omsv.luxorservices.appclient.ConfigSTClient;
import omsv.luxorservices.appclient.rest.ClasesSTCRest;

public abstract class ScoreRest<P, T> extends ClasesSTCRest<P, T, IApiScore> {

    public ScoreRest(Context context) {
        super(context, ClasesRest.ClassRestType.JsonAuth, IApiScore.class);
    }

    @Override
    protected String getURL() {
        return ((ConfigSTClient) configST).getUrlSwOmniServScore();
    }
}
