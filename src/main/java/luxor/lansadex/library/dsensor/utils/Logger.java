/*
 * Debug logging gate: d writes through Log.e only when the tag is in DEBUG_CLASSES. The list is
 * fixed-size and declared empty, so no tag passes as written.
 */
package luxor.lansadex.library.dsensor.utils;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"UnusedDeclaration", "ConstantConditions"})
public class Logger {
    private static final List<String> DEBUG_CLASSES = Arrays.asList(
    );
    private static final boolean WRITE_TO_FILE = false;

    private Logger() { }

    public static synchronized void d(String tag, String msg) {
        if(DEBUG_CLASSES.contains(tag)) {
            Log.e(tag, msg);
        }
    }
}
