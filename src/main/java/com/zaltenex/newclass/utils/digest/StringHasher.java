/*
 * Contract shared by the MD5 and hashCode hashers: one string in, one hash string out.
 */
package com.zaltenex.newclass.utils.digest;

/**
 * 字符串进行哈希处理
 */
public interface StringHasher {
    String hash(String origin);
}
