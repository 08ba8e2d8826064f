// Stand-in for com.umeng.socialize.UMShareAPI (Umeng share SDK, not served by the registry).
// No third-party sign-in is kept on this device by the stand-in, so removing an authorisation
// always succeeds at once.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

public final class UMShareAPI {
    /** The action code of a removed authorisation. */
    public static final int ACTION_DELETE = 1;
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, Collections.emptyMap());
        }
    }
}
