// Stand-in for the Gravity Engine analytics SDK (cn.gravity.android), served only from the
// vendor's own repository, which the registry does not reach.
// No events leave the device: there is no Gravity Engine service here. initialize() reports
// that to its callback as a failure, with the body it would have sent.
package cn.gravity.android;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.EnumSet;
import java.util.List;

public class GravityEngineSDK {
    public enum AutoTrackEventType {
        APP_INSTALL, APP_END, APP_CRASH, APP_VIEW_SCREEN, APP_CLICK
    }

    private final GEConfig config;
    private final EnumSet<AutoTrackEventType> autoTrackEvents = EnumSet.noneOf(AutoTrackEventType.class);
    private boolean trackFragmentViews;

    private GravityEngineSDK(GEConfig config) {
        this.config = config;
    }

    public static GravityEngineSDK setupAndStart(GEConfig config) {
        return new GravityEngineSDK(config);
    }

    public void initialize(String accessToken, String clientId, String name, String channel,
                           InitializeCallback callback, boolean async) {
        JSONObject body = new JSONObject();
        try {
            body.put("access_token", accessToken);
            body.put("client_id", clientId);
            body.put("name", name);
            body.put("channel", channel);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (callback != null) {
            callback.onFailed("Gravity Engine service is not available", body);
        }
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
        autoTrackEvents.addAll(eventTypes);
    }

    public void trackFragmentAppViewScreen() {
        trackFragmentViews = true;
    }
}
