/*
 * encrypt gets its Cipher from cipher. cipher is public and takes the mode, so
 * cipher(DECRYPT_MODE, c, a, t) with the same three values builds the matching decryptor.
 */
package crypto;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okio.ByteString;

/**
 * v=9.0 聊天接口的请求体加密：AES/CBC/PKCS5Padding，密钥 = MD5(c + a + t)，向量 = MD5(t + c)，
 * c/a/t 与地址里的参数相同，结果为 Base64 文本。
 */
public class ChatEncryptor {

    public static String encrypt(String json, String c, String a, String t) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, c, a, t).doFinal(json.getBytes(StandardCharsets.UTF_8));
            return ByteString.of(out).base64();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception is logged and turns into an empty string rather than propagating, so
            // callers must treat "" as a failure.
            return "";
        }
    }

    public static Cipher cipher(int mode, String c, String a, String t) throws Exception {
        // MD5 yields 16 bytes, so the key is AES-128.
        byte[] key = ByteString.encodeUtf8(c + a + t).md5().toByteArray();
        byte[] iv = ByteString.encodeUtf8(t + c).md5().toByteArray();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // copyOf keeps all 16 MD5 bytes, which matches the 16-byte IV that AES in CBC mode
        // requires.
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(iv, 16)));
        return cipher;
    }
}
