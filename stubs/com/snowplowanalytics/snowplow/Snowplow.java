// Stand-in for com.snowplowanalytics.snowplow.Snowplow (Snowplow Android tracker 2.x+; the
// registry serves only 1.x, which has no Snowplow facade). Keeps trackers by namespace:
// getTracker returns null for a namespace no createTracker call has made, as the library does.
package com.snowplowanalytics.snowplow;

import android.content.Context;

import com.snowplowanalytics.snowplow.controller.TrackerController;

import java.util.HashMap;
import java.util.Map;

public final class Snowplow {
    private static final Map<String, TrackerController> TRACKERS = new HashMap<>();

    private Snowplow() {
    }

    /** Makes (or replaces) the tracker of the namespace; nothing is sent to the endpoint. */
    public static synchronized TrackerController createTracker(Context context, String namespace, String endpoint) {
        TrackerController tracker = new TrackerController(context.getPackageName());
        TRACKERS.put(namespace, tracker);
        return tracker;
    }

    public static synchronized TrackerController getTracker(String namespace) {
        return TRACKERS.get(namespace);
    }
}
