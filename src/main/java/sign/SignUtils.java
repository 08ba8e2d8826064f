package sign;

import java.nio.charset.StandardCharsets;

import okio.ByteString;

/**
 * v=9.0 工具接口的请求体签名：Base64(json) + "." + MD5(c&a&t&json) 的十六进制，c/a/t 与地址里的参数相同。
 */
public class SignUtils {

    public static String sign(String json, String c, String a, String t) {
        return ByteString.encodeUtf8(json).base64() + "." + digest(json, c, a, t);
    }

    /**
     * 校验签名并取回 json；签名不符时返回 null
     */
    public static String verify(String body, String c, String a, String t) {
        int dot = body == null ? -1 : body.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        ByteString bytes = ByteString.decodeBase64(body.substring(0, dot));
        if (bytes == null) {
            return null;
        }
        String json = bytes.string(StandardCharsets.UTF_8);
        return digest(json, c, a, t).equals(body.substring(dot + 1).trim()) ? json : null;
    }

    private static String digest(String json, String c, String a, String t) {
        return ByteString.encodeUtf8(c + "&" + a + "&" + t + "&" + json).md5().hex();
    }
}
