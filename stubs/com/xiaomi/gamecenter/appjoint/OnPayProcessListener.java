// Stand-in for the Xiaomi game-center payment SDK (com.xiaomi.gamecenter.appjoint), served only
// from Xiaomi's own repository, which needs credentials.
package com.xiaomi.gamecenter.appjoint;

public interface OnPayProcessListener {
    void finishPayProcess(int returnCode, String message);
}
