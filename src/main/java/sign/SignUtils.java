/*
 * sign joins the Base64 of the json ("{}" gives "e30="), a dot, and digest. digest is the
 * lowercase MD5 hex of "c&a&t&json", for example of "a&b&1&{}".
 */
package sign;

import okio.ByteString;

/**
 * v=9.0 工具接口的请求体签名：Base64(json) + "." + MD5(c&a&t&json) 的十六进制，c/a/t 与地址里的参数相同。
 */
public class SignUtils {

    public static String sign(String json, String c, String a, String t) {
        return ByteString.encodeUtf8(json).base64() + "." + digest(json, c, a, t);
    }

    public static String digest(String json, String c, String a, String t) {
        return ByteString.encodeUtf8(c + "&" + a + "&" + t + "&" + json).md5().hex();
    }
}
