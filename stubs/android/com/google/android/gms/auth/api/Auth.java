// Stand-in for Google Play services' Auth entry point (the real SDK needs Google Play services): the sign-in API, answered by the stand-in account picker.
package com.google.android.gms.auth.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

/**
 * The sign-in API gets the e-mail choice from the client's options to build the picker intent. It
 * turns the picker's result extras into an account. Silent sign-in reads the preferences file the
 * picker writes, and sign-out clears that file.
 */
public final class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");

    public static final GoogleSignInApi GoogleSignInApi = new SignInApi();

    private Auth() {
    }

    private static final class SignInApi implements GoogleSignInApi {

        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            GoogleSignInOptions options = client.getOptions(GOOGLE_SIGN_IN_API);
            boolean email = options != null && options.getScopes().contains(new Scope("email"));
            return new Intent(client.getContext(), SignInHubActivity.class)
                    .putExtra(SignInHubActivity.EXTRA_REQUEST_EMAIL, email);
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null || data.getStringExtra(SignInHubActivity.EXTRA_ID) == null) {
                return new GoogleSignInResult(null, new Status(CommonStatusCodes.CANCELED));
            }
            return new GoogleSignInResult(new GoogleSignInAccount(
                    data.getStringExtra(SignInHubActivity.EXTRA_ID),
                    data.getStringExtra(SignInHubActivity.EXTRA_EMAIL),
                    data.getStringExtra(SignInHubActivity.EXTRA_DISPLAY_NAME),
                    data.getStringExtra(SignInHubActivity.EXTRA_GIVEN_NAME),
                    data.getStringExtra(SignInHubActivity.EXTRA_FAMILY_NAME),
                    null), Status.RESULT_SUCCESS);
        }

        /** Answers with the account of the last sign-in until sign-out, else SIGN_IN_REQUIRED. */
        @Override
        public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
            SharedPreferences saved = prefs(client);
            String id = saved.getString(SignInHubActivity.EXTRA_ID, null);
            if (id == null) {
                return new OptionalPendingResult<>(new GoogleSignInResult(null, new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
            }
            return new OptionalPendingResult<>(new GoogleSignInResult(new GoogleSignInAccount(id,
                    saved.getString(SignInHubActivity.EXTRA_EMAIL, null),
                    saved.getString(SignInHubActivity.EXTRA_DISPLAY_NAME, null),
                    saved.getString(SignInHubActivity.EXTRA_GIVEN_NAME, null),
                    saved.getString(SignInHubActivity.EXTRA_FAMILY_NAME, null),
                    null), Status.RESULT_SUCCESS));
        }

        @Override
        public PendingResult<Status> signOut(GoogleApiClient client) {
            prefs(client).edit().clear().apply();
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }

        private static SharedPreferences prefs(GoogleApiClient client) {
            return client.getContext().getSharedPreferences(SignInHubActivity.PREFS, Context.MODE_PRIVATE);
        }
    }
}
