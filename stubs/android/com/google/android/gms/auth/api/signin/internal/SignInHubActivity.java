// Stand-in for Google Sign-In's account picker (the real one needs Google Play services): answers at once with RESULT_OK and the account from its extras, or one built from the device.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.math.BigInteger;
import java.util.Locale;

/**
 * Extras read from the starting intent (each optional): {@link #EXTRA_ID}, {@link #EXTRA_EMAIL},
 * {@link #EXTRA_GIVEN_NAME}, {@link #EXTRA_FAMILY_NAME}, {@link #EXTRA_DISPLAY_NAME}. Missing ones are
 * built from the device's ANDROID_ID and model. The same keys carry the account in the result.
 */
public class SignInHubActivity extends Activity {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    public static final String EXTRA_GIVEN_NAME = "givenName";
    public static final String EXTRA_FAMILY_NAME = "familyName";
    /** Set by getSignInIntent when the options ask for the e-mail scope. */
    public static final String EXTRA_REQUEST_EMAIL = "requestEmail";

    /** Where the signed-in account is kept for silent sign-in until sign-out. */
    public static final String PREFS = "com.google.android.gms.signin";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.isEmpty()) androidId = "0";
        BigInteger base = BigInteger.TEN.pow(20);
        String id = pick(in, EXTRA_ID, new BigInteger(1, androidId.getBytes()).mod(base).add(base).toString());
        String given = pick(in, EXTRA_GIVEN_NAME, "Android");
        String family = pick(in, EXTRA_FAMILY_NAME, Build.MODEL);
        String display = pick(in, EXTRA_DISPLAY_NAME, given + " " + family);
        String email = pick(in, EXTRA_EMAIL, "android." + androidId.toLowerCase(Locale.ROOT) + "@example.com");

        Intent result = new Intent();
        result.putExtra(EXTRA_ID, id);
        result.putExtra(EXTRA_GIVEN_NAME, given);
        result.putExtra(EXTRA_FAMILY_NAME, family);
        result.putExtra(EXTRA_DISPLAY_NAME, display);
        if (in.getBooleanExtra(EXTRA_REQUEST_EMAIL, true)) result.putExtra(EXTRA_EMAIL, email);

        SharedPreferences.Editor saved = getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear();
        for (String key : result.getExtras().keySet()) saved.putString(key, result.getStringExtra(key));
        saved.apply();

        setResult(RESULT_OK, result);
        finish();
    }

    private static String pick(Intent in, String key, String fallback) {
        String value = in.getStringExtra(key);
        return value != null ? value : fallback;
    }
}
