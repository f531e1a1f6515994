// Stand-in for the Facebook SDK's LoginManager (the real SDK needs Facebook's servers): starts the stand-in login activity and reports its result to the registered callback.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class LoginManager {

    /** The request code the login activity is started with. */
    public static final int LOGIN_REQUEST_CODE = 0xface;

    private static LoginManager instance;

    private AccessToken currentAccessToken;

    LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    /**
     * Clears only this manager's token, unlike the SDK, which also clears the current AccessToken
     * and Profile.
     */
    public void logOut() {
        currentAccessToken = null;
    }

    /** Permissions may be given one per entry or comma-separated, as the login dialog's scope is. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        ArrayList<String> asked = new ArrayList<>();
        if (permissions != null) {
            for (String entry : permissions) {
                for (String permission : entry.split(",")) {
                    if (!permission.trim().isEmpty()) asked.add(permission.trim());
                }
            }
        }
        Intent intent = new Intent(activity, FacebookActivity.class)
                .putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS, asked);
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE,
                (resultCode, data) -> onLoginResult(resultCode, data, callback));
    }

    private void onLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (callback == null) return;
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return;
        }
        String userId = data == null ? null : data.getStringExtra("id");
        if (resultCode != Activity.RESULT_OK || userId == null) {
            callback.onError(new FacebookException("Login failed"));
            return;
        }
        ArrayList<String> granted = data.getStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS);
        Set<String> grantedSet = new LinkedHashSet<>(granted != null ? granted : Collections.<String>emptyList());
        currentAccessToken = new AccessToken(data.getStringExtra(FacebookActivity.EXTRA_ACCESS_TOKEN), userId,
                grantedSet, data.getExtras());
        callback.onSuccess(new LoginResult(currentAccessToken));
    }
}
