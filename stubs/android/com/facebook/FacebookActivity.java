// Stand-in for the Facebook SDK's login activity (the real one needs Facebook's servers): answers at once with RESULT_OK and the account from its extras, or one built from the device.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

/**
 * Account extras read from the starting intent (each optional): "id", "first_name", "last_name",
 * "name", "email", "gender", "birthday". Missing id, names and e-mail are built from the device's
 * ANDROID_ID and model. The result carries the same keys plus {@link #EXTRA_ACCESS_TOKEN} and
 * {@link #EXTRA_PERMISSIONS} (the permissions granted: all those asked for).
 */
public class FacebookActivity extends Activity {

    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    private static final String[] PROFILE = {"id", "first_name", "last_name", "name", "email", "gender", "birthday"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.isEmpty()) androidId = "0";
        BigInteger base = BigInteger.TEN.pow(15);
        Bundle account = new Bundle();
        account.putString("id", new BigInteger(1, androidId.getBytes()).mod(base).add(base).toString());
        account.putString("first_name", "Android");
        account.putString("last_name", Build.MODEL);
        account.putString("email", "android." + androidId.toLowerCase(Locale.ROOT) + "@example.com");
        for (String key : PROFILE) {
            if (in.getStringExtra(key) != null) account.putString(key, in.getStringExtra(key));
        }
        if (account.getString("name") == null) {
            account.putString("name", account.getString("first_name") + " " + account.getString("last_name"));
        }
        ArrayList<String> permissions = in.getStringArrayListExtra(EXTRA_PERMISSIONS);

        Intent result = new Intent();
        result.putExtras(account);
        result.putStringArrayListExtra(EXTRA_PERMISSIONS, permissions != null ? permissions : new ArrayList<>());
        result.putExtra(EXTRA_ACCESS_TOKEN, UUID.randomUUID().toString().replace("-", ""));
        setResult(RESULT_OK, result);
        finish();
    }
}
