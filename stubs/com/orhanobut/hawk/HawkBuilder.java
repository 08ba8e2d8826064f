// Stand-in for com.orhanobut.hawk.HawkBuilder (Hawk 1.x; the registry serves only Hawk 2.x,
// which lacks EncryptionMethod, setLogLevel and the static storage factories the app calls).
// The chosen encryption method is recorded, but values are kept as plain JSON: the crypto
// library Hawk 1.x used (Facebook Conceal) is not served.
package com.orhanobut.hawk;

import android.content.Context;

public class HawkBuilder {

    public enum EncryptionMethod {
        HIGHEST, MEDIUM, NO_ENCRYPTION
    }

    private static final String TAG = "HAWK";

    private final Context context;
    private EncryptionMethod encryptionMethod = EncryptionMethod.MEDIUM;
    private Storage storage;
    private LogLevel logLevel = LogLevel.NONE;

    HawkBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Storage newSharedPrefStorage(Context context) {
        return new SharedPreferencesStorage(context, TAG);
    }

    public HawkBuilder setEncryptionMethod(EncryptionMethod method) {
        this.encryptionMethod = method;
        return this;
    }

    public HawkBuilder setStorage(Storage storage) {
        this.storage = storage;
        return this;
    }

    public HawkBuilder setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    /** Makes Hawk ready; without setStorage the SharedPreferences storage is used. */
    public void build() {
        if (storage == null) {
            storage = newSharedPrefStorage(context);
        }
        Hawk.onBuilt(storage);
    }
}
