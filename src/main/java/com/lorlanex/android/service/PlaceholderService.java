/*
 * Empty class with no fields or methods beyond the implicit default constructor.
 */
package com.lorlanex.android.service;

public class PlaceholderService {
}
