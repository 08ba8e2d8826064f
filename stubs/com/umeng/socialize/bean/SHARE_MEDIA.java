// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share SDK, not served by the
// registry; only Umeng common is). The platform the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
