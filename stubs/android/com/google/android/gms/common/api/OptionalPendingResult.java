// Stand-in for Google Play services' OptionalPendingResult (the real one ships in play-services-base): a pending result that may already be known.
package com.google.android.gms.common.api;

public class OptionalPendingResult<R extends Result> extends PendingResult<R> {

    public OptionalPendingResult(R result) {
        super(result);
    }

    /** The stand-ins answer at once, so the result is always there. */
    public boolean isDone() {
        return true;
    }

    public R get() {
        return result();
    }
}
