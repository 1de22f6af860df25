/*
 * Turns a string into the decimal text of its String.hashCode(), so a result can start with a
 * minus sign.
 */
package com.zaltenex.newclass.utils.digest;

/**
 * 按 hashCode 进行处理
 */
public class HashCodeHasher implements StringHasher {
    @Override
    public String hash(String origin) {
        return String.valueOf(origin.hashCode());
    }
}
