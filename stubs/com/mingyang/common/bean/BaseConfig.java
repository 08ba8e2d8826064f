// Stand-in for the maker's own common library (com.mingyang.common), which is not published.
// The shared request identity: user, session and device ids. The app's AppConfig may extend it;
// it is serialised with Gson, so the fields are the wire names.
package com.mingyang.common.bean;

public class BaseConfig {
    private String userid;
    private String sid;
    private String androidid;
    private String androididmd5;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setAndroididmd5(String androididmd5) {
        this.androididmd5 = androididmd5;
    }
}
