/*
 * Formats a video duration given in milliseconds as a minutes:seconds string.
 */
package com.lansadex.gallerymodule.utils;

import java.util.concurrent.TimeUnit;

public class TimeUtils {

    private TimeUtils() {
        /* Empty Constructor */
    }

    /**
     * Gets the time duration a video from milliseconds
     */
    public static String getTimeFromVideoDuration(long duration) {
        // For example, 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, so "02:05". Minutes
        // are not capped at 59, so 3725000 ms gives "62:05".
        return String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(duration))
        );
    }
}
