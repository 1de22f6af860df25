/*
 * Hashes a string by taking the MD5 digest of its bytes in the platform default charset and
 * writing that digest as base-36 text.
 */
package com.zaltenex.newclass.utils.digest;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher implements StringHasher {
    private static final String ALGORITHM = "MD5";
    private static final int RADIX = 36;

    @Override
    public String hash(String origin) {
        byte[] digestBytes = digest(origin.getBytes());
        // The 16 digest bytes are read as a signed two's-complement number, so abs() drops the
        // sign before the base-36 text is built.
        return new BigInteger(digestBytes).abs().toString(RADIX);
    }

    private byte[] digest(byte[] bytes) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance(ALGORITHM);
            digest.update(bytes);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }
}
