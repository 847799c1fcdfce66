/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex text.
 */
package com.peltania.merchant.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    /**
     * MD5 加密（UTF-8 字节，32 位小写十六进制）
     */
    public static String MD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff maps negative bytes to 0–255; without it byte -1 would print
                // as ffffffff.
                String hex = Integer.toHexString(b & 0xff);
                // Pads one-digit values, e.g. 0x0a gives "a" and becomes "0a", so the result is
                // always 32 characters.
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Rethrown unchecked so callers need no try block.
            throw new RuntimeException(e);
        }
    }
}
