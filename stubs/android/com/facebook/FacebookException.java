// Stand-in for the Facebook SDK's FacebookException (the real SDK needs Facebook's servers): a failed login or request.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
