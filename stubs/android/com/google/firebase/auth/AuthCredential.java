// Stand-in for Firebase Auth's AuthCredential (the real SDK needs Google's servers): what a sign-in is made with.
package com.google.firebase.auth;

public abstract class AuthCredential {

    public abstract String getProvider();

    public abstract String getSignInMethod();
}
