/*
 * Holds a shared intent extra key for passing private message info.
 */
package com.zaltenex.newclass.utils;

public class IntentExtras {
    /**
     * 私信信息
     */
    public static final String EXTRA_PRIVATE_INFOS = "extra_private_infos";
}
