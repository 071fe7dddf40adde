/*
 * Encrypts a string with Triple DES in ECB mode under a fixed key constant and returns it as
 * single-line Base64. ECB uses no IV, so the same text always gives the same output.
 */
package com.evterix.longding.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES 加密 (DESede/ECB/PKCS5Padding, Base64 output)
 */
public class EncryptUtils {
    // 24 字节密钥
    private static final String KEY_3DES = "LongDingLiveRoomKey2016!";

    public static String Encrypt3DES(String content) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec(KEY_3DES.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generateSecret(spec));
        // PKCS5 padding rounds up to whole 8-byte blocks: an 11-byte text pads to 16 bytes, which
        // encodes to 24 Base64 characters.
        byte[] result = cipher.doFinal(content.getBytes("UTF-8"));
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }
}
