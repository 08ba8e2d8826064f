// Stand-in for com.snowplowanalytics.snowplow.controller.TrackerController (Snowplow Android
// tracker 2.x+; the registry serves only 1.x, which has no such facade). Sends nothing: there is
// no collector here; it keeps the settings the app changes.
package com.snowplowanalytics.snowplow.controller;

public class TrackerController {
    private String appId;

    public TrackerController(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
