package com.obsaro.jwrablive.util.crypto;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of the payloads the app and its server exchange in "encript" / "encode" fields and
 * the token of in-app web pages: AES (ECB, PKCS5 padding) over the UTF-8 text, sent as Base64.
 * The key is a neutral placeholder; the backend stand-in uses this same class.
 */
public class CryptoUtil {
    public static final String KEY = "YOUR_PAYLOAD_KEY";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(UTF8), "AES"));
        return cipher;
    }

    public static String encrypt(String plain) throws Exception {
        byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(UTF8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String encoded) throws Exception {
        byte[] in = Base64.decode(encoded, Base64.DEFAULT);
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(in), UTF8);
    }
}
