// Stand-in for the Facebook SDK's GraphRequest (the real SDK needs Facebook's servers): answers "me" from the account the stand-in login returned, with the fields asked for.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters == null ? new Bundle() : parameters;
    }

    /** The callback runs on the main thread. Without "fields", id and name are answered; e-mail needs the email permission. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = null;
            FacebookException error = null;
            if (accessToken == null || accessToken.getAccount() == null) {
                error = new FacebookException("An active access token must be used to query information about the current user.");
            } else {
                try {
                    me = me();
                } catch (JSONException e) {
                    error = new FacebookException(e.toString());
                }
            }
            if (callback != null) callback.onCompleted(me, new GraphResponse(me, error));
        });
    }

    /**
     * Unlike the Facebook SDK, which sends a me request to the Graph API servers, this stub builds
     * the answer locally: the id comes from the token's user id and the other fields asked for
     * come from the token's account bundle.
     */
    private JSONObject me() throws JSONException {
        Bundle account = accessToken.getAccount();
        String fields = parameters.getString("fields", "id,name");
        JSONObject me = new JSONObject();
        me.put("id", accessToken.getUserId());
        for (String field : fields.split(",")) {
            field = field.trim();
            if (field.isEmpty() || field.equals("id")) continue;
            if (field.equals("email") && !accessToken.getPermissions().contains("email")) continue;
            String value = account.getString(field);
            if (value != null) me.put(field, value);
        }
        return me;
    }
}
