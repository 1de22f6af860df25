/*
 * Declares an empty public class with no fields or methods.
 */
package com.zaltenex.newclass.util;

public class AppHolder2 {
}
