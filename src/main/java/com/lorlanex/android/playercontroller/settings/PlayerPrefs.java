package com.lorlanex.android.playercontroller.settings;

/**
 * The player's saved settings under the name this package's callers use; see the prefs package.
 */
public class PlayerPrefs extends com.lorlanex.android.playercontroller.prefs.PlayerPrefs {
}
