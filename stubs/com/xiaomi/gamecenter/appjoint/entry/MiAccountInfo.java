// Stand-in for the Xiaomi game-center payment SDK (com.xiaomi.gamecenter.appjoint), served only
// from Xiaomi's own repository, which needs credentials. The signed-in Xiaomi account; the stand-in never has one.
package com.xiaomi.gamecenter.appjoint.entry;

public class MiAccountInfo {
}
