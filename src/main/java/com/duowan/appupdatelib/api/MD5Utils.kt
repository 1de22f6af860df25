/*
 * Hex MD5 of a file, streamed in 8 KB chunks, or of a string; the string form signs update checks.
 */
package com.duowan.appupdatelib.api

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest

object MD5Utils {
    /**
     * Lower-case hex MD5 of the file's bytes.
     */
    @Throws(IOException::class)
    fun getFileMD5String(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                digest.update(buffer, 0, read)
            }
        }
        // %02x pads each byte to two digits over its unsigned value, for example -1 gives ff and
        // 10 gives 0a, so 16 bytes give 32 characters.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * toByteArray encodes the text as UTF-8.
     */
    fun getMD5String(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
