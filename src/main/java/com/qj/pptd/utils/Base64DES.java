/*
 * Encrypts and decrypts request text with DES in CBC mode and carries the ciphertext as Base64.
 * Both directions build their cipher through the same helper, so a given code always produces the
 * same key and IV on both sides.
 */
package com.qj.pptd.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import okio.ByteString;

/**
 * 请求体加密：DES/CBC/PKCS5Padding，密钥与向量取 MD5(code) 的前后 8 字节，结果为 Base64 文本。
 * code 为接口号（如 "1087"），服务端用同一 code 解密。
 */
public class Base64DES {

    /**
     * Returns "" on any failure, while decrypt returns null, so the two failure results differ.
     */
    public static String encrypt2(String data, String code) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, code).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return ByteString.of(out).base64();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * encrypt2 的逆运算；解不开时返回 null
     */
    public static String decrypt(String data, String code) {
        try {
            // Surrounding whitespace is trimmed first. Input that is not valid Base64 yields null
            // rather than an exception.
            ByteString bytes = ByteString.decodeBase64(data.trim());
            if (bytes == null) {
                return null;
            }
            byte[] out = cipher(Cipher.DECRYPT_MODE, code).doFinal(bytes.toByteArray());
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String code) throws Exception {
        // A null code is treated as an empty string. The 16 MD5 bytes split into the key (bytes
        // 0–7) and the IV (bytes 8–15).
        byte[] md5 = ByteString.encodeUtf8(code == null ? "" : code).md5().toByteArray();
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        // A fresh Cipher is built on each call, so no cipher state is shared between calls or
        // threads.
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, factory.generateSecret(new DESKeySpec(Arrays.copyOfRange(md5, 0, 8))),
                new IvParameterSpec(Arrays.copyOfRange(md5, 8, 16)));
        return cipher;
    }
}
