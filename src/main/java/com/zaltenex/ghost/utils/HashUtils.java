package com.zaltenex.ghost.utils;

import java.security.MessageDigest;

/**
 * Digests of text as lowercase hex.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /** the digest that names a file after its source */
    public static String hash(String text) {
        return md5(text);
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
