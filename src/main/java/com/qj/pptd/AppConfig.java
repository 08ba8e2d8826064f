/*
 * Eagerly created singleton holding the values attached to requests and the app's web addresses.
 * initConfig fills the version, a SHA-1 hex of the signing certificate, a signature digest from
 * Md5Util and the user agent. Until it runs, or if lookup fails, those getters return empty
 * strings. The token is read from UserManager3 on each call. The preview prefixes come from
 * SPUtils with host-based fallbacks.
 */
package com.qj.pptd;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.mingyang.common.bean.BaseConfig;
import com.qj.baseutils.utils.Md5Util;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.utils.SPUtils;

import java.security.MessageDigest;

import http.HttpConfig;

/**
 * 应用身份与地址配置：签名、版本、UA、追踪号等请求公共参数，以及各网页地址。
 * 注册给 CommonManager 作为共享的 BaseConfig。
 */
public class AppConfig extends BaseConfig {

    public static final String APP_TRACKER = "appTracker";
    private static final AppConfig INSTANCE = new AppConfig();

    private String sha1 = "";
    private String sign = "";
    private String version = "";
    private String ua = "";
    private String trackId = "";
    private String adUrl = "";
    private boolean debug;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** 读取签名、版本和 UA */
    public void initConfig() {
        Context context = BaseApplication.getContext();
        try {
            // Any exception from here through the digests is swallowed. Fields set before it keep
            // their new values and the rest stay empty.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            version = info.versionName == null ? "" : info.versionName;
            if (info.signatures != null && info.signatures.length > 0) {
                // Only the first signature is used. With none, sha1 and sign keep their previous
                // values.
                Signature signature = info.signatures[0];
                sha1 = hex(MessageDigest.getInstance("SHA1").digest(signature.toByteArray()));
                sign = Md5Util.md5(signature.toCharsString());
            }
        } catch (Exception e) {
            // 取不到时保持空值
        }
        String agent = System.getProperty("http.agent");
        // http.agent may be unset, in which case ua becomes an empty string rather than null.
        ua = agent == null ? "" : agent;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // %02X pads to two uppercase digits and formats a negative byte as unsigned, e.g. -1
            // becomes FF and 10 becomes 0A, so a 20-byte SHA-1 yields 40 characters.
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    public String getSha1() {
        return sha1;
    }

    public String getSign() {
        return sign;
    }

    public String getVersion() {
        return version;
    }

    public String getUa() {
        return ua;
    }

    public String getOsid() {
        return "android";
    }

    public String getOaid() {
        return CommonConstants.sharedUrl;
    }

    /** 登录凭证 */
    public String getToken() {
        return UserManager3.getInstance().sid;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** 模板预览地址前缀（服务端在模板列表里下发，保存在 SP "PPT_LINK"），调用方在后面拼类型 */
    public String getPptUrl() {
        // The second argument is the fallback prefix, rebuilt from the current host on every call.
        return (String) SPUtils.get("PPT_LINK", HttpConfig.getHost() + "/ppt/preview.html?type=");
    }

    /** 作品预览地址前缀（服务端在作品列表里下发，保存在 SP "PPT_LINK_WORK"） */
    public String getPrefixUrl() {
        return (String) SPUtils.get("PPT_LINK_WORK", HttpConfig.getHost() + "/ppt/preview.html?type=");
    }

    /** 电脑端地址 */
    public String getPcLink() {
        return HttpConfig.getHost() + "/ppt/pc.html";
    }

    /** 大纲输入的最大字数 */
    public int getMaxWordCount() {
        return 5000;
    }

    /** 长文本输入的最大字数 */
    public int getMaxTextLength() {
        return 20000;
    }

    /** 主题生成页的说明文字 */
    public String getArticleText() {
        return "输入PPT主题，AI为你生成大纲和内容";
    }

    /** 是否显示年终专题入口 */
    public boolean isYearEndEnabled() {
        return true;
    }
}
