package com.zaltenex.interactive;

/**
 * An interactive item of the live class (poll, answer card and the like) as the interactive
 * events carry it.
 */
public class InteractiveInfo {
}
