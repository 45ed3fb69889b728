/*
 * Encrypts and decrypts strings with Triple-DES in CBC mode with PKCS5 padding, using a fixed key
 * and IV. encode turns the UTF-8 bytes of the text into cipher bytes and then into Base64, and
 * decode undoes both steps in reverse order. Both get their Cipher from cipher(), which builds a
 * new one on each call, so calls share no mutable cipher state.
 */
package com.bellanix.agentliveapp.utils.encodeutils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Triple-DES of the app's protocol: requests and answers travel as Base64 text of the UTF-8 JSON
 * encrypted with this key and IV.
 */
public class DES3 {
    private final static String secretKey = "bellanix@agentlive#app@2018";
    private final static String iv = "01234567";
    private final static String encoding = "utf-8";

    public static String encode(String plainText) throws Exception {
        byte[] encryptData = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(encoding));
        return Base64.encodeToString(encryptData, Base64.NO_WRAP);
    }

    public static String decode(String encryptText) throws Exception {
        byte[] decryptData = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encryptText, Base64.DEFAULT));
        return new String(decryptData, encoding);
    }

    private static Cipher cipher(int mode) throws Exception {
        // DESedeKeySpec takes the first 24 bytes of the key and throws InvalidKeyException if
        // there are fewer.
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes(encoding));
        // CBC needs an 8-byte IV, the DES block size.
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("desede").generateSecret(spec), new IvParameterSpec(iv.getBytes(encoding)));
        return cipher;
    }
}
