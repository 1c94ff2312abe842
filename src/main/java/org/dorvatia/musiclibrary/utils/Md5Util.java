/*
 * Turns a string into the lowercase hex MD5 of its default-charset bytes, 32 characters long. If
 * MD5 is unavailable, it returns the decimal hashCode of the string instead.
 */
package org.dorvatia.musiclibrary.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

    public static String md5(String key) {
        String cacheKey;
        try {
            MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(key.getBytes());
            byte[] bytes = mDigest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // The mask turns the signed byte into 0–255, so -1 becomes 255 and then "ff".
                String temp = Integer.toHexString(b & 0xff);
                // Single-digit values are padded, so 10 gives "0a" and every byte adds two
                // characters.
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                sb.append(temp);
            }
            cacheKey = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }
}
