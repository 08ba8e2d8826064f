// Stand-in for the Gravity Engine analytics SDK (cn.gravity.android), served only from the
// vendor's own repository, which the registry does not reach.
package cn.gravity.android;

import org.json.JSONObject;

public interface InitializeCallback {
    void onSuccess(JSONObject response, JSONObject initializeBody);

    void onFailed(String errMsg, JSONObject initializeBody);
}
