/*
 * formatCmd trims the command and maps null to an empty string. encodeCmd Base64-encodes the UTF-8
 * bytes of that result, so "12" becomes "MTI=".
 */
package params;

import java.nio.charset.StandardCharsets;

import okio.ByteString;

/**
 * 请求体里 cmd 字段的写法：/ppt/api.php 用 Base64 编码的接口号，其余接口用接口号本身。
 */
public class RequestParams {

    public static String encodeCmd(String cmd) {
        return ByteString.of(formatCmd(cmd).getBytes(StandardCharsets.UTF_8)).base64();
    }

    public static String formatCmd(String cmd) {
        return cmd == null ? "" : cmd.trim();
    }
}
