// Stand-in for the Gravity Engine analytics SDK (cn.gravity.android), served only from the
// vendor's own repository, which the registry does not reach.
// The SDK settings for one access token.
package cn.gravity.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GEConfig {
    public enum ModeEnum {
        NORMAL, DEBUG
    }

    private static final Map<String, GEConfig> CONFIGS = new HashMap<>();

    final Context context;
    final String accessToken;
    ModeEnum mode = ModeEnum.NORMAL;

    private GEConfig(Context context, String accessToken) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.accessToken = accessToken;
    }

    public static synchronized GEConfig getInstance(Context context, String accessToken) {
        GEConfig config = CONFIGS.get(accessToken);
        if (config == null) {
            config = new GEConfig(context, accessToken);
            CONFIGS.put(accessToken, config);
        }
        return config;
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }
}
