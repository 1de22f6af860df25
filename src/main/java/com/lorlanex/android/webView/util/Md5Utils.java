/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 hex characters, uppercase by
 * default.
 */
package com.lorlanex.android.webView.util;

import java.security.MessageDigest;

public class Md5Utils {

    public static String md5(String content) {
        return md5(content, true);
    }

    public static String md5(String content, boolean upCase) {
        try {
            return bytesToHex(MessageDigest.getInstance("MD5").digest(content.getBytes()), upCase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including null content, is printed and yields an empty string.
        return "";
    }

    public static String bytesToHex(byte[] bytes, boolean upCase) {
        StringBuffer md5str = new StringBuffer();
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            // Java bytes are signed, so -1 becomes 255 and prints as ff; values under 16 get a
            // leading zero, so 10 prints as 0a.
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        if (upCase) {
            return md5str.toString().toUpperCase();
        } else {
            return md5str.toString().toLowerCase();
        }
    }
}
