// Part of the server stand-in (see LocalServer): undoes the app's v=9.0 request-body encodings, the AES
// of the chat routes (key from ChatEncryptor.cipher) and the signature of the tools routes (SignUtils.digest).
package com.qj.pptd.server;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

import crypto.ChatEncryptor;
import okio.ByteString;
import sign.SignUtils;

class BodyDecoder {

    /**
     * ChatEncryptor.encrypt 的逆运算；解不开时返回 null
     */
    static String decrypt(String body, String c, String a, String t) {
        try {
            ByteString bytes = ByteString.decodeBase64(body.trim());
            if (bytes == null) {
                return null;
            }
            return new String(ChatEncryptor.cipher(Cipher.DECRYPT_MODE, c, a, t).doFinal(bytes.toByteArray()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 校验 SignUtils.sign 的签名并取回 json；签名不符时返回 null
     */
    static String verify(String body, String c, String a, String t) {
        int dot = body == null ? -1 : body.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        ByteString bytes = ByteString.decodeBase64(body.substring(0, dot));
        if (bytes == null) {
            return null;
        }
        String json = bytes.string(StandardCharsets.UTF_8);
        return SignUtils.digest(json, c, a, t).equals(body.substring(dot + 1).trim()) ? json : null;
    }
}
