package com.zaltenex.edu.component.share;

/**
 * What a classroom share produces; its ordinal is the shareType the share server is asked for.
 */
public enum ShareType {
    Link,
    Command,
    Poster,
    MiniProgram
}
