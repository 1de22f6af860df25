/*
 * Computes the MD5 digest of a string's bytes and writes it as 32 hex characters, always upper
 * case for md5 and in either case for md5Hex.
 */
package com.zaltenex.newclass.discover.util;

import java.security.MessageDigest;

public class Md5Util {

    /**
     * md5加密
     */
    public static String md5(String str) {
        return md5Hex(str, true);
    }

    public static String md5Hex(String src, boolean isUpper) {
        String hex = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            hex = bytesToHex(md5.digest(src.getBytes()), isUpper);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns an empty string when the digest can't be computed, so callers get "" instead of
        // an exception.
        return hex;
    }

    public static String bytesToHex(byte[] bytes, boolean isUpper) {
        StringBuffer md5str = new StringBuffer();
        // 把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            // Java bytes are signed, so adding 256 maps -1 to 255, which prints as "ff".
            if (digital < 0) {
                digital += 256;
            }
            // Pads values below 16 with a zero, so 10 becomes "0a" and every byte yields exactly
            // two characters.
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        String hex;
        if (isUpper) {
            hex = md5str.toString().toUpperCase();
        } else {
            hex = md5str.toString().toLowerCase();
        }
        return hex;
    }
}
