// Stand-in for Firebase Messaging's RemoteMessage (the real SDK needs Google's servers): a data message, read from the extras it was delivered with.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    static final String EXTRA_FROM = "from";

    private final String from;
    private final Map<String, String> data;

    /** Every string extra is data, except the sender ("from") and keys reserved with the "google." prefix. */
    public RemoteMessage(Bundle extras) {
        Map<String, String> values = new HashMap<>();
        String sender = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!(value instanceof String)) continue;
                if (EXTRA_FROM.equals(key)) sender = (String) value;
                else if (!key.startsWith("google.")) values.put(key, (String) value);
            }
        }
        this.from = sender;
        this.data = Collections.unmodifiableMap(values);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
