package com.lorlanex.android.ebook.net.sync

/**
 * Holds the shared key constant for note sync data so that every user of it spells the key the
 * same way.
 */
object NoteSyncKeys {
    const val noteSyncDataKey = "NOTE_SYNC_DATA"
}
