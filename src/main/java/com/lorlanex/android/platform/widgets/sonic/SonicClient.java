package com.lorlanex.android.platform.widgets.sonic;

/**
 * The web view's side of a page preloading session; the activity tab holds one but loads pages itself.
 */
public class SonicClient {
}
