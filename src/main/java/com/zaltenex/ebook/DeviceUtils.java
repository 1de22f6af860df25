/*
 * Builds a per-device identifier by joining the secure Android ID and the build serial, hashing
 * the result with SHA-1 and writing the digest as lowercase hex. getUuid feeds its joined string
 * into sha1, and sha1 uses toHex for the final text. A failure inside sha1 gives an empty string
 * instead of an exception.
 */
package com.zaltenex.ebook;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceUtils {
    private static final String TAG = "EB:DeviceUtils";

    public static String getUuid(Context context) {
        StringBuilder sb = new StringBuilder();
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidID)) {
            sb.append(androidID);
        }

        String serial = Build.SERIAL;
        if (!TextUtils.isEmpty(serial)) {
            sb.append(serial);
        }

        String uuid = sb.toString();
        // When neither source has a value, a fixed placeholder is hashed instead, so every device
        // missing both values gets the same identifier.
        if (TextUtils.isEmpty(uuid)) {
            Log.w(TAG, "uuid is empty");
            uuid = "uuid";
        }

        return sha1(uuid);
    }

    public static String sha1(String str) {
        byte[] buffer = null;

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // ISO-8859-1 encodes each char as exactly one byte, so the byte count equals
            // str.length() and the whole string is digested.
            digest.update(str.getBytes("iso-8859-1"), 0, str.length());
            buffer = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "SHA1" + e.getMessage());
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "SHA1" + e.getMessage());
        }

        String result = "";
        if (buffer != null) {
            result = toHex(buffer);
        }

        return result;
    }

    private static String toHex(byte[] digest) {
        StringBuilder sb = new StringBuilder();

        for (byte b : digest) {
            // Each byte gives two hex chars, high nibble first. For byte 0xAB the int is -85; the
            // unsigned shift and the 0xf mask give 0xA, written as 'a', and the second pass uses
            // the low nibble 0xB, written as 'b'. A 20-byte SHA-1 digest therefore becomes 40
            // characters.
            int val = ((int) b >>> 4) & 0xf;
            for (int i = 0; i < 2; ++i) {
                if (val >= 0 &&  val <= 9) {
                    val += '0';
                } else {
                    val = val - 10 + 'a';
                }
                sb.append((char)val);
                // 低4位
                val = (int) b & 0xf;
            }
        }

        return sb.toString();
    }
}
