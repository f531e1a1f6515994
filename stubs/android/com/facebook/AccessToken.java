// Stand-in for the Facebook SDK's AccessToken (the real SDK needs Facebook's servers): the token of a stand-in login, carrying the account it was granted for.
package com.facebook;

import android.os.Bundle;

import java.util.Collections;
import java.util.Set;

public final class AccessToken {

    private final String token;
    private final String userId;
    private final Set<String> permissions;
    private final Bundle account;

    public AccessToken(String token, String userId, Set<String> permissions, Bundle account) {
        this.token = token;
        this.userId = userId;
        this.permissions = Collections.unmodifiableSet(permissions);
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    /** The profile fields of the logged-in account, as the login activity returned them. */
    Bundle getAccount() {
        return account;
    }
}
