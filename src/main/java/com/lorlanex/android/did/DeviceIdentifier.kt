/*
 * Produces a device id that stays the same across calls and app restarts. getDeviceId returns the
 * in-memory copy if there is one, else the first line of a file in the app's external files
 * directory. Failing both, it derives a new id and writes it to that file. A new id is a
 * name-based UUID of the stored oaid preference if one is present, otherwise of ANDROID_ID, with a
 * random UUID as the last fallback. The one shared instance is reached through the companion's
 * lazily initialised property, backed by the nested holder object.
 */
package com.lorlanex.android.did

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.UUID

class DeviceIdentifier private constructor() {
    private object SingletonHolder {
        private val instance = DeviceIdentifier()
        fun getInstance(): DeviceIdentifier {
            return instance
        }
    }

    /**
     * Set at the end of the first lookup, so later calls skip both the file and the settings
     * lookup.
     */
    private var cachedId: String? = null

    fun getDefaultCode(context: Context): Int {
        return 0
    }

    fun getDeviceId(context: Context): String {
        if (!cachedId.isNullOrEmpty()) return cachedId!!
        var id = readDidFile(context)
        if (id.isNullOrEmpty()) {
            // 优先使用oaid
            val oaid = getOaid(context)
            if (!oaid.isNullOrEmpty()) {
                // nameUUIDFromBytes is deterministic, so the same oaid always yields the same UUID
                // string.
                id = UUID.nameUUIDFromBytes(oaid.toByteArray(Charset.forName("utf8"))).toString()
            } else {
                val androidId =
                        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                try {
                    // A random UUID differs on every call, so in this branch only the written file
                    // keeps the id stable afterwards.
                    id = if (androidId.isNullOrEmpty() || ("9774d56d682e549c" == androidId)) {
                        // fallback to random uuid
                        UUID.randomUUID().toString()
                    } else {
                        UUID.nameUUIDFromBytes(androidId.toByteArray(Charset.forName("utf8")))
                                .toString()
                    }
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }

            try {
                // A failed write is only logged; the id is still cached and returned, but a later
                // process has to derive it again.
                writeDidFile(context, id)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        cachedId = id
        return id!!
    }

    fun getOaid(context: Context): String? {
        // Defaults to an empty string, which getDeviceId treats the same as a missing oaid.
        return getPreferences(context).getString("key_oaid", "")
    }

    private fun saveOaid(context: Context, oaid: String?) {
        getPreferences(context).edit().putString("key_oaid", oaid).apply()
    }

    private fun readDidFile(context: Context): String? {
        val didFile = File(context.getExternalFilesDir(null), "hq.did")
        var line: String? = null
        try {
            if (didFile.exists()) {
                val reader = BufferedReader(InputStreamReader(FileInputStream(didFile)))
                // Only the first line is read, and use closes the reader; a missing file or a read
                // error leaves the result null.
                line = reader.use { it.readLine() }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return line
    }

    private fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("app_hqdid_pref", Context.MODE_PRIVATE)
    }

    @Throws(IOException::class)
    private fun writeDidFile(context: Context, id: String?) {
        if (id.isNullOrEmpty()) return
        val didFile = File(context.getExternalFilesDir(null), "hq.did")
        // Any existing file is deleted and recreated, so the new id replaces the old contents
        // rather than being appended to them.
        if (didFile.exists()) {
            didFile.delete()
        }
        didFile.createNewFile()
        val writer = BufferedWriter(OutputStreamWriter(FileOutputStream(didFile)))
        writer.use { it.write(id) }
    }

    companion object {
        private val instanceLazy: DeviceIdentifier by lazy { SingletonHolder.getInstance() }

        @JvmStatic
        val instance: DeviceIdentifier
            get() = instanceLazy
    }
}
