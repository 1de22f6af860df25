/*
 * Stores reader display preferences and per-note update times in one private SharedPreferences
 * file, with each key suffixed by the account uid when an account service exists. A single
 * instance is shared through the companion SingletonHolder and is built from the first Context
 * passed to getInstance. Setters use apply, so the disk write runs in the background while later
 * reads already see the new value.
 */
package com.lorlanex.android.ebook.settings

import android.content.Context
import android.content.SharedPreferences
import com.lorlanex.android.service.ServiceFactory

/**
 * 项目中的设置
 */

class ReaderSettings private constructor(context: Context){

    val preferences: SharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    var isOnlyShowBookMark: Boolean
        get() = preferences.getBoolean(accountScopedKey(ONLY_SHOW_BOOKMARK_KEY), false)
        set(onlyShowBookMark) = preferences.edit().putBoolean(accountScopedKey(ONLY_SHOW_BOOKMARK_KEY), onlyShowBookMark).apply()

    /**
     * The defaults here and in the neighbouring getters (18, 25, 6, 1) are returned only while the
     * scoped key has never been written.
     */
    var fontSize: Int
        get() = preferences.getInt(accountScopedKey(FONT_SIZE_KEY), 18)
        set(size) = preferences.edit().putInt(accountScopedKey(FONT_SIZE_KEY), size).apply()

    var fontPadding: Int
        get() = preferences.getInt(accountScopedKey(FONT_PADDING_KEY), 25)
        set(padding) = preferences.edit().putInt(accountScopedKey(FONT_PADDING_KEY), padding).apply()

    var fontLineHeight: Int
        get() = preferences.getInt(accountScopedKey(FONT_LINE_HEIGHT_KEY), 6)
        set(stepLength) = preferences.edit().putInt(accountScopedKey(FONT_LINE_HEIGHT_KEY), stepLength).apply()

    var appSkinIndex: Int
        get() = preferences.getInt(accountScopedKey(SKIN_INDEX_KEY), 1)
        set(skinIndex) = preferences.edit().putInt(accountScopedKey(SKIN_INDEX_KEY), skinIndex).apply()

    /**
     * For example, font_size with uid 42 becomes font_size_42_; with no account service the bare
     * key is used, so all accounts share that value.
     */
    private fun accountScopedKey(key: String): String {
        var key = key
        if (ServiceFactory.getAccountService() != null) {
            key = key + "_" + ServiceFactory.getAccountService().uid + "_"
        }
        return key
    }

    /**
     * The key is the scoped prefix followed by the book and note ids, for example
     * note_update_time_42_7_3 for book 7 and note 3; 0 means nothing was stored.
     */
    fun getNoteUpdateTime(bookId: Long, noteId: Long): Long {
        return preferences.getLong(accountScopedKey(NOTE_UPDATE_TIME_KEY) + bookId + "_" + noteId, 0)
    }

    fun setNoteUpdateTime(bookId: Long, noteId: Long, updateTime: Long) {
        preferences.edit().putLong(accountScopedKey(NOTE_UPDATE_TIME_KEY) + bookId + "_" + noteId, updateTime).apply()
    }

    /**
     * Removes every key in the file, including those saved under other accounts' uids.
     */
    fun clearAll(){
        preferences.edit().clear().apply()
    }

    /**
     * Only the first Context passed to getInstance builds the instance, and later arguments are
     * ignored.
     */
    companion object : SingletonHolder<ReaderSettings, Context>(::ReaderSettings){
        const val PREFERENCE_NAME = "preference.ebook"
        const val SKIN_INDEX_KEY = "app_skin_index"

        const val NOTE_UPDATE_TIME_KEY = "note_update_time"
        const val ONLY_SHOW_BOOKMARK_KEY = "is_only_show_book_mark"
        const val FONT_SIZE_KEY = "font_size"
        const val FONT_PADDING_KEY = "font_padding"
        const val FONT_LINE_HEIGHT_KEY = "font_line_height"
    }
}
