/*
 * Package-private class with no fields or methods.
 */
package com.lorlanex.android.ebook.settings;

class EmptyHolder {
}
