// Stand-in for Google Play services' Api (the real one ships in play-services-base): names an API a GoogleApiClient connects to, with its options type.
package com.google.android.gms.common.api;

public final class Api<O> {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
